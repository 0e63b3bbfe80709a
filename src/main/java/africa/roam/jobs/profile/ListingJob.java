/*
 * Toggles whether a listing is a favourite for the signed-in user. It looks for the id among the
 * store's saved listings, then calls removeFavourite if it finds it and addFavourite if not. A
 * non-null response posts FavouriteChanged. A null response, a signed-out session or a cancel
 * posts FavouriteChangeFailed. The job runs at high priority once network is available, with
 * services injected through accept.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileApi;
import africa.roam.jobs.api.ProfileStore;
import africa.roam.jobs.event.FavouriteChangeFailed;
import africa.roam.jobs.event.FavouriteChanged;
import africa.roam.jobs.di.AppComponent;
import africa.roam.jobs.model.Listing;
import africa.roam.jobs.queue.BaseJob;
import africa.roam.jobs.queue.Priority;

import com.birbit.android.jobqueue.Params;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

public class ListingJob extends BaseJob {

    @Inject
    ProfileApi apiService;
    @Inject
    ProfileStore userRepository;
    @Inject
    ApiSessionStore sessionStore;

    /**
     * This id is compared with equals against each saved listing's id, so only an exact,
     * case-sensitive match counts.
     */
    private String listingId;

    public ListingJob(String listingId) {
        super(createParams());
        this.listingId = listingId;
    }

    private static Params createParams() {
        Params jobParams = new Params(Priority.HIGH.getValue());
        jobParams.requireNetwork();
        return jobParams;
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        EventBus.getDefault().post(new FavouriteChangeFailed());
    }

    @Override
    public void onRun() throws IOException {
        // An unauthenticated session posts FavouriteChangeFailed with no network call. This is the same
        // event as a null response or a cancel.
        if (sessionStore.isAuthenticated()) {
            // the listing is already among the user's saved listings
            boolean isLiked = false;
            List<Listing> listings = userRepository.getListings();
            // The loop does not stop at the first match, so a duplicate id only sets isLiked to
            // true again. For example, with saved ids "a" and "b" and a listingId of "b", isLiked
            // becomes true and the job removes "b".
            for (Listing listing : listings) {
                if (listing.getListingId().equals(listingId))
                    isLiked = true;
            }
            Object response;
            if (isLiked) {
                response = apiService.removeFavourite(listingId);
            } else
                response = apiService.addFavourite(listingId);

            // Only null is checked, so any non-null result from either call counts as success.
            if (response != null) {
                EventBus.getDefault().post(new FavouriteChanged());
            } else {
                EventBus.getDefault().post(new FavouriteChangeFailed());
            }
        } else {
            EventBus.getDefault().post(new FavouriteChangeFailed());
        }
    }

    @Override
    public void accept(AppComponent appComponent) {
        appComponent.inject(this);
    }


}

/*
 * Fetches the user's favourites from the profile API in a high-priority job that waits for
 * network, and stores them as the profile store's listings. Without an authenticated session it
 * makes no call and posts FavouritesFetchFailedEvent. With one, a non-null response updates the
 * listings and posts SavedJobsUpdatedEvent, while a null response posts the failure event.
 * Cancellation posts the same failure event.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileApi;
import africa.roam.jobs.api.ProfileStore;
import africa.roam.jobs.bus.event.FavouritesFetchFailedEvent;
import africa.roam.jobs.event.bus.SavedJobsUpdatedEvent;
import africa.roam.jobs.di.AppComponent;
import africa.roam.jobs.model.api.OneAfricaMediaApiResponse;
import africa.roam.jobs.queue.BaseJob;
import africa.roam.jobs.queue.Priority;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;

import javax.inject.Inject;

public class ProfileFetchJob extends BaseJob {

    @Inject
    ProfileApi apiService;

    @Inject
    ProfileStore profileStore;

    @Inject
    ApiSessionStore sessionManager;

    public ProfileFetchJob() {
        super(new com.birbit.android.jobqueue.Params(Priority.HIGH.getValue()).requireNetwork());
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        EventBus.getDefault().post(new FavouritesFetchFailedEvent());
    }

    @Override
    public void onRun() throws IOException {
        if (sessionManager.isAuthenticated()) {
            OneAfricaMediaApiResponse response = apiService.getFavourites();

            if (response != null) {
                // response.data is cast to a raw ArrayList, so data of any other type throws
                // ClassCastException and onRun posts no event.
                profileStore.setListings((ArrayList) response.data);
                EventBus.getDefault().post(new SavedJobsUpdatedEvent());
            } else {
                EventBus.getDefault().post(new FavouritesFetchFailedEvent());
            }
        } else {
            EventBus.getDefault().post(new FavouritesFetchFailedEvent());
        }
    }


    @Override
    public void accept(AppComponent component) {
        component.inject(this);
    }
}

/*
 * Fetches listings for the ids in jobIds under the store's current locale. It merges the
 * top-of-list and standard listings into one list, saves that list with saveListings, and posts
 * SavedListingsFetchedEvent or SavedListingsFetchFailedEvent. IOException and ApiException are
 * both caught and become the failure event. Cancellation posts the same failure event.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ApiException;
import africa.roam.jobs.api.ApiService;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.di.AppComponent;
import africa.roam.jobs.event.api.SavedListingsFetchFailedEvent;
import africa.roam.jobs.event.api.SavedListingsFetchedEvent;
import africa.roam.jobs.model.Listing;
import africa.roam.jobs.model.api.OneAfricaMediaApiResponse;
import africa.roam.jobs.model.api.listings.ListingWrapper;
import africa.roam.jobs.queue.BaseJob;
import africa.roam.jobs.util.Logger;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SavedJobsTask extends BaseJob {

    ApiService jobsApi;

    ApiSessionStore jobsRepository;

    /**
     * The iteration order of this list sets the index in each query key built in onRun.
     */
    private ArrayList<String> jobIds;

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        EventBus.getDefault().post(new SavedListingsFetchFailedEvent());
    }

    @Override
    public void onRun() {
        boolean success = false;

        HashMap<String, String> options = new HashMap<>();

        // The map size serves as a running index. For example, ids ["a","b"] become
        // {"ids[0]":"a","ids[1]":"b"}. Repeated ids still get separate keys because the size grows
        // with each put.
        for (String jobId: jobIds) {
            options.put("ids[" + options.size() + "]", jobId);
        }

        try {
            final OneAfricaMediaApiResponse<ListingWrapper> response = jobsApi.getListings(jobsRepository.getCurrentLocale(), options);
            // Only a null response counts as failure at this point.
            if (response != null) {

                List<Listing> listings = new ArrayList<>();
                // Top-of-list listings come first, then standard ones, and the saved list keeps
                // that order.
                listings.addAll(response.data.getTopOfTheListListings());
                listings.addAll(response.data.getStandardListings());

                success = true;

                jobsRepository.saveListings(listings);
            }
        } catch (IOException e) {
            // Both exception types are logged and turned into the failure event instead of
            // reaching the queue.
            Logger.logWithThrowable(Log.ERROR, "BMLogTag", "Retrofit Error: ", e);
            success = false;
        } catch (ApiException e) {
            Logger.logWithThrowable(Log.ERROR, "BMLogTag", "Retrofit Error: ", e);
            success = false;
        }

        if (success) {
            EventBus.getDefault().post(new SavedListingsFetchedEvent());
        } else {
            EventBus.getDefault().post(new SavedListingsFetchFailedEvent());
        }
    }

    @Override
    public void accept(AppComponent AppComponent) {
        // Hands the task to the component, which fills jobsApi and jobsRepository.
        AppComponent.inject(this);
    }

    protected SavedJobsTask() {
        super(null);
    }
}

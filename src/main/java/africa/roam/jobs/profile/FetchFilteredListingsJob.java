/*
 * Fetches the listings that match a saved job alert's categories, locations and work types, and
 * stores them in the ApiSessionStore. It then raises notifications for the stored listings whose
 * ids the caller passed in. onRun builds search parameters with FilterHelper and calls
 * ApiService.getListings for the current locale. It merges the top-of-the-list and standard
 * listings, saves them, then filters the stored listings by listingIds. A single success flag
 * chooses between AlertListingsFetchedEvent and AlertListingsFetchFailedEvent; cancellation also
 * posts the failure event.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ApiException;
import africa.roam.jobs.api.ApiService;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.bus.event.AlertListingsFetchFailedEvent;
import africa.roam.jobs.bus.event.AlertListingsFetchedEvent;
import africa.roam.jobs.di.AppComponent;
import africa.roam.jobs.model.JobAlert;
import africa.roam.jobs.model.Listing;
import africa.roam.jobs.model.api.OneAfricaMediaApiResponse;
import africa.roam.jobs.model.api.listings.ListingWrapper;
import africa.roam.jobs.queue.BaseJob;
import africa.roam.jobs.queue.Priority;
import africa.roam.jobs.util.FilterHelper;
import africa.roam.jobs.util.Logger;
import africa.roam.jobs.util.NotificationHelper;

import android.util.Log;

import com.birbit.android.jobqueue.Params;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FetchFilteredListingsJob extends BaseJob {
    ApiService apiService;

    ApiSessionStore repository;

    private JobAlert jobAlert;
    /**
     * Ids of the listings to notify about, matched against each stored listing's getIdAsInt value.
     */
    private ArrayList<Integer> listingIds;

    public FetchFilteredListingsJob(JobAlert jobAlert, ArrayList<Integer> listingIds) {
        super(createParams());
        this.jobAlert = jobAlert;
        this.listingIds = listingIds;
    }

    private static Params createParams() {
        Params parameters = new Params(Priority.HIGH.getValue());
        parameters.requireNetwork();
        return parameters;
    }

    @Override protected void onCancel(int cancelReason, Throwable throwable) {
        EventBus.getDefault().post(new AlertListingsFetchFailedEvent());
    }

    @Override public void onRun() {
        boolean success = true;
        try {
            FilterHelper filterHelper = new FilterHelper(repository);
            // The result is copied into a new HashMap, so the include entry added below does not
            // change the map that FilterHelper returned.
            HashMap<String, String> params = new HashMap<>(
                    filterHelper.buildSearchParams(jobAlert.getCategories(), jobAlert.getLocations(),
                            jobAlert.getWorkTypes()));
            params.put("include", "advertiser,salary,work_type,location,categories");

            OneAfricaMediaApiResponse response =
                    apiService.getListings(repository.getCurrentLocale(), params);

            // Only a null response counts as failure here; meta.success is not checked, unlike in
            // the education jobs.
            if (response != null) {
                List<Listing> listings = new ArrayList<>();
                // Top-of-the-list listings come first and standard ones after, so saveListings
                // receives them in that order. Both casts expect response.data to be a
                // ListingWrapper.
                listings.addAll(((ListingWrapper) response.data).getTopOfTheListListings());
                listings.addAll(((ListingWrapper) response.data).getStandardListings());
                repository.saveListings(listings);

                ArrayList<Listing> listingsInTheAlert = new ArrayList<>();
                // Reads back from repository.getListings() rather than from the fresh list, so the
                // matches depend on what the store holds after saveListings. For example,
                // listingIds [7, 9] and stored ids 3, 7 and 9 yield listings 7 and 9.
                for (Listing listing : repository.getListings()) {
                    if (listingIds.contains(listing.getIdAsInt())) {
                        listingsInTheAlert.add(listing);
                    }
                }

                // The list can be empty when no stored listing matches. The alert id is narrowed
                // to int with intValue.
                NotificationHelper.showAlertNotifications(getApplicationContext(), listingsInTheAlert,
                        repository.getCurrentLocale(), jobAlert.getId().intValue());
            } else {
                success = false;
            }
        } catch (ApiException apiException) {
            success = false;
            Logger.logWithThrowable(Log.ERROR, "BMLogTag", "Retrofit Error: ", apiException);
        } catch (IOException e) {
            success = false;
            Logger.logWithThrowable(Log.ERROR, "BMLogTag", "Retrofit Error: ", e);
        }

        // success is still true only when a response arrived and neither caught exception
        // occurred.
        if (success) {
            EventBus.getDefault().post(new AlertListingsFetchedEvent());
        } else {
            EventBus.getDefault().post(new AlertListingsFetchFailedEvent());
        }
    }

    @Override
    public void accept(AppComponent appComponent) {
        appComponent.injectFetchFilteredListingsJob(this);
    }
}

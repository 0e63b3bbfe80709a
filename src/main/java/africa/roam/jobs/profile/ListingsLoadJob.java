/*
 * High-priority job that needs the network. It fetches featured listings, then the regular listing
 * page for the session locale, and stores the top-of-the-list and standard listings together with
 * the response's media. It reports the outcome on the EventBus: a loaded event is posted normally,
 * while failures are posted sticky. accept fills api and store, and onRun needs both.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ApiException;
import africa.roam.jobs.api.ApiService;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.di.AppComponent;
import africa.roam.jobs.event.bus.ListingsLoadFailedEvent;
import africa.roam.jobs.event.bus.ListingsLoadedEvent;
import africa.roam.jobs.model.Listing;
import africa.roam.jobs.model.api.OneAfricaMediaApiResponse;
import africa.roam.jobs.model.api.listings.ListingWrapper;
import africa.roam.jobs.queue.BaseJob;
import africa.roam.jobs.queue.Priority;
import africa.roam.jobs.util.Logger;
import shared.common.core.model.listing.ListingType;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ListingsLoadJob extends BaseJob {

    ApiService api;

    ApiSessionStore store;


    public ListingsLoadJob() {
        super(createParams());
    }

    private static com.birbit.android.jobqueue.Params createParams() {
        com.birbit.android.jobqueue.Params params = new com.birbit.android.jobqueue.Params(Priority.HIGH.getValue());

        // The job queue holds the job back until a network is available.
        params.requireNetwork();
        return params;
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        // Cancellation posts the failure sticky, so a screen that registers later still receives
        // it.
        EventBus.getDefault().postSticky(new ListingsLoadFailedEvent());
    }

    @Override
    public void onRun() {
        // Starts true; an ApiException sets it to false so that a failed event is posted.
        boolean success = true;
        // Set once either response arrives non-null. It decides the outcome when an IOException is
        // caught.
        boolean loaded = false;

        try {
            OneAfricaMediaApiResponse response = api.getFeaturedListings(store.getCurrentLocale());

            if (response != null) {
                // The data must be an ArrayList of Listing or the cast throws, and each featured
                // listing gets the FEATURED type id.
                ArrayList<Listing> listings = (ArrayList<Listing>) response.data;

                for (Listing listing : listings) {
                    listing.setListingTypeId(ListingType.FEATURED.getId());
                }

                loaded = true;
            }

            HashMap<String, String> queryMap = new HashMap<>();
            queryMap.put("include", "advertiser,salary,work_type,location,categories");
            OneAfricaMediaApiResponse listingsResponse = api.getListings(store.getCurrentLocale(), queryMap);

            if (listingsResponse != null) {
                List<Listing> listings = new ArrayList<>();

                // Top-of-the-list listings go first and standard listings follow, and saveListings
                // receives them in that order.
                listings.addAll(((ListingWrapper) listingsResponse.data).getTopOfTheListListings());
                listings.addAll(((ListingWrapper) listingsResponse.data).getStandardListings());

                store.saveListings(listings);
                loaded = true;
            }

            store.saveMedia(listingsResponse);
            // Success follows loaded here, so two null responses produce a failure event.
            success = loaded;
        } catch (final ApiException e) {
            // An API error is logged and the result is reported as a failure
            Logger.logWithThrowable(Log.ERROR, "BMLogTag", "Retrofit Error: ", e);
            success = false;
        } catch (IOException ioe) {
            Logger.logWithThrowable(Log.ERROR, "BMLogTag", "Retrofit Error: ", ioe);

            // An IO error after the featured call returned data keeps success true: the featured
            // response is non-null, the listings call throws, loaded is already true, and a loaded
            // event is posted.
            success = loaded;
        }

        if (success) {
            EventBus.getDefault().post(new ListingsLoadedEvent());
        } else {
            EventBus.getDefault().postSticky(new ListingsLoadFailedEvent());
        }
    }

    @Override
    public void accept(AppComponent component) {
        component.inject(this);
    }
}

/*
 * Loads the featured listings and then the default listing set for the current locale, saving each
 * batch into the ApiSessionStore. Featured listings are tagged with the FEATURED type before they
 * are saved. The second request uses an empty parameter map. The received flag records whether
 * either batch arrived, and it alone decides between ListingsLoadedEvent and a sticky
 * ListingsLoadFailedEvent, so one successful request is enough.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ApiException;
import africa.roam.jobs.api.ApiService;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.event.bus.ListingsLoadFailedEvent;
import africa.roam.jobs.event.bus.ListingsLoadedEvent;
import africa.roam.jobs.di.AppComponent;
import africa.roam.jobs.model.Listing;
import africa.roam.jobs.model.api.OneAfricaMediaApiResponse;
import africa.roam.jobs.model.api.listings.ListingWrapper;
import africa.roam.jobs.queue.BaseJob;
import africa.roam.jobs.queue.Priority;
import africa.roam.jobs.util.Logger;

import android.util.Log;

import shared.common.core.model.listing.ListingType;

import com.birbit.android.jobqueue.Params;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FetchTopListingsJob extends BaseJob {
    ApiService apiService;

    ApiSessionStore repository;

    public FetchTopListingsJob() {
        super(createParams());
    }

    private static Params createParams() {
        Params parameters = new Params(Priority.HIGH.getValue());
        parameters.requireNetwork();
        return parameters;
    }

    @Override protected void onCancel(int cancelReason, Throwable throwable) {
        // The failure event is posted sticky, so a subscriber that registers later still gets the
        // latest one. The success event in onRun is posted normally.
        EventBus.getDefault().postSticky(new ListingsLoadFailedEvent());
    }

    @Override public void onRun() {
        boolean success = true;
        // set once either request returned a response
        boolean received = false;

        try {
            OneAfricaMediaApiResponse response = apiService.getFeaturedListings(
                    repository.getCurrentLocale());
            if (response != null) {
                // The data is cast straight to a list here, whereas the second request reads it
                // through ListingWrapper.
                ArrayList<Listing> listings = (ArrayList<Listing>) response.data;

                for (Listing listing : listings) {
                    // Each featured listing is given the FEATURED type id before saving, so the
                    // stored copies carry it.
                    listing.setListingTypeId(ListingType.FEATURED.getId());
                }
                repository.saveListings(listings);
                received = true;
            }

            // response is reused, so the featured result is no longer referenced after this line.
            response = apiService.getListings(repository.getCurrentLocale(), new HashMap<String, String>());

            // Unlike the featured branch, this branch also checks data for null.
            if (response != null && response.data != null) {
                List<Listing> listings = new ArrayList<>();
                listings.addAll(((ListingWrapper) response.data).getTopOfTheListListings());
                listings.addAll(((ListingWrapper) response.data).getStandardListings());
                repository.saveListings(listings);
                received = true;
            }

            // Only the second response reaches saveMedia, even when it is null.
            repository.saveMedia(response);
            // For example, if featured returns a list and the default request returns null,
            // received is true and ListingsLoadedEvent is posted.
            success = received;
        } catch (IOException e) {
            // If the default request throws after featured succeeded, received is already true and
            // ListingsLoadedEvent still goes out.
            success = received;
            Logger.logWithThrowable(Log.ERROR, "BMLogTag", "Retrofit Error: ", e);
        } catch (ApiException apiException) {
            success = received;
            Logger.logWithThrowable(Log.ERROR, "BMLogTag", "Retrofit Error: ", apiException);
        }

        if (success) {
            EventBus.getDefault().post(new ListingsLoadedEvent());
        } else {
            EventBus.getDefault().postSticky(new ListingsLoadFailedEvent());
        }
    }

    @Override
    public void accept(AppComponent appComponent) {
        appComponent.injectFetchTopListingsJob(this);
    }
}

/*
 * Fetches listings for a parameter map supplied by the caller and the session's current locale,
 * stores them in the ApiSessionStore, and reports the result on the default EventBus. When the
 * response is not null, the top-of-the-list and standard listings are saved together, then the
 * whole response goes to saveMedia. A response that is not null leads to
 * FilteredListingsLoadedEvent. A null response, a caught IOException or ApiException, or
 * cancellation leads to ListingsFetchFailedEvent.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ApiException;
import africa.roam.jobs.api.ApiService;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.bus.event.ListingsFetchFailedEvent;
import africa.roam.jobs.event.bus.FilteredListingsLoadedEvent;
import africa.roam.jobs.di.AppComponent;
import africa.roam.jobs.model.Listing;
import africa.roam.jobs.model.api.OneAfricaMediaApiResponse;
import africa.roam.jobs.model.api.listings.ListingWrapper;
import africa.roam.jobs.queue.BaseJob;
import africa.roam.jobs.queue.Priority;
import africa.roam.jobs.util.Logger;

import android.util.Log;

import com.birbit.android.jobqueue.Params;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FetchListingsJob extends BaseJob {
    ApiService apiService;

    ApiSessionStore repository;

    /**
     * Query parameters passed to getListings exactly as given.
     */
    private HashMap<String, String> params;

    public FetchListingsJob(HashMap<String, String> params) {
        super(createParams());

        this.params = params;
    }

    private static Params createParams() {
        Params parameters = new Params(Priority.HIGH.getValue());
        parameters.requireNetwork();
        return parameters;
    }

    @Override protected void onCancel(int cancelReason, Throwable throwable) {
        EventBus.getDefault().post(new ListingsFetchFailedEvent());
    }

    @Override public void onRun() {
        boolean success = true;

        try {
            OneAfricaMediaApiResponse response =
                    apiService.getListings(repository.getCurrentLocale(), params);

            if (response != null) {
                List<Listing> listings = new ArrayList<>();
                listings.addAll(((ListingWrapper) response.data).getTopOfTheListListings());
                listings.addAll(((ListingWrapper) response.data).getStandardListings());
                repository.saveListings(listings);
            }

            // saveMedia is called with whatever came back, null included, before success is
            // decided.
            repository.saveMedia(response);
            // Success depends only on whether a response arrived. Any response that is not null
            // gives true, whatever its contents.
            success = response != null;
        } catch (IOException e) {
            success = false;
            Logger.logWithThrowable(Log.ERROR, "BMLogTag", "Retrofit Error: ", e);
        } catch (ApiException apiException) {
            success = false;
            Logger.logWithThrowable(Log.ERROR, "BMLogTag", "Retrofit Error: ", apiException);
        }

        if (success) {
            EventBus.getDefault().post(new FilteredListingsLoadedEvent());
        } else {
            EventBus.getDefault().post(new ListingsFetchFailedEvent());
        }
    }

    @Override
    public void accept(AppComponent appComponent) {
        appComponent.injectFetchListingsJob(this);
    }
}

package africa.roam.jobs.profile;

import africa.roam.jobs.api.ApiException;
import africa.roam.jobs.api.ApiService;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.di.AppComponent;
import africa.roam.jobs.event.bus.NextPageFailedEvent;
import africa.roam.jobs.event.bus.NextPageLoadedEvent;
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
import java.util.List;

/**
 * Fetches the page that the stored next-page link points at, stores its listings and the link to
 * the page after it, then posts a loaded or failed event.
 */
public class FetchNextPageJob extends BaseJob {

    ApiService apiService;

    ApiSessionStore repository;

    public FetchNextPageJob() {
        super(new Params(Priority.HIGH.getValue()).requireNetwork());
    }

    @Override protected void onCancel(int cancelReason, Throwable throwable) {
        EventBus.getDefault().post(new NextPageFailedEvent());
    }

    @Override public void onRun() {
        OneAfricaMediaApiResponse response = null;
        try {
            response = apiService.getListing(repository.getCurrentLocale());
        } catch (IOException | ApiException e) {
            Logger.logWithThrowable(Log.ERROR, "BMLogTag", "Retrofit Error: ", e);
        }

        if (response != null) {
            List<Listing> listings = new ArrayList<>();
            listings.addAll(((ListingWrapper) response.data).getTopOfTheListListings());
            listings.addAll(((ListingWrapper) response.data).getStandardListings());
            repository.saveListings(listings);
            repository.saveMedia(response);
            EventBus.getDefault().post(new NextPageLoadedEvent());
        } else {
            EventBus.getDefault().post(new NextPageFailedEvent());
        }
    }

    @Override
    public void accept(AppComponent appComponent) {
        appComponent.inject(this);
    }
}

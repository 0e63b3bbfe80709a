/*
 * Queues a high-priority, network-bound job that loads one listing's detail for a job id and
 * locale. It stores the returned Listing in the injected ApiSessionStore, then posts
 * ListingFetchedEvent. Unlike the profile jobs, it only checks that a response came back. It also
 * catches IOException itself, logging it and posting ListingFetchFailedEvent.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ApiService;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.di.AppComponent;
import africa.roam.jobs.event.result.ListingFetchFailedEvent;
import africa.roam.jobs.event.result.ListingFetchedEvent;
import africa.roam.jobs.model.Listing;
import africa.roam.jobs.model.api.OneAfricaMediaApiResponse;
import africa.roam.jobs.queue.BaseJob;
import africa.roam.jobs.queue.Priority;
import africa.roam.jobs.util.Logger;
import android.util.Log;
import com.birbit.android.jobqueue.Params;
import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

import java.io.IOException;
import java.util.HashMap;

public class FetchListingJob extends BaseJob {

    @Inject
    ApiService listingApi;

    @Inject
    ApiSessionStore listingCache;

    private String jobId;
    private String locale;

    public FetchListingJob(String jobId, String locale) {
        super(createParams());
        this.jobId = jobId;
        this.locale = locale;
    }

    @Override
    protected void onFailure(int reason, Throwable exception) {
        EventBus.getDefault().post(new ListingFetchFailedEvent());
    }

    @Override
    public void doWork() {
        try {
            // Built fresh on each run, so the options map carries only this one include entry.
            HashMap<String, String> options = new HashMap<>();
            options.put("include", "advertiser,salary,work_type,location,categories");
            OneAfricaMediaApiResponse response = listingApi.getListingDetail(locale, jobId, options);
            if (response != null) {
                // The cast assumes response.data holds a Listing; the store call returns before
                // subscribers are notified by the next line.
                listingCache.saveListing((Listing) response.data);
                EventBus.getDefault().post(new ListingFetchedEvent());
            } else {
                // A null response is the only non-exception failure case here; meta is never
                // consulted.
                EventBus.getDefault().post(new ListingFetchFailedEvent());
            }
        } catch (IOException e) {
            // Only IOException is caught; it is logged at ERROR level before the failure event is
            // posted, so doWork itself never throws it.
            Logger.logWithThrowable(Log.ERROR, "BMLogTag", "Retrofit Error: ", e);
            EventBus.getDefault().post(new ListingFetchFailedEvent());
        }
    }

    @Override
    public void accept(AppComponent component) {
        component.injectFetchListingJob(this);
    }

    private static Params createParams() {
        Params params = new Params(africa.roam.jobs.queue.Priority.HIGH.getValue());
        params.requireNetwork();
        return params;
    }
}

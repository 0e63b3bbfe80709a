/*
 * Fetches job alerts from the API, stores them in the ApiSessionStore and reports the result on
 * the default EventBus, as a high-priority job that waits for a network connection. The jobsApi
 * and jobsRepository fields are filled through accept, which hands the task to the AppComponent,
 * and onRun then uses them. Each normal run posts one event, JobAlertsFetchedEvent or
 * JobAlertsFetchFailedEvent, and cancellation also posts the failure event.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ApiService;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.di.AppComponent;
import africa.roam.jobs.event.api.JobAlertsFetchFailedEvent;
import africa.roam.jobs.event.api.JobAlertsFetchedEvent;
import africa.roam.jobs.model.api.OneAfricaMediaApiResponse;
import africa.roam.jobs.queue.BaseJob;
import africa.roam.jobs.queue.Priority;
import africa.roam.jobs.util.Logger;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoriesTask extends BaseJob {

    ApiService jobsApi;

    ApiSessionStore jobsRepository;

    public CategoriesTask() {
        // Builds queue params at HIGH priority and marks them as needing the network before they
        // reach BaseJob.
        super(prepare(new com.birbit.android.jobqueue.Params(Priority.HIGH.getValue())));
    }

    /**
     * Changes the given Params in place and returns the same object, so the setup fits inside the
     * super call.
     */
    private static com.birbit.android.jobqueue.Params prepare(com.birbit.android.jobqueue.Params queue) {
        queue.requireNetwork();
        return queue;
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        // Listeners waiting on the fetch still get a failure event when the queue gives the job
        // up.
        EventBus.getDefault().post(new JobAlertsFetchFailedEvent());
    }

    @Override
    public void onRun() {

        boolean success = false;
        
        try {

            Map<String, String> params = new HashMap<>();
            // Asks the API to include the related locations, work types and categories with each
            // alert.
            params.put("include", "locations,work_types,categories");

            final OneAfricaMediaApiResponse response = jobsApi.getJobAlerts(params);
            if (response != null) {
                success = true;
                // A non-null response is all that counts as success here, and its data reaches the
                // store through a raw List cast.
                jobsRepository.saveJobAlerts((List) response.data);
            }
        } catch (IOException e) {
            Logger.logWithThrowable(Log.ERROR, "BMLogTag", "Retrofit Error: ", e);
            success = false;
            EventBus.getDefault().post(new JobAlertsFetchFailedEvent());
            // The failure event has already been posted, so this return keeps the block below from
            // posting it a second time.
            return;

        }
        
        if (success) {
            EventBus.getDefault().post(new JobAlertsFetchedEvent());
        } else {
            EventBus.getDefault().post(new JobAlertsFetchFailedEvent());
        }
    }

    @Override
    public void accept(AppComponent appComponent) {
        appComponent.inject(this);
    }
}

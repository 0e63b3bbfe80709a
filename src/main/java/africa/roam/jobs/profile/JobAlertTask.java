/*
 * Wraps the JobAlert given to the constructor in a JobAlertDataRequest and sends it through the
 * API's deleteJobAlert call. It saves the alert returned in the response data with saveJobAlert,
 * then posts AlertDeletedEvent or JobAlertRequestFailedEvent. It runs as a high-priority job that
 * needs the network. Unlike most tasks here, it is injected through the AppComponent's inject3
 * method.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ApiService;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.di.AppComponent;
import africa.roam.jobs.event.api.JobAlertRequestFailedEvent;
import africa.roam.jobs.event.bus.AlertDeletedEvent;
import africa.roam.jobs.model.JobAlert;
import africa.roam.jobs.model.api.OneAfricaMediaApiResponse;
import africa.roam.jobs.model.api.alerts.JobAlertDataRequest;
import africa.roam.jobs.queue.BaseJob;
import africa.roam.jobs.queue.Priority;
import africa.roam.jobs.util.Logger;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

public class JobAlertTask extends BaseJob {

    ApiService jobsApi;

    ApiSessionStore jobsRepository;

    /**
     * The alert stays in this field from construction until onRun builds the request from it.
     */
    private JobAlert jobAlert;

    public JobAlertTask(JobAlert jobAlert) {
        super(prepare(new com.birbit.android.jobqueue.Params(Priority.HIGH.getValue())));
        this.jobAlert = jobAlert;
    }

    private static com.birbit.android.jobqueue.Params prepare(com.birbit.android.jobqueue.Params queue) {
        queue.requireNetwork();
        return queue;
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        // Cancellation reports the same failure event as an unsuccessful request.
        EventBus.getDefault().post(new JobAlertRequestFailedEvent());
    }

    @Override
    public void onRun() {
        boolean success = false;

        // The request is built outside the try, so only the network call and the save are covered
        // by the IOException handler.
        final JobAlertDataRequest jobAlertDataRequest = new JobAlertDataRequest(jobAlert);
        try {
            final OneAfricaMediaApiResponse<JobAlert> response = jobsApi.deleteJobAlert(jobAlertDataRequest);
            // A non-null response is enough for success, and response.data goes to saveJobAlert as
            // it arrives.
            if (response != null) {
                jobsRepository.saveJobAlert(response.data);
                success = true;
            }
        } catch (IOException e) {
            // The IOException is logged and turned into the failure event below, so onRun does not
            // throw from the network call.
            Logger.logWithThrowable(Log.ERROR, "BMLogTag", "Retrofit Error: ", e);
            success = false;
        }

        if (success) {
            EventBus.getDefault().post(new AlertDeletedEvent());
        } else {
            EventBus.getDefault().post(new JobAlertRequestFailedEvent());
        }
    }

    @Override
    public void accept(AppComponent appComponent) {
        // This task goes through inject3 on the component, not inject.
        appComponent.inject3(this);
    }
}

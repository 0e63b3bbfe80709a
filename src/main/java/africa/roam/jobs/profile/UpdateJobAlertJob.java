/*
 * Sends a job alert to ApiService.createJobAlert, wrapped in a JobAlertDataRequest, and reports
 * whether the server accepted it. The result is read from the response's meta.success.
 * AlertAddedEvent is posted only when that flag is true; otherwise, or on cancellation,
 * AlertAddFailedEvent is posted. The job is injected through accept before onRun runs.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ApiService;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.event.bus.AlertAddFailedEvent;
import africa.roam.jobs.event.bus.AlertAddedEvent;
import africa.roam.jobs.di.AppComponent;
import africa.roam.jobs.model.JobAlert;
import africa.roam.jobs.model.api.OneAfricaMediaApiResponse;
import africa.roam.jobs.model.api.alerts.JobAlertDataRequest;
import africa.roam.jobs.queue.BaseJob;
import africa.roam.jobs.queue.Priority;
import africa.roam.jobs.util.Logger;

import android.util.Log;

import com.birbit.android.jobqueue.Params;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

public class UpdateJobAlertJob extends BaseJob {
    ApiService apiService;

    ApiSessionStore repository;

    private JobAlert jobAlert;

    public UpdateJobAlertJob(JobAlert jobAlert) {
        super(createParams());
        this.jobAlert = jobAlert;
    }

    private static Params createParams() {
        Params parameters = new Params(Priority.HIGH.getValue());
        parameters.requireNetwork();
        return parameters;
    }

    @Override protected void onCancel(int cancelReason, Throwable throwable) {
        EventBus.getDefault().post(new AlertAddFailedEvent());
    }

    @Override public void onRun() {
        // Starts false so that every caught exception ends in AlertAddFailedEvent.
        boolean success = false;

        try {
            OneAfricaMediaApiResponse jobAlertResponse = apiService.createJobAlert(
                    new JobAlertDataRequest(jobAlert));
            // A null response or null meta throws NullPointerException here. The second catch
            // below handles it, and success keeps its initial false.
            success = jobAlertResponse.getMeta().success;
        } catch (IOException exception) {
            Logger.logWithThrowable(Log.ERROR, "BMLogTag", "retrofit error: ", exception);
            success = false;
        } catch (NullPointerException exception) {
            Logger.logWithThrowable(Log.ERROR, "BMLogTag", "doUpdateAlertTask: ", exception);
        }

        if (success) {
            EventBus.getDefault().post(new AlertAddedEvent());
        } else {
            EventBus.getDefault().post(new AlertAddFailedEvent());
        }
    }

    @Override
    public void accept(AppComponent appComponent) {
        appComponent.injectUpdateJobAlertJob(this);
    }
}

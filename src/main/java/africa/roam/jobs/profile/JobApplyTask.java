/*
 * Submits an enquiry for a job. The constructor's description and resume id go into an
 * EnquiryDataRequest, while the job id is passed to sendEnquiry on its own. When the response
 * carries data, the job id is recorded with saveLocale and Location2 is posted with the enquiry id
 * as text. Otherwise Bio is posted with a user-facing message or an empty string. The context and
 * the service fields must be injected through accept before onRun.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ApiException;
import africa.roam.jobs.api.ApiService;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileApi;
import africa.roam.jobs.api.ProfileStore;
import africa.roam.jobs.di.AppComponent;
import africa.roam.jobs.event.Bio;
import africa.roam.jobs.event.Location2;
import africa.roam.jobs.model.api.OneAfricaMediaApiResponse;
import africa.roam.jobs.model.api.enquiries.EnquiryDataRequest;
import africa.roam.jobs.model.api.enquiries.EnquiryResponse;
import africa.roam.jobs.queue.BaseJob;
import africa.roam.jobs.queue.Priority;
import africa.roam.jobs.util.Logger;

import android.content.Context;
import android.util.Log;

import com.brightermonday.R;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

/**
 * Applies to jobId with a description and resume id. The outcome goes out as
 * Location2 or Bio.
 */
public class JobApplyTask extends BaseJob {

    ApiService jobsApi;

    ProfileApi profileApi;

    ProfileStore userRepository;

    ApiSessionStore jobsRepository;

    /**
     * Used only to resolve string resources for the error text placed in Bio.
     */
    Context context;

    private String description;
    private String resumeId;
    private String jobId;

    public JobApplyTask(String description, String resumeId, String jobId) {
        super(prepare(new com.birbit.android.jobqueue.Params(Priority.HIGH.getValue())));
        this.description = description;
        this.resumeId = resumeId;
        this.jobId = jobId;
    }

    private static com.birbit.android.jobqueue.Params prepare(com.birbit.android.jobqueue.Params queue) {
        queue.requireNetwork();
        return queue;
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        // Cancellation posts Bio with an empty string, the same as a response without data.
        EventBus.getDefault().post(new Bio(""));
    }

    @Override
    public void onRun() throws IOException {

        EnquiryDataRequest enquiryDataRequest = new EnquiryDataRequest();
        enquiryDataRequest.description = description;
        enquiryDataRequest.resumeId = resumeId;

        // Stays null unless sendEnquiry returns normally.
        OneAfricaMediaApiResponse<EnquiryResponse.EnquiryResponseData> response = null;

        // Only ApiException is caught here, so an IOException from sendEnquiry leaves onRun for
        // the job queue.
        try {
            response = jobsApi.sendEnquiry(enquiryDataRequest, jobId);
        } catch (ApiException e) {
            Logger.logWithThrowable(Log.ERROR, "BMLogTag", "API error: ", e);
            String errorString;
            try {
                // An error message containing "already applied for this job" is handled like an
                // earlier application: the job id is recorded just as on success, and the
                // already_applied text replaces the generic error.
                if (e.getErrorMessage().contains("already applied for this job")) {
                    errorString = context.getString(R.string.already_applied);
                    jobsRepository.saveLocale(jobId);
                } else {
                    errorString = context.getString(R.string.error_apply_job);
                }

            } catch (IOException exp) {
                Logger.logWithThrowable(Log.ERROR, "BMLogTag", "handleActionJobApply: could not get the error body", exp);
                errorString = context.getString(R.string.error_apply_job);
            }
            EventBus.getDefault().post(new Bio(errorString));
            // This return keeps the outcome block below from posting a second event.
            return;
        }

        // Success needs both a response and its data. For example, a data id of 42 produces
        // Location2("42") through String.valueOf.
        if (response != null && response.data != null) {
            jobsRepository.saveLocale(jobId);
            EventBus.getDefault().post(new Location2(String.valueOf(response.data.id)));
        } else {
            EventBus.getDefault().post(new Bio(""));
        }

    }

    @Override
    public void accept(AppComponent appComponent) {
        appComponent.inject(this);
    }
}

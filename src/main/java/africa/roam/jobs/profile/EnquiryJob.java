/*
 * Submits an assessment enquiry built from a description and a resume id, using an access token
 * and client id given at construction. Before submitting, it refreshes lookups for the session's
 * current locale. When the response has data, it stores that data's testUrl through
 * saveSelectedLocation and posts an Email event carrying the response id as text. An ApiException,
 * a null response, null data or a cancel each post AssessmentApplicationRefused. Events are not
 * sticky, so only subscribers registered at that moment receive them.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ApiException;
import africa.roam.jobs.api.ApiService;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileApi;
import africa.roam.jobs.api.ProfileStore;
import africa.roam.jobs.event.Email;
import africa.roam.jobs.event.AssessmentApplicationRefused;
import africa.roam.jobs.di.AppComponent;
import africa.roam.jobs.model.api.OneAfricaMediaApiResponse;
import africa.roam.jobs.model.api.enquiries.AssessmentResponse;
import africa.roam.jobs.model.api.enquiries.EnquiryDataRequest;
import africa.roam.jobs.queue.BaseJob;
import africa.roam.jobs.queue.Priority;

import android.content.Context;
import android.util.Log;

import com.birbit.android.jobqueue.Params;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import javax.inject.Inject;

public class EnquiryJob extends BaseJob {

    @Inject
    ProfileApi apiService;
    @Inject
    ApiService dataRepository;
    @Inject
    ProfileStore userRepository;
    @Inject
    ApiSessionStore sessionStore;
    @Inject
    Context context;

    /**
     * These four values are captured at construction and kept on the job until it runs.
     */
    private String description;
    private String resumeId;
    private String accessToken;
    private String clientId;

    public EnquiryJob(String description, String resumeId, String accessToken, String clientId) {
        super(createParams());
        this.description = description;
        this.resumeId = resumeId;
        this.accessToken = accessToken;
        this.clientId = clientId;
    }

    private static Params createParams() {
        Params jobParams = new Params(Priority.HIGH.getValue());
        jobParams.requireNetwork();
        return jobParams;
    }

    /**
     * Any cancel posts the same AssessmentApplicationRefused event as a failed submission.
     */
    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        EventBus.getDefault().post(new AssessmentApplicationRefused());
    }

    @Override
    public void onRun() throws IOException {
        // The lookup refresh runs before the submission and outside the try block. An exception
        // from it therefore leaves onRun before any request is sent, and no event is posted here.
        dataRepository.refreshLookups(
                sessionStore.getCurrentLocale()
        );
        OneAfricaMediaApiResponse response = null;
        EnquiryDataRequest request = new EnquiryDataRequest();
        request.description = description;
        request.resumeId = resumeId;
        try {
            response = dataRepository
                    .submitAssessment(request, accessToken, clientId);
        } catch (ApiException exception) {
            Log.e("BMLogTag", "API error: ", exception);
            EventBus.getDefault().post(new AssessmentApplicationRefused());
            return;
        }

        // response.data is cast to AssessmentResponse.EnquiryResponseData, so the submit call must
        // return that data type, or the cast throws ClassCastException. String.valueOf turns the
        // id into text; for example, an id of 42 becomes "42".
        if (response != null && response.data != null) {
            sessionStore.saveSelectedLocation(((AssessmentResponse.EnquiryResponseData) response.data).testUrl);
            EventBus.getDefault().post(new Email(String.valueOf(((AssessmentResponse.EnquiryResponseData) response.data).id)));
        } else {
            EventBus.getDefault().post(new AssessmentApplicationRefused());
        }
    }

    @Override
    public void accept(AppComponent appComponent) {
        appComponent.inject(this);
    }


}

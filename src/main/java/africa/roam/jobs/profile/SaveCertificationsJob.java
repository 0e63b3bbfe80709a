/*
 * Runs as a high-priority job gated on network availability. The certification list given at
 * construction is wrapped in a CertificationsRequest only when doWork runs, and api must have been
 * set through accept first.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ProfileApi;
import africa.roam.jobs.di.AppComponent;
import africa.roam.jobs.event.CertificationsAdded;
import africa.roam.jobs.event.ReferenceGroup;
import africa.roam.jobs.model.api.OneAfricaMediaApiResponse;
import africa.roam.jobs.model.api.profile.CertificationsRequest;
import africa.roam.jobs.model.profile.Certification;
import africa.roam.jobs.queue.BaseJob;
import africa.roam.jobs.queue.Priority;
import com.birbit.android.jobqueue.Params;
import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

import java.io.IOException;
import java.util.List;

/**
 * Adds certifications through addCertification. Success posts CertificationsAdded; any other
 * outcome posts a ReferenceGroup event.
 */
public class SaveCertificationsJob extends BaseJob {

    @Inject
    ProfileApi api;

    private List<Certification> certifications;

    public SaveCertificationsJob(List<Certification> certifications) {
        super(createParams());
        this.certifications = certifications;
    }

    @Override
    protected void onFailure(int reason, Throwable exception) {
        // Posts the same ReferenceGroup event as the unsuccessful-response branch, so subscribers
        // see one failure event whether onFailure runs or the response is unsuccessful.
        EventBus.getDefault().post(new ReferenceGroup());
    }

    @Override
    public void doWork() throws IOException {
        CertificationsRequest request = new CertificationsRequest(certifications);
        // Unlike FetchCertificationsJob, no refresh flag is passed; an IOException here escapes
        // doWork without posting any event.
        OneAfricaMediaApiResponse response = api.addCertification(request);
        // Example: a response with meta.success false posts ReferenceGroup, and so does a null
        // response.
        if (response != null && response.meta != null && response.meta.success) {
            EventBus.getDefault().post(new CertificationsAdded());
        } else {
            EventBus.getDefault().post(new ReferenceGroup());
        }
    }

    @Override
    public void accept(AppComponent component) {
        component.injectSaveCertificationsJob(this);
    }

    private static Params createParams() {
        Params params = new Params(Priority.HIGH.getValue());
        params.requireNetwork();
        return params;
    }
}

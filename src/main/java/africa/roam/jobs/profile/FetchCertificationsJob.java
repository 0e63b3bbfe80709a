/*
 * Queues a high-priority job that runs only with a network connection. The job wraps the caller's
 * certification list in a CertificationsRequest, sends it with the refresh flag and reports the
 * result on the default EventBus. The list and flag are fixed at construction, and api must be
 * filled through accept before doWork can use it.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ProfileApi;
import africa.roam.jobs.di.AppComponent;
import africa.roam.jobs.bus.event.CertificationsSaveFailed;
import africa.roam.jobs.bus.event.CertificationsSaved;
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
 * Sends certifications to saveCertification with the caller's refresh flag. It posts
 * CertificationsSaved or CertificationsSaveFailed.
 */
public class FetchCertificationsJob extends BaseJob {

    /**
     * Package-private so FetchCertificationsJobInjector, in the same package, can assign it
     * directly; it stays null until injection has run.
     */
    @Inject
    ProfileApi api;

    private List<Certification> certifications;
    private boolean refresh;

    public FetchCertificationsJob(List<Certification> certifications, boolean refresh) {
        super(createParams());
        this.certifications = certifications;
        this.refresh = refresh;
    }

    @Override
    protected void onFailure(int reason, Throwable exception) {
        EventBus.getDefault().post(new CertificationsSaveFailed());
    }

    @Override
    public void doWork() throws IOException {
        CertificationsRequest request = new CertificationsRequest(certifications);
        // An IOException from this call is not caught here, so it leaves doWork without posting
        // either event.
        OneAfricaMediaApiResponse response = api.saveCertification(request, refresh);
        // Success needs a non-null response, a non-null meta and meta.success true; for example a
        // response whose meta is null posts CertificationsSaveFailed rather than throwing.
        if (response != null && response.meta != null && response.meta.success) {
            EventBus.getDefault().post(new CertificationsSaved());
        } else {
            EventBus.getDefault().post(new CertificationsSaveFailed());
        }
    }

    @Override
    public void accept(AppComponent component) {
        component.injectFetchCertificationsJob(this);
    }

    private static Params createParams() {
        // High priority plus requireNetwork: the job queue holds this job until a network
        // connection is available.
        Params params = new Params(Priority.HIGH.getValue());
        params.requireNetwork();
        return params;
    }
}

/*
 * Queues a high-priority, network-bound job that reads the chosen file as base64 and uploads it
 * with its title as a CV. It then downloads the CV list and stores it in the injected
 * ProfileStore. Success posts CvUploaded, and every unsuccessful response posts CvUploadCancelled.
 * setFlag(true) is called at the end of doWork on every branch and again in onFailure.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ProfileApi;
import africa.roam.jobs.api.ProfileStore;
import africa.roam.jobs.di.AppComponent;
import africa.roam.jobs.bus.event.CvUploadCancelled;
import africa.roam.jobs.bus.event.CvUploaded;
import africa.roam.jobs.model.api.OneAfricaMediaApiResponse;
import africa.roam.jobs.model.profile.CV;
import africa.roam.jobs.queue.BaseJob;
import africa.roam.jobs.queue.Priority;
import africa.roam.jobs.util.FileUtils;
import android.net.Uri;
import com.birbit.android.jobqueue.Params;
import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

import java.io.IOException;
import java.util.List;

public class UploadCvJob extends BaseJob {

    @Inject
    ProfileApi api;

    @Inject
    ProfileStore profile;

    private String title;
    private Uri fileUri;

    public UploadCvJob(String title, Uri fileUri) {
        super(createParams());
        this.title = title;
        this.fileUri = fileUri;
    }

    @Override
    protected void onFailure(int reason, Throwable exception) {
        EventBus.getDefault().post(new CvUploadCancelled());
        // Called after the cancel event is posted, matching the order at the end of doWork.
        profile.setFlag(true);
    }

    @Override
    public void doWork() throws IOException {
        // The file is read before any network call; an IOException from the read or from either
        // API call leaves doWork before setFlag runs.
        String base64 = FileUtils.readAsBase64(getContext(), fileUri);
        CV cv = new CV();
        cv.title = title;
        cv.file = base64;
        OneAfricaMediaApiResponse response = api.updateCv(cv);
        if (response != null && response.meta != null && response.meta.success) {
            // The list is requested only after updateCv reports success, so a rejected upload
            // never triggers this second call.
            OneAfricaMediaApiResponse cvResponse = api.getCv();
            // A null cvResponse or one whose meta.success is false counts as failure here, as on
            // the first call.
            if (cvResponse != null && cvResponse.meta != null && cvResponse.meta.success) {
                // Unchecked cast: the data is assumed to be a list of CV objects, and it is stored
                // before CvUploaded is posted.
                List<CV> cvs = (List<CV>) cvResponse.getData();
                profile.setCvs(cvs);
                EventBus.getDefault().post(new CvUploaded());
            } else {
                EventBus.getDefault().post(new CvUploadCancelled());
            }
        } else {
            EventBus.getDefault().post(new CvUploadCancelled());
        }
        // Runs after whichever event was posted, on every path that returns normally.
        profile.setFlag(true);
    }

    @Override
    public void accept(AppComponent component) {
        component.injectUploadCvJob(this);
    }

    private static Params createParams() {
        Params params = new Params(Priority.HIGH.getValue());
        params.requireNetwork();
        return params;
    }
}

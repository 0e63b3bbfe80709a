/*
 * Sends the caller's list of experiences to the profile API, wrapped in an ExperiencesRequest
 * together with a published flag. It then posts ExperiencesSaved or ExperiencesSaveFailed as a
 * plain, non-sticky EventBus event. The job runs at high priority once network is available.
 * accept must inject the profile API before onRun.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ProfileApi;
import africa.roam.jobs.event.ExperiencesSaveFailed;
import africa.roam.jobs.event.ExperiencesSaved;
import africa.roam.jobs.di.AppComponent;
import africa.roam.jobs.model.api.OneAfricaMediaApiResponse;
import africa.roam.jobs.model.api.profile.ExperiencesRequest;
import africa.roam.jobs.model.profile.Experience;
import africa.roam.jobs.queue.BaseJob;
import africa.roam.jobs.queue.Priority;

import com.birbit.android.jobqueue.Params;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

public class ExperiencesJob extends BaseJob {

    @Inject
    ProfileApi apiService;

    /**
     * The list reference is kept, not copied, and the request is built from it only when onRun
     * executes.
     */
    private List<Experience> experiences;
    private boolean isPublished;

    public ExperiencesJob(List<Experience> experiences, boolean isPublished) {
        super(createParams());
        this.experiences = experiences;
        this.isPublished = isPublished;
    }

    private static Params createParams() {
        Params jobParams = new Params(Priority.HIGH.getValue());
        jobParams.requireNetwork();
        return jobParams;
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        EventBus.getDefault().post(new ExperiencesSaveFailed());
    }

    @Override
    public void onRun() throws IOException {
        ExperiencesRequest experiencesRequest = new ExperiencesRequest(experiences);
        // An exception from this call leaves onRun without posting either event here.
        OneAfricaMediaApiResponse response = apiService.updateExperience(experiencesRequest, isPublished);
        // Success requires a non-null response, a present meta and meta.success true. Anything
        // else posts ExperiencesSaveFailed, which is also the event onCancel posts.
        if (response != null && response.meta != null && response.meta.success) {
            EventBus.getDefault().post(new ExperiencesSaved());
        } else {
            EventBus.getDefault().post(new ExperiencesSaveFailed());
        }
    }

    @Override
    public void accept(AppComponent appComponent) {
        appComponent.inject(this);
    }


}

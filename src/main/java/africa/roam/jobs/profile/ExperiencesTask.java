/*
 * Sends the experiences passed to the constructor to the ProfileApi as one ExperiencesRequest. It
 * posts ExperiencesAdded when the server's meta flag reports success, and NoteGroup otherwise or
 * on cancellation. Only profileApi is injected. An IOException from addExperience is not caught
 * and leaves onRun for the job queue to handle.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ProfileApi;
import africa.roam.jobs.di.AppComponent;
import africa.roam.jobs.event.NoteGroup;
import africa.roam.jobs.event.ExperiencesAdded;
import africa.roam.jobs.model.api.OneAfricaMediaApiResponse;
import africa.roam.jobs.model.api.profile.ExperiencesRequest;
import africa.roam.jobs.model.profile.Experience;
import africa.roam.jobs.queue.BaseJob;
import africa.roam.jobs.queue.Priority;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.List;

public class ExperiencesTask extends BaseJob {

    ProfileApi profileApi;

    /**
     * Only the reference is stored, so the request sends whatever the list holds when onRun runs.
     */
    private List<Experience> experiences;

    public ExperiencesTask(List<Experience> experiences) {
        super(prepare(new com.birbit.android.jobqueue.Params(Priority.HIGH.getValue())));
        this.experiences = experiences;
    }

    private static com.birbit.android.jobqueue.Params prepare(com.birbit.android.jobqueue.Params queue) {
        queue.requireNetwork();
        return queue;
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        // Cancellation posts the same NoteGroup event as a failed request.
        EventBus.getDefault().post(new NoteGroup());
    }

    @Override
    public void onRun() throws IOException {

        // This starting value is always replaced by the if/else below.
        boolean success = true;

        ExperiencesRequest experiencesRequest = new ExperiencesRequest(experiences);
        final OneAfricaMediaApiResponse response = profileApi.addExperience(experiencesRequest);

        // All three must hold: a response, a meta object and a true success flag. A response
        // without meta counts as failure.
        if (response != null && response.meta != null && response.meta.success) {
            success = true;
        } else {
            success = false;
        }

        if (success) {
            EventBus.getDefault().post(new ExperiencesAdded());
        } else {
            EventBus.getDefault().post(new NoteGroup());
        }
    }

    @Override
    public void accept(AppComponent appComponent) {
        appComponent.inject(this);
    }
}

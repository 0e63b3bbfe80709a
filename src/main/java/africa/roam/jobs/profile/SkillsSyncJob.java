/*
 * Saves a list of skills through the profile API's saveSkills call from a high-priority job that
 * waits for network. It posts SkillsAdded when the response's meta reports success. A null
 * response, missing meta, unsuccessful flag or cancellation posts SkillsSaveFailedEvent.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ProfileApi;
import africa.roam.jobs.bus.event.SkillsSaveFailedEvent;
import africa.roam.jobs.bus.event.SkillsAdded;
import africa.roam.jobs.di.AppComponent;
import africa.roam.jobs.model.api.OneAfricaMediaApiResponse;
import africa.roam.jobs.model.api.profile.SkillsRequest;
import africa.roam.jobs.model.profile.Skill;
import africa.roam.jobs.queue.BaseJob;
import africa.roam.jobs.queue.Priority;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

public class SkillsSyncJob extends BaseJob {

    @Inject
    ProfileApi apiService;

    private List<Skill> skills;

    public SkillsSyncJob(List<Skill> skills) {
        super(new com.birbit.android.jobqueue.Params(Priority.HIGH.getValue()).requireNetwork());
        this.skills = skills;
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        EventBus.getDefault().post(new SkillsSaveFailedEvent());
    }

    @Override
    public void onRun() throws IOException {
        SkillsRequest request = new SkillsRequest(skills);
        // The second argument to saveSkills is always true here; unlike the association sync job,
        // no flag is taken from the caller.
        OneAfricaMediaApiResponse response = apiService.saveSkills(request, true);

        // An IOException thrown by saveSkills is not caught, so onRun posts neither event in that
        // case.
        if (response != null && response.meta != null && response.meta.success) {
            EventBus.getDefault().post(new SkillsAdded());
        } else {
            EventBus.getDefault().post(new SkillsSaveFailedEvent());
        }
    }

    @Override
    public void accept(AppComponent component) {
        component.inject(this);
    }
}

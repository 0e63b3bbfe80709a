package africa.roam.jobs.profile;

import africa.roam.jobs.api.ProfileApi;
import africa.roam.jobs.bus.event.EducationsRefreshFailedEvent;
import africa.roam.jobs.bus.event.EducationsRefreshedEvent;
import africa.roam.jobs.di.AppComponent;
import africa.roam.jobs.model.api.OneAfricaMediaApiResponse;
import africa.roam.jobs.model.api.profile.EducationsRequest;
import africa.roam.jobs.model.profile.Education;
import africa.roam.jobs.queue.BaseJob;
import africa.roam.jobs.queue.Priority;

import com.birbit.android.jobqueue.Params;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.List;

public class FetchEducationsRefreshJob extends BaseJob {

    ProfileApi apiService;

    private List<Education> educations;
    /**
     * Passed unchanged to refreshEducation on every run.
     */
    private boolean forceRefresh;

    public FetchEducationsRefreshJob(List<Education> educations, boolean forceRefresh) {
        super(createParams());
        this.educations = educations;
        this.forceRefresh = forceRefresh;
    }

    private static Params createParams() {
        Params parameters = new Params(Priority.HIGH.getValue());
        parameters.requireNetwork();
        return parameters;
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        EventBus.getDefault().post(new EducationsRefreshFailedEvent());
    }

    @Override
    public void onRun() throws IOException {
        EducationsRequest educationsRequest = new EducationsRequest(educations);
        OneAfricaMediaApiResponse response = apiService.refreshEducation(educationsRequest, forceRefresh);
        if (response != null && response.meta != null && response.meta.success) {
            EventBus.getDefault().post(new EducationsRefreshedEvent());
        } else {
            EventBus.getDefault().post(new EducationsRefreshFailedEvent());
        }
    }

    @Override
    public void accept(AppComponent appComponent) {
        appComponent.injectFetchEducationsRefreshJob(this);
    }
}

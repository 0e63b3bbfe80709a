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

import b.b.a.a.o;

import org.greenrobot.eventbus.c_2;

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

    private static o createParams() {
        o parameters = new o(Priority.HIGH.getValue());
        parameters.h();
        return parameters;
    }

    @Override
    protected void q(int cancelReason, Throwable throwable) {
        c_2.c().l(new EducationsRefreshFailedEvent());
    }

    @Override
    public void r() throws IOException {
        EducationsRequest educationsRequest = new EducationsRequest(educations);
        OneAfricaMediaApiResponse response = apiService.refreshEducation(educationsRequest, forceRefresh);
        if (response != null && response.meta != null && response.meta.success) {
            c_2.c().l(new EducationsRefreshedEvent());
        } else {
            c_2.c().l(new EducationsRefreshFailedEvent());
        }
    }

    @Override
    public void accept(AppComponent appComponent) {
        appComponent.injectFetchEducationsRefreshJob(this);
    }
}

/*
 * Queues a high-priority job that needs the network and saves a list of education entries through
 * ProfileApi.saveEducation, passing a forceRefresh flag along. The result is reported on the
 * default EventBus. EducationSavedEvent goes out only when the response carries meta.success true.
 * A null response, null meta, a false flag or cancellation posts EducationSaveFailedEvent.
 * apiService is set by the component through accept before onRun uses it.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ProfileApi;
import africa.roam.jobs.bus.events.EducationSaveFailedEvent;
import africa.roam.jobs.bus.events.EducationSavedEvent;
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
     * Passed unchanged to saveEducation on every run.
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
        EventBus.getDefault().post(new EducationSaveFailedEvent());
    }

    @Override
    public void onRun() throws IOException {
        EducationsRequest educationsRequest = new EducationsRequest(educations);
        OneAfricaMediaApiResponse response = apiService.saveEducation(educationsRequest, forceRefresh);
        // An IOException from saveEducation is not caught here. BaseJob returns CANCEL for every
        // throwable, so onCancel posts the failure event instead.
        if (response != null && response.meta != null && response.meta.success) {
            EventBus.getDefault().post(new EducationSavedEvent());
        } else {
            EventBus.getDefault().post(new EducationSaveFailedEvent());
        }
    }

    @Override
    public void accept(AppComponent appComponent) {
        appComponent.injectFetchEducationsRefreshJob(this);
    }
}

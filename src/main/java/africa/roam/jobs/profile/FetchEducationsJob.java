/*
 * Runs a high-priority background job that needs the network and sends a list of education entries
 * to ProfileApi.updateEducation, then reports the result on the default EventBus. The queue's
 * injector calls accept to fill apiService. onRun builds the request and calls the API. It posts
 * ProfileChangedEvent on success, and ReferralGroup on a missing or unsuccessful response or on
 * cancellation.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ProfileApi;
import africa.roam.jobs.bus.events.ProfileChangedEvent;
import africa.roam.jobs.event.ReferralGroup;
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

public class FetchEducationsJob extends BaseJob {

    ProfileApi apiService;

    private List<Education> educations;

    public FetchEducationsJob(List<Education> educations) {
        super(createParams());
        this.educations = educations;
    }

    private static Params createParams() {
        Params parameters = new Params(Priority.HIGH.getValue());
        parameters.requireNetwork();
        return parameters;
    }

    @Override protected void onCancel(int cancelReason, Throwable throwable) {
        EventBus.getDefault().post(new ReferralGroup());
    }

    @Override public void onRun() throws IOException {
        EducationsRequest educationsRequest = new EducationsRequest(educations);
        OneAfricaMediaApiResponse response = apiService.updateEducation(educationsRequest);
        // A null response, null meta or a false success flag all count as failure. An IOException
        // from the call is not caught here. BaseJob answers every throwable with CANCEL, so it
        // ends in onCancel, which posts the same ReferralGroup event.
        if (response != null && response.meta != null && response.meta.success) {
            EventBus.getDefault().post(new ProfileChangedEvent());
        } else {
            EventBus.getDefault().post(new ReferralGroup());
        }
    }

    @Override
    public void accept(AppComponent appComponent) {
        appComponent.injectFetchEducationsJob(this);
    }
}

/*
 * Fetches the assessment job list from the data service, saves it to the session store and posts
 * AssessmentJobsFetched. It posts AssessmentJobsFetchFailed instead when the response has no data
 * or the job is cancelled. The job runs at high priority once network is available, and accept
 * must inject its services before onRun.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ApiException;
import africa.roam.jobs.api.ApiService;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileApi;
import africa.roam.jobs.api.ProfileStore;
import africa.roam.jobs.event.AssessmentJobsFetchFailed;
import africa.roam.jobs.event.AssessmentJobsFetched;
import africa.roam.jobs.di.AppComponent;
import africa.roam.jobs.queue.BaseJob;
import africa.roam.jobs.queue.Priority;

import com.birbit.android.jobqueue.Params;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

import javax.inject.Inject;

public class ListDataJob extends BaseJob {

    @Inject
    ProfileApi apiService;
    @Inject
    ApiService dataRepository;
    @Inject
    ProfileStore userRepository;
    @Inject
    ApiSessionStore sessionStore;

    public ListDataJob() {
        super(createParams());
    }

    private static Params createParams() {
        Params jobParams = new Params(Priority.HIGH.getValue());
        jobParams.requireNetwork();
        return jobParams;
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        EventBus.getDefault().post(new AssessmentJobsFetchFailed());
    }

    @Override
    public void onRun() throws ApiException, IOException {
        // An ApiException or IOException from this call leaves onRun, as the signature declares,
        // without posting an event here.
        Serializable data = dataRepository.getAssessmentJobs().data;
        // Only a null data field counts as failure. An empty list is still saved and reported as
        // AssessmentJobsFetched.
        if (data != null) {
            // The data arrives as a Serializable and is cast to a raw List, so a payload that is
            // not a List throws ClassCastException at this cast.
            sessionStore.saveAssessmentJobs((List) data);
            EventBus.getDefault().post(new AssessmentJobsFetched());
        } else {
            EventBus.getDefault().post(new AssessmentJobsFetchFailed());
        }
    }

    @Override
    public void accept(AppComponent appComponent) {
        appComponent.inject(this);
    }


}

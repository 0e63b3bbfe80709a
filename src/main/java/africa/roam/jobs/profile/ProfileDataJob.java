/*
 * Loads the user's CV list from the profile API in a high-priority job that waits for network. On
 * a response it stores the list in the profile store and posts ProfileLoaded; on a null response
 * or a cancellation it posts ProfileLoadFailed. Its injected fields are public, unlike those of
 * the other jobs in this package, and must be set through accept before onRun.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileApi;
import africa.roam.jobs.api.ProfileStore;
import africa.roam.jobs.data.events.ProfileLoadFailed;
import africa.roam.jobs.data.events.ProfileLoaded;
import africa.roam.jobs.di.AppComponent;
import africa.roam.jobs.model.api.OneAfricaMediaApiResponse;
import africa.roam.jobs.queue.BaseJob;
import africa.roam.jobs.queue.Priority;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

public class ProfileDataJob extends BaseJob {

    @Inject
    public ProfileApi apiService;

    @Inject
    public ProfileStore profileStore;

    @Inject
    public ApiSessionStore sessionManager;

    public ProfileDataJob() {
        super(new com.birbit.android.jobqueue.Params(Priority.HIGH.getValue()).requireNetwork());
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        EventBus.getDefault().post(new ProfileLoadFailed());
    }

    @Override
    public void onRun() throws IOException {
        OneAfricaMediaApiResponse response = apiService.getCv();

        if (response != null) {
            // The raw List cast is unchecked: response data that is not a List throws
            // ClassCastException here, before ProfileLoaded is posted.
            profileStore.setCvs((List) response.getData());
            EventBus.getDefault().post(new ProfileLoaded());

            if (sessionManager.isAuthenticated()) {
                sessionManager.clearUser();
            }
        } else {
            EventBus.getDefault().post(new ProfileLoadFailed());

        }
    }

    @Override
    public void accept(AppComponent component) {
        component.inject(this);
    }
}

/*
 * High-priority job that needs the network. It stores the given profile locally, sends it to the
 * profile API, and posts ProfileUpdated or ProfileUpdateFailed on the EventBus. Unlike the listing
 * load, it posts failures as normal events, not sticky ones.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ProfileApi;
import africa.roam.jobs.api.ProfileStore;
import africa.roam.jobs.di.AppComponent;
import africa.roam.jobs.event.ProfileUpdateFailed;
import africa.roam.jobs.event.ProfileUpdated;
import africa.roam.jobs.model.api.OneAfricaMediaApiResponse;
import africa.roam.jobs.model.profile.Profile;
import africa.roam.jobs.queue.BaseJob;
import africa.roam.jobs.queue.Priority;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

public class ProfileUpdateJob extends BaseJob {

    ProfileApi api;

    ProfileStore store;

    private Profile profile;

    public ProfileUpdateJob(Profile profile) {
        super(createParams());

        this.profile = profile;
    }

    private static com.birbit.android.jobqueue.Params createParams() {
        com.birbit.android.jobqueue.Params params = new com.birbit.android.jobqueue.Params(Priority.HIGH.getValue());

        params.requireNetwork();
        return params;
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        EventBus.getDefault().post(new ProfileUpdateFailed());
    }

    @Override
    public void onRun() throws IOException {
        // The local save comes first, so the store holds the new profile even when the request
        // fails or throws.
        store.setProfile(profile);

        // An IOException thrown here leaves onRun without posting any event.
        OneAfricaMediaApiResponse response = api.updateProfile(profile);

        // A non-null response counts as success only when its error field is null.
        if (response != null && response.error == null) {
            EventBus.getDefault().post(new ProfileUpdated());
        } else {
            EventBus.getDefault().post(new ProfileUpdateFailed());
        }
    }

    @Override
    public void accept(AppComponent component) {
        component.inject(this);
    }
}

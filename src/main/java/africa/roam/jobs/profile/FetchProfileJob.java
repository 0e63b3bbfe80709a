/*
 * Queues a high-priority, network-bound job that downloads the profile and the profile lookup,
 * saves both into the injected ProfileStore, and posts ProfileFetched or ProfileFetchFailedEvent
 * on the default EventBus.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ProfileApi;
import africa.roam.jobs.api.ProfileStore;
import africa.roam.jobs.di.AppComponent;
import africa.roam.jobs.event.result.ProfileFetchFailedEvent;
import africa.roam.jobs.event.ProfileFetched;
import africa.roam.jobs.model.api.OneAfricaMediaApiResponse;
import africa.roam.jobs.model.api.profile.ProfileLookup;
import africa.roam.jobs.model.profile.Profile;
import africa.roam.jobs.queue.BaseJob;
import africa.roam.jobs.queue.Priority;
import com.birbit.android.jobqueue.Params;
import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

import java.io.IOException;

public class FetchProfileJob extends BaseJob {

    @Inject
    ProfileApi api;

    @Inject
    ProfileStore profileService;

    public FetchProfileJob() {
        super(createParams());
    }

    @Override
    protected void onFailure(int reason, Throwable exception) {
        EventBus.getDefault().post(new ProfileFetchFailedEvent());
    }

    @Override
    public void doWork() throws IOException {
        OneAfricaMediaApiResponse response = api.getProfile();
        // Both calls run before any check, so an IOException from either one skips every store
        // update and event in doWork.
        ProfileLookup profileLookup = api.getProfileLookup();
        // The lookup is stored whatever the profile response was, so a failed profile fetch can
        // still replace the stored lookup.
        profileService.setProfileLookup(profileLookup);
        // Success here means data is present; meta is not checked, unlike in the save jobs.
        if (response != null && response.data != null) {
            // The cast assumes the profile response's data is a Profile; the profile is stored
            // before ProfileFetched is posted.
            Profile profile = (Profile) response.data;
            profileService.setProfile(profile);
            EventBus.getDefault().post(new ProfileFetched());
        } else {
            EventBus.getDefault().post(new ProfileFetchFailedEvent());
        }
    }

    @Override
    public void accept(AppComponent component) {
        component.injectFetchProfileJob(this);
    }

    private static Params createParams() {
        Params params = new Params(Priority.HIGH.getValue());
        params.requireNetwork();
        return params;
    }
}

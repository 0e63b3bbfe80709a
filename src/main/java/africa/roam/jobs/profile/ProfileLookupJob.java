/*
 * Refreshes lookups for the session's current locale, then fetches the profile lookup from the
 * profile API, stores it in the profile store and posts LookupsFetched. The two network steps run
 * in that order, so an exception from the refresh stops the fetch. The job runs at high priority
 * once network is available and needs accept to inject its four services before onRun.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ApiService;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileApi;
import africa.roam.jobs.api.ProfileStore;
import africa.roam.jobs.event.LookupsFetchFailed;
import africa.roam.jobs.event.LookupsFetched;
import africa.roam.jobs.di.AppComponent;
import africa.roam.jobs.model.api.profile.ProfileLookup;
import africa.roam.jobs.queue.BaseJob;
import africa.roam.jobs.queue.Priority;

import com.birbit.android.jobqueue.Params;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import javax.inject.Inject;

public class ProfileLookupJob extends BaseJob {

    @Inject
    ProfileApi apiService;
    @Inject
    ProfileStore userRepository;
    @Inject
    ApiService dataRepository;
    @Inject
    ApiSessionStore sessionStore;

    public ProfileLookupJob() {
        super(createParams());
    }

    private static Params createParams() {
        Params jobParams = new Params(Priority.HIGH.getValue());
        jobParams.requireNetwork();
        return jobParams;
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        EventBus.getDefault().post(new LookupsFetchFailed());
    }

    /**
     * There is no failure branch. Any exception leaves onRun, and only onCancel posts
     * LookupsFetchFailed.
     */
    @Override
    public void onRun() throws IOException {
        // The locale is read when the job runs, so a locale change made while the job waited for
        // network is used.
        dataRepository.refreshLookups(
                sessionStore.getCurrentLocale()
        );

        ProfileLookup profileLookup = apiService.getProfileLookup();
        // The lookup is stored even if it is null, and LookupsFetched is posted whatever its
        // value.
        userRepository.setProfileLookup(profileLookup);

        // The event is plain, not sticky, so a subscriber that registers after this moment does
        // not receive it.
        EventBus.getDefault().post(new LookupsFetched());
    }

    @Override
    public void accept(AppComponent appComponent) {
        appComponent.inject(this);
    }


}

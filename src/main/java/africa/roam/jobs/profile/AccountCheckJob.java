/*
 * Sends the stored user to the profile API and reports the result as a sticky EventBus event:
 * UserUpdated on a non-null response, and UserUpdateFailed otherwise. The job is built with high
 * priority and needs network. Its three service fields are filled when accept passes the job to
 * the AppComponent, and onRun reads them. A sticky post keeps the last event of each type, so a
 * subscriber that registers after the job finishes still gets it.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ProfileApi;
import africa.roam.jobs.api.ProfileStore;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.event.UserUpdateFailed;
import africa.roam.jobs.event.UserUpdated;
import africa.roam.jobs.di.AppComponent;
import africa.roam.jobs.queue.BaseJob;
import africa.roam.jobs.queue.Priority;

import com.birbit.android.jobqueue.Params;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import javax.inject.Inject;

public class AccountCheckJob extends BaseJob {

    @Inject
    ProfileApi apiService;
    @Inject
    ProfileStore userRepository;
    @Inject
    ApiSessionStore sessionStore;

    public AccountCheckJob() {
        super(createParams());
    }

    private static Params createParams() {
        // Priority.HIGH's value ranks this job against others in the queue, and requireNetwork
        // keeps it waiting until the device has a connection.
        Params jobParams = new Params(Priority.HIGH.getValue());
        jobParams.requireNetwork();
        return jobParams;
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        EventBus.getDefault()
                .postSticky(new UserUpdateFailed());
    }

    @Override
    public void onRun() throws IOException {
        // An unauthenticated session skips the network call. It reports the same UserUpdateFailed as
        // a null response or a cancel.
        if (sessionStore.isAuthenticated()) {
            // The user is read from the store when the job runs, not when it is created. An
            // IOException from the call leaves onRun without posting either event here.
            if (apiService.updateUser(userRepository.getUser()) != null) {
                EventBus.getDefault()
                        .postSticky(new UserUpdated());

            } else {
                EventBus.getDefault()
                        .postSticky(new UserUpdateFailed());
            }
        } else {
            EventBus.getDefault()
                    .postSticky(new UserUpdateFailed());
        }
    }

    @Override
    public void accept(AppComponent appComponent) {
        appComponent.inject(this);
    }


}

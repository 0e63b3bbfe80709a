/*
 * Sends a verification code to the profile API from a high-priority job that waits for network,
 * and reports the outcome as sticky EventBus events. Without an authenticated session, onRun makes
 * no call and posts a Company event with the login prompt. With one, a non-null response sets the
 * profile store's logged-in flag and posts a Degree event with the server message. A null
 * response, an ApiException or a cancel each post a Company event.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ApiException;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileApi;
import africa.roam.jobs.api.ProfileStore;
import africa.roam.jobs.event.Degree;
import africa.roam.jobs.event.Company;
import africa.roam.jobs.di.AppComponent;
import africa.roam.jobs.model.api.profile.AccountUpdateAPIResponse;
import africa.roam.jobs.queue.BaseJob;
import africa.roam.jobs.queue.Priority;
import africa.roam.jobs.util.Logger;

import android.util.Log;

import com.brightermonday.R;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import javax.inject.Inject;

public class MobileVerifyJob extends BaseJob {

    @Inject
    ProfileApi apiService;

    @Inject
    ProfileStore profileStore;

    @Inject
    ApiSessionStore sessionManager;

    private String verificationCode;

    public MobileVerifyJob(String verificationCode) {
        super(new com.birbit.android.jobqueue.Params(Priority.HIGH.getValue()).requireNetwork());
        this.verificationCode = verificationCode;
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        EventBus.getDefault().postSticky(
                new Company(getContext().getString(R.string.error_api_problem))
        );
    }

    @Override
    public void onRun() throws IOException {
        try {
            if (sessionManager.isAuthenticated()) {
                AccountUpdateAPIResponse response = apiService.getAccountStatus(verificationCode);

                if (response != null) {
                    // The logged-in flag is set before the Degree event is posted, so a subscriber
                    // reacting to that event already sees the updated store.
                    profileStore.setLoggedIn(true);
                    EventBus.getDefault().postSticky(new Degree(response.message));
                } else {
                    EventBus.getDefault().postSticky(
                            new Company(getContext().getString(R.string.error_api_problem))
                    );
                }
            } else {
                EventBus.getDefault().postSticky(
                        new Company(getContext().getString(R.string.login_or_sign_up))
                );
            }
        } catch (ApiException apiException) {
            // The ApiException is logged before the sticky Company event with its message is
            // posted. An IOException from the call is not caught here and reaches the job queue.
            Logger.logWithThrowable(
                    Log.ERROR,
                    "MobileVerify",
                    apiException.getMessage(),
                    apiException);
            EventBus.getDefault().postSticky(new Company(apiException.getMessage()));
        }
    }

    @Override
    public void accept(AppComponent component) {
        component.inject(this);
    }
}

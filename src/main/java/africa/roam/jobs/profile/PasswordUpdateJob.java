/*
 * Changes the account password through the profile API from a high-priority job that waits for
 * network, and reports the result with plain, non-sticky EventBus posts. When the session is not
 * authenticated, onRun skips the call and posts a Tagline event with the login prompt. Otherwise
 * it sends the session user name with the new password. A non-null response updates the session
 * store and posts a Slogan event with the server message; a null response posts a Tagline error.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileApi;
import africa.roam.jobs.api.ProfileStore;
import africa.roam.jobs.event.Tagline;
import africa.roam.jobs.event.Slogan;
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

public class PasswordUpdateJob extends BaseJob {

    @Inject
    ProfileApi apiService;

    @Inject
    ProfileStore profileStore;

    @Inject
    ApiSessionStore sessionManager;

    private String newPassword;

    public PasswordUpdateJob(String newPassword) {
        super(new com.birbit.android.jobqueue.Params(Priority.HIGH.getValue()).requireNetwork());
        this.newPassword = newPassword;
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        // Unlike the two mobile jobs, this job posts its events without stickiness, so only
        // subscribers registered at that moment receive the Tagline error.
        EventBus.getDefault().post(
                new Tagline(getContext().getString(R.string.error_api_problem))
        );
    }

    @Override
    public void onRun() throws IOException {
        try {
            if (sessionManager.isAuthenticated()) {
                // The same newPassword value fills both the second and the third arguments of
                // updateAccount, so the two always match.
                AccountUpdateAPIResponse response = apiService
                        .updateAccount(
                                sessionManager.getUserName(),
                                newPassword,
                                newPassword
                        );

                if (response != null) {
                    sessionManager.saveToken(newPassword);
                    EventBus.getDefault().post(new Slogan(response.message));
                } else {
                    EventBus.getDefault().post(
                            new Tagline(getContext().getString(R.string.error_api_problem))
                    );
                }
            } else {
                EventBus.getDefault().post(
                        new Tagline(getContext().getString(R.string.login_or_sign_up))
                );
            }
        } catch (africa.roam.jobs.api.ApiException apiException) {
            // An ApiException is logged at ERROR and its message is posted as a Tagline. An
            // IOException is not caught here and is left to the job queue.
            Logger.logWithThrowable(
                    Log.ERROR,
                    "PasswordUpdate",
                    apiException.getMessage(),
                    apiException
            );
            EventBus.getDefault().post(new Tagline(apiException.getMessage()));
        }
    }

    @Override
    public void accept(AppComponent component) {
        component.inject(this);
    }
}

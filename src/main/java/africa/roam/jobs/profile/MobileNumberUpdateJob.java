/*
 * Submits a mobile number and country code to the profile API from a high-priority job that waits
 * for network, and reports the result as sticky EventBus events. onRun first checks the session:
 * without authentication it posts a Website event with the login prompt string and makes no call.
 * With authentication, a non-null response posts ProfileRefreshRequest plus an Institution event
 * carrying the server message, and a null response posts a Website error event.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ApiException;
import africa.roam.jobs.api.ProfileApi;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileStore;
import africa.roam.jobs.event.ProfileRefreshRequest;
import africa.roam.jobs.event.Website;
import africa.roam.jobs.event.Institution;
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

public class MobileNumberUpdateJob extends BaseJob {

    @Inject
    ProfileApi apiService;

    @Inject
    ProfileStore profileStore;

    @Inject
    ApiSessionStore sessionManager;

    private String mobileNumber;
    private String countryCode;

    public MobileNumberUpdateJob(String mobileNumber, String countryCode) {
        super(new com.birbit.android.jobqueue.Params(Priority.HIGH.getValue()).requireNetwork());
        this.mobileNumber = mobileNumber;
        this.countryCode = countryCode;
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        // Uses postSticky, so a subscriber that registers after the cancel still receives the
        // Website error event.
        EventBus.getDefault().postSticky(
                new Website(getContext().getString(R.string.error_api_problem))
        );
    }

    @Override
    public void onRun() throws IOException {
        try {
            if (sessionManager.isAuthenticated()) {
                AccountUpdateAPIResponse response = apiService
                        .changePassword(mobileNumber, countryCode);

                // Only nullness is checked here, not a meta success flag; any non-null response
                // takes the success branch.
                if (response != null) {
                    EventBus.getDefault().post(new ProfileRefreshRequest());
                    EventBus.getDefault().postSticky(new Institution(response.message));
                } else {
                    EventBus.getDefault().postSticky(
                            new Website(getContext().getString(R.string.error_api_problem))
                    );
                }
            } else {
                EventBus.getDefault().postSticky(
                        new Website(getContext().getString(R.string.login_or_sign_up))
                );
            }
        } catch (ApiException apiException) {
            // An ApiException becomes a sticky Website event with its message and is logged at
            // ERROR. Other failures, such as an IOException, leave onRun and are handled by the
            // job queue.
            EventBus.getDefault().postSticky(new Website(apiException.getMessage()));
            Logger.logWithThrowable(
                    Log.ERROR,
                    "MobileNumberUpdate",
                    apiException.getMessage(),
                    apiException
            );
        }
    }

    @Override
    public void accept(AppComponent component) {
        component.inject(this);
    }
}

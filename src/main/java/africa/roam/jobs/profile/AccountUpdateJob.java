/*
 * Fetches the account from the profile API and reports the result through sticky EventBus events.
 * Success posts an Address carrying the response message. Failure posts a Phone carrying an error
 * text. That text comes from string resources for a null response, a signed-out session or a
 * cancel, and from the exception message for an ApiException. The job runs at high priority, needs
 * network, and relies on accept injecting its services before onRun.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ApiException;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileApi;
import africa.roam.jobs.api.ProfileStore;
import africa.roam.jobs.event.Address;
import africa.roam.jobs.event.Phone;
import africa.roam.jobs.di.AppComponent;
import africa.roam.jobs.model.api.profile.AccountUpdateAPIResponse;
import africa.roam.jobs.queue.BaseJob;
import africa.roam.jobs.queue.Priority;
import africa.roam.jobs.util.Logger;

import android.util.Log;

import com.birbit.android.jobqueue.Params;

import com.brightermonday.R;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import javax.inject.Inject;

public class AccountUpdateJob extends BaseJob {

    @Inject
    ProfileApi apiService;
    @Inject
    ProfileStore userRepository;
    @Inject
    ApiSessionStore sessionStore;

    public AccountUpdateJob() {
        super(createParams());
    }

    private static Params createParams() {
        Params jobParams = new Params(Priority.HIGH.getValue());
        jobParams.requireNetwork();
        return jobParams;
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        // The cancel path uses the same error_api_problem text as a null response, so subscribers
        // cannot tell the two apart.
        EventBus.getDefault().postSticky(new Phone(getApplicationContext().getString(R.string.error_api_problem)));
    }

    @Override
    public void onRun() throws IOException {
        try {
            // A signed-out session skips the API call and posts the login_or_sign_up text instead.
            if (sessionStore.isAuthenticated()) {
                AccountUpdateAPIResponse accountUpdateResponse = apiService.getAccount();
                if (accountUpdateResponse != null) {
                    EventBus.getDefault()
                            .postSticky(new Address(accountUpdateResponse.message));
                } else {
                    EventBus.getDefault().postSticky(new Phone(getApplicationContext().getString(R.string.error_api_problem)));
                }
            } else {
                EventBus.getDefault().postSticky(new Phone(getApplicationContext().getString(R.string.login_or_sign_up)));
            }
        } catch (ApiException e) {
            // An ApiException is logged at error level and its message is passed on to
            // subscribers. Other exceptions, such as IOException, are not caught here and leave
            // onRun without posting an event.
            Logger.logWithThrowable(Log.ERROR, "MobileConfirmationCode",
                    e.getMessage(), e);
            EventBus.getDefault().postSticky(new Phone(e.getMessage()));
        }
    }

    @Override
    public void accept(AppComponent appComponent) {
        appComponent.inject(this);
    }

}

/*
 * Logs in with the email and password it was built with. On success it stores the returned user in
 * the ProfileStore and passes the credentials, the user id and the current locale to saveSearch.
 * It then posts LoginSuccessEvent, or a Headline carrying a localized error. onRun catches both
 * IOException and ApiException, so it declares no checked exceptions, and all error text comes
 * from the application context's string resources.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ApiException;
import africa.roam.jobs.api.ApiService;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileStore;
import africa.roam.jobs.di.AppComponent;
import africa.roam.jobs.event.Headline;
import africa.roam.jobs.bus.event.LoginSuccessEvent;
import africa.roam.jobs.model.api.user.UserAPIResult;
import africa.roam.jobs.queue.BaseJob;
import africa.roam.jobs.queue.Priority;
import africa.roam.jobs.util.Logger;

import android.util.Log;

import com.brightermonday.R;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.net.HttpURLConnection;

public class LoginTask extends BaseJob {

    ApiService jobsApi;

    ProfileStore userRepository;

    ApiSessionStore sessionStore;

    private String email;
    /**
     * Held until onRun, where it is sent to login and then passed on to saveSearch.
     */
    private String password;

    public LoginTask(String email, String password) {
        super(prepare(new com.birbit.android.jobqueue.Params(Priority.HIGH.getValue())));
        this.email = email;
        this.password = password;
    }

    private static com.birbit.android.jobqueue.Params prepare(com.birbit.android.jobqueue.Params queue) {
        queue.requireNetwork();
        return queue;
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        // Cancellation shows the same could-not-login text as a network failure.
        EventBus.getDefault().post(new Headline(getApplicationContext().getString(R.string.error_could_not_login)));
    }

    @Override
    public void onRun() {

        UserAPIResult response = null;
        // An empty string means no specific error has been chosen yet, and the check at the end
        // relies on that.
        String errorMessage = "";

        try {
            // response is assigned before the two save calls, so the final check only depends on
            // login having returned an object.
            response = jobsApi.login(email, password);
            // Save the current user
            userRepository.setUser(response.getData());
            // The last argument is read back from the same sessionStore, so the saved locale is
            // the one already current.
            sessionStore.saveSearch(email, password, "", response.getData().getId(), sessionStore.getCurrentLocale());
        } catch (IOException e) {
            Logger.logWithThrowable(Log.ERROR, "BMLogTag", "Retrofit Error: ", e);
            errorMessage = getApplicationContext().getString(R.string.error_could_not_login);
        } catch (ApiException e) {
            Logger.logWithThrowable(Log.ERROR, "BMLogTag", "Retrofit Error: ", e);

            // A 401 is shown as an incorrect password, and any other status code gets the general
            // API-problem message.
            if (e.getStatusCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                // 401 (UNAUTHORIZED) response indicated incorrect password
                errorMessage = getApplicationContext().getString(R.string.error_incorrect_password);
            } else {
                errorMessage = getApplicationContext().getString(R.string.error_api_problem);
            }
        }

        // Success is judged only by whether login returned a response.
        if (response != null) {
            EventBus.getDefault().post(new LoginSuccessEvent());
        } else {
            // Uses the generic login error when no branch above set a message.
            if (errorMessage.isEmpty()) {
                errorMessage = getApplicationContext().getString(R.string.error_could_not_login);
            }
            EventBus.getDefault().post(new Headline(errorMessage));
        }

    }

    @Override
    public void accept(AppComponent appComponent) {
        appComponent.inject(this);
    }

}

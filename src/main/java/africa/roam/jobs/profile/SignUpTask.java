/*
 * Registers a user from a SignUpRequest. When the response's meta reports success, it stores the
 * user in the ProfileStore and passes the user, the request password, any social token and the
 * current locale to saveUser. It then posts SessionStartedEvent, LoginSuccess and finally
 * SignUpSuccess. Otherwise it posts Country2 with an error message taken from the response's error
 * object, from the HTTP status of an ApiException, or from string resources.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ApiException;
import africa.roam.jobs.api.ApiService;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileStore;
import africa.roam.jobs.di.AppComponent;
import africa.roam.jobs.bus.event.SessionStartedEvent;
import africa.roam.jobs.event.Country2;
import africa.roam.jobs.bus.event.SignUpSuccess;
import africa.roam.jobs.bus.event.LoginSuccess;
import africa.roam.jobs.model.SignUpRequest;
import africa.roam.jobs.model.User;
import africa.roam.jobs.model.api.OneAfricaMediaApiResponse;
import africa.roam.jobs.queue.BaseJob;
import africa.roam.jobs.queue.Priority;
import africa.roam.jobs.util.Logger;

import android.util.Log;

import com.brightermonday.R;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.net.HttpURLConnection;

public class SignUpTask extends BaseJob {

    ApiService jobsApi;

    ProfileStore userRepository;

    ApiSessionStore sessionStore;

    /**
     * Held until onRun, which sends the request and later reuses its password for saveUser.
     */
    private SignUpRequest request;

    public SignUpTask(SignUpRequest request) {
        super(prepare(new com.birbit.android.jobqueue.Params(Priority.HIGH.getValue())));
        this.request = request;
    }

    private static com.birbit.android.jobqueue.Params prepare(com.birbit.android.jobqueue.Params queue) {
        queue.requireNetwork();
        return queue;
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        // Cancellation posts Country2 with the general API-problem text.
        EventBus.getDefault().post(new Country2(getApplicationContext().getString(R.string.error_api_problem)));
    }

    @Override
    public void onRun() {

        OneAfricaMediaApiResponse<User> response = null;
        // An empty string means no error message yet, and the check at the end relies on that.
        String errorMessage = "";

        try {
            response = jobsApi.signUp(request);

            if (response != null) {
                // The meta flag decides the outcome. A response with a false flag takes its
                // message from the server's error object.
                if (response.getMeta().success) {
                    // Save current user
                    userRepository.setUser(response.getData());
                    // The token comes from meta.socialUser when one is present, otherwise an empty
                    // string is stored.
                    sessionStore.saveUser(response.data, request.password, response.getMeta().socialUser != null ? response.getMeta().socialUser.token : "", sessionStore.getCurrentLocale());
                    // SessionStartedEvent is sent before LoginSuccess.
                    EventBus.getDefault().post(new SessionStartedEvent());
                    EventBus.getDefault().post(new LoginSuccess());
                } else {
                    errorMessage = response.getError().getMessage();
                }
            }

        } catch (IOException e) {
            Logger.logWithThrowable(Log.ERROR, "BMLogTag", "Retrofit Error: ", e);
            // A network failure is shown with the general API-problem text.
            errorMessage = getApplicationContext().getString(R.string.error_api_problem);
        } catch (ApiException e) {
            Logger.logWithThrowable(Log.ERROR, "BMLogTag", "Retrofit Error: ", e);
            // A 400 is shown as an already-registered email, and any other status passes the
            // exception's own message through.
            if (e.getStatusCode() == HttpURLConnection.HTTP_BAD_REQUEST) {
                // 400 (BAD REQUEST) response indicated email address has already been used
                errorMessage = getApplicationContext().getString(R.string.email_already_registered_error);
            }  else {
                errorMessage = e.getMessage();
            }
        }

        // The event chosen depends on whether a response object came back and on its meta
        // flag.
        if (response != null && response.getMeta().success) {
            // On success this is the third event, after SessionStartedEvent and LoginSuccess from
            // the try block.
            EventBus.getDefault().post(new SignUpSuccess());
        } else {

            // Uses the generic sign-up error when no message was set, as with a null response and
            // no exception.
            if (errorMessage.isEmpty()) {
                errorMessage = getApplicationContext().getString(R.string.error_signup);
            }

            EventBus.getDefault().post(new Country2(errorMessage));
        }

    }

    @Override
    public void accept(AppComponent appComponent) {
        appComponent.inject(this);
    }
}

/*
 * Registers this device with the backend. It pairs the current Firebase Instance ID token with the
 * signed-in user's id and sends them through DeviceRegistrationApi. When the API reports success,
 * the ApiSessionStore cache is cleared. DeviceRegisteredEvent is posted after every onRun that
 * returns normally, and DeviceRegistrationFailedEvent only on cancellation.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.DeviceRegistrationApi;
import africa.roam.jobs.api.ProfileStore;
import africa.roam.jobs.bus.event.DeviceRegisteredEvent;
import africa.roam.jobs.bus.event.DeviceRegistrationFailedEvent;
import africa.roam.jobs.di.AppComponent;
import africa.roam.jobs.model.api.user.UserDeviceRegistration;
import africa.roam.jobs.queue.BaseJob;
import africa.roam.jobs.queue.Priority;

import com.birbit.android.jobqueue.Params;

import com.google.firebase.iid.FirebaseInstanceId;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

public class RegisterDeviceJob extends BaseJob {

    ProfileStore userSession;

    ApiSessionStore repository;

    DeviceRegistrationApi userService;

    public RegisterDeviceJob() {
        super(createParams());
    }

    private static Params createParams() {
        Params parameters = new Params(Priority.HIGH.getValue());
        parameters.requireNetwork();
        return parameters;
    }

    @Override protected void onCancel(int cancelReason, Throwable throwable) {
        EventBus.getDefault().post(new DeviceRegistrationFailedEvent());
    }

    @Override public void onRun() throws IOException {

        // getToken can return null when no token is available yet. The value goes into the
        // registration as it is.
        String token = FirebaseInstanceId.getInstance().getToken();

        UserDeviceRegistration userDeviceRegistration = new UserDeviceRegistration(token,
                String.valueOf(userSession.getUser().getId()));

        // A false result skips clearing the cache but still reaches the registered event below.
        if (userService.registerDevice(userDeviceRegistration)) {
            repository.clearCache();
        }

        // Posted whether or not registerDevice returned true; only a thrown exception avoids it,
        // through cancellation.
        EventBus.getDefault().post(new DeviceRegisteredEvent());
    }

    /**
     * Raises BaseJob's limit of 1 to 2. shouldReRunOnThrowable still returns CANCEL, so a
     * throwable from onRun still cancels the job.
     */
    @Override protected int getRetryLimit() {
        return 2;
    }

    @Override
    public void accept(AppComponent appComponent) {
        appComponent.injectRegisterDeviceJob(this);
    }
}

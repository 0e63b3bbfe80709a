/*
 * Loads the signed-in user from the API, saves the user in the ProfileStore and posts
 * UserFetchedEvent or UserFetchFailedEvent, as a high-priority job that needs the network. onRun
 * does not catch an IOException from getUser, so that exception goes on to the job queue.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ApiService;
import africa.roam.jobs.api.ProfileStore;
import africa.roam.jobs.di.AppComponent;
import africa.roam.jobs.event.api.UserFetchFailedEvent;
import africa.roam.jobs.event.api.UserFetchedEvent;
import africa.roam.jobs.model.api.user.UserAPIResult;
import africa.roam.jobs.queue.BaseJob;
import africa.roam.jobs.queue.Priority;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

public class CurrentUserTask extends BaseJob {

    ApiService jobsApi;

    ProfileStore userRepository;

    public CurrentUserTask() {
        super(prepare(new com.birbit.android.jobqueue.Params(Priority.HIGH.getValue())));

    }

    private static com.birbit.android.jobqueue.Params prepare(com.birbit.android.jobqueue.Params queue) {
        queue.requireNetwork();
        return queue;
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        // Cancellation is reported to listeners as a failed user fetch.
        EventBus.getDefault().post(new UserFetchFailedEvent());
    }

    @Override
    public void onRun() throws IOException {

        boolean success;

        final UserAPIResult response = jobsApi.getUser();
        // Both the response and its data must be present, and setUser runs only then, so a failed
        // fetch leaves the stored user unchanged.
        if (response != null && response.data != null) {
            success = true;
            userRepository.setUser(response.data);
        } else {
            success = false;
        }

        if (success) {
            EventBus.getDefault().post(new UserFetchedEvent());
        } else {
            EventBus.getDefault().post(new UserFetchFailedEvent());
        }

    }

    @Override
    public void accept(AppComponent appComponent) {
        appComponent.inject(this);
    }
}

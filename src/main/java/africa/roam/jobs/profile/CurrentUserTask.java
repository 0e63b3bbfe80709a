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

/**
 * Fetches the current user and stores it in the ProfileStore. It reports UserFetchedEvent or
 * UserFetchFailedEvent.
 */
public class CurrentUserTask extends BaseJob {

    ApiService jobsApi;

    ProfileStore userRepository;

    public CurrentUserTask() {
        super(prepare(new b.b.a.a.o(Priority.HIGH.getValue())));

    }

    private static b.b.a.a.o prepare(b.b.a.a.o queue) {
        queue.h();
        return queue;
    }

    @Override
    protected void q(int cancelReason, Throwable throwable) {
        EventBus.c().l(new UserFetchFailedEvent());
    }

    @Override
    public void r() throws IOException {

        boolean success;

        final UserAPIResult response = jobsApi.getUser();
        // Both response and data must be non-null; otherwise nothing is stored and the failure
        // event goes out.
        if (response != null && response.data != null) {
            success = true;
            userRepository.setUser(response.data);
        } else {
            success = false;
        }

        if (success) {
            EventBus.c().l(new UserFetchedEvent());
        } else {
            EventBus.c().l(new UserFetchFailedEvent());
        }

    }

    @Override
    public void accept(AppComponent appComponent) {
        appComponent.inject(this);
    }
}

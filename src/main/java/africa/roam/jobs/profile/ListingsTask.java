/*
 * Runs at high priority once the network is available. It checks that the session is authenticated
 * before calling getEnquiries, so an unauthenticated session never makes the request and is
 * reported as ApplicationsFetchFailed. The three service fields come from the AppComponent's
 * inject2 method. An IOException from the API call is not caught and goes on to the job queue.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ProfileApi;
import africa.roam.jobs.api.ProfileStore;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.di.AppComponent;
import africa.roam.jobs.event.ApplicationsFetchFailed;
import africa.roam.jobs.event.ApplicationsFetched;
import africa.roam.jobs.model.api.OneAfricaMediaApiResponse;
import africa.roam.jobs.queue.BaseJob;
import africa.roam.jobs.queue.Priority;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Fetches the user's enquiries and stores them in the ProfileStore. The outcome goes out as
 * ApplicationsFetched or ApplicationsFetchFailed.
 */
public class ListingsTask extends BaseJob {

    ProfileApi profileApi;

    ProfileStore userRepository;

    /**
     * Used only to check authentication before the request is made.
     */
    ApiSessionStore sessionStore;

    public ListingsTask() {
        super(prepare(new com.birbit.android.jobqueue.Params(Priority.HIGH.getValue())));

    }

    private static com.birbit.android.jobqueue.Params prepare(com.birbit.android.jobqueue.Params queue) {
        queue.requireNetwork();
        return queue;
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        // Cancellation gives listeners the same failure event as a failed fetch.
        EventBus.getDefault().post(new ApplicationsFetchFailed());
    }

    @Override
    public void onRun() throws IOException {

        boolean success;

        // Without an authenticated session the API is not called and the task goes straight to
        // failure.
        if (sessionStore.isAuthenticated()) {

            OneAfricaMediaApiResponse response = profileApi.getEnquiries();
            // Both the response and its data must be present before anything is stored.
            if (response != null && response.data != null) {
                success = true;
                // response.data is cast to a raw ArrayList, so it must arrive as an ArrayList for
                // setEnquiries to be reached.
                userRepository.setEnquiries((ArrayList) response.data);
            } else {
                success = false;
            }
        } else {
            success = false;
        }

        if (success) {
            EventBus.getDefault().post(new ApplicationsFetched());
        } else {
            EventBus.getDefault().post(new ApplicationsFetchFailed());
        }

    }

    @Override
    public void accept(AppComponent appComponent) {
        // This task uses the component's inject2 method, not inject.
        appComponent.inject2(this);
    }
}

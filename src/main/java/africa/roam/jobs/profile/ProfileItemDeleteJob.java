/*
 * Deletes one profile item by id through the profile API in a high-priority job that waits for
 * network, then reloads the CV list so the profile store holds the server's current list. When the
 * delete's meta reports success, getCv follows, and CvDeleted is posted only if that reload
 * returns a response. A failed delete, a null reload or a cancellation posts CvDeleteCancelled.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ProfileApi;
import africa.roam.jobs.api.ProfileStore;
import africa.roam.jobs.bus.event.CvDeleteCancelled;
import africa.roam.jobs.bus.event.CvDeleted;
import africa.roam.jobs.di.AppComponent;
import africa.roam.jobs.model.api.OneAfricaMediaApiResponse;
import africa.roam.jobs.queue.BaseJob;
import africa.roam.jobs.queue.Priority;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

public class ProfileItemDeleteJob extends BaseJob {

    @Inject
    ProfileApi apiService;

    @Inject
    ProfileStore profileStore;

    private String itemId;

    public ProfileItemDeleteJob(String itemId) {
        super(new com.birbit.android.jobqueue.Params(Priority.HIGH.getValue()).requireNetwork());
        this.itemId = itemId;
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        EventBus.getDefault().post(new CvDeleteCancelled());
        // The profile store flag is set to true after the cancel event, matching the last step of
        // onRun.
        profileStore.setFlag(true);
    }

    @Override
    public void onRun() throws IOException {
        OneAfricaMediaApiResponse response = apiService.deleteProfileItem(itemId);

        if (response != null && response.meta != null && response.meta.success) {
            // Reload the CV list after a successful delete
            OneAfricaMediaApiResponse response1 = apiService.getCv();

            if (response1 != null) {
                profileStore.setCvs((List) response1.getData());
                EventBus.getDefault().post(new CvDeleted());
            } else {
                EventBus.getDefault().post(new CvDeleteCancelled());
            }
        } else {
            EventBus.getDefault().post(new CvDeleteCancelled());
        }
        // Runs after every branch that returns normally, so the flag ends up true whether the
        // delete succeeded or not. An exception from either API call skips it.
        profileStore.setFlag(true);
    }

    @Override
    public void accept(AppComponent component) {
        component.inject(this);
    }
}

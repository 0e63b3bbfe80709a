/*
 * Saves a list of associations through the profile API's saveAssociation call from a high-priority
 * job that waits for network, and announces AssociationsSaved or AssociationsSaveFailed on the
 * default EventBus. The job passes its fullSync flag straight to the API. apiService must be
 * injected through accept before onRun.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ProfileApi;
import africa.roam.jobs.bus.event.AssociationsSaveFailed;
import africa.roam.jobs.bus.event.AssociationsSaved;
import africa.roam.jobs.di.AppComponent;
import africa.roam.jobs.model.api.OneAfricaMediaApiResponse;
import africa.roam.jobs.model.api.profile.AssociationsRequest;
import africa.roam.jobs.model.profile.Association;
import africa.roam.jobs.queue.BaseJob;
import africa.roam.jobs.queue.Priority;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

public class AssociationsSyncJob extends BaseJob {

    @Inject
    ProfileApi apiService;

    private List<Association> associations;
    /**
     * Passed unchanged as the second argument of saveAssociation; this class never reads it
     * otherwise.
     */
    private boolean fullSync;

    public AssociationsSyncJob(List<Association> associations, boolean fullSync) {
        super(new com.birbit.android.jobqueue.Params(Priority.HIGH.getValue()).requireNetwork());
        this.associations = associations;
        this.fullSync = fullSync;
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        EventBus.getDefault().post(new AssociationsSaveFailed());
    }

    @Override
    public void onRun() throws IOException {
        AssociationsRequest request = new AssociationsRequest(associations);
        OneAfricaMediaApiResponse response = apiService.saveAssociation(request, fullSync);

        // The checks are ordered so that a null response or a null meta yields the failure event
        // instead of a NullPointerException.
        if (response != null && response.meta != null && response.meta.success) {
            EventBus.getDefault().post(new AssociationsSaved());
        } else {
            EventBus.getDefault().post(new AssociationsSaveFailed());
        }
    }

    @Override
    public void accept(AppComponent component) {
        component.inject(this);
    }
}

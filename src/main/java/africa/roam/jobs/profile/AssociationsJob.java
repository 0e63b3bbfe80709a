/*
 * Sends a list of associations to the profile API from a high-priority job that waits for network,
 * then reports the outcome on the default EventBus. accept must be called with the component
 * before onRun so that apiService is set. onRun wraps the list in an AssociationsRequest, calls
 * addAssociation, and posts ProfileRefreshNeeded when the response's meta reports success or
 * ListingGroup otherwise.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ProfileApi;
import africa.roam.jobs.event.ListingGroup;
import africa.roam.jobs.bus.event.ProfileRefreshNeeded;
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

public class AssociationsJob extends BaseJob {

    @Inject
    ProfileApi apiService;

    private List<Association> associations;

    public AssociationsJob(List<Association> associations) {
        super(new com.birbit.android.jobqueue.Params(Priority.HIGH.getValue()).requireNetwork());
        this.associations = associations;
    }

    /**
     * Posts the same ListingGroup event as a failed response, so subscribers handle a cancelled
     * job and a rejected request alike.
     */
    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        EventBus.getDefault().post(new ListingGroup());
    }

    @Override
    public void onRun() throws IOException {
        AssociationsRequest request = new AssociationsRequest(associations);
        OneAfricaMediaApiResponse response = apiService.addAssociation(request);

        if (response != null && response.meta != null && response.meta.success) {
            EventBus.getDefault().post(new ProfileRefreshNeeded());
        } else {
            EventBus.getDefault().post(new ListingGroup());
        }
    }

    @Override
    public void accept(AppComponent component) {
        component.inject(this);
    }
}

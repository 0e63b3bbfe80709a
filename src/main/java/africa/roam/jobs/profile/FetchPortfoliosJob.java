/*
 * Queues a high-priority job, held until a network is available, that sends the portfolio list to
 * the API and reports the result on the default EventBus. The list and refresh flag are captured
 * at construction and read only in doWork, and api must be filled through accept before doWork
 * runs.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ProfileApi;
import africa.roam.jobs.di.AppComponent;
import africa.roam.jobs.event.bus.PortfolioSaveFailedEvent;
import africa.roam.jobs.event.bus.PortfolioSavedEvent;
import africa.roam.jobs.model.api.OneAfricaMediaApiResponse;
import africa.roam.jobs.model.api.profile.PortfoliosRequest;
import africa.roam.jobs.model.profile.Portfolio;
import africa.roam.jobs.queue.BaseJob;
import africa.roam.jobs.queue.Priority;
import com.birbit.android.jobqueue.Params;
import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

import java.io.IOException;
import java.util.List;

/**
 * Sends the portfolio list to updatePortfolios, passing the refresh flag through unchanged. It
 * posts PortfolioSavedEvent or PortfolioSaveFailedEvent.
 */
public class FetchPortfoliosJob extends BaseJob {

    @Inject
    ProfileApi api;

    private List<Portfolio> portfolios;
    private boolean refresh;

    public FetchPortfoliosJob(List<Portfolio> portfolios, boolean refresh) {
        super(createParams());
        this.portfolios = portfolios;
        this.refresh = refresh;
    }

    @Override
    protected void onFailure(int reason, Throwable exception) {
        EventBus.getDefault().post(new PortfolioSaveFailedEvent());
    }

    @Override
    public void doWork() throws IOException {
        PortfoliosRequest request = new PortfoliosRequest(portfolios);
        // An IOException from updatePortfolios is not caught, so no event is posted from doWork in
        // that case.
        OneAfricaMediaApiResponse response = api.updatePortfolios(request, refresh);
        // For example, a response with meta.success false or with meta missing posts
        // PortfolioSaveFailedEvent, the same event onFailure posts.
        if (response != null && response.meta != null && response.meta.success) {
            EventBus.getDefault().post(new PortfolioSavedEvent());
        } else {
            EventBus.getDefault().post(new PortfolioSaveFailedEvent());
        }
    }

    @Override
    public void accept(AppComponent component) {
        component.injectFetchPortfoliosJob(this);
    }

    private static Params createParams() {
        Params params = new Params(Priority.HIGH.getValue());
        params.requireNetwork();
        return params;
    }
}

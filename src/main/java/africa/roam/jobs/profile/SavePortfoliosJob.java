/*
 * Runs at high priority and only with a network connection. It captures the portfolio list at
 * construction, wraps it in a PortfoliosRequest when doWork runs, and reports the result on the
 * default EventBus.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ProfileApi;
import africa.roam.jobs.di.AppComponent;
import africa.roam.jobs.event.DraftGroup;
import africa.roam.jobs.event.PortfoliosAdded;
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
 * Adds portfolios through addPortfolio. Success posts PortfoliosAdded; any other outcome
 * posts a DraftGroup event.
 */
public class SavePortfoliosJob extends BaseJob {

    @Inject
    ProfileApi api;

    private List<Portfolio> portfolios;

    public SavePortfoliosJob(List<Portfolio> portfolios) {
        super(createParams());
        this.portfolios = portfolios;
    }

    @Override
    protected void onFailure(int reason, Throwable exception) {
        // DraftGroup is the failure signal for this job, both here and in doWork's else branch.
        EventBus.getDefault().post(new DraftGroup());
    }

    @Override
    public void doWork() throws IOException {
        PortfoliosRequest request = new PortfoliosRequest(portfolios);
        // addPortfolio takes no refresh flag, unlike updatePortfolios in FetchPortfoliosJob; an
        // IOException propagates out of doWork.
        OneAfricaMediaApiResponse response = api.addPortfolio(request);
        // All three conditions must hold; a missing meta counts as failure instead of causing a
        // NullPointerException.
        if (response != null && response.meta != null && response.meta.success) {
            EventBus.getDefault().post(new PortfoliosAdded());
        } else {
            EventBus.getDefault().post(new DraftGroup());
        }
    }

    @Override
    public void accept(AppComponent component) {
        component.injectSavePortfoliosJob(this);
    }

    private static Params createParams() {
        Params params = new Params(Priority.HIGH.getValue());
        params.requireNetwork();
        return params;
    }
}

/*
 * Queues a high-priority, network-bound job that sends the given languages as a LanguagesRequest
 * to addLanguage and reports the result on the default EventBus. Success posts LanguagesAdded,
 * while an unsuccessful response and onFailure both post a SummaryGroup event.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ProfileApi;
import africa.roam.jobs.di.AppComponent;
import africa.roam.jobs.event.LanguagesAdded;
import africa.roam.jobs.event.SummaryGroup;
import africa.roam.jobs.model.api.OneAfricaMediaApiResponse;
import africa.roam.jobs.model.api.profile.LanguagesRequest;
import africa.roam.jobs.model.profile.Language;
import africa.roam.jobs.queue.BaseJob;
import africa.roam.jobs.queue.Priority;
import com.birbit.android.jobqueue.Params;
import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

import java.io.IOException;
import java.util.List;

public class FetchLanguagesJob extends BaseJob {

    /**
     * Package-private so FetchLanguagesJobInjector can set it; doWork dereferences it, so
     * injection must come first.
     */
    @Inject
    ProfileApi api;

    private List<Language> languages;

    public FetchLanguagesJob(List<Language> languages) {
        super(createParams());
        this.languages = languages;
    }

    @Override
    protected void onFailure(int reason, Throwable exception) {
        EventBus.getDefault().post(new SummaryGroup());
    }

    @Override
    public void doWork() throws IOException {
        LanguagesRequest request = new LanguagesRequest(languages);
        // Unlike the jobs that carry a refresh flag, addLanguage takes only the request; an
        // IOException propagates out of doWork uncaught.
        OneAfricaMediaApiResponse response = api.addLanguage(request);
        // A null response, a null meta or meta.success false all take the SummaryGroup branch.
        if (response != null && response.meta != null && response.meta.success) {
            EventBus.getDefault().post(new LanguagesAdded());
        } else {
            EventBus.getDefault().post(new SummaryGroup());
        }
    }

    @Override
    public void accept(AppComponent component) {
        component.inject(this);
    }

    private static Params createParams() {
        Params params = new Params(Priority.HIGH.getValue());
        params.requireNetwork();
        return params;
    }
}

/*
 * Queues a high-priority job that waits for a network, then builds a LanguagesRequest from the
 * list captured at construction and hands it to the API with the refresh flag. The outcome goes to
 * the default EventBus, and api has to be filled through accept before doWork.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ProfileApi;
import africa.roam.jobs.di.AppComponent;
import africa.roam.jobs.event.LanguagesSaveFailed;
import africa.roam.jobs.event.LanguagesSaved;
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

/**
 * Saves the language list through saveLanguage with the caller's refresh flag. It reports
 * LanguagesSaved or LanguagesSaveFailed.
 */
public class UpdateLanguagesJob extends BaseJob {

    @Inject
    ProfileApi api;

    private List<Language> languages;
    private boolean refresh;

    public UpdateLanguagesJob(List<Language> languages, boolean refresh) {
        super(createParams());
        this.languages = languages;
        this.refresh = refresh;
    }

    @Override
    protected void onFailure(int reason, Throwable exception) {
        // Posts the same event as an unsuccessful response, so subscribers handle both failure
        // paths alike.
        EventBus.getDefault().post(new LanguagesSaveFailed());
    }

    @Override
    public void doWork() throws IOException {
        LanguagesRequest request = new LanguagesRequest(languages);
        // An IOException from saveLanguage is not caught, so doWork posts neither event in that
        // case.
        OneAfricaMediaApiResponse response = api.saveLanguage(request, refresh);
        // A null response, a null meta or meta.success false all count as failure; only
        // meta.success true posts LanguagesSaved.
        if (response != null && response.meta != null && response.meta.success) {
            EventBus.getDefault().post(new LanguagesSaved());
        } else {
            EventBus.getDefault().post(new LanguagesSaveFailed());
        }
    }

    @Override
    public void accept(AppComponent component) {
        component.injectUpdateLanguagesJob(this);
    }

    private static Params createParams() {
        Params params = new Params(Priority.HIGH.getValue());
        params.requireNetwork();
        return params;
    }
}

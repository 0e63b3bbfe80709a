package africa.roam.jobs;

import africa.roam.jobs.bus.EventRegistrar;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileStore;

import android.content.SharedPreferences;

import java.util.List;

/**
 * Fills the four package-private fields of JobsApplication from their providers.
 */
public final class JobsApplicationMembersInjector implements c.a_2<JobsApplication> {
    private final d.a.a_2<List<EventRegistrar>> initializersProvider;
    private final d.a.a_2<ApiSessionStore> settingsProvider;
    private final d.a.a_2<ProfileStore> sessionProvider;
    private final d.a.a_2<SharedPreferences> preferencesProvider;

    public JobsApplicationMembersInjector(
        d.a.a_2<List<EventRegistrar>> initializersProvider,
        d.a.a_2<ApiSessionStore> settingsProvider,
        d.a.a_2<ProfileStore> sessionProvider,
        d.a.a_2<SharedPreferences> preferencesProvider) {
        this.initializersProvider = initializersProvider;
        this.settingsProvider = settingsProvider;
        this.sessionProvider = sessionProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static c.a_2<JobsApplication> create(
        d.a.a_2<List<EventRegistrar>> initializersProvider,
        d.a.a_2<ApiSessionStore> settingsProvider,
        d.a.a_2<ProfileStore> sessionProvider,
        d.a.a_2<SharedPreferences> preferencesProvider) {
        return new JobsApplicationMembersInjector(
            initializersProvider, settingsProvider, sessionProvider, preferencesProvider);
    }

    @Override
    public void a(JobsApplication instance) {
        // A null instance fails at once with an explicit message, before any field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() is called once for each field on every call to a, and no field depends on another.
        instance.initializers = initializersProvider.get();
        instance.settings = settingsProvider.get();
        instance.session = sessionProvider.get();
        instance.preferences = preferencesProvider.get();
    }
}

/*
 * Dagger members injector that fills JobsApplication's four package-visible fields from providers
 * passed in at construction. A call to injectMembers resolves each provider once and assigns the
 * result directly to the matching field.
 */
package africa.roam.jobs;

import africa.roam.jobs.bus.EventRegistrar;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileStore;

import android.content.SharedPreferences;

import java.util.List;

public final class JobsApplicationMembersInjector implements dagger.MembersInjector<JobsApplication> {
    /**
     * The providers are stored unresolved, so no dependency is created until injectMembers runs.
     */
    private final javax.inject.Provider<List<EventRegistrar>> initializersProvider;
    private final javax.inject.Provider<ApiSessionStore> settingsProvider;
    private final javax.inject.Provider<ProfileStore> sessionProvider;
    private final javax.inject.Provider<SharedPreferences> preferencesProvider;

    public JobsApplicationMembersInjector(
        javax.inject.Provider<List<EventRegistrar>> initializersProvider,
        javax.inject.Provider<ApiSessionStore> settingsProvider,
        javax.inject.Provider<ProfileStore> sessionProvider,
        javax.inject.Provider<SharedPreferences> preferencesProvider) {
        this.initializersProvider = initializersProvider;
        this.settingsProvider = settingsProvider;
        this.sessionProvider = sessionProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static dagger.MembersInjector<JobsApplication> create(
        javax.inject.Provider<List<EventRegistrar>> initializersProvider,
        javax.inject.Provider<ApiSessionStore> settingsProvider,
        javax.inject.Provider<ProfileStore> sessionProvider,
        javax.inject.Provider<SharedPreferences> preferencesProvider) {
        // The static factory simply forwards the four providers to the constructor in the same
        // order.
        return new JobsApplicationMembersInjector(
            initializersProvider, settingsProvider, sessionProvider, preferencesProvider);
    }

    @Override
    public void injectMembers(JobsApplication instance) {
        // A null target is rejected with an explicit message before any provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each get() runs once per injection; whether repeated injections share instances depends
        // on each provider's scoping.
        instance.initializers = initializersProvider.get();
        instance.settings = settingsProvider.get();
        instance.session = sessionProvider.get();
        instance.preferences = preferencesProvider.get();
    }
}

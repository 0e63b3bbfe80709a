/*
 * Fills six fields of a LoginActivity from six Dagger providers. The providers are taken once, by
 * the constructor or the static create factory, and kept in final fields. injectMembers rejects a
 * null target, then calls get on each provider in turn and writes each result into one activity
 * field. Which provider feeds which field is fixed by the assignments in injectMembers, not by
 * similar names: the ProfileStore provider fills appTracker and the ProfileApi provider fills
 * authManager.
 */
package africa.roam.jobs.ui;

import africa.roam.jobs.api.AnalyticsTracker;
import africa.roam.jobs.api.ApiService;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileApi;
import africa.roam.jobs.api.ProfileStore;
import android.content.SharedPreferences;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class LoginActivityMembersInjector implements MembersInjector<LoginActivity> {
    private final Provider<ApiSessionStore> apiSessionStoreProvider;
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<ProfileStore> profileStoreProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    private final Provider<ProfileApi> profileApiProvider;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    /**
     * Only stores the providers and never calls get, so no dependency is built until injectMembers
     * runs.
     */
    public LoginActivityMembersInjector(final Provider<ApiSessionStore> apiSessionStoreProvider,
                                        final Provider<ApiService> apiServiceProvider,
                                        final Provider<ProfileStore> profileStoreProvider,
                                        final Provider<SharedPreferences> sharedPreferencesProvider,
                                        final Provider<ProfileApi> profileApiProvider,
                                        final Provider<AnalyticsTracker> analyticsTrackerProvider) {
        this.apiSessionStoreProvider = apiSessionStoreProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.profileStoreProvider = profileStoreProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.profileApiProvider = profileApiProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    /**
     * Takes its arguments in the same order as the constructor, and each call returns a new
     * injector.
     */
    public static MembersInjector<LoginActivity> create(final Provider<ApiSessionStore> apiSessionStoreProvider,
                                                        final Provider<ApiService> apiServiceProvider,
                                                        final Provider<ProfileStore> profileStoreProvider,
                                                        final Provider<SharedPreferences> sharedPreferencesProvider,
                                                        final Provider<ProfileApi> profileApiProvider,
                                                        final Provider<AnalyticsTracker> analyticsTrackerProvider) {
        return new LoginActivityMembersInjector(apiSessionStoreProvider, apiServiceProvider, profileStoreProvider, sharedPreferencesProvider, profileApiProvider, analyticsTrackerProvider);
    }

    @Override
    public void injectMembers(final LoginActivity instance) {
        // A null target throws NullPointerException before any provider is asked, so no get call
        // happens.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each provider is called once per injection. Injecting the same activity again calls
        // every provider again and overwrites all six fields.
        instance.settings = apiSessionStoreProvider.get();
        instance.domainStore = apiServiceProvider.get();
        instance.appTracker = profileStoreProvider.get();
        instance.prefs = sharedPreferencesProvider.get();
        instance.authManager = profileApiProvider.get();
        instance.screenLogger = analyticsTrackerProvider.get();
    }
}

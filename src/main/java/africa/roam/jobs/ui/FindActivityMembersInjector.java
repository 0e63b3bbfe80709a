/*
 * Supplies a FindActivity with six collaborators, each from its own Dagger provider: the session
 * store, the API service, the profile store, remote configuration, the profile API and analytics.
 * The constructor stores the providers and create forwards to it. After refusing a null activity,
 * injectMembers calls get() once on each provider in declaration order and writes each result to
 * the field of matching type.
 */
package africa.roam.jobs.ui;

import africa.roam.jobs.api.AnalyticsTracker;
import africa.roam.jobs.api.ApiService;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileApi;
import africa.roam.jobs.api.ProfileStore;
import africa.roam.jobs.api.RemoteConfig;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FindActivityMembersInjector implements MembersInjector<FindActivity> {
    private final Provider<ApiSessionStore> sessionProvider;
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<ProfileStore> profileStoreProvider;
    private final Provider<RemoteConfig> remoteConfigProvider;
    private final Provider<ProfileApi> profileApiProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;
  
    public FindActivityMembersInjector(
            Provider<ApiSessionStore> sessionProvider,
            Provider<ApiService> apiServiceProvider,
            Provider<ProfileStore> profileStoreProvider,
            Provider<RemoteConfig> remoteConfigProvider,
            Provider<ProfileApi> profileApiProvider,
            Provider<AnalyticsTracker> analyticsProvider) {
        this.sessionProvider = sessionProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.profileStoreProvider = profileStoreProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.profileApiProvider = profileApiProvider;
        this.analyticsProvider = analyticsProvider;
    }
  
    /**
     * Arguments are positional, but every provider has a different type parameter, so a mismatched
     * order fails to compile rather than injecting the wrong object.
     */
    public static MembersInjector<FindActivity> create(
            Provider<ApiSessionStore> sessionProvider,
            Provider<ApiService> apiServiceProvider,
            Provider<ProfileStore> profileStoreProvider,
            Provider<RemoteConfig> remoteConfigProvider,
            Provider<ProfileApi> profileApiProvider,
            Provider<AnalyticsTracker> analyticsProvider) {
        return new FindActivityMembersInjector(sessionProvider, apiServiceProvider, profileStoreProvider,
                remoteConfigProvider, profileApiProvider, analyticsProvider);
    }
  
    @Override
    public void injectMembers(FindActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Here the fields carry the names of their types (session, apiService, profileStore,
        // remoteConfig, profileApi), unlike several other screens, so each provider maps to the
        // obvious field.
        instance.session = sessionProvider.get();
        instance.apiService = apiServiceProvider.get();
        instance.profileStore = profileStoreProvider.get();
        instance.remoteConfig = remoteConfigProvider.get();
        instance.profileApi = profileApiProvider.get();
        instance.analytics = analyticsProvider.get();
    }
}

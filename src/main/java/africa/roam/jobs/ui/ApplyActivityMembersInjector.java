/*
 * Wires an ApplyActivity with four collaborators taken from Dagger providers: an ApiSessionStore,
 * a ProfileStore, an ApiService and an AnalyticsTracker. The constructor captures the providers
 * once and create wraps it. Each injectMembers call first checks that the activity is not null,
 * then requests one value from each provider in that order.
 */
package africa.roam.jobs.ui;

import africa.roam.jobs.api.AnalyticsTracker;
import africa.roam.jobs.api.ApiService;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ApplyActivityMembersInjector implements MembersInjector<ApplyActivity> {
    private final Provider<ApiSessionStore> sessionProvider;
    private final Provider<ProfileStore> profileStoreProvider;
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;
  
    public ApplyActivityMembersInjector(
            Provider<ApiSessionStore> sessionProvider,
            Provider<ProfileStore> profileStoreProvider,
            Provider<ApiService> apiServiceProvider,
            Provider<AnalyticsTracker> analyticsProvider) {
        this.sessionProvider = sessionProvider;
        this.profileStoreProvider = profileStoreProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.analyticsProvider = analyticsProvider;
    }
  
    public static MembersInjector<ApplyActivity> create(
            Provider<ApiSessionStore> sessionProvider,
            Provider<ProfileStore> profileStoreProvider,
            Provider<ApiService> apiServiceProvider,
            Provider<AnalyticsTracker> analyticsProvider) {
        return new ApplyActivityMembersInjector(sessionProvider, profileStoreProvider, apiServiceProvider, analyticsProvider);
    }
  
    @Override
    public void injectMembers(ApplyActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Field names follow the activity, not the provider types: the session store becomes
        // applicationRepository, the ProfileStore profileRepository and the ApiService localStore,
        // so look for uses under those names.
        instance.applicationRepository = sessionProvider.get();
        instance.profileRepository = profileStoreProvider.get();
        instance.localStore = apiServiceProvider.get();
        instance.analytics = analyticsProvider.get();
    }
}

/*
 * Copies an ApiSessionStore and an AnalyticsTracker from two Dagger providers into the userSession
 * and analytics fields of an AboutActivity. The providers are held from construction. Each
 * injectMembers call asks each provider for one value, so the activity gets whatever the providers
 * hand out at that moment.
 */
package africa.roam.jobs.ui;

import africa.roam.jobs.api.AnalyticsTracker;
import africa.roam.jobs.api.ApiSessionStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AboutActivityMembersInjector implements MembersInjector<AboutActivity> {
    private final Provider<ApiSessionStore> userSessionProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;
  
    public AboutActivityMembersInjector(
            Provider<ApiSessionStore> userSessionProvider,
            Provider<AnalyticsTracker> analyticsProvider) {
        this.userSessionProvider = userSessionProvider;
        this.analyticsProvider = analyticsProvider;
    }
  
    public static MembersInjector<AboutActivity> create(
            Provider<ApiSessionStore> userSessionProvider,
            Provider<AnalyticsTracker> analyticsProvider) {
        return new AboutActivityMembersInjector(userSessionProvider, analyticsProvider);
    }
  
    @Override
    public void injectMembers(AboutActivity instance) {
        // A null activity fails fast with a NullPointerException before any provider is queried.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.userSession = userSessionProvider.get();
        instance.analytics = analyticsProvider.get();
    }
}

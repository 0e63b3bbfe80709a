/*
 * Injects an AnalyticsTracker and an ApiSessionStore into the analytics and session fields of a
 * FilterActivity, using two Dagger providers captured by the constructor.
 */
package africa.roam.jobs.ui;

import africa.roam.jobs.api.AnalyticsTracker;
import africa.roam.jobs.api.ApiSessionStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FilterActivityMembersInjector implements MembersInjector<FilterActivity> {
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<ApiSessionStore> sessionProvider;
  
    public FilterActivityMembersInjector(
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<ApiSessionStore> sessionProvider) {
        this.analyticsProvider = analyticsProvider;
        this.sessionProvider = sessionProvider;
    }
  
    public static MembersInjector<FilterActivity> create(
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<ApiSessionStore> sessionProvider) {
        return new FilterActivityMembersInjector(analyticsProvider, sessionProvider);
    }
  
    @Override
    public void injectMembers(FilterActivity instance) {
        // injectMembers throws on null. Otherwise every call runs get() again on each provider and
        // overwrites both fields.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.analytics = analyticsProvider.get();
        instance.session = sessionProvider.get();
    }
}

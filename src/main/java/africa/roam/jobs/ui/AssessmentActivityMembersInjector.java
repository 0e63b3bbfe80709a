/*
 * Supplies an AssessmentActivity with an ApiSessionStore and an AnalyticsTracker from two Dagger
 * providers fixed at construction, querying each once per injectMembers call after a null check.
 */
package africa.roam.jobs.ui;

import africa.roam.jobs.api.AnalyticsTracker;
import africa.roam.jobs.api.ApiSessionStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AssessmentActivityMembersInjector implements MembersInjector<AssessmentActivity> {
    private final Provider<ApiSessionStore> sessionProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;
  
    public AssessmentActivityMembersInjector(
            Provider<ApiSessionStore> sessionProvider,
            Provider<AnalyticsTracker> analyticsProvider) {
        this.sessionProvider = sessionProvider;
        this.analyticsProvider = analyticsProvider;
    }
  
    public static MembersInjector<AssessmentActivity> create(
            Provider<ApiSessionStore> sessionProvider,
            Provider<AnalyticsTracker> analyticsProvider) {
        return new AssessmentActivityMembersInjector(sessionProvider, analyticsProvider);
    }
  
    @Override
    public void injectMembers(AssessmentActivity instance) {
        // Null throws before either provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The activity holds the ApiSessionStore under the name applicationRepository, the same
        // mapping used for the assessment web view screen.
        instance.applicationRepository = sessionProvider.get();
        instance.analytics = analyticsProvider.get();
    }
}

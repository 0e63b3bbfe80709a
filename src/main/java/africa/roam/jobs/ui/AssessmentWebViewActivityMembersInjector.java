/*
 * Fills an AssessmentWebViewActivity's applicationRepository and analytics fields from an
 * ApiSessionStore provider and an AnalyticsTracker provider kept in final fields. create forwards
 * to the constructor, and injectMembers fetches one value from each provider per call.
 */
package africa.roam.jobs.ui;

import africa.roam.jobs.api.AnalyticsTracker;
import africa.roam.jobs.api.ApiSessionStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AssessmentWebViewActivityMembersInjector implements MembersInjector<AssessmentWebViewActivity> {
    private final Provider<ApiSessionStore> sessionProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;
  
    public AssessmentWebViewActivityMembersInjector(
            Provider<ApiSessionStore> sessionProvider,
            Provider<AnalyticsTracker> analyticsProvider) {
        this.sessionProvider = sessionProvider;
        this.analyticsProvider = analyticsProvider;
    }
  
    public static MembersInjector<AssessmentWebViewActivity> create(
            Provider<ApiSessionStore> sessionProvider,
            Provider<AnalyticsTracker> analyticsProvider) {
        return new AssessmentWebViewActivityMembersInjector(sessionProvider, analyticsProvider);
    }
  
    @Override
    public void injectMembers(AssessmentWebViewActivity instance) {
        // A null target is rejected with a NullPointerException carrying a fixed message, before
        // any provider runs.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // As in AssessmentActivity, the session store goes into the field the activity calls
        // applicationRepository.
        instance.applicationRepository = sessionProvider.get();
        instance.analytics = analyticsProvider.get();
    }
}

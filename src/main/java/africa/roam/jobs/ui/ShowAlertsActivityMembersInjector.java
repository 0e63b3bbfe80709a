/*
 * Gives a ShowAlertsActivity an ApiSessionStore in alertRepository and an AnalyticsTracker in
 * analytics. Both providers are captured at construction, and get is called on each only when
 * injectMembers runs.
 */
package africa.roam.jobs.ui;

import africa.roam.jobs.api.AnalyticsTracker;
import africa.roam.jobs.api.ApiSessionStore;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ShowAlertsActivityMembersInjector implements MembersInjector<ShowAlertsActivity> {
    private final Provider<ApiSessionStore> apiSessionStoreProvider;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    public ShowAlertsActivityMembersInjector(final Provider<ApiSessionStore> apiSessionStoreProvider,
                                             final Provider<AnalyticsTracker> analyticsTrackerProvider) {
        this.apiSessionStoreProvider = apiSessionStoreProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    /**
     * Same argument order as the constructor: session-store provider, then tracker provider.
     */
    public static MembersInjector<ShowAlertsActivity> create(final Provider<ApiSessionStore> apiSessionStoreProvider,
                                                             final Provider<AnalyticsTracker> analyticsTrackerProvider) {
        return new ShowAlertsActivityMembersInjector(apiSessionStoreProvider, analyticsTrackerProvider);
    }

    @Override
    public void injectMembers(final ShowAlertsActivity instance) {
        // Null is rejected with NullPointerException before either provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection calls both providers again, so injecting twice overwrites both fields.
        instance.alertRepository = apiSessionStoreProvider.get();
        instance.analytics = analyticsTrackerProvider.get();
    }
}

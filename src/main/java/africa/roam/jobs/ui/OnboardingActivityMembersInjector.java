/*
 * Supplies an OnboardingActivity with an ApiSessionStore in settings and an AnalyticsTracker in
 * screenLogger. The two providers are kept from construction, either direct or through create, and
 * are called only inside injectMembers, once each per call, in a fixed order.
 */
package africa.roam.jobs.ui;

import africa.roam.jobs.api.AnalyticsTracker;
import africa.roam.jobs.api.ApiSessionStore;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class OnboardingActivityMembersInjector implements MembersInjector<OnboardingActivity> {
    private final Provider<ApiSessionStore> apiSessionStoreProvider;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    public OnboardingActivityMembersInjector(final Provider<ApiSessionStore> apiSessionStoreProvider,
                                             final Provider<AnalyticsTracker> analyticsTrackerProvider) {
        this.apiSessionStoreProvider = apiSessionStoreProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    /**
     * Factory with the same argument order as the constructor: session-store provider first, then
     * tracker provider.
     */
    public static MembersInjector<OnboardingActivity> create(final Provider<ApiSessionStore> apiSessionStoreProvider,
                                                             final Provider<AnalyticsTracker> analyticsTrackerProvider) {
        return new OnboardingActivityMembersInjector(apiSessionStoreProvider, analyticsTrackerProvider);
    }

    @Override
    public void injectMembers(final OnboardingActivity instance) {
        // Null fails fast, and neither field is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The settings field is filled before screenLogger. If the first get throws, screenLogger
        // keeps its previous value.
        instance.settings = apiSessionStoreProvider.get();
        instance.screenLogger = analyticsTrackerProvider.get();
    }
}

/*
 * Writes an AnalyticsTracker into a ShowFAQActivity's analytics field. The provider is stored when
 * the injector is built and called once per injectMembers call.
 */
package africa.roam.jobs.ui;

import africa.roam.jobs.api.AnalyticsTracker;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ShowFAQActivityMembersInjector implements MembersInjector<ShowFAQActivity> {
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    public ShowFAQActivityMembersInjector(final Provider<AnalyticsTracker> analyticsTrackerProvider) {
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    public static MembersInjector<ShowFAQActivity> create(final Provider<AnalyticsTracker> analyticsTrackerProvider) {
        return new ShowFAQActivityMembersInjector(analyticsTrackerProvider);
    }

    @Override
    public void injectMembers(final ShowFAQActivity instance) {
        // A null target throws, and the provider is not called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // A repeat injection calls get again and replaces the field.
        instance.analytics = analyticsTrackerProvider.get();
    }
}

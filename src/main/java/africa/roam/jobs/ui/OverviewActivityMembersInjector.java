/*
 * Fills one field, screenLogger, of an OverviewActivity from an AnalyticsTracker provider. The
 * provider is held from construction and called once per injectMembers call.
 */
package africa.roam.jobs.ui;

import africa.roam.jobs.api.AnalyticsTracker;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class OverviewActivityMembersInjector implements MembersInjector<OverviewActivity> {

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    public OverviewActivityMembersInjector(final Provider<AnalyticsTracker> analyticsTrackerProvider) {
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }


    public static MembersInjector<OverviewActivity> create(final Provider<AnalyticsTracker> analyticsTrackerProvider) {
        return new OverviewActivityMembersInjector(analyticsTrackerProvider);
    }

    @Override
    public void injectMembers(final OverviewActivity instance) {
        // A null target throws NullPointerException and the provider is never called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        // A repeated injection asks the provider again and overwrites the field.
        instance.screenLogger = analyticsTrackerProvider.get();
    }
}

/*
 * Fills three fields of a ShowAlertDetailActivity from three Dagger providers kept since
 * construction. injectMembers checks for null, then writes ApiSessionStore into alertRepository,
 * ProfileStore into favouriteRepository and AnalyticsTracker into analytics. Go by these
 * assignments rather than the field names when tracing which object a field holds.
 */
package africa.roam.jobs.ui;

import africa.roam.jobs.api.AnalyticsTracker;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileStore;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ShowAlertDetailActivityMembersInjector implements MembersInjector<ShowAlertDetailActivity> {
    private final Provider<ApiSessionStore> apiSessionStoreProvider;
    private final Provider<ProfileStore> profileStoreProvider;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    /**
     * Stores the providers as given. Nothing is resolved until injection.
     */
    public ShowAlertDetailActivityMembersInjector(final Provider<ApiSessionStore> apiSessionStoreProvider,
                                                  final Provider<ProfileStore> profileStoreProvider,
                                                  final Provider<AnalyticsTracker> analyticsTrackerProvider) {
        this.apiSessionStoreProvider = apiSessionStoreProvider;
        this.profileStoreProvider = profileStoreProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    /**
     * The argument order (session store, profile store, tracker) must match the constructor and
     * the order callers pass.
     */
    public static MembersInjector<ShowAlertDetailActivity> create(final Provider<ApiSessionStore> apiSessionStoreProvider,
                                                                  final Provider<ProfileStore> profileStoreProvider,
                                                                  final Provider<AnalyticsTracker> analyticsTrackerProvider) {
        return new ShowAlertDetailActivityMembersInjector(apiSessionStoreProvider, profileStoreProvider, analyticsTrackerProvider);
    }

    @Override
    public void injectMembers(final ShowAlertDetailActivity instance) {
        // A null activity throws before any provider runs.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The three get calls run in order, once each per injection. An exception from one leaves
        // the later fields unchanged.
        instance.alertRepository = apiSessionStoreProvider.get();
        instance.favouriteRepository = profileStoreProvider.get();
        instance.analytics = analyticsTrackerProvider.get();
    }
}

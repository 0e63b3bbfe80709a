/*
 * Fills four fields of a ShowJobListingActivity from Dagger providers kept since construction.
 * injectMembers checks for null, then fills listingRepository from ApiSessionStore, analytics from
 * AnalyticsTracker, configStore from ApiService and favourites from ProfileStore, in that order.
 * The constructor and create take the providers in this same order, which differs from the order
 * used by the login injector.
 */
package africa.roam.jobs.ui;

import africa.roam.jobs.api.AnalyticsTracker;
import africa.roam.jobs.api.ApiService;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileStore;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ShowJobListingActivityMembersInjector implements MembersInjector<ShowJobListingActivity> {
    private final Provider<ApiSessionStore> apiSessionStoreProvider;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<ProfileStore> profileStoreProvider;

    public ShowJobListingActivityMembersInjector(final Provider<ApiSessionStore> apiSessionStoreProvider,
                                                 final Provider<AnalyticsTracker> analyticsTrackerProvider,
                                                 final Provider<ApiService> apiServiceProvider,
                                                 final Provider<ProfileStore> profileStoreProvider) {
        this.apiSessionStoreProvider = apiSessionStoreProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.profileStoreProvider = profileStoreProvider;
    }

    /**
     * Arguments go in the order session store, tracker, service, profile store, matching the
     * constructor.
     */
    public static MembersInjector<ShowJobListingActivity> create(final Provider<ApiSessionStore> apiSessionStoreProvider,
                                                                 final Provider<AnalyticsTracker> analyticsTrackerProvider,
                                                                 final Provider<ApiService> apiServiceProvider,
                                                                 final Provider<ProfileStore> profileStoreProvider) {
        return new ShowJobListingActivityMembersInjector(apiSessionStoreProvider, analyticsTrackerProvider, apiServiceProvider, profileStoreProvider);
    }

    @Override
    public void injectMembers(final ShowJobListingActivity instance) {
        // A null activity throws NullPointerException before any provider is used.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // One get call per provider per injection. If a get throws, the fields assigned after it
        // keep their old values.
        instance.listingRepository = apiSessionStoreProvider.get();
        instance.analytics = analyticsTrackerProvider.get();
        instance.configStore = apiServiceProvider.get();
        instance.favourites = profileStoreProvider.get();
    }
}

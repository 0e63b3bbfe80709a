/*
 * Gives a SignUpFirstActivity three dependencies from stored providers: ApiSessionStore into
 * countryProvider, ProfileStore into userRepository and AnalyticsTracker into analytics. The
 * providers are captured once, and injectMembers calls each of them once per call after a null
 * check.
 */
package africa.roam.jobs.ui;

import africa.roam.jobs.api.AnalyticsTracker;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileStore;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class SignUpFirstActivityMembersInjector implements MembersInjector<SignUpFirstActivity> {
    private final Provider<ApiSessionStore> apiSessionStoreProvider;
    private final Provider<ProfileStore> profileStoreProvider;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    public SignUpFirstActivityMembersInjector(final Provider<ApiSessionStore> apiSessionStoreProvider,
                                              final Provider<ProfileStore> profileStoreProvider,
                                              final Provider<AnalyticsTracker> analyticsTrackerProvider) {
        this.apiSessionStoreProvider = apiSessionStoreProvider;
        this.profileStoreProvider = profileStoreProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    /**
     * The argument order (session store, profile store, tracker) matches the constructor.
     */
    public static MembersInjector<SignUpFirstActivity> create(final Provider<ApiSessionStore> apiSessionStoreProvider,
                                                              final Provider<ProfileStore> profileStoreProvider,
                                                              final Provider<AnalyticsTracker> analyticsTrackerProvider) {
        return new SignUpFirstActivityMembersInjector(apiSessionStoreProvider, profileStoreProvider, analyticsTrackerProvider);
    }

    @Override
    public void injectMembers(final SignUpFirstActivity instance) {
        // Null input throws before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Assignments run top to bottom. A repeat injection calls every provider again and
        // overwrites the fields.
        instance.countryProvider = apiSessionStoreProvider.get();
        instance.userRepository = profileStoreProvider.get();
        instance.analytics = analyticsTrackerProvider.get();
    }
}

/*
 * Fills four SignUpSecondActivity fields from Dagger providers. The ProfileApi provider feeds
 * registrationService, ApiSessionStore feeds appConfig, ProfileStore feeds preferences and
 * AnalyticsTracker feeds analytics. The constructor and create take the ProfileApi provider first,
 * unlike the other sign-up injector, and get is called only inside injectMembers.
 */
package africa.roam.jobs.ui;

import africa.roam.jobs.api.AnalyticsTracker;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileApi;
import africa.roam.jobs.api.ProfileStore;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class SignUpSecondActivityMembersInjector implements MembersInjector<SignUpSecondActivity> {
    private final Provider<ProfileApi> profileApiProvider;
    private final Provider<ApiSessionStore> apiSessionStoreProvider;
    private final Provider<ProfileStore> profileStoreProvider;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    public SignUpSecondActivityMembersInjector(final Provider<ProfileApi> profileApiProvider,
                                               final Provider<ApiSessionStore> apiSessionStoreProvider,
                                               final Provider<ProfileStore> profileStoreProvider,
                                               final Provider<AnalyticsTracker> analyticsTrackerProvider) {
        this.profileApiProvider = profileApiProvider;
        this.apiSessionStoreProvider = apiSessionStoreProvider;
        this.profileStoreProvider = profileStoreProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    /**
     * Same argument order as the constructor, with the ProfileApi provider first.
     */
    public static MembersInjector<SignUpSecondActivity> create(final Provider<ProfileApi> profileApiProvider,
                                                               final Provider<ApiSessionStore> apiSessionStoreProvider,
                                                               final Provider<ProfileStore> profileStoreProvider,
                                                               final Provider<AnalyticsTracker> analyticsTrackerProvider) {
        return new SignUpSecondActivityMembersInjector(profileApiProvider, apiSessionStoreProvider, profileStoreProvider, analyticsTrackerProvider);
    }

    @Override
    public void injectMembers(final SignUpSecondActivity instance) {
        // Null is rejected before any provider runs.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each provider is called once per injection, in this order. An exception stops the later
        // assignments.
        instance.registrationService = profileApiProvider.get();
        instance.appConfig = apiSessionStoreProvider.get();
        instance.preferences = profileStoreProvider.get();
        instance.analytics = analyticsTrackerProvider.get();
    }
}

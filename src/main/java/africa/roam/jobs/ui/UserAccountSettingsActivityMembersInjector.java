/*
 * Fills the three injected fields of a UserAccountSettingsActivity from the providers passed in at
 * construction. create builds the injector, and injectMembers must run on a non-null activity
 * before those fields are read.
 */
package africa.roam.jobs.ui;

import africa.roam.jobs.api.AnalyticsTracker;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UserAccountSettingsActivityMembersInjector implements MembersInjector<UserAccountSettingsActivity> {
    private final Provider<ApiSessionStore> accountSettingsProvider;
    private final Provider<AnalyticsTracker> trackerProvider;
    private final Provider<ProfileStore> userRepositoryProvider;

    public UserAccountSettingsActivityMembersInjector(
            Provider<ApiSessionStore> accountSettingsProvider,
            Provider<AnalyticsTracker> trackerProvider,
            Provider<ProfileStore> userRepositoryProvider) {
        this.accountSettingsProvider = accountSettingsProvider;
        this.trackerProvider = trackerProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    public static MembersInjector<UserAccountSettingsActivity> create(
            Provider<ApiSessionStore> accountSettingsProvider,
            Provider<AnalyticsTracker> trackerProvider,
            Provider<ProfileStore> userRepositoryProvider) {
        return new UserAccountSettingsActivityMembersInjector(accountSettingsProvider, trackerProvider, userRepositoryProvider);
    }

    @Override
    public void injectMembers(UserAccountSettingsActivity instance) {
        // The check runs before any provider is called, so a null target fails without asking any
        // provider for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injectMembers call asks every provider again, so whether activities share one
        // instance depends on how each provider is scoped.
        instance.accountSettings = accountSettingsProvider.get();
        instance.tracker = trackerProvider.get();
        instance.userRepository = userRepositoryProvider.get();
    }
}

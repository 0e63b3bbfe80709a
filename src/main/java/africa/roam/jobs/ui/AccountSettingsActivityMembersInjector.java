/*
 * Populates an AccountSettingsActivity with an AnalyticsTracker, an ApiSessionStore and a
 * ProfileStore, each supplied by a Dagger provider held in a final field. create only wraps the
 * constructor, and injectMembers pulls one value from every provider per call after rejecting a
 * null activity.
 */
package africa.roam.jobs.ui;

import africa.roam.jobs.api.AnalyticsTracker;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AccountSettingsActivityMembersInjector implements MembersInjector<AccountSettingsActivity> {
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<ApiSessionStore> sessionProvider;
    private final Provider<ProfileStore> profileStoreProvider;
  
    public AccountSettingsActivityMembersInjector(
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<ApiSessionStore> sessionProvider,
            Provider<ProfileStore> profileStoreProvider) {
        this.analyticsProvider = analyticsProvider;
        this.sessionProvider = sessionProvider;
        this.profileStoreProvider = profileStoreProvider;
    }
  
    public static MembersInjector<AccountSettingsActivity> create(
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<ApiSessionStore> sessionProvider,
            Provider<ProfileStore> profileStoreProvider) {
        return new AccountSettingsActivityMembersInjector(analyticsProvider, sessionProvider, profileStoreProvider);
    }
  
    @Override
    public void injectMembers(AccountSettingsActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.analytics = analyticsProvider.get();
        // The ApiSessionStore is stored in settingsManager and the ProfileStore in userManager, so
        // code in the activity reaches the session through that name.
        instance.settingsManager = sessionProvider.get();
        instance.userManager = profileStoreProvider.get();
    }
}

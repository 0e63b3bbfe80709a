/*
 * Injects three collaborators into an AccountMobileNumberActivity: an AnalyticsTracker, a
 * ProfileStore and an ApiSessionStore, each taken from a Dagger provider captured when the
 * injector is built. injectMembers checks its argument, then calls get() once on each provider in
 * declaration order and writes the results to fields of the activity.
 */
package africa.roam.jobs.ui;

import africa.roam.jobs.api.AnalyticsTracker;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AccountMobileNumberActivityMembersInjector implements MembersInjector<AccountMobileNumberActivity> {
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<ProfileStore> profileStoreProvider;
    private final Provider<ApiSessionStore> sessionProvider;
  
    public AccountMobileNumberActivityMembersInjector(
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<ProfileStore> profileStoreProvider,
            Provider<ApiSessionStore> sessionProvider) {
        this.analyticsProvider = analyticsProvider;
        this.profileStoreProvider = profileStoreProvider;
        this.sessionProvider = sessionProvider;
    }
  
    public static MembersInjector<AccountMobileNumberActivity> create(
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<ProfileStore> profileStoreProvider,
            Provider<ApiSessionStore> sessionProvider) {
        return new AccountMobileNumberActivityMembersInjector(analyticsProvider, profileStoreProvider, sessionProvider);
    }
  
    @Override
    public void injectMembers(AccountMobileNumberActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.analytics = analyticsProvider.get();
        // The ProfileStore lands in the activity's userRepository field and the ApiSessionStore in
        // userSession, so the field names differ from the provider names.
        instance.userRepository = profileStoreProvider.get();
        instance.userSession = sessionProvider.get();
    }
}

/*
 * Sets the analytics and userManager fields of an AccountPersonalDetailsActivity from two Dagger
 * providers stored at construction. Each injectMembers call fetches one value per provider, after
 * a null check on the activity.
 */
package africa.roam.jobs.ui;

import africa.roam.jobs.api.AnalyticsTracker;
import africa.roam.jobs.api.ProfileStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AccountPersonalDetailsActivityMembersInjector implements MembersInjector<AccountPersonalDetailsActivity> {
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<ProfileStore> profileStoreProvider;
  
    public AccountPersonalDetailsActivityMembersInjector(
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<ProfileStore> profileStoreProvider) {
        this.analyticsProvider = analyticsProvider;
        this.profileStoreProvider = profileStoreProvider;
    }
  
    public static MembersInjector<AccountPersonalDetailsActivity> create(
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<ProfileStore> profileStoreProvider) {
        return new AccountPersonalDetailsActivityMembersInjector(analyticsProvider, profileStoreProvider);
    }
  
    @Override
    public void injectMembers(AccountPersonalDetailsActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.analytics = analyticsProvider.get();
        // This activity receives the ProfileStore under the name userManager, not userRepository
        // as in the email, mobile-number and password screens.
        instance.userManager = profileStoreProvider.get();
    }
}

/*
 * Fills an AccountEmailActivity's analytics and userRepository fields from two Dagger providers
 * kept since construction. The static create method only wraps the constructor, and injectMembers
 * asks each provider for one value per call, analytics first.
 */
package africa.roam.jobs.ui;

import africa.roam.jobs.api.AnalyticsTracker;
import africa.roam.jobs.api.ProfileStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AccountEmailActivityMembersInjector implements MembersInjector<AccountEmailActivity> {
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<ProfileStore> userRepositoryProvider;
  
    public AccountEmailActivityMembersInjector(
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<ProfileStore> userRepositoryProvider) {
        this.analyticsProvider = analyticsProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }
  
    public static MembersInjector<AccountEmailActivity> create(
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<ProfileStore> userRepositoryProvider) {
        return new AccountEmailActivityMembersInjector(analyticsProvider, userRepositoryProvider);
    }
  
    @Override
    public void injectMembers(AccountEmailActivity instance) {
        // Null is refused with an explicit NullPointerException before either provider's get()
        // runs, so no value is requested for a missing target.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.analytics = analyticsProvider.get();
        instance.userRepository = userRepositoryProvider.get();
    }
}

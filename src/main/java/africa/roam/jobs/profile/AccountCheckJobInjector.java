/*
 * Fills the three package-private service fields of an AccountCheckJob from Dagger providers.
 * create is a static factory that forwards to the constructor. injectMembers does the assignment
 * each time it is called.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ProfileApi;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountCheckJobInjector implements MembersInjector<AccountCheckJob> {
    private final Provider<ProfileApi> apiServiceProvider;
    private final Provider<ProfileStore> userRepositoryProvider;
    private final Provider<ApiSessionStore> sessionStoreProvider;

    public AccountCheckJobInjector(Provider<ProfileApi> apiServiceProvider,
                                   Provider<ProfileStore> userRepositoryProvider,
                                   Provider<ApiSessionStore> sessionStoreProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.sessionStoreProvider = sessionStoreProvider;
    }

    public static MembersInjector<AccountCheckJob> create(Provider<ProfileApi> apiServiceProvider,
                                                          Provider<ProfileStore> userRepositoryProvider,
                                                          Provider<ApiSessionStore> sessionStoreProvider) {
        return new AccountCheckJobInjector(apiServiceProvider, userRepositoryProvider, sessionStoreProvider);
    }

    @Override
    public void injectMembers(AccountCheckJob instance) {
        // A null job is rejected before any provider is queried, so no fields are set.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks every provider for a value, and a second call replaces references already
        // set. Whether the value is a shared or a new instance depends on how the provider was
        // bound. The field names must match AccountCheckJob's, which is why both classes share a
        // package.
        instance.apiService = apiServiceProvider.get();
        instance.userRepository = userRepositoryProvider.get();
        instance.sessionStore = sessionStoreProvider.get();
    }
}

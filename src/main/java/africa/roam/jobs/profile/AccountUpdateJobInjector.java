/*
 * Fills an AccountUpdateJob's three package-private service fields from Dagger providers, with
 * create as a static factory over the constructor.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileApi;
import africa.roam.jobs.api.ProfileStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountUpdateJobInjector implements MembersInjector<AccountUpdateJob> {
    private final Provider<ProfileApi> apiServiceProvider;
    private final Provider<ProfileStore> userRepositoryProvider;
    private final Provider<ApiSessionStore> sessionStoreProvider;

    public AccountUpdateJobInjector(Provider<ProfileApi> apiServiceProvider,
                                    Provider<ProfileStore> userRepositoryProvider,
                                    Provider<ApiSessionStore> sessionStoreProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.sessionStoreProvider = sessionStoreProvider;
    }

    public static MembersInjector<AccountUpdateJob> create(Provider<ProfileApi> apiServiceProvider,
                                                           Provider<ProfileStore> userRepositoryProvider,
                                                           Provider<ApiSessionStore> sessionStoreProvider) {
        return new AccountUpdateJobInjector(apiServiceProvider, userRepositoryProvider, sessionStoreProvider);
    }

    @Override
    public void injectMembers(AccountUpdateJob instance) {
        // A null instance is rejected with a NullPointerException before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are assigned in declaration order, with one provider get for each field on each
        // call. Calling injectMembers again replaces the existing references. The job reads
        // apiService and sessionStore in onRun, so these must be set before it runs.
        instance.apiService = apiServiceProvider.get();
        instance.userRepository = userRepositoryProvider.get();
        instance.sessionStore = sessionStoreProvider.get();
    }
}

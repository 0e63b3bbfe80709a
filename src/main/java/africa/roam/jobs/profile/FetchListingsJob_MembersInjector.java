/*
 * Sets the apiService and repository fields of a FetchListingsJob from two providers, following
 * Dagger's MembersInjector contract. The static create method only wraps the constructor.
 * injectMembers rejects a null target with a NullPointerException before it touches any field.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ApiService;
import africa.roam.jobs.api.ApiSessionStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FetchListingsJob_MembersInjector implements MembersInjector<FetchListingsJob> {
    private final Provider<ApiService> apiProvider;

    public FetchListingsJob_MembersInjector(Provider<ApiService> apiProvider,
                                            Provider<ApiSessionStore> repositoryProvider) {
        this.apiProvider = apiProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<FetchListingsJob> create(Provider<ApiService> apiProvider,
                                                           Provider<ApiSessionStore> repositoryProvider) {
        return new FetchListingsJob_MembersInjector(apiProvider, repositoryProvider);
    }

    @Override
    public void injectMembers(FetchListingsJob instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each call takes fresh values from both providers, so whether this job shares an
            // ApiService or ApiSessionStore with other jobs depends on how those providers are
            // bound.
            instance.apiService = apiProvider.get();
            instance.repository = repositoryProvider.get();
        }
    }

    /**
     * Declared after the methods but, being final, set once in the constructor just like
     * apiProvider.
     */
    private final Provider<ApiSessionStore> repositoryProvider;
}

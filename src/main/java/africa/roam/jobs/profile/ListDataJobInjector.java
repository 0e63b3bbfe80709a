/*
 * Fills the four package-private service fields of a ListDataJob from Dagger providers. The
 * constructor only stores the providers and create forwards to it. injectMembers queries each
 * provider once per call.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ApiService;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileApi;
import africa.roam.jobs.api.ProfileStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListDataJobInjector implements MembersInjector<ListDataJob> {
    private final Provider<ProfileApi> apiServiceProvider;
    private final Provider<ApiService> dataRepositoryProvider;
    private final Provider<ProfileStore> userRepositoryProvider;
    private final Provider<ApiSessionStore> sessionStoreProvider;

    /**
     * The argument order is profile API, data service, profile store, then session store, the same
     * in the constructor and in create.
     */
    public ListDataJobInjector(Provider<ProfileApi> apiServiceProvider,
                               Provider<ApiService> dataRepositoryProvider,
                               Provider<ProfileStore> userRepositoryProvider,
                               Provider<ApiSessionStore> sessionStoreProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.dataRepositoryProvider = dataRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.sessionStoreProvider = sessionStoreProvider;
    }

    public static MembersInjector<ListDataJob> create(Provider<ProfileApi> apiServiceProvider,
                                                      Provider<ApiService> dataRepositoryProvider,
                                                      Provider<ProfileStore> userRepositoryProvider,
                                                      Provider<ApiSessionStore> sessionStoreProvider) {
        return new ListDataJobInjector(apiServiceProvider,
                dataRepositoryProvider,
                userRepositoryProvider,
                sessionStoreProvider);
    }

    @Override
    public void injectMembers(ListDataJob instance) {
        // A null instance throws before any field is assigned.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Every call replaces all four fields. ListDataJob's onRun reads dataRepository and
        // sessionStore, so this must run before the job does.
        instance.apiService = apiServiceProvider.get();
        instance.dataRepository = dataRepositoryProvider.get();
        instance.userRepository = userRepositoryProvider.get();
        instance.sessionStore = sessionStoreProvider.get();
    }
}

/*
 * Fills a ProfileLookupJob's four package-private service fields from Dagger providers. Unlike
 * ListDataJobInjector, the order here is profile API, profile store, data service, then session
 * store, in both the constructor and create.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ApiService;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileApi;
import africa.roam.jobs.api.ProfileStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileLookupJobInjector implements MembersInjector<ProfileLookupJob> {
    private final Provider<ProfileApi> apiServiceProvider;
    private final Provider<ProfileStore> userRepositoryProvider;
    private final Provider<ApiService> dataRepositoryProvider;
    private final Provider<ApiSessionStore> sessionStoreProvider;

    /**
     * Swapping the profile-store and data-service arguments would not compile, because their
     * provider types differ.
     */
    public ProfileLookupJobInjector(Provider<ProfileApi> apiServiceProvider,
                                    Provider<ProfileStore> userRepositoryProvider,
                                    Provider<ApiService> dataRepositoryProvider,
                                    Provider<ApiSessionStore> sessionStoreProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.dataRepositoryProvider = dataRepositoryProvider;
        this.sessionStoreProvider = sessionStoreProvider;
    }

    public static MembersInjector<ProfileLookupJob> create(Provider<ProfileApi> apiServiceProvider,
                                                           Provider<ProfileStore> userRepositoryProvider,
                                                           Provider<ApiService> dataRepositoryProvider,
                                                           Provider<ApiSessionStore> sessionStoreProvider) {
        return new ProfileLookupJobInjector(apiServiceProvider,
                userRepositoryProvider,
                dataRepositoryProvider,
                sessionStoreProvider);
    }

    @Override
    public void injectMembers(ProfileLookupJob instance) {
        // A null instance throws before any field is set.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // All four fields are replaced on every call. onRun uses each of them, so injection must
        // happen first.
        instance.apiService = apiServiceProvider.get();
        instance.userRepository = userRepositoryProvider.get();
        instance.dataRepository = dataRepositoryProvider.get();
        instance.sessionStore = sessionStoreProvider.get();
    }
}

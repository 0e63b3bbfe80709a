/*
 * Fills three fields of a LoginTask from Dagger providers: jobsApi from the ApiService provider,
 * then userRepository and sessionStore. create is a static factory that forwards to the
 * constructor.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ApiService;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThreeServiceJobInjector implements MembersInjector<LoginTask> {
    private final Provider<ApiService> dataRepositoryProvider;
    private final Provider<ProfileStore> userRepositoryProvider;
    private final Provider<ApiSessionStore> sessionStoreProvider;

    /**
     * The data-service provider comes first, and the task receives its value as jobsApi.
     */
    public ThreeServiceJobInjector(Provider<ApiService> dataRepositoryProvider,
                                   Provider<ProfileStore> userRepositoryProvider,
                                   Provider<ApiSessionStore> sessionStoreProvider) {
        this.dataRepositoryProvider = dataRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.sessionStoreProvider = sessionStoreProvider;
    }

    public static MembersInjector<LoginTask> create(Provider<ApiService> dataRepositoryProvider,
                                                    Provider<ProfileStore> userRepositoryProvider,
                                                    Provider<ApiSessionStore> sessionStoreProvider) {
        return new ThreeServiceJobInjector(dataRepositoryProvider, userRepositoryProvider, sessionStoreProvider);
    }

    @Override
    public void injectMembers(LoginTask instance) {
        // A null task throws before any provider is queried.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Every call replaces all three fields with whatever the providers return at that moment.
        instance.jobsApi = dataRepositoryProvider.get();
        instance.userRepository = userRepositoryProvider.get();
        instance.sessionStore = sessionStoreProvider.get();
    }
}

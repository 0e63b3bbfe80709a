/*
 * Fills a CurrentUserTask's jobsApi field from the ApiService provider and its userRepository
 * field from the ProfileStore provider; create is a static factory over the constructor.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ApiService;
import africa.roam.jobs.api.ProfileStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TwoServiceJobInjector implements MembersInjector<CurrentUserTask> {
    private final Provider<ApiService> dataRepositoryProvider;
    private final Provider<ProfileStore> userRepositoryProvider;

    public TwoServiceJobInjector(Provider<ApiService> dataRepositoryProvider,
                                 Provider<ProfileStore> userRepositoryProvider) {
        this.dataRepositoryProvider = dataRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    public static MembersInjector<CurrentUserTask> create(Provider<ApiService> dataRepositoryProvider,
                                                          Provider<ProfileStore> userRepositoryProvider) {
        return new TwoServiceJobInjector(dataRepositoryProvider, userRepositoryProvider);
    }

    @Override
    public void injectMembers(CurrentUserTask instance) {
        // A null task throws before either provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Both fields are reassigned on every call, so injecting twice replaces the earlier
        // references.
        instance.jobsApi = dataRepositoryProvider.get();
        instance.userRepository = userRepositoryProvider.get();
    }
}

/*
 * Dagger MembersInjector for ProfileItemDeleteJob that sets the job's apiService and profileStore
 * from two Providers. Both must be set before the job runs, since onRun and onCancel both write to
 * the profile store.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ProfileApi;
import africa.roam.jobs.api.ProfileStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileItemDeleteJobMembersInjector implements MembersInjector<ProfileItemDeleteJob> {
    private final Provider<ProfileApi> apiServiceProvider;

    private final Provider<ProfileStore> profileStoreProvider;

    public ProfileItemDeleteJobMembersInjector(Provider<ProfileApi> apiServiceProvider, Provider<ProfileStore> profileStoreProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.profileStoreProvider = profileStoreProvider;
    }

    /**
     * Only forwards both Providers to the constructor; nothing is fetched from them yet.
     */
    public static MembersInjector<ProfileItemDeleteJob> create(Provider<ProfileApi> apiServiceProvider, Provider<ProfileStore> profileStoreProvider) {
        return new ProfileItemDeleteJobMembersInjector(apiServiceProvider, profileStoreProvider);
    }

    @Override
    public void injectMembers(ProfileItemDeleteJob instance) {
        // A null job throws a NullPointerException before either Provider is used.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.apiService = apiServiceProvider.get();
        instance.profileStore = profileStoreProvider.get();
    }

}

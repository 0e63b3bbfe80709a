/*
 * Dagger members injector that sets ProfileUpdateJob's api and store fields from a ProfileApi
 * provider and a ProfileStore provider. injectMembers throws a NullPointerException for a null job
 * before it assigns either field.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ProfileApi;
import africa.roam.jobs.api.ProfileStore;

public final class ProfileUpdateJobMembersInjector implements dagger.MembersInjector<ProfileUpdateJob> {
    private final javax.inject.Provider<ProfileApi> apiProvider;
    private final javax.inject.Provider<ProfileStore> storeProvider;

    public ProfileUpdateJobMembersInjector(javax.inject.Provider<ProfileApi> apiProvider, javax.inject.Provider<ProfileStore> storeProvider) {
        this.apiProvider = apiProvider;
        this.storeProvider = storeProvider;
    }

    public static dagger.MembersInjector<ProfileUpdateJob> create(javax.inject.Provider<ProfileApi> apiProvider, javax.inject.Provider<ProfileStore> storeProvider) {
        return new ProfileUpdateJobMembersInjector(apiProvider, storeProvider);
    }

    @Override
    public void injectMembers(ProfileUpdateJob instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Both providers are called on each injection, so whether instances are shared depends on
        // their bindings. onRun uses both fields, so both must be set before it runs.
        instance.api = apiProvider.get();
        instance.store = storeProvider.get();
    }
}

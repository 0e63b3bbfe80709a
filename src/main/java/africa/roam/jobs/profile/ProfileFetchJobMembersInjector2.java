/*
 * Dagger members injector that sets only the api field of SaveCertificationsJob, from a ProfileApi
 * provider. injectMembers throws a NullPointerException for a null job before it assigns the
 * field.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ProfileApi;

public final class ProfileFetchJobMembersInjector2 implements dagger.MembersInjector<SaveCertificationsJob> {
    private final javax.inject.Provider<ProfileApi> apiProvider;

    public ProfileFetchJobMembersInjector2(javax.inject.Provider<ProfileApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static dagger.MembersInjector<SaveCertificationsJob> create(javax.inject.Provider<ProfileApi> apiProvider) {
        return new ProfileFetchJobMembersInjector2(apiProvider);
    }

    @Override
    public void injectMembers(SaveCertificationsJob instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is called on each injection, so whether jobs share one ProfileApi depends
        // on how it is bound.
        instance.api = apiProvider.get();
    }
}

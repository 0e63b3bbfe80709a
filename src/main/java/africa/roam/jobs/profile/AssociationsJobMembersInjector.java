/*
 * Dagger MembersInjector that fills the package-private apiService field of an AssociationsJob
 * from a Provider; this must happen before the job's onRun uses the API.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ProfileApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssociationsJobMembersInjector implements MembersInjector<AssociationsJob> {
    private final Provider<ProfileApi> apiServiceProvider;

    public AssociationsJobMembersInjector(Provider<ProfileApi> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    public static MembersInjector<AssociationsJob> create(Provider<ProfileApi> apiServiceProvider) {
        return new AssociationsJobMembersInjector(apiServiceProvider);
    }

    @Override
    public void injectMembers(AssociationsJob instance) {
        // Rejects a null job up front with a NullPointerException rather than failing on the field
        // write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.apiService = apiServiceProvider.get();
    }

}

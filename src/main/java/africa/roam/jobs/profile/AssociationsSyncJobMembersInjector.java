/*
 * Dagger MembersInjector for AssociationsSyncJob: create wraps a ProfileApi Provider, and
 * injectMembers writes one instance from it into the job's apiService field.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ProfileApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssociationsSyncJobMembersInjector implements MembersInjector<AssociationsSyncJob> {
    private final Provider<ProfileApi> apiServiceProvider;

    public AssociationsSyncJobMembersInjector(Provider<ProfileApi> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    public static MembersInjector<AssociationsSyncJob> create(Provider<ProfileApi> apiServiceProvider) {
        return new AssociationsSyncJobMembersInjector(apiServiceProvider);
    }

    @Override
    public void injectMembers(AssociationsSyncJob instance) {
        // A null job is refused with a NullPointerException carrying a fixed message before the
        // Provider is asked for an instance.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.apiService = apiServiceProvider.get();
    }

}

/*
 * Dagger MembersInjector for SkillsSyncJob: create wraps a ProfileApi Provider, and injectMembers
 * writes one instance from it into the job's apiService field so that onRun can call saveSkills.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ProfileApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SkillsSyncJobMembersInjector implements MembersInjector<SkillsSyncJob> {
    private final Provider<ProfileApi> apiServiceProvider;

    public SkillsSyncJobMembersInjector(Provider<ProfileApi> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    public static MembersInjector<SkillsSyncJob> create(Provider<ProfileApi> apiServiceProvider) {
        return new SkillsSyncJobMembersInjector(apiServiceProvider);
    }

    @Override
    public void injectMembers(SkillsSyncJob instance) {
        // A null job is rejected with a NullPointerException before the Provider is asked for an
        // instance.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.apiService = apiServiceProvider.get();
    }

}

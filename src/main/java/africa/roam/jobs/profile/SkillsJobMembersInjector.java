/*
 * Dagger MembersInjector that assigns a ProfileApi from its Provider to a SkillsJob's apiService
 * field.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ProfileApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SkillsJobMembersInjector implements MembersInjector<SkillsJob> {
    private final Provider<ProfileApi> apiServiceProvider;

    public SkillsJobMembersInjector(Provider<ProfileApi> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    public static MembersInjector<SkillsJob> create(Provider<ProfileApi> apiServiceProvider) {
        return new SkillsJobMembersInjector(apiServiceProvider);
    }

    @Override
    public void injectMembers(SkillsJob instance) {
        // Throws a NullPointerException with a fixed message for a null job instead of writing the
        // field.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.apiService = apiServiceProvider.get();
    }

}

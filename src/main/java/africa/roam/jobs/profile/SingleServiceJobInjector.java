/*
 * Sets the profileApi field of an ExperiencesTask from a single Dagger provider; create is a
 * static factory over the constructor.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ProfileApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SingleServiceJobInjector implements MembersInjector<ExperiencesTask> {
    private final Provider<ProfileApi> apiServiceProvider;

    public SingleServiceJobInjector(Provider<ProfileApi> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    public static MembersInjector<ExperiencesTask> create(Provider<ProfileApi> apiServiceProvider) {
        return new SingleServiceJobInjector(apiServiceProvider);
    }

    @Override
    public void injectMembers(ExperiencesTask instance) {
        // A null task throws before the provider is queried. Otherwise each call reassigns
        // profileApi with a new get from the provider.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.profileApi = apiServiceProvider.get();
    }
}

/*
 * Sets the single ProfileApi field of an ExperiencesJob from a Dagger provider; create is a static
 * factory over the constructor.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ProfileApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExperiencesJobInjector implements MembersInjector<ExperiencesJob> {
    private final Provider<ProfileApi> apiServiceProvider;

    public ExperiencesJobInjector(Provider<ProfileApi> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    public static MembersInjector<ExperiencesJob> create(Provider<ProfileApi> apiServiceProvider) {
        return new ExperiencesJobInjector(apiServiceProvider);
    }

    @Override
    public void injectMembers(ExperiencesJob instance) {
        // A null instance is rejected before the provider is called; otherwise each call assigns
        // whatever the provider's get returns.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.apiService = apiServiceProvider.get();
    }
}

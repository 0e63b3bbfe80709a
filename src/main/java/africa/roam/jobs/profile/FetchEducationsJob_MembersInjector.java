/*
 * Fills the package-visible apiService field of a FetchEducationsJob from a ProfileApi provider,
 * in the form of a Dagger MembersInjector. The static create method does nothing but call the
 * constructor.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ProfileApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FetchEducationsJob_MembersInjector implements MembersInjector<FetchEducationsJob> {
    private final Provider<ProfileApi> apiProvider;

    public FetchEducationsJob_MembersInjector(Provider<ProfileApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static MembersInjector<FetchEducationsJob> create(Provider<ProfileApi> apiProvider) {
        return new FetchEducationsJob_MembersInjector(apiProvider);
    }

    @Override
    public void injectMembers(FetchEducationsJob instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each injectMembers call asks the provider again, so whether jobs share one
            // ProfileApi depends on how the provider is bound.
            instance.apiService = apiProvider.get();
        }
    }
}

/*
 * Sets the apiService and repository fields of an UpdateJobAlertJob from two providers, in the
 * form of a Dagger MembersInjector. create is a static shortcut for the constructor. injectMembers
 * throws NullPointerException for a null job instead of injecting it.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ApiService;
import africa.roam.jobs.api.ApiSessionStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateJobAlertJob_MembersInjector implements MembersInjector<UpdateJobAlertJob> {
    private final Provider<ApiService> apiProvider;

    public UpdateJobAlertJob_MembersInjector(Provider<ApiService> apiProvider,
                                             Provider<ApiSessionStore> repositoryProvider) {
        this.apiProvider = apiProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<UpdateJobAlertJob> create(Provider<ApiService> apiProvider,
                                                            Provider<ApiSessionStore> repositoryProvider) {
        return new UpdateJobAlertJob_MembersInjector(apiProvider, repositoryProvider);
    }

    @Override
    public void injectMembers(UpdateJobAlertJob instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Both providers are asked on every call, so injecting the same job twice replaces
            // both fields with whatever the providers return at that time.
            instance.apiService = apiProvider.get();
            instance.repository = repositoryProvider.get();
        }
    }

    /**
     * Final and set only in the constructor, though declared after the methods.
     */
    private final Provider<ApiSessionStore> repositoryProvider;
}

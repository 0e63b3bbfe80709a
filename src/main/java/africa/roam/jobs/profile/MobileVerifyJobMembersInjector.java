/*
 * Dagger MembersInjector for MobileVerifyJob that holds Providers for the job's API client,
 * profile store and session store. injectMembers pulls one instance from each Provider per call
 * and assigns the package-private fields directly. The job needs all three set before onRun, since
 * it checks the session, calls the API and updates the profile store.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileApi;
import africa.roam.jobs.api.ProfileStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MobileVerifyJobMembersInjector implements MembersInjector<MobileVerifyJob> {
    private final Provider<ProfileApi> apiServiceProvider;

    private final Provider<ProfileStore> profileStoreProvider;

    private final Provider<ApiSessionStore> sessionManagerProvider;

    public MobileVerifyJobMembersInjector(Provider<ProfileApi> apiServiceProvider, Provider<ProfileStore> profileStoreProvider, Provider<ApiSessionStore> sessionManagerProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.profileStoreProvider = profileStoreProvider;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    /**
     * Static factory that only forwards to the constructor; no instance is requested from any
     * Provider until injectMembers runs.
     */
    public static MembersInjector<MobileVerifyJob> create(Provider<ProfileApi> apiServiceProvider,
                                               Provider<ProfileStore> profileStoreProvider,
                                               Provider<ApiSessionStore> sessionManagerProvider) {
        return new MobileVerifyJobMembersInjector(apiServiceProvider, profileStoreProvider, sessionManagerProvider);
    }

    @Override
    public void injectMembers(MobileVerifyJob instance) {
        // Refuses a null job with a NullPointerException, so no Provider is consulted for it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.apiService = apiServiceProvider.get();
        instance.profileStore = profileStoreProvider.get();
        instance.sessionManager = sessionManagerProvider.get();
    }

}

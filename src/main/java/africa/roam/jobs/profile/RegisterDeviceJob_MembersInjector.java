/*
 * Injects the three package-visible fields of a RegisterDeviceJob, userService, userSession and
 * repository, from matching providers in the MembersInjector style. The constructor and the static
 * create both take the providers in the same order: DeviceRegistrationApi, ProfileStore,
 * ApiSessionStore. injectMembers throws NullPointerException for a null job and otherwise calls
 * get once on each provider.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.DeviceRegistrationApi;
import africa.roam.jobs.api.ProfileStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterDeviceJob_MembersInjector implements MembersInjector<RegisterDeviceJob> {
    private final Provider<DeviceRegistrationApi> userServiceProvider;

    public RegisterDeviceJob_MembersInjector(Provider<DeviceRegistrationApi> userServiceProvider,
                                             Provider<ProfileStore> userSessionProvider,
                                             Provider<ApiSessionStore> repositoryProvider) {
        this.userServiceProvider = userServiceProvider;
        this.userSessionProvider = userSessionProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<RegisterDeviceJob> create(Provider<DeviceRegistrationApi> userServiceProvider,
                                                            Provider<ProfileStore> userSessionProvider,
                                                            Provider<ApiSessionStore> repositoryProvider) {
        return new RegisterDeviceJob_MembersInjector(userServiceProvider, userSessionProvider,
                repositoryProvider);
    }

    @Override
    public void injectMembers(RegisterDeviceJob instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each field is set from a fresh get call. None of the three assignments depends on
            // another, so their order does not matter.
            instance.userService = userServiceProvider.get();
            instance.userSession = userSessionProvider.get();
            instance.repository = repositoryProvider.get();
        }
    }

    /**
     * Final provider fields declared at the end of the class. The constructor sets them once,
     * alongside userServiceProvider.
     */
    private final Provider<ProfileStore> userSessionProvider;
    private final Provider<ApiSessionStore> repositoryProvider;
}

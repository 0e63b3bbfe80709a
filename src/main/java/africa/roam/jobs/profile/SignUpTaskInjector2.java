package africa.roam.jobs.profile;

import africa.roam.jobs.api.ApiService;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileStore;

/**
 * Implements Dagger's MembersInjector for SignUpTask by filling its jobsApi, userRepository and
 * sessionStore fields from three providers. The constructor and create both take the providers in
 * the order ApiService, ProfileStore, ApiSessionStore, and each one feeds the field of the same
 * type.
 */
public final class SignUpTaskInjector2 implements dagger.MembersInjector<SignUpTask> {
    /**
     * Provider for the ApiService that sends the sign-up request.
     */
    private final javax.inject.Provider<ApiService> jobsApiProvider;

    /**
     * Provider for the ProfileStore that receives the registered user.
     */
    private final javax.inject.Provider<ProfileStore> userRepositoryProvider;

    /**
     * Provider for the ApiSessionStore that saves the session and supplies the current locale.
     */
    private final javax.inject.Provider<ApiSessionStore> sessionStoreProvider;

    public SignUpTaskInjector2(
            javax.inject.Provider<ApiService> jobsApiProvider,
            javax.inject.Provider<ProfileStore> userRepositoryProvider,
            javax.inject.Provider<ApiSessionStore> sessionStoreProvider) {
        this.jobsApiProvider = jobsApiProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.sessionStoreProvider = sessionStoreProvider;
    }

    /**
     * Static factory that takes the same three providers as the constructor.
     */
    public static dagger.MembersInjector<SignUpTask> create(
            javax.inject.Provider<ApiService> jobsApiProvider,
            javax.inject.Provider<ProfileStore> userRepositoryProvider,
            javax.inject.Provider<ApiSessionStore> sessionStoreProvider) {
        return new SignUpTaskInjector2(jobsApiProvider, userRepositoryProvider, sessionStoreProvider);
    }

    @Override
    public void injectMembers(SignUpTask instance) {
        // A null task fails before any provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // All three providers are asked on every injection, in field order.
        instance.jobsApi = jobsApiProvider.get();
        instance.userRepository = userRepositoryProvider.get();
        instance.sessionStore = sessionStoreProvider.get();
    }
}

package africa.roam.jobs.profile;

import africa.roam.jobs.api.ApiService;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileStore;

/**
 * Member injector for SignUpTask. It fills jobsApi, userRepository and sessionStore; r() uses all
 * three on a successful sign-up.
 */
public final class SignUpTaskInjector2 implements c.a_2<SignUpTask> {
    private final d.a.a_2<ApiService> jobsApiProvider;

    private final d.a.a_2<ProfileStore> userRepositoryProvider;

    private final d.a.a_2<ApiSessionStore> sessionStoreProvider;

    public SignUpTaskInjector2(
            d.a.a_2<ApiService> jobsApiProvider,
            d.a.a_2<ProfileStore> userRepositoryProvider,
            d.a.a_2<ApiSessionStore> sessionStoreProvider) {
        this.jobsApiProvider = jobsApiProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.sessionStoreProvider = sessionStoreProvider;
    }

    public static c.a_2<SignUpTask> create(
            d.a.a_2<ApiService> jobsApiProvider,
            d.a.a_2<ProfileStore> userRepositoryProvider,
            d.a.a_2<ApiSessionStore> sessionStoreProvider) {
        return new SignUpTaskInjector2(jobsApiProvider, userRepositoryProvider, sessionStoreProvider);
    }

    @Override
    public void a(SignUpTask instance) {
        // A null target throws before any provider's get() is called, so no field is set.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.jobsApi = jobsApiProvider.get();
        instance.userRepository = userRepositoryProvider.get();
        instance.sessionStore = sessionStoreProvider.get();
    }
}

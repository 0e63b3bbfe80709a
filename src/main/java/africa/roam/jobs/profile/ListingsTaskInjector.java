package africa.roam.jobs.profile;

import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileApi;
import africa.roam.jobs.api.ProfileStore;

/**
 * Member injector for ListingsTask. It fills profileApi, userRepository and sessionStore, which
 * r() needs, from three separate providers.
 */
public final class ListingsTaskInjector implements c.a_2<ListingsTask> {
    private final d.a.a_2<ProfileApi> profileApiProvider;

    private final d.a.a_2<ProfileStore> userRepositoryProvider;

    private final d.a.a_2<ApiSessionStore> sessionStoreProvider;

    public ListingsTaskInjector(
            d.a.a_2<ProfileApi> profileApiProvider,
            d.a.a_2<ProfileStore> userRepositoryProvider,
            d.a.a_2<ApiSessionStore> sessionStoreProvider) {
        this.profileApiProvider = profileApiProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.sessionStoreProvider = sessionStoreProvider;
    }

    public static c.a_2<ListingsTask> create(
            d.a.a_2<ProfileApi> profileApiProvider,
            d.a.a_2<ProfileStore> userRepositoryProvider,
            d.a.a_2<ApiSessionStore> sessionStoreProvider) {
        return new ListingsTaskInjector(profileApiProvider, userRepositoryProvider, sessionStoreProvider);
    }

    @Override
    public void a(ListingsTask instance) {
        // A null target throws before any provider's get() is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection calls get() once per field. Fields are set in declaration order.
        instance.profileApi = profileApiProvider.get();
        instance.userRepository = userRepositoryProvider.get();
        instance.sessionStore = sessionStoreProvider.get();
    }
}

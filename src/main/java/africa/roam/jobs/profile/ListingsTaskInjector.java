/*
 * Implements Dagger's MembersInjector for ListingsTask by filling its profileApi, userRepository
 * and sessionStore fields from three providers. The constructor and create both take the providers
 * in the order ProfileApi, ProfileStore, ApiSessionStore, and each one feeds the field of the same
 * type.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileApi;
import africa.roam.jobs.api.ProfileStore;

public final class ListingsTaskInjector implements dagger.MembersInjector<ListingsTask> {
    /**
     * Provider for the ProfileApi that the task uses to fetch enquiries.
     */
    private final javax.inject.Provider<ProfileApi> profileApiProvider;

    /**
     * Provider for the ProfileStore that receives the fetched enquiries.
     */
    private final javax.inject.Provider<ProfileStore> userRepositoryProvider;

    /**
     * Provider for the ApiSessionStore whose authentication check decides whether the task calls
     * the API.
     */
    private final javax.inject.Provider<ApiSessionStore> sessionStoreProvider;

    public ListingsTaskInjector(
            javax.inject.Provider<ProfileApi> profileApiProvider,
            javax.inject.Provider<ProfileStore> userRepositoryProvider,
            javax.inject.Provider<ApiSessionStore> sessionStoreProvider) {
        this.profileApiProvider = profileApiProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.sessionStoreProvider = sessionStoreProvider;
    }

    /**
     * Static factory that takes the same three providers as the constructor.
     */
    public static dagger.MembersInjector<ListingsTask> create(
            javax.inject.Provider<ProfileApi> profileApiProvider,
            javax.inject.Provider<ProfileStore> userRepositoryProvider,
            javax.inject.Provider<ApiSessionStore> sessionStoreProvider) {
        return new ListingsTaskInjector(profileApiProvider, userRepositoryProvider, sessionStoreProvider);
    }

    @Override
    public void injectMembers(ListingsTask instance) {
        // A null task fails before any provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection calls get() on all three providers, in field order.
        instance.profileApi = profileApiProvider.get();
        instance.userRepository = userRepositoryProvider.get();
        instance.sessionStore = sessionStoreProvider.get();
    }
}

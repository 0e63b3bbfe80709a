/*
 * Fills a ListingJob's profile API, profile store and session store fields from Dagger providers;
 * create is a static factory over the constructor.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileApi;
import africa.roam.jobs.api.ProfileStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListingJobInjector implements MembersInjector<ListingJob> {
    private final Provider<ProfileApi> apiServiceProvider;
    private final Provider<ProfileStore> userRepositoryProvider;
    private final Provider<ApiSessionStore> sessionStoreProvider;

    public ListingJobInjector(Provider<ProfileApi> apiServiceProvider,
                              Provider<ProfileStore> userRepositoryProvider,
                              Provider<ApiSessionStore> sessionStoreProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.sessionStoreProvider = sessionStoreProvider;
    }

    public static MembersInjector<ListingJob> create(Provider<ProfileApi> apiServiceProvider,
                                                     Provider<ProfileStore> userRepositoryProvider,
                                                     Provider<ApiSessionStore> sessionStoreProvider) {
        return new ListingJobInjector(apiServiceProvider, userRepositoryProvider, sessionStoreProvider);
    }

    @Override
    public void injectMembers(ListingJob instance) {
        // A null instance throws before any provider is queried.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call replaces all three references. ListingJob's onRun reads all three, so
        // injection must come first, and the session store decides whether the API is called at
        // all.
        instance.apiService = apiServiceProvider.get();
        instance.userRepository = userRepositoryProvider.get();
        instance.sessionStore = sessionStoreProvider.get();
    }
}

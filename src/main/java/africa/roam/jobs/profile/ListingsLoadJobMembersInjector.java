/*
 * Dagger members injector that sets ListingsLoadJob's api and store fields from two providers.
 * injectMembers throws a NullPointerException for a null job before it assigns either field.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ApiService;
import africa.roam.jobs.api.ApiSessionStore;

public final class ListingsLoadJobMembersInjector implements dagger.MembersInjector<ListingsLoadJob> {
    private final javax.inject.Provider<ApiService> apiProvider;
    private final javax.inject.Provider<ApiSessionStore> storeProvider;

    public ListingsLoadJobMembersInjector(javax.inject.Provider<ApiService> apiProvider, javax.inject.Provider<ApiSessionStore> storeProvider) {
        this.apiProvider = apiProvider;
        this.storeProvider = storeProvider;
    }

    public static dagger.MembersInjector<ListingsLoadJob> create(javax.inject.Provider<ApiService> apiProvider, javax.inject.Provider<ApiSessionStore> storeProvider) {
        return new ListingsLoadJobMembersInjector(apiProvider, storeProvider);
    }

    @Override
    public void injectMembers(ListingsLoadJob instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Both providers are called on each injection, so whether instances are shared depends on
        // how ApiService and ApiSessionStore are bound. onRun uses both fields, so both must be
        // set first.
        instance.api = apiProvider.get();
        instance.store = storeProvider.get();
    }
}

package africa.roam.jobs.profile;

import africa.roam.jobs.api.ApiService;
import africa.roam.jobs.api.ApiSessionStore;

/**
 * Fills ListingsLoadJob's api and store fields. Must run before r(), which dereferences both.
 */
public final class ListingsLoadJobMembersInjector implements c.a_2<ListingsLoadJob> {
    private final d.a.a_2<ApiService> apiProvider;
    private final d.a.a_2<ApiSessionStore> storeProvider;

    public ListingsLoadJobMembersInjector(d.a.a_2<ApiService> apiProvider, d.a.a_2<ApiSessionStore> storeProvider) {
        this.apiProvider = apiProvider;
        this.storeProvider = storeProvider;
    }

    public static c.a_2<ListingsLoadJob> create(d.a.a_2<ApiService> apiProvider, d.a.a_2<ApiSessionStore> storeProvider) {
        return new ListingsLoadJobMembersInjector(apiProvider, storeProvider);
    }

    @Override
    public void a(ListingsLoadJob instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Providers are asked again on every call, so sharing depends on their bindings.
        instance.api = apiProvider.get();
        instance.store = storeProvider.get();
    }
}

/*
 * Writes an ApiSessionStore into a TanzaniaBlockerActivity's session field. The provider is kept
 * from construction and called once per injectMembers call.
 */
package africa.roam.jobs.ui;

import africa.roam.jobs.api.ApiSessionStore;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class TanzaniaBlockerActivityMembersInjector implements MembersInjector<TanzaniaBlockerActivity> {
    private final Provider<ApiSessionStore> apiSessionStoreProvider;

    public TanzaniaBlockerActivityMembersInjector(final Provider<ApiSessionStore> apiSessionStoreProvider) {
        this.apiSessionStoreProvider = apiSessionStoreProvider;
    }

    public static MembersInjector<TanzaniaBlockerActivity> create(final Provider<ApiSessionStore> apiSessionStoreProvider) {
        return new TanzaniaBlockerActivityMembersInjector(apiSessionStoreProvider);
    }

    @Override
    public void injectMembers(final TanzaniaBlockerActivity instance) {
        // A null activity throws, and the provider is never called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection asks the provider again and replaces any earlier value.
        instance.session = apiSessionStoreProvider.get();
    }
}

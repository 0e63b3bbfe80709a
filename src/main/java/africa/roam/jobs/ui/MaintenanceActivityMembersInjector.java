/*
 * Writes the single ApiSessionStore dependency into a MaintenanceActivity's settings field. The
 * provider is stored at construction and asked for a value only when injectMembers runs.
 */
package africa.roam.jobs.ui;

import africa.roam.jobs.api.ApiSessionStore;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class MaintenanceActivityMembersInjector implements MembersInjector<MaintenanceActivity> {
    private final Provider<ApiSessionStore> apiSessionStoreProvider;

    public MaintenanceActivityMembersInjector(final Provider<ApiSessionStore> apiSessionStoreProvider) {
        this.apiSessionStoreProvider = apiSessionStoreProvider;
    }

    public static MembersInjector<MaintenanceActivity> create(final Provider<ApiSessionStore> apiSessionStoreProvider) {
        return new MaintenanceActivityMembersInjector(apiSessionStoreProvider);
    }

    @Override
    public void injectMembers(final MaintenanceActivity instance) {
        // A null target throws before the provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection calls get again, so a repeated call replaces the earlier value.
        instance.settings = apiSessionStoreProvider.get();
    }
}

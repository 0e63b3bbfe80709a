package africa.roam.jobs.profile;

import africa.roam.jobs.api.ProfileApi;
import africa.roam.jobs.api.ProfileStore;

/**
 * Fills ProfileUpdateJob's api and store fields. Must run before r(), which uses both.
 */
public final class ProfileUpdateJobMembersInjector implements c.a_2<ProfileUpdateJob> {
    private final d.a.a_2<ProfileApi> apiProvider;
    private final d.a.a_2<ProfileStore> storeProvider;

    public ProfileUpdateJobMembersInjector(d.a.a_2<ProfileApi> apiProvider, d.a.a_2<ProfileStore> storeProvider) {
        this.apiProvider = apiProvider;
        this.storeProvider = storeProvider;
    }

    public static c.a_2<ProfileUpdateJob> create(d.a.a_2<ProfileApi> apiProvider, d.a.a_2<ProfileStore> storeProvider) {
        return new ProfileUpdateJobMembersInjector(apiProvider, storeProvider);
    }

    @Override
    public void a(ProfileUpdateJob instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // A null instance throws before either field is read from a provider.
        instance.api = apiProvider.get();
        instance.store = storeProvider.get();
    }
}

/*
 * Fills six fields of a SplashActivity from six providers that are stored at construction and
 * called only in injectMembers. The mapping follows the assignments, not the names:
 * ApiSessionStore goes to session, ApiService to repository, RemoteConfig to permissionManager,
 * SharedPreferences to preferences, ProfileStore to userDataStore and ProfileApi to tracker. After
 * the null check, each provider's get runs once per call in that order, and the result is written
 * straight into the activity.
 */
package africa.roam.jobs.ui;

import africa.roam.jobs.api.ApiService;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileApi;
import africa.roam.jobs.api.ProfileStore;
import africa.roam.jobs.api.RemoteConfig;
import android.content.SharedPreferences;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {
    private final Provider<ApiSessionStore> apiSessionStoreProvider;
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<RemoteConfig> remoteConfigProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    private final Provider<ProfileStore> profileStoreProvider;
    private final Provider<ProfileApi> profileApiProvider;

    /**
     * Only keeps the references, so building the injector creates none of the dependencies.
     */
    public SplashActivityMembersInjector(final Provider<ApiSessionStore> apiSessionStoreProvider,
                                         final Provider<ApiService> apiServiceProvider,
                                         final Provider<RemoteConfig> remoteConfigProvider,
                                         final Provider<SharedPreferences> sharedPreferencesProvider,
                                         final Provider<ProfileStore> profileStoreProvider,
                                         final Provider<ProfileApi> profileApiProvider) {
        this.apiSessionStoreProvider = apiSessionStoreProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.profileStoreProvider = profileStoreProvider;
        this.profileApiProvider = profileApiProvider;
    }

    /**
     * Argument order must match the constructor. Swapping two providers of the same type would
     * still compile, so order is the only guard.
     */
    public static MembersInjector<SplashActivity> create(final Provider<ApiSessionStore> apiSessionStoreProvider,
                                                         final Provider<ApiService> apiServiceProvider,
                                                         final Provider<RemoteConfig> remoteConfigProvider,
                                                         final Provider<SharedPreferences> sharedPreferencesProvider,
                                                         final Provider<ProfileStore> profileStoreProvider,
                                                         final Provider<ProfileApi> profileApiProvider) {
        return new SplashActivityMembersInjector(apiSessionStoreProvider, apiServiceProvider, remoteConfigProvider, sharedPreferencesProvider, profileStoreProvider, profileApiProvider);
    }

    @Override
    public void injectMembers(final SplashActivity instance) {
        // A null target throws NullPointerException before any get call.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // A repeat injection calls all six providers again and overwrites the fields. If a get
        // throws, the later fields stay as they were.
        instance.session = apiSessionStoreProvider.get();
        instance.repository = apiServiceProvider.get();
        instance.permissionManager = remoteConfigProvider.get();
        instance.preferences = sharedPreferencesProvider.get();
        instance.userDataStore = profileStoreProvider.get();
        instance.tracker = profileApiProvider.get();
    }
}

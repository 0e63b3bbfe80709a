/*
 * Builds the ApiSessionStore for the dependency graph. Each get call resolves a Context, the
 * SharedPreferences, the RemoteConfig and the CompositeTracker and passes them to
 * AppModule.provideApi, which builds a DataManagerImpl. The AnalyticsTracker and all three API
 * managers take this session store, so everything it needs is resolved before any of them.
 */
package africa.roam.jobs.di;

import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.RemoteConfig;
import android.content.Context;
import android.content.SharedPreferences;
import app.analytics.CompositeTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the ApiSessionStore binding from AppModule.provideApi.
 */
public final class NetworkModule_ProvideApiFactory implements Factory<ApiSessionStore> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  /**
   * Resolving this provider builds the composite tracker, which in turn needs the Google Analytics
   * and Firebase trackers.
   */
  private final Provider<CompositeTracker> trackerProvider;

  public NetworkModule_ProvideApiFactory(AppModule module, Provider<Context> contextProvider, Provider<SharedPreferences> preferencesProvider, Provider<RemoteConfig> remoteConfigProvider, Provider<CompositeTracker> trackerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public ApiSessionStore get() {
    // Providers are read in the parameter order of provideApi; a null session store throws with
    // this message.
    return Preconditions.checkNotNull(
        module.provideApi(contextProvider.get(), preferencesProvider.get(), remoteConfigProvider.get(), trackerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideApiFactory create(AppModule module, Provider<Context> contextProvider, Provider<SharedPreferences> preferencesProvider, Provider<RemoteConfig> remoteConfigProvider, Provider<CompositeTracker> trackerProvider) {
    return new NetworkModule_ProvideApiFactory(module, contextProvider, preferencesProvider, remoteConfigProvider, trackerProvider);
  }
}

/*
 * Builds the ProfileStore for the dependency graph. Each get call resolves a Context, the
 * SharedPreferences and the RemoteConfig, in that order, and passes them to
 * AppModule.provideDatabase, which builds a UserProfileStore from them. Unlike the API factories
 * it takes no tracker or session provider, so it depends only on bindings that need nothing beyond
 * the Context.
 */
package africa.roam.jobs.di;

import africa.roam.jobs.api.ProfileStore;
import africa.roam.jobs.api.RemoteConfig;
import android.content.Context;
import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the ProfileStore binding from AppModule.provideDatabase.
 */
public final class DatabaseModule_ProvideDatabaseFactory implements Factory<ProfileStore> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public DatabaseModule_ProvideDatabaseFactory(AppModule module, Provider<Context> contextProvider, Provider<SharedPreferences> preferencesProvider, Provider<RemoteConfig> remoteConfigProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public ProfileStore get() {
    // The module result is checked before return; a null ProfileStore throws a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideDatabase(contextProvider.get(), preferencesProvider.get(), remoteConfigProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseModule_ProvideDatabaseFactory create(AppModule module, Provider<Context> contextProvider, Provider<SharedPreferences> preferencesProvider, Provider<RemoteConfig> remoteConfigProvider) {
    return new DatabaseModule_ProvideDatabaseFactory(module, contextProvider, preferencesProvider, remoteConfigProvider);
  }
}

/*
 * Supplies RemoteConfig by calling AppModule.provideRemoteConfig, which constructs a
 * RemoteConfigImpl; it needs no other binding, so it takes only the module.
 */
package africa.roam.jobs.di;

import africa.roam.jobs.api.RemoteConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the RemoteConfig binding from AppModule.provideRemoteConfig.
 */
public final class RemoteConfigModule_ProvideRemoteConfigFactory implements Factory<RemoteConfig> {
  private final AppModule module;

  public RemoteConfigModule_ProvideRemoteConfigFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RemoteConfig get() {
    // Each get asks the module again; a null result throws with this message.
    return Preconditions.checkNotNull(
        module.provideRemoteConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RemoteConfigModule_ProvideRemoteConfigFactory create(AppModule module) {
    return new RemoteConfigModule_ProvideRemoteConfigFactory(module);
  }
}

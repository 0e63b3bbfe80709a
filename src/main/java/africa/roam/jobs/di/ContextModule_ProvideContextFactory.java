/*
 * Hands the application Context from AppModule.provideContext to the dependency graph; unlike the
 * other factories it depends on no provider, only on the module itself.
 */
package africa.roam.jobs.di;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the Context binding from AppModule.provideContext.
 */
public final class ContextModule_ProvideContextFactory implements Factory<Context> {
  private final AppModule module;

  public ContextModule_ProvideContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // Throws with this message if the module yields null.
    return Preconditions.checkNotNull(
        module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ContextModule_ProvideContextFactory create(AppModule module) {
    return new ContextModule_ProvideContextFactory(module);
  }
}

/*
 * Supplies the FirebaseTracker to the dependency graph: each get call pulls a Context from its
 * provider and passes it to AppModule.provideFirebaseTracker.
 */
package africa.roam.jobs.di;

import android.content.Context;
import app.analytics2.FirebaseTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the FirebaseTracker binding from AppModule.provideFirebaseTracker.
 */
public final class AnalyticsModule_ProvideFirebaseTrackerFactory implements Factory<FirebaseTracker> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AnalyticsModule_ProvideFirebaseTrackerFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseTracker get() {
    // The module result is checked for null here; a null FirebaseTracker raises a
    // NullPointerException with this message instead of being returned, and nothing is kept
    // between calls.
    return Preconditions.checkNotNull(
        module.provideFirebaseTracker(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AnalyticsModule_ProvideFirebaseTrackerFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AnalyticsModule_ProvideFirebaseTrackerFactory(module, contextProvider);
  }
}

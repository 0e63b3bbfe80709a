/*
 * Supplies the Google Analytics Tracker to the dependency graph: each get call asks the Context
 * provider for its value and hands it to AppModule.provideAnalyticsTracker.
 */
package africa.roam.jobs.di;

import android.content.Context;
import com.google.android.gms.analytics.Tracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the Tracker binding from AppModule.provideAnalyticsTracker.
 */
public final class AnalyticsModule_ProvideAnalyticsTrackerFactory implements Factory<Tracker> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AnalyticsModule_ProvideAnalyticsTrackerFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Tracker get() {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message if the module
    // returns null, so callers never receive a null Tracker; the factory keeps no instance and
    // calls the module again on every get.
    return Preconditions.checkNotNull(
        module.provideAnalyticsTracker(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AnalyticsModule_ProvideAnalyticsTrackerFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AnalyticsModule_ProvideAnalyticsTrackerFactory(module, contextProvider);
  }
}

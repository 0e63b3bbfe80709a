/*
 * Wraps the Google Analytics Tracker for the dependency graph: each get call first resolves a
 * Tracker through trackerProvider, then passes it to AppModule.provideGoogleAnalytics to build the
 * GoogleAnalyticsTracker.
 */
package africa.roam.jobs.di;

import app.analytics.ga.GoogleAnalyticsTracker;
import com.google.android.gms.analytics.Tracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the GoogleAnalyticsTracker binding from AppModule.provideGoogleAnalytics.
 */
public final class AnalyticsModule_ProvideGoogleAnalyticsFactory implements Factory<GoogleAnalyticsTracker> {
  private final AppModule module;

  private final Provider<Tracker> trackerProvider;

  public AnalyticsModule_ProvideGoogleAnalyticsFactory(AppModule module, Provider<Tracker> trackerProvider) {
    this.module = module;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public GoogleAnalyticsTracker get() {
    // The Tracker is resolved before the module is called, so any failure while building it
    // propagates from here; a null result from the module throws with this message.
    return Preconditions.checkNotNull(
        module.provideGoogleAnalytics(trackerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AnalyticsModule_ProvideGoogleAnalyticsFactory create(AppModule module, Provider<Tracker> trackerProvider) {
    return new AnalyticsModule_ProvideGoogleAnalyticsFactory(module, trackerProvider);
  }
}

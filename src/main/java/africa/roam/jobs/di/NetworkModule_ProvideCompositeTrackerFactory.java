/*
 * Builds the CompositeTracker for the dependency graph. Each get call resolves the
 * GoogleAnalyticsTracker and then the FirebaseTracker and passes both to
 * AppModule.provideCompositeTracker, which adds them to a CompositeTracker.Builder in that order.
 * The session store, the AnalyticsTracker and the API managers all take this composite, so it is
 * where both analytics backends come together.
 */
package africa.roam.jobs.di;

import app.analytics.CompositeTracker;
import app.analytics.ga.GoogleAnalyticsTracker;
import app.analytics2.FirebaseTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the CompositeTracker binding from AppModule.provideCompositeTracker.
 */
public final class NetworkModule_ProvideCompositeTrackerFactory implements Factory<CompositeTracker> {
  private final AppModule module;

  private final Provider<GoogleAnalyticsTracker> googleAnalyticsProvider;

  private final Provider<FirebaseTracker> firebaseProvider;

  public NetworkModule_ProvideCompositeTrackerFactory(AppModule module, Provider<GoogleAnalyticsTracker> googleAnalyticsProvider, Provider<FirebaseTracker> firebaseProvider) {
    this.module = module;
    this.googleAnalyticsProvider = googleAnalyticsProvider;
    this.firebaseProvider = firebaseProvider;
  }

  @Override
  public CompositeTracker get() {
    // A null composite throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideCompositeTracker(googleAnalyticsProvider.get(), firebaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideCompositeTrackerFactory create(AppModule module, Provider<GoogleAnalyticsTracker> googleAnalyticsProvider, Provider<FirebaseTracker> firebaseProvider) {
    return new NetworkModule_ProvideCompositeTrackerFactory(module, googleAnalyticsProvider, firebaseProvider);
  }
}

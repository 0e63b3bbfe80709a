/*
 * Supplies the AnalyticsTracker: each get call resolves the CompositeTracker and the
 * ApiSessionStore and passes them to AppModule.provideSessionStore, which builds an
 * AnalyticsTrackerImpl from both. The three API factories each take this binding as their last
 * argument.
 */
package africa.roam.jobs.di;

import africa.roam.jobs.api.AnalyticsTracker;
import africa.roam.jobs.api.ApiSessionStore;
import app.analytics.CompositeTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the AnalyticsTracker binding from AppModule.provideSessionStore.
 */
public final class SessionModule_ProvideSessionStoreFactory implements Factory<AnalyticsTracker> {
  private final AppModule module;

  private final Provider<CompositeTracker> trackerProvider;

  private final Provider<ApiSessionStore> sessionProvider;

  public SessionModule_ProvideSessionStoreFactory(AppModule module, Provider<CompositeTracker> trackerProvider, Provider<ApiSessionStore> sessionProvider) {
    this.module = module;
    this.trackerProvider = trackerProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public AnalyticsTracker get() {
    // The tracker is resolved before the session store, matching provideSessionStore; a null
    // result throws with this message.
    return Preconditions.checkNotNull(
        module.provideSessionStore(trackerProvider.get(), sessionProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SessionModule_ProvideSessionStoreFactory create(AppModule module, Provider<CompositeTracker> trackerProvider, Provider<ApiSessionStore> sessionProvider) {
    return new SessionModule_ProvideSessionStoreFactory(module, trackerProvider, sessionProvider);
  }
}

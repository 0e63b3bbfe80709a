/*
 * Builds the ProfileApi for the dependency graph. Each get call resolves a Context, a
 * CompositeTracker, an ApiSessionStore and an AnalyticsTracker and hands them to
 * AppModule.provideProfileApi, which builds a ProfileApiManager; because the AnalyticsTracker
 * binding itself is built from the session store, the session store reaches ProfileApiManager
 * directly and also feeds the analytics tracker it receives.
 */
package africa.roam.jobs.di;

import africa.roam.jobs.api.AnalyticsTracker;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileApi;
import android.content.Context;
import app.analytics.CompositeTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the ProfileApi binding from AppModule.provideProfileApi.
 */
public final class ApiModule_ProvideProfileApiFactory implements Factory<ProfileApi> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CompositeTracker> trackerProvider;

  private final Provider<ApiSessionStore> sessionProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public ApiModule_ProvideProfileApiFactory(AppModule module, Provider<Context> contextProvider, Provider<CompositeTracker> trackerProvider, Provider<ApiSessionStore> sessionProvider, Provider<AnalyticsTracker> analyticsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.trackerProvider = trackerProvider;
    this.sessionProvider = sessionProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ProfileApi get() {
    // A null ProfileApi from the module throws with this message rather than reaching callers.
    return Preconditions.checkNotNull(
        module.provideProfileApi(contextProvider.get(), trackerProvider.get(), sessionProvider.get(), analyticsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that only forwards to the constructor; nothing is resolved until get is
   * called.
   */
  public static ApiModule_ProvideProfileApiFactory create(AppModule module, Provider<Context> contextProvider, Provider<CompositeTracker> trackerProvider, Provider<ApiSessionStore> sessionProvider, Provider<AnalyticsTracker> analyticsProvider) {
    return new ApiModule_ProvideProfileApiFactory(module, contextProvider, trackerProvider, sessionProvider, analyticsProvider);
  }
}

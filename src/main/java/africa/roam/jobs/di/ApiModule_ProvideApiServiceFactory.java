/*
 * Builds the ApiService for the dependency graph from four other bindings. On each get call it
 * resolves a Context, an ApiSessionStore, a CompositeTracker and an AnalyticsTracker from their
 * providers, in that order, and passes them to AppModule.provideApiService, which constructs an
 * ApiManagerImpl from them.
 */
package africa.roam.jobs.di;

import africa.roam.jobs.api.AnalyticsTracker;
import africa.roam.jobs.api.ApiService;
import africa.roam.jobs.api.ApiSessionStore;
import android.content.Context;
import app.analytics.CompositeTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the ApiService binding from AppModule.provideApiService.
 */
public final class ApiModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ApiSessionStore> sessionProvider;

  private final Provider<CompositeTracker> trackerProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  /**
   * The provider order here matches the parameter order of provideApiService, which puts the
   * session before the tracker, unlike the profile and device-registration factories.
   */
  public ApiModule_ProvideApiServiceFactory(AppModule module, Provider<Context> contextProvider, Provider<ApiSessionStore> sessionProvider, Provider<CompositeTracker> trackerProvider, Provider<AnalyticsTracker> analyticsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
    this.trackerProvider = trackerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ApiService get() {
    // A null ApiService from the module makes checkNotNull throw with this message rather than
    // returning null.
    return Preconditions.checkNotNull(
        module.provideApiService(contextProvider.get(), sessionProvider.get(), trackerProvider.get(), analyticsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideApiServiceFactory create(AppModule module, Provider<Context> contextProvider, Provider<ApiSessionStore> sessionProvider, Provider<CompositeTracker> trackerProvider, Provider<AnalyticsTracker> analyticsProvider) {
    return new ApiModule_ProvideApiServiceFactory(module, contextProvider, sessionProvider, trackerProvider, analyticsProvider);
  }
}

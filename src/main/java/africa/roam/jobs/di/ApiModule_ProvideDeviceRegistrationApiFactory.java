/*
 * Builds the DeviceRegistrationApi for the dependency graph. Each get call resolves a Context, a
 * CompositeTracker, an ApiSessionStore and an AnalyticsTracker from the providers held in the
 * fields and passes them to AppModule.provideDeviceRegistrationApi, which builds a
 * UserApiManagerImpl from them. The factory keeps no instance of its own, so it calls the module
 * again on every get.
 */
package africa.roam.jobs.di;

import africa.roam.jobs.api.AnalyticsTracker;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.DeviceRegistrationApi;
import android.content.Context;
import app.analytics.CompositeTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the DeviceRegistrationApi binding from AppModule.provideDeviceRegistrationApi.
 */
public final class ApiModule_ProvideDeviceRegistrationApiFactory implements Factory<DeviceRegistrationApi> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CompositeTracker> trackerProvider;

  private final Provider<ApiSessionStore> sessionProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  /**
   * Argument order is tracker before session, matching provideDeviceRegistrationApi; swapping
   * these two providers would not compile because their generic types differ.
   */
  public ApiModule_ProvideDeviceRegistrationApiFactory(AppModule module, Provider<Context> contextProvider, Provider<CompositeTracker> trackerProvider, Provider<ApiSessionStore> sessionProvider, Provider<AnalyticsTracker> analyticsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.trackerProvider = trackerProvider;
    this.sessionProvider = sessionProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public DeviceRegistrationApi get() {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideDeviceRegistrationApi(contextProvider.get(), trackerProvider.get(), sessionProvider.get(), analyticsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideDeviceRegistrationApiFactory create(AppModule module, Provider<Context> contextProvider, Provider<CompositeTracker> trackerProvider, Provider<ApiSessionStore> sessionProvider, Provider<AnalyticsTracker> analyticsProvider) {
    return new ApiModule_ProvideDeviceRegistrationApiFactory(module, contextProvider, trackerProvider, sessionProvider, analyticsProvider);
  }
}

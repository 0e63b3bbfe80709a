/*
 * Copies the three dependencies of JobsMessagingService from their providers into its
 * package-private fields. create only wraps the constructor, and injectMembers calls get() on
 * every provider each time it runs, so whether instances are shared between calls depends on how
 * the providers are bound.
 */
package africa.roam.jobs.service.fcm;

import africa.roam.jobs.api.AnalyticsTracker;
import africa.roam.jobs.api.ApiSessionStore;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JobsMessagingServiceMembersInjector implements MembersInjector<JobsMessagingService> {
    private final Provider<ApiSessionStore> userSessionProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;

    public JobsMessagingServiceMembersInjector(
            Provider<ApiSessionStore> userSessionProvider,
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<AnalyticsTracker> analyticsProvider) {
        this.userSessionProvider = userSessionProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<JobsMessagingService> create(
            Provider<ApiSessionStore> userSessionProvider,
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<AnalyticsTracker> analyticsProvider) {
        return new JobsMessagingServiceMembersInjector(userSessionProvider, sharedPreferencesProvider, analyticsProvider);
    }

    @Override public void injectMembers(JobsMessagingService instance) {
        // A null target fails fast with an explicit message instead of an unexplained
        // NullPointerException on the first assignment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.userSession = userSessionProvider.get();
        instance.sharedPreferences = sharedPreferencesProvider.get();
        instance.analytics = analyticsProvider.get();
    }
}

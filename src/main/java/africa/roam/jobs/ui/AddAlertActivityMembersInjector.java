/*
 * Gives an AddAlertActivity its analytics and alertRepository fields from two Dagger providers
 * kept since construction. injectMembers throws on a null activity and otherwise calls each
 * provider's get() once.
 */
package africa.roam.jobs.ui;

import africa.roam.jobs.api.AnalyticsTracker;
import africa.roam.jobs.api.ApiSessionStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AddAlertActivityMembersInjector implements MembersInjector<AddAlertActivity> {
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<ApiSessionStore> sessionProvider;
  
    public AddAlertActivityMembersInjector(
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<ApiSessionStore> sessionProvider) {
        this.analyticsProvider = analyticsProvider;
        this.sessionProvider = sessionProvider;
    }
  
    public static MembersInjector<AddAlertActivity> create(
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<ApiSessionStore> sessionProvider) {
        return new AddAlertActivityMembersInjector(analyticsProvider, sessionProvider);
    }
  
    @Override
    public void injectMembers(AddAlertActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.analytics = analyticsProvider.get();
        // The value written to alertRepository is the ApiSessionStore from sessionProvider; no
        // other store is supplied to this activity.
        instance.alertRepository = sessionProvider.get();
    }
}

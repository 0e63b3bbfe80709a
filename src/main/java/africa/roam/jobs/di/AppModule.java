/*
 * Declares how each service of the app is built and which services it needs, so the object graph
 * forms a chain: the application Context feeds preferences, the job queue and the trackers; the
 * Google Analytics and Firebase trackers combine into one CompositeTracker; that tracker plus
 * preferences and remote config build the session store; the session store and tracker build the
 * AnalyticsTracker; and all four reach the three API managers. Each provider only calls a
 * constructor or a library factory, so changing an implementation means changing one method here.
 */
package africa.roam.jobs.di;

import africa.roam.jobs.JobsApplication;
import africa.roam.jobs.api.AnalyticsTracker;
import africa.roam.jobs.api.AnalyticsTrackerImpl;
import africa.roam.jobs.api.ApiManagerImpl;
import africa.roam.jobs.api.ApiService;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.DataManagerImpl;
import africa.roam.jobs.api.DeviceRegistrationApi;
import africa.roam.jobs.api.ProfileApi;
import africa.roam.jobs.api.ProfileApiManager;
import africa.roam.jobs.api.ProfileStore;
import africa.roam.jobs.api.RemoteConfig;
import africa.roam.jobs.api.RemoteConfigImpl;
import africa.roam.jobs.api.UserApiManagerImpl;
import africa.roam.jobs.api.UserProfileStore;
import africa.roam.jobs.bus.EventRegistrar;
import africa.roam.jobs.bus.EventRouter;
import africa.roam.jobs.queue.JobQueueManager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.analytics.CompositeTracker;
import app.analytics.ga.GoogleAnalyticsTracker;
import app.analytics2.FirebaseTracker;

import com.brightermonday.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

/**
 * The application's bindings. Each provider builds the one implementation of its type; the
 * component keeps one instance of each.
 */
@Module
public class AppModule {

    /**
     * The application instance passed in at construction; it is the only state the module holds
     * and the root of every Context-based binding.
     */
    private final JobsApplication application;

    public AppModule(JobsApplication application) {
        this.application = application;
    }

    @Provides @Singleton
    Context provideContext() {
        // Returns the application itself, so every binding built with this Context holds the
        // application context rather than that of a single screen.
        return application;
    }

    @Provides @Singleton
    JobQueueManager provideJobsApp(Context context) {
        return new JobQueueManager(context);
    }

    @Provides @Singleton
    List<EventRegistrar> provideJobList(JobQueueManager jobManager) {
        // Builds a list with a single EventRouter wired to the JobQueueManager; further registrars
        // would go in this same list.
        List<EventRegistrar> registrars = new ArrayList<>();
        registrars.add(new EventRouter(jobManager));
        return registrars;
    }

    @Provides @Singleton
    SharedPreferences provideSharedPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Provides @Singleton
    RemoteConfig provideRemoteConfig() {
        return new RemoteConfigImpl();
    }

    @Provides @Singleton
    Tracker provideAnalyticsTracker(Context context) {
        // The tracking id comes from the ga_tracking_id string resource, so the Tracker reports to
        // whatever property that resource names.
        return GoogleAnalytics.getInstance(context).newTracker(context.getString(R.string.ga_tracking_id));
    }

    @Provides @Singleton
    GoogleAnalyticsTracker provideGoogleAnalytics(Tracker tracker) {
        return new GoogleAnalyticsTracker(tracker);
    }

    @Provides @Singleton
    FirebaseTracker provideFirebaseTracker(Context context) {
        return new FirebaseTracker(context);
    }

    @Provides @Singleton
    CompositeTracker provideCompositeTracker(GoogleAnalyticsTracker googleAnalytics, FirebaseTracker firebase) {
        // Google Analytics is added before Firebase, so the composite holds both trackers in that
        // order.
        return new CompositeTracker.Builder().addTracker(googleAnalytics).addTracker(firebase).build();
    }

    @Provides @Singleton
    ApiSessionStore provideApi(Context context, SharedPreferences preferences, RemoteConfig remoteConfig, CompositeTracker tracker) {
        return new DataManagerImpl(context, preferences, remoteConfig, tracker);
    }

    @Provides @Singleton
    ProfileStore provideDatabase(Context context, SharedPreferences preferences, RemoteConfig remoteConfig) {
        return new UserProfileStore(context, preferences, remoteConfig);
    }

    @Provides @Singleton
    AnalyticsTracker provideSessionStore(CompositeTracker tracker, ApiSessionStore session) {
        return new AnalyticsTrackerImpl(tracker, session);
    }

    @Provides @Singleton
    ApiService provideApiService(Context context, ApiSessionStore session, CompositeTracker tracker, AnalyticsTracker analytics) {
        // The argument order differs from provideProfileApi and provideDeviceRegistrationApi: the
        // session comes before the tracker here, following the ApiManagerImpl constructor.
        return new ApiManagerImpl(context, session, tracker, analytics);
    }

    @Provides @Singleton
    ProfileApi provideProfileApi(Context context, CompositeTracker tracker, ApiSessionStore session, AnalyticsTracker analytics) {
        return new ProfileApiManager(context, tracker, session, analytics);
    }

    @Provides @Singleton
    DeviceRegistrationApi provideDeviceRegistrationApi(Context context, CompositeTracker tracker, ApiSessionStore session, AnalyticsTracker analytics) {
        return new UserApiManagerImpl(context, tracker, session, analytics);
    }
}

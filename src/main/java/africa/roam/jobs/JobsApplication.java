/*
 * Application entry point that prepares the app's shared services at process start.
 * attachBaseContext installs multidex before anything else. onCreate then builds the dependency
 * component and injects this object's fields. It runs every injected initializer, subscribes this
 * object to the default EventBus, and queries the install referrer only for logged-in users. The
 * two bus handlers use the injected settings to restart the UI into a maintenance or blocker
 * screen, and only on first launch.
 */
package africa.roam.jobs;

import africa.roam.jobs.bus.EventRegistrar;
import africa.roam.jobs.bus.event.MaintenanceCheckEvent;
import africa.roam.jobs.bus.event.TanzaniaBlockerEvent;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileStore;
import africa.roam.jobs.di.AppComponent;
import africa.roam.jobs.di.AppModule;
import africa.roam.jobs.di.DaggerJobsComponent;
import africa.roam.jobs.ui.MaintenanceActivity;
import africa.roam.jobs.ui.TanzaniaBlockerActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.brightermonday.R;
import com.google.android.gms.ads.MobileAds;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JobsApplication extends android.support.multidex.MultiDexApplication {
    /**
     * Held in a field so the setup callback can close the same connection it opened.
     */
    private com.android.installreferrer.api.InstallReferrerClient installReferrerClient;

    /**
     * Filled by the members injector; it must be set before onCreate iterates it, or the loop
     * throws a NullPointerException.
     */
    public List<EventRegistrar> initializers;
    ApiSessionStore settings;
    SharedPreferences preferences;
    private AppComponent component;
    ProfileStore session;

    @Override
    protected void attachBaseContext(Context base) {
        // Multidex must be installed before the base context is attached, so that classes in
        // secondary dex files can be loaded afterwards.
        android.support.multidex.MultiDex.install(base);
        super.attachBaseContext(base);
    }

    /**
     * Each call builds a fresh component graph; onCreate keeps the one it stores in the component
     * field.
     */
    public AppComponent createComponent() {
        return DaggerJobsComponent.newBuilder()
            .setApplicationModule(new AppModule(this))
            .build();
    }

    public AppComponent getComponent() {
        return component;
    }

    public void fetchInstallReferrer() {
        installReferrerClient = com.android.installreferrer.api.InstallReferrerClient.newBuilder(JobsApplication.this).build();

        installReferrerClient.startConnection(new com.android.installreferrer.api.InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(final int responseCode) {
                // Only response code 0, the library's OK result, writes install_referred as false
                // and ends the connection. Any other code leaves both the preference and the
                // connection untouched.
                switch (responseCode) {
                    case 0:
                        preferences.edit().putBoolean("install_referred", false).apply();
                        installReferrerClient.endConnection();

                        break;
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });

    }

    @Override
    public void onCreate() {
        super.onCreate();
        com.belmenia.sdk.PushEngine.startEngine(this, getString(R.string.push_sdk_app_id));

        // The component must exist before inject, and inject must run before the loop below,
        // because initializers, settings and preferences are all injected fields.
        this.component = createComponent();
        component.inject(this);

        for (final EventRegistrar initializer : initializers) {
            initializer.register();
        }

        // Registration comes after the initializers have run. It relies on this class declaring
        // @Subscribe methods, since EventBus rejects subscribers that have none.
        EventBus.getDefault().register(this);

        // fetchInstallReferrer reads preferences in its callback, which is safe here because
        // injection has already run.
        if (settings.isLoggedIn()) {
            fetchInstallReferrer();
        }
        MobileAds.initialize(this, getString(R.string.admob_app_id));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMaintenanceCheck(final MaintenanceCheckEvent event) {
        // On any launch other than the first, the event is ignored and the current screen stays.
        if (!settings.isFirstLaunch()) {
            return;
        }

        // Syncing is switched off before the UI is replaced.
        settings.setSyncing(false);
        Intent intent = new Intent(JobsApplication.this, MaintenanceActivity.class);
        // NEW_TASK is required to start an activity from the application context, and CLEAR_TASK
        // removes the existing back stack so MaintenanceActivity is the only screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowTanzaniaBlocker(final TanzaniaBlockerEvent event) {
        // Same first-launch guard and task-clearing restart as the maintenance handler, but
        // targeting TanzaniaBlockerActivity.
        if (!settings.isFirstLaunch()) {
            return;
        }
        settings.setSyncing(false);
        Intent intent = new Intent(JobsApplication.this, TanzaniaBlockerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}

/*
 * Routes app start-up. After injection it may clear stored user state, then checks Play services
 * and asks RemoteConfig for an update check whose callback continues start-up. Without a stored
 * CurrentDomain the user picks a country, which may lead to onboarding; start-up events are then
 * posted on the EventBus. When a LookupsFetched or LookupsFetchFailed event arrives while the
 * activity is resumed, the launch intent decides which screen opens next, and the splash finishes
 * itself.
 */
package africa.roam.jobs.ui;

import africa.roam.jobs.JobsApplication;
import africa.roam.jobs.api.ApiService;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileApi;
import africa.roam.jobs.api.ProfileStore;
import africa.roam.jobs.api.RemoteConfig;
import africa.roam.jobs.event.LookupsFetchFailed;
import africa.roam.jobs.event.LookupsFetched;
import africa.roam.jobs.bus.event.StartupEvent;
import africa.roam.jobs.event.ProfileRefreshRequest;
import africa.roam.jobs.bus.event.RegisterDeviceRequest;
import africa.roam.jobs.model.Country;
import africa.roam.jobs.util.CountryHelper;
import africa.roam.jobs.util.Logger;
import africa.roam.jobs.util.PlayServicesChecker;
import africa.roam.jobs.util.PreferenceInitializer;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.brightermonday.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SplashActivity extends AppCompatActivity {
    ApiSessionStore session;
    ApiService repository;
    RemoteConfig permissionManager;
    SharedPreferences preferences;
    ProfileStore userDataStore;
    ProfileApi tracker;

    /**
     * Start-up continues from the update check only through onUpdateRequired; nothing else in this
     * class calls proceedAfterPermissions.
     */
    private RemoteConfig.UpdateCallback permissionCallback = new RemoteConfig.UpdateCallback() {
        @Override
        public void onUpdateRequired() {
            proceedAfterPermissions();
        }
    };

    private void checkPermissions() {
        // When checkPlayServices returns false, no update check is started, so the callback chain
        // does not run from here.
        if (PlayServicesChecker.checkPlayServices(this)) permissionManager.checkForUpdate(this, permissionCallback);
    }

    private void openAlertsScreen() {
        startActivity(new Intent(this, ShowAlertsActivity.class));
        // Calling finish() after startActivity removes the splash from the back stack, so Back
        // from the next screen does not return here.
        finish();
    }

    private void openFindScreen(boolean showRecommendedListings) {
        startActivity(FindActivity.createIntentWithRecommended(this, showRecommendedListings));
        finish();
    }

    private void openNotificationSettings() {
        Intent i = new Intent();
        int sdkVersion = Build.VERSION.SDK_INT;
        // SDK_INT above 25 means API 26 or later, where the package goes in the platform's
        // EXTRA_APP_PACKAGE key; API 21 to 25 read the app_package and app_uid extras instead.
        if (sdkVersion > 25) { // Android 8 and above
            i.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            i.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
        } else if (sdkVersion >= 21) { // Android 5, 6, 7.x
            i.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            i.putExtra("app_package", getPackageName());
            i.putExtra("app_uid", getApplicationInfo().uid);
        } else { // Older versions only offer the app details screen
            i.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            i.addCategory(Intent.CATEGORY_DEFAULT);
            i.setData(Uri.parse("package:" + getPackageName()));
        }
        startActivity(i);
        finish();
    }

    private void openOverviewScreen() {
        startActivity(OverviewActivity.newOverviewIntent(this, false));
        finish();
    }

    private void openSignUpScreen() {
        startActivity(SignUpFirstActivity.createIntent(this, ""));
        finish();
    }

    private void openWebLink(String urlString) {
        if (!urlString.startsWith("http://") && !urlString.startsWith("https://")) {
            urlString = "http://" + urlString;
        }

        // This helper does not call finish(), because handleLaunchIntent calls it right after
        // openFindScreen, which has already finished the splash.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlString)));
    }

    private void logOutIfRequested() {
        // contains() tests only that the key exists, so the reset runs whatever value is stored
        // under logOutUserOnRestart.
        if (preferences.contains("logOutUserOnRestart"))
            PreferenceInitializer.resetPreferences(session, userDataStore, preferences);
    }

    private void openPlayStore() {
        final String appPackage = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage)));
        } catch (ActivityNotFoundException e) {
            Logger.logWithThrowable(Log.ERROR, SplashActivity.class.getSimpleName(), e.getMessage(), e);
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackage)));
        }
        finish();
    }

    private void handleLaunchIntent() {
        // Single-element arrays hold the flags so they can be reassigned in place; every flag
        // starts false and webLink starts null.
        final boolean[] showAlertScreen = {false};
        final boolean[] showProfileScreen = {false};
        final boolean[] showPlayStore = {false};
        final boolean[] showRegistration = {false};
        final boolean[] showNotificationSettings = {false};
        final boolean[] showRecommendedListings = {false};
        final String[] webLink = {null};

        Intent intent = getIntent();
        Bundle data = intent.getExtras();

        if (data != null) {
            showAlertScreen[0] = data.getBoolean("showalertscreen", false);
            showProfileScreen[0] = data.getBoolean("showprofile", false);
            showPlayStore[0] = data.getBoolean("showplaystore", false);
            showRegistration[0] = data.getBoolean("showregistration", false);
            showNotificationSettings[0] = data.getBoolean("shownotificationsettings", false);
            showRecommendedListings[0] = data.getBoolean("showrecommendedlistings", false);
            if (data.containsKey("showweblink")) webLink[0] = data.getString("showweblink");
        }

        // For a VIEW intent with data, the query parameters replace every value read from the
        // extras: a missing parameter resets its flag to false and webLink to null.
        // getBooleanQueryParameter counts a present value as true unless it is false or 0.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                showAlertScreen[0] = uri.getBooleanQueryParameter("showalertscreen", false);
                showProfileScreen[0] = uri.getBooleanQueryParameter("showprofile", false);
                showPlayStore[0] = uri.getBooleanQueryParameter("showplaystore", false);
                showRegistration[0] = uri.getBooleanQueryParameter("showregistration", false);
                showNotificationSettings[0] = uri.getBooleanQueryParameter("shownotificationsettings", false);
                showRecommendedListings[0] = uri.getBooleanQueryParameter("showrecommendedlistings", false);
                webLink[0] = uri.getQueryParameter("showweblink");
            }
        }

        // Branch order sets priority: profile, then alerts (both need an authenticated session),
        // then notification settings, Play Store, registration, web link and recommended listings.
        // Example: showprofile=true with a signed-out session plus showplaystore=true opens the
        // Play Store.
        if (showProfileScreen[0] && session.isAuthenticated()) {
            openOverviewScreen();
        } else if (showAlertScreen[0] && session.isAuthenticated()) {
            openAlertsScreen();
        } else if (showNotificationSettings[0]) {
            openNotificationSettings();
        } else if (showPlayStore[0]) {
            openPlayStore();
        } else if (showRegistration[0]) {
            openSignUpScreen();
        } else if (webLink[0] != null) {
            openFindScreen(false);
            openWebLink(webLink[0]);
        } else if (showRecommendedListings[0]) {
            openFindScreen(true);
        } else {
            // Fall back to the standard entry point.
            openFindScreen(false);
        }
    }

    private void proceedAfterPermissions() {
        // Without a stored CurrentDomain the user must pick a country first. If the activity is
        // already finishing, the picker is skipped and the start-up events are posted instead.
        if (!preferences.contains("CurrentDomain") && !isFinishing()) {
            loadCountries();
            return;
        }
        postStartupEvents();
    }


    private void loadCountries() {
        app.ui.selector.SelectorDialogBuilder<Country> countrySelectorBuilder = CountryHelper.showCountryPicker(getBaseContext(), session, getSupportFragmentManager());
        // A null builder leads to a generic error dialog whose OK button finishes the activity,
        // ending start-up there.
        if (countrySelectorBuilder != null) {
            countrySelectorBuilder.setListener(new CountryLoadCallback(session));
            // The picker is made non-cancelable, so start-up continues only once a country is
            // selected and CountryLoadCallback runs.
            countrySelectorBuilder.setCancelable(false);
            countrySelectorBuilder.showDialog();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this, R.style.BMAlertDialogTheme);
            builder.setTitle(R.string.title_error_generic);
            builder.setMessage(R.string.error_generic);
            builder.setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    finish();
                }
            });
            builder.create().show();
        }
    }

    private void startOnboarding() {
        // Request code 100 must match the check in onActivityResult, which posts the start-up
        // events once onboarding returns; without onboarding they are posted at once.
        if (session.isSyncing()) {
            startActivityForResult(OnboardingActivity.newOnboardingIntent(this), 100);
        } else {
            postStartupEvents();
        }
    }

    private void postStartupEvents(){
        // Device registration is requested only for an authenticated session with notifications,
        // while StartupEvent and ProfileRefreshRequest are posted every time.
        if (session.isAuthenticated() && session.hasNotifications()) {
            EventBus.getDefault()
                    .post(new RegisterDeviceRequest());
        }

        EventBus.getDefault()
                .post(new StartupEvent());

        EventBus.getDefault()
                .post(new ProfileRefreshRequest());
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from onboarding
        if (requestCode == 100) {
            // Any result code, cancellation included, continues start-up, since only the request
            // code is checked.
            postStartupEvents();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        ((JobsApplication) getApplication())
                .getComponent()
                .inject(this);

        // The logout reset runs before the update check, so it is applied before later steps read
        // the session.
        logOutIfRequested();
        checkPermissions();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final LookupsFetchFailed event) {
        // A failed lookup fetch routes the launch the same way as a successful one, so the failure
        // does not block start-up.
        handleLaunchIntent();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Registration spans onResume to onPause, so lookup events are handled on the main thread
        // only while the splash is in the foreground.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final LookupsFetched event) {
        handleLaunchIntent();
    }

    private class CountryLoadCallback extends CountryHelper.CountrySelectedListener {
        public CountryLoadCallback(ApiSessionStore session) {
            super(session);
        }

        @Override
        public void onSelected(Country country) {
            // The base listener handles the choice first, and only then does onboarding start; as
            // an inner class this callback can reach startOnboarding.
            super.onSelected(country);
            startOnboarding();
        }
    }
}

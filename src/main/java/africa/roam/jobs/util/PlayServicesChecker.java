package africa.roam.jobs.util;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Static helper. Any result other than true means Play services cannot be used yet, and the
 * activity may already be finishing.
 */
public class PlayServicesChecker {
    /**
     * Check if version of Google Play services is supported on this device
     *
     * @return true if the Google Play services APK is found and up to date. If
     * it isn't installed or up to date, it will attempt to resolve that and return false.
     */
    public static boolean checkPlayServices(Activity app) {
        com.google.android.gms.common.GoogleApiAvailability googleAPI = com.google.android.gms.common.GoogleApiAvailability.getInstance();
        int api = googleAPI.isGooglePlayServicesAvailable(app);

        // 0 means Play services are available
        if (api != 0) {
            // Only one of the two branches ends the activity. The other shows a dialog built with
            // request code 9000 and leaves the activity running.
            if (googleAPI.isUserResolvableError(api)) {
                googleAPI.getErrorDialog(app, api, 9000).show();
            } else {
                // The analytics event is logged before finish(), while the activity is still valid
                // as a context.
                Bundle eventParams = new Bundle();
                eventParams.putString("action", "check_play_services");
                eventParams.putString("reason", "not available");

                FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(app);
                analytics.logEvent("play_services_error", eventParams);

                Logger.log(Log.INFO, "checkPlayServices", "This device is not supported.");
                app.finish();
            }
            // This returns false on both branches, whether a dialog was shown or the activity was
            // finished.
            return false;
        }
        return true;
    }
}

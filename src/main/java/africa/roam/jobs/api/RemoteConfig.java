package africa.roam.jobs.api;

import android.app.Activity;
import android.content.Context;

/**
 * fetch and checkForUpdate report their outcome only through the callbacks below.
 */
public interface RemoteConfig {

    /**
     * Fetch the remote configuration from the server.
     */
    void fetch(Context context, FetchCallback callback);

    /**
     * Check whether a feature is enabled.
     */
    boolean isEnabled(String key);

    /**
     * Fetch a string
     */
    String getString(String key);

    /**
     * Check whether there's an update
     */
    void checkForUpdate(Activity activity, UpdateCallback listener);

    interface FetchCallback {
        void onSuccess();

        void onFailure();
    }

    interface UpdateCallback {
        void onUpdateRequired();
    }

}

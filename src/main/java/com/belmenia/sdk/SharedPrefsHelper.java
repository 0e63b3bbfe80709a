/*
 * Gives access to the application's default SharedPreferences and to a private CorePushPrefs file,
 * both opened through a Context that is obtained from PushEngine and cached statically.
 */
package com.belmenia.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

class SharedPrefsHelper {

    private static Context appContext;

    private SharedPreferences preferences;

    protected static Context getAppContext() {
        // Once found, the context is cached, so later calls skip PushEngine. Until then, each call
        // asks again and throws if none is available.
        if (appContext == null) {
            appContext = PushEngine.getInstance().getDefaultPreferences();
            if (appContext == null) {
                throw new IllegalStateException("Nimbus has not been initialised. Make sure startEngine() is being called from your Application#onCreate() method");
            }
        }

        return appContext;
    }

    protected SharedPreferences getDefaultPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(getAppContext());
    }

    protected SharedPreferences getCorePushPreferences() {
        Context context = getAppContext();

        // Each helper instance opens the CorePushPrefs file once and then reuses it.
        if (preferences == null) {
            preferences = context.getSharedPreferences("CorePushPrefs", Context.MODE_PRIVATE);
        }

        return preferences;
    }
}

/*
 * Clears the profile store and rewrites a few preference keys. The intro flag (false when absent)
 * and the session store's current domain are carried across.
 */
package africa.roam.jobs.util;

import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileStore;

import android.content.SharedPreferences;

public class PreferenceInitializer {
    public static void resetPreferences(ApiSessionStore sessionStore, ProfileStore profileStore,
                                        SharedPreferences preferences) {
        // keep the intro flag and the current domain across the reset
        boolean showIntro = preferences.getBoolean("showIntro", false);

        // Both values are read before the clear and written back after it, so they survive
        // whatever the clear removes.
        String domain = sessionStore.getCurrentLocale();
        sessionStore.isGuest();
        profileStore.clear();

        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("showIntro", showIntro);
        editor.putString("CurrentDomain", domain);
        // Removing this key and setting CurriculumVitae to true are committed together by one
        // apply call, which writes to disk asynchronously.
        editor.remove("logOutUserOnRestart");
        editor.putBoolean("CurriculumVitae", true);
        editor.apply();
    }
}

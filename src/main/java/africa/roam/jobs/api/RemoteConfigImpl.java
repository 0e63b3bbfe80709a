/*
 * Adapts a base remote-config class to the app's RemoteConfig interface. fetch translates the base
 * class's listener events into the simpler success/failure callback. isEnabled and getString read
 * values through the inherited getValue. checkForUpdate hands this same config object to an
 * AppUpdater together with the installed version code. getDefaults supplies the values used when
 * no fetched value exists: one boolean per supported country plus a few fixed keys.
 */
package africa.roam.jobs.api;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import africa.roam.jobs.util.EastAfricaCountries;
import africa.roam.jobs.util.Logger;

import app.remote.BaseRemoteConfig;
import app.common.core.update.AppUpdater;

import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

public class RemoteConfigImpl extends BaseRemoteConfig implements RemoteConfig, Serializable {

    @Override
    public void fetch(Context context, RemoteConfig.FetchCallback callback) {
        // Success is reported only from onActivated, so a fetch counts as done only once its
        // values have been activated. Both an exception and missing Play services map to
        // onFailure.
        fetch(context, new FetchListener() {
            @Override
            public void onError(Exception exception) {
                Log.w("RemoteConfigImpl", "Error fetching remote config: " + exception.getMessage());
                callback.onFailure();
            }

            @Override
            public void onActivated(BaseRemoteConfig remoteConfig) {
                callback.onSuccess();
            }

            @Override
            public void onPlayServicesUnavailable() {
                callback.onFailure();
            }

            @Override
            public void onFetched(BaseRemoteConfig remoteConfig, com.google.android.gms.tasks.Task<Void> task) {
            }
        });
    }

    @Override
    public boolean isEnabled(String key) {
        return getValue(key).asBoolean();
    }

    @Override
    public String getString(String key) {
        return getValue(key).asString();
    }

    @Override
    public void checkForUpdate(Activity activity, RemoteConfig.UpdateCallback callback) {
        AppUpdater.UpdateListener listener = new AppUpdater.UpdateListener() {
            @Override
            public void onUpdateRequired() {
                callback.onUpdateRequired();
            }

            @Override
            public int getCurrentVersionCode() {
                try {
                    return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    Logger.logWithThrowable(Log.ERROR, "RemoteConfigImpl", e.getMessage(), e);
                }
                return 58;
            }

        };
        AppUpdater appUpdater = new AppUpdater();
        appUpdater.check(activity, this, listener);
    }

    @Override
    protected TreeMap<String, Object> getDefaults() {
        // The country entries go in first. A fixed key added afterwards with the same name as a
        // country key would replace that country's value.
        TreeMap<String, Object> defaults = new TreeMap<>();
        final Map<String, Boolean> supportedCountries = EastAfricaCountries.getSupportedCountries();
        for (Map.Entry<String, Boolean> countryEntry : supportedCountries.entrySet()) {
            defaults.put(countryEntry.getKey(), countryEntry.getValue());
        }
        defaults.put("resume_mime_types", "application/pdf, application/msword, application/vnd.openxmlformats-officedocument.wordprocessingml.document, text/rtf");
        defaults.put("version_deprecated", false);
        defaults.put("advert_index", 5);
        defaults.put("advert_enabled", true);

        return defaults;

    }

    @Override
    protected int getCacheExpiration() {
        return 3600;
    }

    @Override
    protected boolean isDeveloperMode() {
        return true;
    }

}

/*
 * Holds remote configuration values, seeded lazily from the subclass's getDefaults map and read
 * through Value wrappers. fetch checks for Google Play Services first. When they are available it
 * calls onFetched with a null task, loads the values, and then calls onActivated, all
 * synchronously on the caller's thread.
 */
package app.remote;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.Task;

import java.util.Map;
import java.util.TreeMap;

/**
 * Remote configuration values, starting from the subclass's defaults. No configuration server is
 * reachable here, so a fetch brings no new values and activation keeps the defaults.
 */
public abstract class BaseRemoteConfig {

    private Map<String, Object> values;

    protected abstract TreeMap<String, Object> getDefaults();

    protected abstract int getCacheExpiration();

    protected abstract boolean isDeveloperMode();

    /**
     * Synchronized so that concurrent first calls load the defaults only once. Later calls return
     * the same stored map.
     */
    private synchronized Map<String, Object> getValues() {
        if (values == null) {
            values = getDefaults();
        }
        return values;
    }

    public void fetch(Context context, FetchListener listener) {
        // Without Play Services, neither onFetched nor onActivated is called. The listener only
        // hears onPlayServicesUnavailable.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) != ConnectionResult.SUCCESS) {
            listener.onPlayServicesUnavailable();
            return;
        }
        listener.onFetched(this, null);
        getValues();
        listener.onActivated(this);
    }

    /**
     * A key with no value reads as "" and false.
     */
    public Value getValue(String key) {
        return new Value(getValues().get(key));
    }

    public interface FetchListener {
        void onFetched(BaseRemoteConfig remoteConfig, Task<Void> task);

        void onActivated(BaseRemoteConfig remoteConfig);

        void onError(Exception exception);

        void onPlayServicesUnavailable();
    }

    public static class Value {
        private final Object value;

        Value(Object value) {
            this.value = value;
        }

        public boolean asBoolean() {
            // Parsing goes through toString, so Boolean.TRUE and the string "TRUE" both read as
            // true, while "yes" or 1 read as false.
            return value != null && Boolean.parseBoolean(value.toString());
        }

        public String asString() {
            return value == null ? "" : value.toString();
        }
    }
}

/*
 * Turns each tracker call into a Firebase Analytics event. Screen views become "screen_view"
 * events, while plain and timing events use the category as the event name. Each public method
 * fills a fresh Bundle with its own keys and hands it to log. log appends the extras, prints the
 * event when debugging is on, and sends it unless setOptOut(true) was called. Both flags are plain
 * fields that are read on every log call.
 */
package app.analytics2;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import app.analytics.Tracker;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

/**
 * Acts as an Analytics Tracker for Firebase Analytics: every call becomes a logged event whose
 * parameters are the given values and the extras.
 */
public class FirebaseTracker implements Tracker {

    private final FirebaseAnalytics analytics;
    private boolean debugEnabled;
    private boolean optOut;

    public FirebaseTracker(Context context) {
        this.analytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Extras are written after the method's own keys, so an extra named "label" or "action"
     * replaces that value. The debug line is printed even while opted out, so events can be
     * checked without sending them.
     */
    private void log(String name, Bundle params, Map<String, String> extras) {
        if (extras != null) {
            for (Map.Entry<String, String> extra : extras.entrySet()) {
                params.putString(extra.getKey(), extra.getValue());
            }
        }
        if (debugEnabled) {
            Log.d("FirebaseTracker", name + " " + params);
        }
        if (!optOut) {
            analytics.logEvent(name, params);
        }
    }

    @Override
    public void setOptOut(boolean optOut) {
        this.optOut = optOut;
    }

    @Override
    public void logScreenView(String screen, Map<String, String> extras) {
        Bundle params = new Bundle();
        params.putString("screen_name", screen);
        log("screen_view", params, extras);
    }

    @Override
    public void logEvent(String category, String action, String label, Map<String, String> extras) {
        Bundle params = new Bundle();
        params.putString("action", action);
        params.putString("label", label);
        log(category, params, extras);
    }

    @Override
    public void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }

    @Override
    public void logTimingEvent(String category, String variable, String label, Integer time, Map<String, String> extras) {
        Bundle params = new Bundle();
        params.putString("variable", variable);
        params.putString("label", label);
        // A null time leaves out the "value" key instead of sending zero. The int is widened to a
        // long.
        if (time != null) {
            params.putLong("value", time);
        }
        log(category, params, extras);
    }
}

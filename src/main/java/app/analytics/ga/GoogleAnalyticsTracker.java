/*
 * Turns Tracker calls into Google Analytics hits sent through a wrapped GA tracker. Each log
 * method first writes a debug line when debugEnabled is set. Then, unless optOut is set, it builds
 * a screen-view, event or timing hit, copies extras keyed CustomDimension_<digits> onto it as
 * custom dimensions, and sends it. Both flags start false, so a fresh instance sends hits and logs
 * nothing. Extras must not be null, because both the debug formatter and the dimension loops
 * iterate its keys; an empty map is fine.
 */
package app.analytics.ga;

import android.util.Log;

import app.analytics.Tracker;

import com.google.android.gms.analytics.HitBuilders.EventBuilder;
import com.google.android.gms.analytics.HitBuilders.HitBuilder;
import com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder;
import com.google.android.gms.analytics.HitBuilders.TimingBuilder;
import com.google.android.gms.analytics.HitBuilders;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as an Analytics Tracker for Google Analytics.
 */
public class GoogleAnalyticsTracker implements Tracker {

    /**
     * Captures the digits of a custom-dimension key. Callers first check the whole key with
     * matches on the same expression, so find then succeeds and group 1 is the index; for example,
     * CustomDimension_3 gives 3.
     */
    private static final Pattern CUSTOM_DIMENSION_PATTERN = Pattern.compile("CustomDimension_([0-9]+)");
    private boolean debugEnabled;
    private boolean optOut;
    private final com.google.android.gms.analytics.Tracker tracker;

    public GoogleAnalyticsTracker(final com.google.android.gms.analytics.Tracker tracker) {
        this.tracker = tracker;
    }

    /**
     * Copies matching extras onto an event hit. Keys such as customDimension_3 or
     * CustomDimension_x fail the case-sensitive full match and are skipped without error. A digit
     * string too long for an int makes parseInt throw NumberFormatException.
     */
    private void setCustomDimensions(Map<String, String> extras, HitBuilders.EventBuilder builder) {
        for (String key : extras.keySet()) {
            if (key.matches("CustomDimension_[0-9]+")) {
                // set the custom dimension
                Matcher m = CUSTOM_DIMENSION_PATTERN.matcher(key);
                m.find();
                builder.setCustomDimension(Integer.parseInt(m.group(1)), extras.get(key));
            }
        }
    }

    @Override
    public void setOptOut(boolean optOut) {
        this.optOut = optOut;
    }

    @Override
    public void logScreenView(String screen, final Map<String, String> extras) {
        // Logging runs before the opt-out check, so debug output still appears for a user who
        // opted out.
        if (debugEnabled) {
            Log.d("GoogleAnalyticsProvider", String.format("Event: logScreenView:\nScreenView: %s \nExtras:\n%s", screen, formatExtras(extras).toString()));
        }
        if (!optOut) {
            // The screen name is set on the wrapped tracker rather than on this hit, so it stays
            // set there for hits sent later.
            tracker.setScreenName(screen);
            HitBuilders.HitBuilder<HitBuilders.ScreenViewBuilder> builder = new HitBuilders.ScreenViewBuilder();

            for (String key : extras.keySet()) {
                if (key.matches("CustomDimension_[0-9]+")) {
                    // set the custom dimension
                    Matcher m = CUSTOM_DIMENSION_PATTERN.matcher(key);
                    m.find();
                    builder.setCustomDimension(Integer.parseInt(m.group(1)), extras.get(key));
                }
            }
            tracker.send(builder.build());
        }
    }

    @Override
    public void logEvent(String category, String action, String label, final Map<String, String> extras) {
        if (debugEnabled) {
            Log.d("GoogleAnalyticsProvider", String.format("Event: logEvent\nCategory: %s\nAction: %s\nLabel: %s\nExtras:\n%s", category, action, label, formatExtras(extras).toString()));
        }
        if (!optOut) {
            HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();

            setCustomDimensions(extras, builder);

            // Build and send an Event.
            tracker.send(builder.setCategory(category).setAction(action).setLabel(label).build());

        }
    }

    @Override
    public void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }

    @Override
    public void logTimingEvent(String category, String variable, String label, Integer time, Map<String, String> extras) {
        if (debugEnabled) {
            Log.d("GoogleAnalyticsProvider", String.format("Event: logTimingEvent" + "%s\nTime: %d\nExtras: %s", category, time, formatExtras(extras).toString()));
        }
        if (!optOut) {
            HitBuilders.TimingBuilder builder = new HitBuilders.TimingBuilder();
            for (String key : extras.keySet()) {
                if (key.matches("CustomDimension_[0-9]+")) {
                    // set the custom dimension
                    Matcher m = CUSTOM_DIMENSION_PATTERN.matcher(key);
                    m.find();
                    builder.setCustomDimension(Integer.parseInt(m.group(1)), extras.get(key));
                }
            }

            // time is the elapsed milliseconds per the Tracker contract and is sent as the hit's
            // value next to variable, category and label.
            tracker.send(builder
                    .setValue(time)
                    .setVariable(variable)
                    .setCategory(category)
                    .setLabel(label)
                    .build());
        }
    }

    /**
     * Renders each extra as one "key: value" line for the debug log; an empty map yields an empty
     * StringBuilder.
     */
    private StringBuilder formatExtras(final Map<String, String> extras) {
        StringBuilder sb = new StringBuilder();
        for (String key : extras.keySet()) {
            sb.append(String.format("%s: %s\n", key, extras.get(key)));
        }
        return sb;
    }
}

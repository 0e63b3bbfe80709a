package app.analytics;

import java.util.Map;

/**
 * This is the common analytics interface, implemented by CompositeTracker and
 * GoogleAnalyticsTracker. Pass an empty map rather than null for extras: GoogleAnalyticsTracker
 * iterates the map on every call, and CompositeTracker hands the same map instance to each tracker
 * in turn.
 */
public interface Tracker {

    /**
     * Allow the user to opt out of analytics tracking
     */
    void setOptOut(boolean optOut);

    /**
     * Log a screen view event
     * @param screen The name of the screen being viewed
     * @param extras A Map<String, String> of extra data to add to the event.  Special keys:
     *               CustomDimension_[integer] - Will have the value set as the given custom dimension.
     */
    void logScreenView(String screen, Map<String,String> extras);

    /**
     * Log an analytics event
     * @param category A category name
     * @param action The event action
     * @param label The label of the event
     * @param extras A Map<String, String> of extra data to add to the event.  Special keys:
     *               CustomDimension_[integer] - Will have the value set as the given custom dimension.
     */
    void logEvent(String category, String action, String label, Map<String,String> extras);

    /**
     * Allow events to be output to the console for debugging
     * @param debugEnabled Whether debugging is enabled
     */
    void setDebugEnabled(boolean debugEnabled);

    /**
     * Sends a timing event for tracking page loading, latency etc.
     * @param category A category name
     * @param variable The time variable being measured
     * @param label The label of the timing event
     * @param time The number of milliseconds that have elapsed
     * @param extras A Map<String, String> of extra data to add to the event.  Special keys:
     *               CustomDimension_[integer] - Will have the value set as the given custom dimension.
     */
    void logTimingEvent(String category, String variable, String label, Integer time, Map<String, String> extras);
}

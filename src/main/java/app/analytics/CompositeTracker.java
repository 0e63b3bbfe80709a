/*
 * Fans each analytics call out to a list of trackers so that callers can log once and reach every
 * backend. The nested Builder fills one instance through the private addTracker. Its build method
 * returns that same instance and refuses an empty list. Each forwarding method walks the list in
 * insertion order, so a tracker added twice is called twice, and an exception from one tracker
 * stops the call before later trackers see it.
 */
package app.analytics;

import java.util.ArrayList;
import java.util.Map;

/**
 * A composite analytics tracker, which forwards each call to all added trackers.
 * To create, build like so:
 * CompositeTracker compositeTracker = new CompositeTracker.Builder().addTracker(tracker).build();
 */
public class CompositeTracker implements Tracker {

    /**
     * Filled only through Builder; a null entry would make every forwarding method throw
     * NullPointerException.
     */
    private final ArrayList<Tracker> trackers = new ArrayList<>();

    private void addTracker(Tracker provider) {
        trackers.add(provider);
    }

    @Override
    public void setOptOut(boolean optOut) {
        for (Tracker p : trackers) {
            p.setOptOut(optOut);
        }
    }

    @Override
    public void logScreenView(final String screen, final Map<String,String> extras) {
        for (Tracker p : trackers) {
            p.logScreenView(screen, extras);
        }
    }

    @Override
    public void logEvent(String category, String action, String label, final Map<String, String> extras) {
        for (Tracker p : trackers) {
            p.logEvent(category, action, label, extras);
        }
    }

    @Override
    public void setDebugEnabled(boolean debugEnabled) {
        for (Tracker p : trackers) {
            p.setDebugEnabled(debugEnabled);
        }
    }

    @Override
    public void logTimingEvent(String category, String variable, String label, Integer time, Map<String, String> extras) {
        for (Tracker p : trackers) {
            p.logTimingEvent(category, variable, label, time, extras);
        }
    }

    public static class Builder {
        /**
         * build returns this same object, so trackers added after build still reach the instance
         * already handed out.
         */
        private CompositeTracker tracker = new CompositeTracker();

        public Builder addTracker(Tracker provider) {
            tracker.addTracker(provider);
            return this;
        }

        public CompositeTracker build() {
            if (tracker.trackers.size() == 0) {
                throw new RuntimeException("You must add at least one provider");
            }
            return tracker;
        }
    }


    private CompositeTracker() {
    }
}

/*
 * Declares the analytics calls the app makes for searches, listings, enquiries, generic events and
 * screen views, and exposes the common parameter map that each of these calls starts from.
 */
package africa.roam.jobs.api;

import java.util.TreeMap;

public interface AnalyticsTracker {

    void trackSearchEvent(String category, String action, String label);

    void trackListingEvent(String category, String action, String label, String listingId);

    void trackListingView(String screen, String listingId);

    void trackEnquiryEvent(String category, String action, String label, String listingId, String enquiryId);

    void trackEvent(String category, String action, String label);

    void trackScreen(String screen);

    public TreeMap<String, String> getBaseParams();

}

/*
 * Sends analytics calls to a CompositeTracker as events or screen views. Each one carries a sorted
 * parameter map built from the current ApiSessionStore. The maps are layered: the base map holds
 * session data, the listing map adds listing details, and the enquiry map adds the enquiry id. A
 * new map is built on every call, so the session is read fresh each time.
 */
package africa.roam.jobs.api;

import app.analytics.CompositeTracker;
import shared.common.core.model.listing.ListingType;

import java.util.TreeMap;

public class AnalyticsTrackerImpl implements AnalyticsTracker {

    private CompositeTracker tracker;

    private ApiSessionStore session;

    public AnalyticsTrackerImpl(CompositeTracker tracker, ApiSessionStore session) {
        this.tracker = tracker;
        this.session = session;
    }

    /**
     * Starts from the full listing map, so an enquiry event also carries listing_id, and carries
     * listing_type and trailing_slug when the session holds the listing.
     */
    private TreeMap<String, String> buildEnquiryParams(String listingId, String enquiryId) {
        TreeMap<String, String> params = buildListingParams(listingId);

        params.put("enquiry_id", enquiryId);

        return params;
    }

    /**
     * When the session does not hold the listing, only listing_id is added and listing_type and
     * trailing_slug are left out.
     */
    private TreeMap<String, String> buildListingParams(String listingId) {
        TreeMap<String, String> params = getBaseParams();
        params.put("listing_id", listingId);

        if (session.getListingById(listingId) != null) {
            // The listing type id is used as an index into ListingType.values(). It must be a
            // valid position in the enum's declaration order, or an ArrayIndexOutOfBoundsException
            // is thrown.
            switch (ListingType.values()[session.getListingById(listingId).getListingTypeId()]) {
                case FEATURED:
                    params.put("listing_type", "featured");
                    break;
                case TOP_OF_THE_LIST:
                    params.put("listing_type", "top_of_the_list");
                    break;

                default:
                    params.put("listing_type", "default");
            }

            params.put("trailing_slug", session.getListingById(listingId).getUrl());
        }

        return params;
    }

    private TreeMap<String, String> buildSearchParams() {
        TreeMap<String, String> params = getBaseParams();

        // The search term is read from the session tag map under "q". TreeMap accepts null values,
        // so an absent term is stored as null.
        params.put("search_term", session.getTags().get("q"));

        return  params;
    }

    @Override
    public void trackSearchEvent(String category, String action, String label) {
        TreeMap<String, String> params = buildSearchParams();

        tracker.logEvent(category, action, label, params);
    }

    @Override
    public void trackListingEvent(String category, String action, String label, String listingId) {
        TreeMap<String, String> params = buildListingParams(listingId);

        tracker.logEvent(category, action, label, params);
    }

    @Override
    public void trackListingView(String screen, String listingId) {
        TreeMap<String, String> params = buildListingParams(listingId);

        tracker.logScreenView(screen, params);
    }

    @Override
    public void trackEnquiryEvent(String category, String action, String label, String listingId, String enquiryId) {
        TreeMap<String, String> params = buildEnquiryParams(listingId, enquiryId);

        tracker.logEvent(category, action, label, params);
    }

    @Override
    public void trackEvent(String category, String action, String label) {
        TreeMap<String, String> params = getBaseParams();

        tracker.logEvent(category, action, label, params);
    }

    @Override
    public void trackScreen(String screen) {
        TreeMap<String, String> params = getBaseParams();

        tracker.logScreenView(screen, params);
    }

    @Override
    public TreeMap<String, String> getBaseParams() {
        TreeMap<String, String> params = new TreeMap<>();

        // Both branches set domain_code from the last search through String.valueOf, and only an
        // authenticated session adds user_id.
        if (session.isAuthenticated()) {
            params.put("user_id", String.valueOf(session.getUserId()));
            params.put("domain_code", String.valueOf(session.getLastSearch()));
        } else {
            params.put("domain_code", String.valueOf(session.getLastSearch()));
        }

        return params;
    }
}

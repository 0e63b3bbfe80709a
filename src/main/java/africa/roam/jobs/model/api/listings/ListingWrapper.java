/*
 * Holds the two listing groups of one page and tags each listing with its group's type id before
 * handing it out. The JSON key "top-of-the-list" is hyphenated, so it needs the explicit name.
 */
package africa.roam.jobs.model.api.listings;

import africa.roam.jobs.model.Listing;

import com.google.gson.annotations.SerializedName;
import shared.common.core.model.listing.ListingType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the featured and standard listings into one object.
 */
public class ListingWrapper implements Serializable {

    @SerializedName("top-of-the-list")
    public ArrayList<Listing> topOfTheList;

    @SerializedName("listings")
    public ArrayList<Listing> listings;

    /**
     * Sets every listing's type to STANDARD on each call, changing the listings in place, then
     * returns the same list object.
     */
    public List<Listing> getStandardListings() {
        for (Listing listing: listings) {
            listing.setListingTypeId(ListingType.STANDARD.getId());
        }
        return listings;
    }

    /**
     * Same as the standard getter but tags each listing TOP_OF_THE_LIST, so callers that merge
     * both groups can still tell them apart.
     */
    public List<Listing> getTopOfTheListListings() {

        for (Listing listings: topOfTheList) {
            listings.setListingTypeId(ListingType.TOP_OF_THE_LIST.getId());
        }
        return topOfTheList;
    }
}

package app.analytics.core.listing.model;

import java.io.Serializable;

/**
 * An item a listing row can show; it carries the listing type id that picks the row's view type.
 */
public class ListingItem implements Serializable {

    private int listingTypeId;

    public int getListingTypeId() {
        return listingTypeId;
    }

    public void setListingTypeId(int listingTypeId) {
        this.listingTypeId = listingTypeId;
    }
}

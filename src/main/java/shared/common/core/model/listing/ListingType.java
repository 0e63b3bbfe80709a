package shared.common.core.model.listing;

/**
 * How a listing is placed. Each id equals the constant's position, so values()[id] finds it; id 0
 * is no type, since list rows use the id as their view type and 0 is the banner row.
 */
public enum ListingType {
    NONE(0),
    STANDARD(1),
    FEATURED(2),
    TOP_OF_THE_LIST(3);

    private final int id;

    ListingType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}

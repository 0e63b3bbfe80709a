/*
 * Gson-mapped record of an advertiser's contact and profile details, where each public field takes
 * the JSON key named in its annotation. Status, type, default listing status, default location and
 * country arrive as nested objects rather than plain strings.
 */
package africa.roam.jobs.model;

import com.google.gson.annotations.SerializedName;

public class Advertiser extends BaseApiObject {

    @SerializedName("website")
    public String website;

    @SerializedName("address")
    public String address;

    @SerializedName("postcode")
    public String postcode;

    @SerializedName("mobile_number")
    public String mobile_number;

    @SerializedName("notification_email")
    public String notification_email;

    @SerializedName("advertiser_status")
    public AdvertiserStatus advertiser_status;

    @SerializedName("advertiser_type")
    public AdvertiserType advertiser_type;

    @SerializedName("default_listing_status")
    public ListingStatus default_listing_status;

    @SerializedName("default_location")
    public Location default_location;

    @SerializedName("country")
    public Country country;

    @SerializedName("image")
    public String image;

    @SerializedName("contact_name")
    public String contact_name;

    /**
     * This is the class's only accessor; every other field is read directly.
     */
    public String getContact_name() {
        return contact_name;
    }
}

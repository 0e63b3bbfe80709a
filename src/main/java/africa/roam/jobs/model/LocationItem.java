/*
 * Wraps one Location under the JSON "data" key, matching the payload's nesting.
 */
package africa.roam.jobs.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LocationItem implements Serializable {
    @SerializedName("data")
    public Location data;

    public LocationItem(Location location) {
        data = location;
    }

    /**
     * Throws NullPointerException when data is null.
     */
    public String getTitle() {
        return data.title;
    }
}

/*
 * Wraps a list of locations under the JSON "data" key. JobAlert builds one directly from a plain
 * list.
 */
package africa.roam.jobs.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LocationList implements Serializable {
    @SerializedName("data")
    private List<Location> data;

    public LocationList(List<Location> data) {
        this.data = data;
    }

    public List<Location> getData() {
        return data;
    }
}

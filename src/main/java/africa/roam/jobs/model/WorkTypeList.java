/*
 * Holds the list of work types read from the JSON key "data"; the listing lookup response uses it
 * for its "work_types" entry.
 */
package africa.roam.jobs.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WorkTypeList implements Serializable {
    @SerializedName("data")
    private List<WorkType> data;

    public WorkTypeList(List<WorkType> data) {
        this.data = data;
    }

    public List<WorkType> getData() {
        return data;
    }
}

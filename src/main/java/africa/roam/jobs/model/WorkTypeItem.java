/*
 * Wraps one WorkType under the JSON key "data" and exposes its title for display.
 */
package africa.roam.jobs.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WorkTypeItem implements Serializable {

    @SerializedName("data")
    public WorkType data;

    public WorkTypeItem(WorkType data) {
        this.data = data;
    }

    /**
     * Reads straight through to the wrapped data, so data must be set before this is called.
     */
    public String getTitle() {
        return data.title;
    }
}

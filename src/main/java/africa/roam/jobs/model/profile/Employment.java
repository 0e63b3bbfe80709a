/*
 * Models a job entry as Gson maps it: employer, description, a current flag, period start and end
 * as strings, and location and experience-level ids. Unlike Experience it has no date helpers, and
 * its location id is a string.
 */
package africa.roam.jobs.model.profile;

import africa.roam.jobs.model.BaseApiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Employment extends BaseApiObject {
    @Expose
    @SerializedName("description")
    public String description;

    @Expose
    @SerializedName("employer")
    public String employer;

    @Expose
    @SerializedName("is_current")
    public Boolean isCurrent;

    @Expose
    @SerializedName("period_from")
    public String periodFrom;

    @Expose
    @SerializedName("period_to")
    public String periodTo;

    @Expose
    @SerializedName("location_id")
    public String locationId;

    @Expose
    @SerializedName("experience_level_id")
    public Integer experienceLevelId;

    public Employment(){

    }

    public Employment(int id, String title) {
        this.id = id;
        this.title = title;
    }
}

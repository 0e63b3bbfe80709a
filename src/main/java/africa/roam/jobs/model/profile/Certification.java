/*
 * Holds a certification's type and year received, read by Gson from "type" and "year_received";
 * the year stays a string, so no range or format is checked.
 */
package africa.roam.jobs.model.profile;

import africa.roam.jobs.model.BaseApiObject;

import com.google.gson.annotations.SerializedName;

public class Certification extends BaseApiObject {

    @SerializedName("type")
    private String type;

    @SerializedName("year_received")
    private String yearReceived;

    public String getType() {
        return type;
    }

    public String getYearReceived() {
        return yearReceived;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setYearReceived(String yearReceived) {
        this.yearReceived = yearReceived;
    }
}

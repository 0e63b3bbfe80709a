/*
 * Wraps Experience entries under the JSON key "data"; the constructor stores the passed list
 * itself, not a copy.
 */
package africa.roam.jobs.model.profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ExperienceList implements Serializable {

    @SerializedName("data")
    public ArrayList<Experience> data;

    public ExperienceList(ArrayList<Experience> experiences) {
        data = experiences;
    }
}

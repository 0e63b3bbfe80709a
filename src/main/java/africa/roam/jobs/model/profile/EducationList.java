/*
 * Wraps Education entries under the JSON key "data"; the constructor keeps the passed list itself
 * rather than copying it.
 */
package africa.roam.jobs.model.profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class EducationList implements Serializable {

    @SerializedName("data")
    public ArrayList<Education> data;

    public EducationList(ArrayList<Education> educations) {
        data = educations;
    }
}

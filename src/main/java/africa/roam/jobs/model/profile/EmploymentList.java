/*
 * Wraps Employment entries under the JSON key "data"; the constructor stores the passed list
 * itself, not a copy.
 */
package africa.roam.jobs.model.profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class EmploymentList implements Serializable {

    @SerializedName("data")
    public ArrayList<Employment> data;

    public EmploymentList(ArrayList<Employment> employments) {
        data = employments;
    }
}

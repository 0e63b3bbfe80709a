/*
 * Wraps Association entries under the JSON key "data"; the constructor stores the given list
 * itself, not a copy.
 */
package africa.roam.jobs.model.profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AssociationList implements Serializable {

    @SerializedName("data")
    public ArrayList<Association> data;

    public AssociationList(ArrayList<Association> associations) {
        data = associations;
    }
}

/*
 * JSON body sending the profile's associations under the key "associations"; the caller's list is
 * stored as given.
 */
package africa.roam.jobs.model.api.profile;

import africa.roam.jobs.model.profile.Association;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AssociationsRequest {

    @SerializedName("associations")
    public List<Association> associations;

    public AssociationsRequest(List<Association> associations) {
        this.associations = associations;
    }
}

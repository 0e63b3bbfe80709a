/*
 * JSON body sending the profile's work experiences under the key "experiences"; the caller's list
 * is stored as given.
 */
package africa.roam.jobs.model.api.profile;

import africa.roam.jobs.model.profile.Experience;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExperiencesRequest {

    @SerializedName("experiences")
    public List<Experience> experiences;

    public ExperiencesRequest(List<Experience> experiences) {
        this.experiences = experiences;
    }
}

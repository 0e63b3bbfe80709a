/*
 * JSON body sending the profile's educations under the key "educations"; the caller's list is
 * stored as given.
 */
package africa.roam.jobs.model.api.profile;

import africa.roam.jobs.model.profile.Education;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EducationsRequest {

    @SerializedName("educations")
    public List<Education> educations;

    public EducationsRequest(List<Education> educations) {
        this.educations = educations;
    }
}

/*
 * JSON body sending CVs under the key "resumes"; the caller's list is stored as given.
 */
package africa.roam.jobs.model.api.profile;

import africa.roam.jobs.model.profile.CV;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CVRequest {
    @SerializedName("resumes")
    public List<CV> cv;

    public CVRequest(List<CV> cv) {
        this.cv = cv;
    }
}

/*
 * JSON body sending the profile's certifications under the key "certifications"; the caller's list
 * is stored without copying.
 */
package africa.roam.jobs.model.api.profile;

import africa.roam.jobs.model.profile.Certification;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CertificationsRequest {

    @SerializedName("certifications")
    public List<Certification> certifications;

    public CertificationsRequest(List<Certification> certifications) {
        this.certifications = certifications;
    }
}

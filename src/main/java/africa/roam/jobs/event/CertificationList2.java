/*
 * Pairs a list of Certification entries with a boolean flag, both fixed at construction and
 * exposed through getCertifications and isVerified.
 */
package africa.roam.jobs.event;

import africa.roam.jobs.model.profile.Certification;

import java.util.List;

public class CertificationList2 {

    private List<Certification> certifications;
    /**
     * Stored exactly as given; nothing here ties the flag to the list's contents.
     */
    private boolean verified;

    public CertificationList2(List<Certification> certifications, boolean verified) {
        this.certifications = certifications;
        this.verified = verified;
    }

    public List<Certification> getCertifications() {
        return certifications;
    }

    public boolean isVerified() {
        return verified;
    }
}

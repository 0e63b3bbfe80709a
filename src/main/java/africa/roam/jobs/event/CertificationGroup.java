/*
 * A ProfileGroup subtype that holds a list of Certification entries, stored as passed in and
 * returned by getCertificationList as the same list.
 */
package africa.roam.jobs.event;

import africa.roam.jobs.model.profile.Certification;

import java.util.List;

public class CertificationGroup extends ProfileGroup {
    private List<Certification> certificationList;

    public CertificationGroup(List<Certification> certificationList) {
        this.certificationList = certificationList;
    }

    public List<Certification> getCertificationList() {
        return certificationList;
    }
}

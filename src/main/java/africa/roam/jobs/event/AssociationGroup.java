/*
 * A ProfileGroup subtype that holds a list of Association entries, set at construction and
 * returned by getMemberships as the same list object.
 */
package africa.roam.jobs.event;

import africa.roam.jobs.model.profile.Association;

import java.util.List;

public class AssociationGroup extends ProfileGroup {
    private List<Association> memberships;

    public AssociationGroup(List<Association> memberships) {
        this.memberships = memberships;
    }

    public List<Association> getMemberships() {
        return memberships;
    }
}

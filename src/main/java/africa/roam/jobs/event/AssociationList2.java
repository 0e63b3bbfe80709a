/*
 * Pairs a list of Association entries with a boolean flag, both fixed at construction and read
 * through getAssociations and isActive.
 */
package africa.roam.jobs.event;

import africa.roam.jobs.model.profile.Association;

import java.util.List;

public class AssociationList2 {
    private List<Association> associations;
    /**
     * Nothing in this class reads or checks the flag; it is stored as given.
     */
    private boolean active;

    public AssociationList2(List<Association> associations, boolean active) {
        this.associations = associations;
        this.active = active;
    }

    public List<Association> getAssociations() {
        return associations;
    }

    public boolean isActive() {
        return active;
    }
}

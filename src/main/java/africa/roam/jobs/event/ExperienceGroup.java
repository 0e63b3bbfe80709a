/*
 * A ProfileGroup subtype that holds a list of Experience entries; the constructor stores the
 * caller's list and getExperienceList returns that same object.
 */
package africa.roam.jobs.event;

import africa.roam.jobs.model.profile.Experience;

import java.util.List;

public class ExperienceGroup extends ProfileGroup {

    private List<Experience> experienceList;

    public ExperienceGroup(List<Experience> experienceList) {
        this.experienceList = experienceList;
    }

    public List<Experience> getExperienceList() {
        return experienceList;
    }
}

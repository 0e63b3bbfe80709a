/*
 * A ProfileGroup subtype that holds a list of Education entries, kept as passed in and returned by
 * getEducations.
 */
package africa.roam.jobs.event;

import africa.roam.jobs.model.profile.Education;

import java.util.List;

public class EducationGroup extends ProfileGroup {
    private List<Education> educations;

    public EducationGroup(List<Education> educations) {
        this.educations = educations;
    }

    public List<Education> getEducations() {
        return educations;
    }
}

/*
 * Pairs a list of Experience entries with a boolean flag, both fixed at construction and read
 * through getExperiences and isComplete.
 */
package africa.roam.jobs.event;

import africa.roam.jobs.model.profile.Experience;

import java.util.List;

public class ExperienceList2 {

    private List<Experience> experiences;
    /**
     * Stored as given; nothing here checks it against the list.
     */
    private boolean complete;

    public ExperienceList2(List<Experience> experiences, boolean complete) {
        this.experiences = experiences;
        this.complete = complete;
    }

    public List<Experience> getExperiences() {
        return experiences;
    }

    public boolean isComplete() {
        return complete;
    }
}

/*
 * Pairs a list of Education entries with a boolean flag, both fixed at construction and exposed
 * through getEducationEntries and isCurrent.
 */
package africa.roam.jobs.event;

import africa.roam.jobs.model.profile.Education;

import java.util.List;

public class EducationList2 {

    private List<Education> educationEntries;
    /**
     * The constructor stores this flag unchanged; no code here checks it against the entries.
     */
    private boolean current;

    public EducationList2(List<Education> educationEntries, boolean current) {
        this.educationEntries = educationEntries;
        this.current = current;
    }

    public List<Education> getEducationEntries() {
        return educationEntries;
    }

    public boolean isCurrent() {
        return current;
    }
}

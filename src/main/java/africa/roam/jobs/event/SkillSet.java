/*
 * Holds a list of Skill entries; the constructor stores the caller's list and getSkills returns
 * that same object.
 */
package africa.roam.jobs.event;

import africa.roam.jobs.model.profile.Skill;

import java.util.List;

public class SkillSet {

    private List<Skill> skills;

    public SkillSet(List<Skill> skills) {
        this.skills = skills;
    }

    public List<Skill> getSkills() {
        return skills;
    }
}

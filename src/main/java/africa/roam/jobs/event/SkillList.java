/*
 * Holds a list of Skill entries; the constructor stores the caller's list and getSkills returns
 * that same object.
 */
package africa.roam.jobs.event;

import africa.roam.jobs.model.profile.Skill;

import java.util.List;

public class SkillList {

    private List<Skill> skills;

    public SkillList(List<Skill> skills) {
        this.skills = skills;
    }

    public List<Skill> getSkills() {
        return skills;
    }
}

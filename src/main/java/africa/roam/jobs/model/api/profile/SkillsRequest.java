/*
 * JSON body sending the profile's skills under the key "skills"; the caller's list is stored
 * without copying.
 */
package africa.roam.jobs.model.api.profile;

import africa.roam.jobs.model.profile.Skill;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SkillsRequest {

    @SerializedName("skills")
    public List<Skill> skills;

    public SkillsRequest(List<Skill> skills) {
        this.skills = skills;
    }
}

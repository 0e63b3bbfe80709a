/*
 * JSON body sending the profile's interests under the key "interests"; the caller's list is stored
 * as given.
 */
package africa.roam.jobs.model.api.profile;

import africa.roam.jobs.model.profile.Interest;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InterestsRequest {

    @SerializedName("interests")
    public List<Interest> interests;

    public InterestsRequest(List<Interest> interests) {
        this.interests = interests;
    }
}

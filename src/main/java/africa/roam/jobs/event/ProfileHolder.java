/*
 * Wraps a single Profile, set once in the constructor and returned unchanged by getProfile.
 */
package africa.roam.jobs.event;

import africa.roam.jobs.model.profile.Profile;

public class ProfileHolder {

    private Profile profile;

    public ProfileHolder(Profile profile) {
        this.profile = profile;
    }

    public Profile getProfile() {
        return profile;
    }
}

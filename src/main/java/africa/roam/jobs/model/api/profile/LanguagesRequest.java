/*
 * JSON body sending the profile's languages under the key "languages"; the caller's list is stored
 * as given.
 */
package africa.roam.jobs.model.api.profile;

import africa.roam.jobs.model.profile.Language;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LanguagesRequest {

    @SerializedName("languages")
    public List<Language> languages;

    public LanguagesRequest(List<Language> languages) {
        this.languages = languages;
    }
}

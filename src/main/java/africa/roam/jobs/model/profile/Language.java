/*
 * Links a language id to a proficiency level id, both strings mapped by Gson; the constructors
 * build an empty entry or one with the inherited id and title.
 */
package africa.roam.jobs.model.profile;

import africa.roam.jobs.model.BaseApiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Language extends BaseApiObject {

    @Expose
    @SerializedName("language_id")
    public String languageId;

    @Expose
    @SerializedName("language_level_id")
    public String languageLevelId;

    public Language(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public Language() {
        super();
    }
}

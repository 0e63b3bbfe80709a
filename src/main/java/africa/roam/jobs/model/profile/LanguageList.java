/*
 * Wraps Language entries under the JSON key "data"; the constructor keeps the passed list itself.
 */
package africa.roam.jobs.model.profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class LanguageList implements Serializable {

    @SerializedName("data")
    public ArrayList<Language> data;

    public LanguageList(ArrayList<Language> languages) {
        data = languages;
    }
}

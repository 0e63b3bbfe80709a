/*
 * Models a membership entry with association and role strings that Gson maps by name; the extra
 * constructors fill either those two fields or the inherited id and title.
 */
package africa.roam.jobs.model.profile;

import africa.roam.jobs.model.BaseApiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Association extends BaseApiObject {

    @Expose
    @SerializedName("association")
    public String association;

    @Expose
    @SerializedName("role")
    public String role;

    public Association() {
    }

    public Association(String association, String role) {
        this.association = association;
        this.role = role;
    }

    public Association(int id, String title) {
        this.id = id;
        this.title = title;
    }
}

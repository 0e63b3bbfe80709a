/*
 * Holds a User and its Meta as Gson reads them from the "data" and "meta" JSON keys; each stays
 * null when its key is absent.
 */
package africa.roam.jobs.model.api.user;

import africa.roam.jobs.model.Meta;
import africa.roam.jobs.model.User;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserAPIResult implements Serializable {

    @SerializedName("data")
    public User data;
    @SerializedName("meta")
    public Meta meta;

    public User getData() {
        return data;
    }

    public Meta getMeta() {
        return meta;
    }
}

/*
 * Response metadata parsed by Gson: a message, a success flag, pagination details and an optional
 * linked social account.
 */
package africa.roam.jobs.model;

import africa.roam.jobs.model.api.user.UserSocial;

import com.google.gson.annotations.SerializedName;

public class Meta {

    @SerializedName("message")
    public String message;

    @SerializedName("success")
    public boolean success;

    @SerializedName("pagination")
    public Pagination pagination;

    @SerializedName("social")
    public UserSocial socialUser;

}

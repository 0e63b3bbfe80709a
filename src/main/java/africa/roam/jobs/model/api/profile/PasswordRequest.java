package africa.roam.jobs.model.api.profile;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a password change: the current password and the new one twice.
 */
public class PasswordRequest {

    @SerializedName("old_password")
    public String oldPassword;

    @SerializedName("password")
    public String password;

    @SerializedName("password_confirmation")
    public String passwordConfirmation;

    public PasswordRequest(String oldPassword, String password, String passwordConfirmation) {
        this.oldPassword = oldPassword;
        this.password = password;
        this.passwordConfirmation = passwordConfirmation;
    }
}

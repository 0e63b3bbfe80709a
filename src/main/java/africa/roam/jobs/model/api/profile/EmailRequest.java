/*
 * JSON body carrying one email address under the key "email".
 */
package africa.roam.jobs.model.api.profile;

import com.google.gson.annotations.SerializedName;

public class EmailRequest {

    @SerializedName("email")
    public String email;

    public EmailRequest(String email){
        this.email = email;
    }
}

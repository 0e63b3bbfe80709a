/*
 * JSON body sending the code used to verify a mobile number, under the key "mobile_number_code".
 */
package africa.roam.jobs.model.api.profile;

import com.google.gson.annotations.SerializedName;

public class VerifyMobileRequest {

    @SerializedName("mobile_number_code")
    public String verificationCode;

    public VerifyMobileRequest(String code) {
        this.verificationCode = code;
    }
}

/*
 * JSON body for changing the mobile number, sending the number and its country under the
 * snake-case keys "mobile_number" and "mobile_number_country".
 */
package africa.roam.jobs.model.api.profile;

import com.google.gson.annotations.SerializedName;

public class UpdateMobileRequest {

    @SerializedName("mobile_number")
    public String mobileNumber;

    @SerializedName("mobile_number_country")
    public String mobileNumberCountry;

    public UpdateMobileRequest(String mobileNumber, String mobileNumberCountry){
        this.mobileNumber = mobileNumber;
        this.mobileNumberCountry = mobileNumberCountry;
    }
}

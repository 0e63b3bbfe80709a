/*
 * Carries the fields of a sign-up form, mapped to API JSON keys for Gson, and can be passed
 * between Android components as a Parcelable. writeToParcel and the protected Parcel constructor
 * handle the same fields in the same order: the strings first, then the two flags as single bytes.
 * Adding or moving a field therefore means changing both methods together. CREATOR is the hook
 * Android uses to rebuild instances from a Parcel.
 */
package africa.roam.jobs.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignUpRequest implements Parcelable {

    @Expose
    @SerializedName("email")
    public String email;

    @Expose
    @SerializedName("firstname")
    public String firstName;

    @Expose
    @SerializedName("lastname")
    public String lastName;

    @Expose
    @SerializedName("gender")
    public String gender;

    @Expose
    @SerializedName("date_of_birth")
    public String dateOfBirth;

    /**
     * Some Java names differ from their JSON keys: locationId maps to location_based_id, and
     * currentJobFunctionId maps to current_category_id.
     */
    @Expose
    @SerializedName("location_based_id")
    public String locationId;

    @Expose
    @SerializedName("mobile_number")
    public String mobileNumber;

    @Expose
    @SerializedName("mobile_number_country")
    public String mobileNumberCountry;

    @Expose
    @SerializedName("qualification_level_id")
    public String qualificationLevelId;

    @Expose
    @SerializedName("experience_length_id")
    public String experienceLengthId;

    @Expose
    @SerializedName("availability_id")
    public String availabilityId;

    @Expose
    @SerializedName("nationality_id")
    public String nationalityId;

    @Expose
    @SerializedName("current_category_id")
    public String currentJobFunctionId;

    @Expose
    @SerializedName("password")
    public String password;

    @Expose
    @SerializedName("social_token")
    public String socialToken;

    /**
     * Booleans are written to the parcel as byte 1 or 0 and read back as true for any non-zero
     * byte.
     */
    @Expose
    @SerializedName("newsletter_top_jobs")
    public boolean newsLetterTopJobs;

    @Expose
    @SerializedName("cv_services")
    public boolean cvServices;


    public SignUpRequest() {

    }

    public static final Parcelable.Creator<SignUpRequest> CREATOR = new Parcelable.Creator<SignUpRequest>() {
        @Override
        public SignUpRequest createFromParcel(Parcel in) {
            return new SignUpRequest(in);
        }

        @Override
        public SignUpRequest[] newArray(int size) {
            return new SignUpRequest[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.email);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.gender);
        dest.writeString(this.dateOfBirth);
        dest.writeString(this.locationId);
        dest.writeString(this.mobileNumber);
        dest.writeString(this.mobileNumberCountry);
        dest.writeString(this.qualificationLevelId);
        dest.writeString(this.experienceLengthId);
        dest.writeString(this.availabilityId);
        dest.writeString(this.nationalityId);
        dest.writeString(this.currentJobFunctionId);
        dest.writeString(this.password);
        dest.writeString(this.socialToken);
        dest.writeByte(this.newsLetterTopJobs ? (byte) 1 : (byte) 0);
        dest.writeByte(this.cvServices ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads must follow the write order in writeToParcel exactly. A mismatch would shift every
     * later value into the wrong field without any error.
     */
    protected SignUpRequest(Parcel in) {
        this.email = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.gender = in.readString();
        this.dateOfBirth = in.readString();
        this.locationId = in.readString();
        this.mobileNumber = in.readString();
        this.mobileNumberCountry = in.readString();
        this.qualificationLevelId = in.readString();
        this.experienceLengthId = in.readString();
        this.availabilityId = in.readString();
        this.nationalityId = in.readString();
        this.currentJobFunctionId = in.readString();
        this.password = in.readString();
        this.socialToken = in.readString();
        this.newsLetterTopJobs = in.readByte() != 0;
        this.cvServices = in.readByte() != 0;
    }

}

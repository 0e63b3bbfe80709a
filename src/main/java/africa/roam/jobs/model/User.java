/*
 * Holds a user's profile as Gson maps it from JSON keys, with plain getters and setters. Two
 * getters shape values for display: getDateOfBirth never returns null, and getFullNameString
 * treats missing names or the literal text "null" as empty. toString returns the username, so the
 * object prints as that name in lists and logs.
 */
package africa.roam.jobs.model;

import africa.roam.jobs.model.profile.DateOfBirth;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class User implements Serializable {
    /**
     * Literal text that some payloads carry in place of a missing name; it is compared ignoring
     * case.
     */
    private final static String NULL_STRING = "null";

    @SerializedName("id")
    private int id;

    @SerializedName("username")
    private String username;

    @SerializedName("email")
    private String email;

    @SerializedName("firstname")
    private String firstname;

    @SerializedName("lastname")
    private String lastname;

    @SerializedName("gender")
    private String gender;

    @SerializedName("date_of_birth")
    private DateOfBirth dateOfBirth;

    @SerializedName("nationality_id")
    private int nationalityId;

    @SerializedName("mobile_number")
    private String mobileNumber;

    @SerializedName("mobile_number_country")
    private String mobileNumberCountryIsoCode;

    @SerializedName("is_mobile_verified")
    private boolean mobileVerified;

    @SerializedName("domain")
    private String domain;

    @SerializedName("additional_domains")
    private List<String> additionalDomains;

    private String facebookToken;

    /**
     * Gson parses these Date fields itself, so the accepted text format depends on how the Gson
     * instance is configured.
     */
    @SerializedName("created_at")
    private Date createdAt;

    @SerializedName("updated_at")
    private Date updatedAt;

    /**
     * Returns null when the username is null.
     */
    @Override
    public String toString() {
        return getUsername();
    }

    @SerializedName("last_login_at")
    private String lastLoginAt;

    @SerializedName("message")
    public String message;

    @SerializedName("is_email_verified")
    private boolean emailVerified;

    public List<String> getAdditionalDomains() {
        return additionalDomains;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    /**
     * When the date of birth is missing, each call returns a fresh empty DateOfBirth. It is not
     * stored, so changes made to it are lost.
     */
    public DateOfBirth getDateOfBirth() {
        return dateOfBirth != null ? dateOfBirth : new DateOfBirth();
    }

    public String getDomain() {
        return domain;
    }

    public String getEmail() {
        return email;
    }

    public String getFacebookToken() {
        return facebookToken;
    }

    public String getFirstname() {
        return firstname;
    }

    /**
     * Overwrites firstname and lastname in place with "" when they are null or "null", so later
     * getFirstname and getLastname calls also return "". Returns "" only when both are empty;
     * otherwise it joins them with one space. For example, firstname "Ada" with lastname "null"
     * gives "Ada " with a trailing space.
     */
    public String getFullNameString() {
        if(NULL_STRING.equalsIgnoreCase(firstname) || firstname == null ){
            firstname = "";
        }
        if(NULL_STRING.equalsIgnoreCase(lastname) || lastname == null ){
            lastname = "";
        }
        return ("".equals(firstname) && "".equals(lastname)) ? "" : String.format("%s %s", firstname, lastname);
    }

    public String getGender() {
        return gender;
    }

    public int getId() {
        return id;
    }

    public String getLastLoginAt() {
        return lastLoginAt;
    }

    public String getLastname() {
        return lastname;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getMobileNumberCountryIsoCode() {
        return mobileNumberCountryIsoCode;
    }

    public int getNationalityId() {
        return nationalityId;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public String getUsername() {
        return username;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    public boolean isMobileVerified() {
        return mobileVerified;
    }

    public void setAdditionalDomains(List<String> additionalDomains) {
        this.additionalDomains = additionalDomains;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setDateOfBirth(DateOfBirth dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailVerified(boolean emailVerified) {
        this.emailVerified = emailVerified;
    }

    public void setFacebookToken(String facebookToken) {
        this.facebookToken = facebookToken;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastLoginAt(String lastLoginAt) {
        this.lastLoginAt = lastLoginAt;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setMobileNumberCountryIsoCode(String mobileNumberCountryIsoCode) {
        this.mobileNumberCountryIsoCode = mobileNumberCountryIsoCode;
    }

    public void setMobileVerified(boolean mobileVerified) {
        this.mobileVerified = mobileVerified;
    }

    public void setNationalityId(int nationalityId) {
        this.nationalityId = nationalityId;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUsername(String username) {
        this.username = username;
    }

}

/*
 * Holds each set of choices a profile form offers, as maps from the value sent to the API to the
 * text shown, all under their JSON keys. Gson fills it through the implicit no-argument
 * constructor, so the field initializers run first and any group missing from the payload stays an
 * empty map rather than null. Getters and setters pass the maps through, with no copying, checks
 * or sorting, so order is whatever HashMap gives for a deserialized map.
 */
package africa.roam.jobs.model.api.profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * This class holds all the profile lookup values
 */

public class ProfileLookup implements Serializable {

    /**
     * Each map starts empty with capacity 0, cheap when a group is absent; Gson replaces it with a
     * new map when the key is present.
     */
    @SerializedName("locations")
    private Map<String, String> mLocations = new HashMap<>(0);

    @SerializedName("categories")
    private Map<String, String> mCategories = new HashMap<>(0);

    /**
     * The JSON keys mix styles, camelCase here and snake_case for experience_levels and the
     * language ones, and must match the payload exactly.
     */
    @SerializedName("currentCategories")
    private Map<String, String> mCurrentCategories = new HashMap<>(0);

    @SerializedName("qualificationLevels")
    private Map<String, String> mQualificationLevels = new HashMap<>(0);

    @SerializedName("availabilities")
    private Map<String, String> mAvailabilities = new HashMap<>(0);

    @SerializedName("workTypes")
    private Map<String, String> mWorkTypes = new HashMap<>(0);

    @SerializedName("currencies")
    private Map<String, String> mCurrencies = new HashMap<>(0);

    @SerializedName("experienceLengths")
    private Map<String, String> mExperienceLengths = new HashMap<>(0);

    /**
     * The field is named for job levels but is read from the "experience_levels" key, and
     * getJobLevels returns it.
     */
    @SerializedName("experience_levels")
    private Map<String, String> mJobLevels = new HashMap<>(0);

    /**
     * Day, month and year of birth come as three separate maps, so a date picker gets its options
     * from these.
     */
    @SerializedName("dobDays")
    private Map<String, String> mDobDays = new HashMap<>(0);

    @SerializedName("dobMonths")
    private Map<String, String> mDobMonths = new HashMap<>(0);

    @SerializedName("dobYears")
    private Map<String, String> mDobYears = new HashMap<>(0);

    @SerializedName("genders")
    private Map<String, String> mGenders = new HashMap<>(0);

    @SerializedName("languages")
    private Map<String, String> mLanguages = new HashMap<>(0);

    @SerializedName("language_levels")
    private Map<String, String> mLanguageLevels = new HashMap<>(0);

    @SerializedName("countries")
    private Map<String, String> mCountries = new HashMap<>(0);

    @SerializedName("nationalities")
    private Map<String, String> mNationalities = new HashMap<>(0);

    /**
     * Each getter returns the stored map itself, so a caller that changes it also changes this
     * lookup for every other reader.
     */
    public Map<String, String> getAvailabilities() {
        return mAvailabilities;
    }

    public Map<String, String> getCategories() {
        return mCategories;
    }

    public Map<String, String> getCountries() {
        return mCountries;
    }

    public Map<String, String> getCurrencies() {
        return mCurrencies;
    }

    public Map<String, String> getCurrentCategories() {
        return mCurrentCategories;
    }

    public Map<String, String> getDobDays() {
        return mDobDays;
    }

    public Map<String, String> getDobMonths() {
        return mDobMonths;
    }

    public Map<String, String> getDobYears() {
        return mDobYears;
    }

    public Map<String, String> getExperienceLengths() {
        return mExperienceLengths;
    }

    public Map<String, String> getGenders() {
        return mGenders;
    }

    public Map<String, String> getJobLevels() {
        return mJobLevels;
    }

    public Map<String, String> getLanguageLevels() {
        return mLanguageLevels;
    }

    public Map<String, String> getLanguages() {
        return mLanguages;
    }

    public Map<String, String> getLocations() {
        return mLocations;
    }

    public Map<String, String> getNationalities() {
        return mNationalities;
    }

    public Map<String, String> getQualificationLevels() {
        return mQualificationLevels;
    }

    public Map<String, String> getWorkTypes() {
        return mWorkTypes;
    }

    /**
     * Each setter swaps in the given map as is; passing null makes the matching getter return null
     * instead of an empty map.
     */
    public void setAvailabilities(Map<String, String> mAvailabilities) {
        this.mAvailabilities = mAvailabilities;
    }

    public void setCategories(Map<String, String> mCategories) {
        this.mCategories = mCategories;
    }

    public void setCountries(Map<String, String> mCountries) {
        this.mCountries = mCountries;
    }

    public void setCurrencies(Map<String, String> mCurrencies) {
        this.mCurrencies = mCurrencies;
    }

    public void setCurrentCategories(Map<String, String> mCurrentCategories) {
        this.mCurrentCategories = mCurrentCategories;
    }

    public void setDobDays(Map<String, String> mDobDays) {
        this.mDobDays = mDobDays;
    }

    public void setDobMonths(Map<String, String> mDobMonths) {
        this.mDobMonths = mDobMonths;
    }

    public void setDobYears(Map<String, String> mDobYears) {
        this.mDobYears = mDobYears;
    }

    public void setExperienceLengths(Map<String, String> mExperienceLengths) {
        this.mExperienceLengths = mExperienceLengths;
    }

    public void setGenders(Map<String, String> mGenders) {
        this.mGenders = mGenders;
    }

    public void setJobLevels(Map<String, String> mJobLevels) {
        this.mJobLevels = mJobLevels;
    }

    public void setLanguageLevels(Map<String, String> mLanguageLevels) {
        this.mLanguageLevels = mLanguageLevels;
    }

    public void setLanguages(Map<String, String> mLanguages) {
        this.mLanguages = mLanguages;
    }

    public void setLocations(Map<String, String> mLocations) {
        this.mLocations = mLocations;
    }

    public void setNationalities(Map<String, String> mNationalities) {
        this.mNationalities = mNationalities;
    }

    public void setQualificationLevels(Map<String, String> mQualificationLevels) {
        this.mQualificationLevels = mQualificationLevels;
    }

    public void setWorkTypes(Map<String, String> mWorkTypes) {
        this.mWorkTypes = mWorkTypes;
    }
}

/*
 * Keeps the editable state of a whole profile form as a Profile and a User, with display names for
 * coded fields cached beside them. The constructor resolves every name from the injected
 * ProfileStore. Each id setter writes the parsed id into the profile and refreshes its cached
 * name, so getProfile returns the edited profile. Completeness checks combine the cached names,
 * the user's names, the salary and the birth date. Unlike the view models, it sends no change
 * notifications.
 */
package africa.roam.jobs.ui.profile2;

import africa.roam.jobs.JobsApplication;
import africa.roam.jobs.api.ProfileStore;
import africa.roam.jobs.model.User;
import africa.roam.jobs.model.profile.Profile;

import android.content.Context;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class ProfileFormState {

    private Profile profile;
    private User user;
    @Inject
    ProfileStore lookups;

    private String experienceLengthName = "";
    private String locationName = "";
    private String genderName = "";
    private String currentJobFunctionName = "";
    private String qualificationName = "";
    private String workTypeName = "";
    /**
     * These lists start empty, so the joined-name getters return "" when the profile has no
     * preferred ids.
     */
    private ArrayList<String> preferredJobFunctionNames = new ArrayList<>();
    private ArrayList<String> preferredLocationNames = new ArrayList<>();
    private String availabilityName = "";

    /**
     * Injection must run before the resolve calls below, since each of them reads lookups.
     */
    public ProfileFormState(Context applicationContext, User u, Profile p) {
        ((JobsApplication) applicationContext.getApplicationContext())
                .getComponent()
                .inject(this);

        // Null inputs become fresh default objects, so the methods below can dereference profile
        // and user without null checks.
        profile = p != null ? p : new Profile();
        user = u != null ? u : new User();

        experienceLengthName = resolveExperienceLengthName(profile.experienceLengthId);
        locationName = resolveLocationName(profile.locationBasedId);
        genderName = resolveGenderName(profile.gender);
        currentJobFunctionName = resolveCurrentJobFunctionName(profile.currentJobFunctionId);
        qualificationName = resolveQualificationName(profile.qualificationLevelId);


        // The list is rebuilt only when there are ids; otherwise the empty list from the field
        // initializer stays. Each id maps to one name in the same order, so names line up with ids
        // by index.
        if (!profile.preferredJobFunctionIds.isEmpty()) {
            preferredJobFunctionNames = new ArrayList<>();
            for (int i = 0; i < profile.preferredJobFunctionIds.size(); i++) {
                preferredJobFunctionNames.add(resolvePreferredJobFunctionName(profile.preferredJobFunctionIds.get(i)));
            }
        }
        if (!profile.preferredLocationIds.isEmpty()) {
            preferredLocationNames = new ArrayList<>();
            for (int i = 0; i < profile.preferredLocationIds.size(); i++) {
                preferredLocationNames.add(resolveLocationName(profile.preferredLocationIds.get(i)));
            }
        }
        workTypeName = resolveWorkTypeName(profile.workTypeId);


        availabilityName = resolveAvailabilityName(profile.availabilityId);

        new SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH);

    }

    private String resolveAvailabilityName(Integer id) {
        return id != null ? lookups.getAllHeaders().get(id.toString()) : "";
    }

    private String resolvePreferredJobFunctionName(Integer id) {
        return id != null ? lookups.getErrors().get(id.toString()) : "";
    }

    /**
     * Used only for the salary text and its check; the currency name is looked up each time, not
     * cached like the others.
     */
    private String resolveCurrencyName(Integer id) {
        return id != null ? lookups.getSavedValues().get(id.toString()) : "";
    }

    private String resolveCurrentJobFunctionName(Integer id) {
        return id != null ? lookups.getErrors().get(id.toString()) : "";
    }

    private String resolveExperienceLengthName(Integer id) {
        return id != null ? lookups.getExperienceLengths().get(id.toString()) : "";
    }

    private String resolveGenderName(String gender) {
        return gender != null ? lookups.getCounts().get(gender) : "";
    }

    private String resolveQualificationName(Integer id) {
        return id != null ? lookups.getHeaders().get(id.toString()) : "";
    }

    private String resolveWorkTypeName(Integer id) {
        return id != null ? lookups.getMeta().get(id.toString()) : "";
    }

    public String getQualificationLevelId() {
        return profile.qualificationLevelId != null ? profile.qualificationLevelId.toString() : "";
    }

    public String getSalaryExpectation() {
        return profile.salaryExpectation;
    }

    public String getCurrencyId() {
        // Without a currency id on the profile, this falls back to the store's getToken value
        // instead of an empty string.
        return profile.currencyId != null ? profile.currencyId.toString() : lookups.getToken();
    }

    /**
     * Joins the currency name and the amount with a space, using "0" for a null or empty amount:
     * name N with an empty salary gives "N 0", and with salary 5000 gives "N 5000".
     */
    public String getSalaryText() {
        String currency = resolveCurrencyName(profile.currencyId);
        String value = profile.salaryExpectation;

        return currency + " " + (TextUtils.isEmpty(value) ? "0" : value);
    }

    public String getWorkTypeName() {
        return workTypeName;
    }

    public String getWorkTypeId() {
        return profile.workTypeId != null ? profile.workTypeId.toString() : "";
    }

    /**
     * Complete means all required fields are valid, plus a qualification and an experience length
     * whose resolved names are non-empty.
     */
    public boolean isFormComplete() {
        return isRequiredFieldsValid() && isQualificationSet() && isExperienceSet();
    }

    public boolean isRequiredFieldsFilled() {
        // All six checks must pass; && stops at the first failure, so the later checks are not
        // evaluated.
        return isFirstNameSet() && isLastNameSet() && isLocationSet() &&
                isSalaryValid() && isGenderSet() && isDateOfBirthSet();
    }

    public boolean isRequiredFieldsValid() {
        return isRequiredFieldsFilled();
    }

    public boolean isDateOfBirthSet() {
        // Each part must differ from the -1 that the birth getters return for a missing value.
        return getDayOfBirth() != -1 && getMonthOfBirth() != -1 && getYearOfBirth() != -1;
    }

    public boolean isExperienceSet() {
        return !TextUtils.isEmpty(getExperienceLengthName());
    }

    public boolean isFirstNameSet() {
        return getFirstName() != null && !"".equals(getFirstName());
    }

    public boolean isGenderSet() {
        // Tests the resolved name, not the id, so a gender code the store does not resolve to
        // non-empty text counts as unset.
        return getGenderName() != null && !"".equals(getGenderName());
    }

    public boolean isLastNameSet() {
        return getLastName() != null && !"".equals(getLastName());
    }

    public boolean isLocationSet() {
        return getLocationName() != null && !"".equals(getLocationName());
    }

    public boolean isQualificationSet() {
        return !TextUtils.isEmpty(getQualificationName());
    }

    /**
     * The currency id is read from the profile directly, so a missing currency resolves to an
     * empty name.
     */
    public boolean isSalaryValid() {
        // The salary must be set and must not read as a zero amount in the chosen currency
        return !TextUtils.isEmpty(getSalaryExpectation()) && !"0".equals(getSalaryExpectation())
                && !String.format("%s 0", resolveCurrencyName(profile.currencyId)).equals(getSalaryText());
    }

    /**
     * Public, unlike the other resolvers, and also used for each preferred location.
     */
    public String resolveLocationName(Integer id) {
        return id != null ? lookups.getExtras().get(id.toString()) : "";
    }


    public String getAvailabilityName() {
        return availabilityName;
    }

    public void setAvailabilityId(String value) {
        // Throws NumberFormatException on a null or non-numeric string before the profile changes;
        // the other int id setters follow the same rule.
        profile.availabilityId = Integer.valueOf(value);
        availabilityName = resolveAvailabilityName(Integer.valueOf(value));
    }

    public String getAvailabilityId() {
        // An unset id reads as "", whereas the view models' int ids read "0".
        return profile.availabilityId == null ? "" : profile.availabilityId.toString();
    }

    public void setCurrentJobFunctionId(String value) {
        profile.currentJobFunctionId = Integer.valueOf(value);
        currentJobFunctionName = resolveCurrentJobFunctionName(Integer.valueOf(value));
    }

    public int getDayOfBirth() {
        return profile.dateOfBirth != null && profile.dateOfBirth.day != null ? profile.dateOfBirth.day : -1;
    }

    public void setExperienceLengthId(String value) {
        profile.experienceLengthId = Integer.valueOf(value);
        experienceLengthName = resolveExperienceLengthName(Integer.valueOf(value));
    }

    public int getMonthOfBirth() {
        return profile.dateOfBirth != null && profile.dateOfBirth.month != null ? profile.dateOfBirth.month : -1;
    }

    public void setHeadline(String value) {
        profile.headline = value;
    }

    public int getYearOfBirth() {
        return profile.dateOfBirth != null && profile.dateOfBirth.year != null ? profile.dateOfBirth.year : -1;
    }

    public void setImage(String value) {
        profile.image = value;
    }

    /**
     * A null percentage reads as 0.
     */
    public int getCompletenessPercentage() {
        return profile.completenessPercentage != null ? profile.completenessPercentage : 0;
    }

    public void setLocationId(String value) {
        profile.locationBasedId = Integer.valueOf(value);
        locationName = resolveLocationName(Integer.valueOf(value));
    }

    public String getCurrentJobFunctionName() {
        return currentJobFunctionName;
    }

    public void setLookingForJob(boolean value) {
        profile.lookingForJob = value;
    }

    public String getCurrentJobFunctionId() {
        return profile.currentJobFunctionId == null ? "" : profile.currentJobFunctionId.toString();
    }

    /**
     * Replaces both lists in place, keeping ids and names aligned by index. Each long is narrowed
     * to int by the cast, so a value outside the int range wraps; for example, 4294967297 becomes
     * 1.
     */
    public void setPreferredJobFunctionIds(long[] preferredJobFunctionIds) {
        profile.preferredJobFunctionIds.clear();
        preferredJobFunctionNames.clear();
        for (int x = 0; x < preferredJobFunctionIds.length; x++) {
            profile.preferredJobFunctionIds.add((int) preferredJobFunctionIds[x]);
            preferredJobFunctionNames.add(resolvePreferredJobFunctionName((int) preferredJobFunctionIds[x]));
        }
    }

    public String getExperienceLengthName() {
        return experienceLengthName;
    }

    public void setPreferredLocationIds(long[] preferredLocationIds) {
        profile.preferredLocationIds.clear();
        preferredLocationNames.clear();
        for (int x = 0; x < preferredLocationIds.length; x++) {
            profile.preferredLocationIds.add((int) preferredLocationIds[x]);
            preferredLocationNames.add(resolveLocationName((int) preferredLocationIds[x]));
        }
    }

    public String getExperienceLengthId() {
        return profile.experienceLengthId != null ? profile.experienceLengthId.toString() : "";
    }

    public void setQualificationLevelId(String value) {
        profile.qualificationLevelId = Integer.valueOf(value);
        qualificationName = resolveQualificationName(Integer.valueOf(value));
    }

    public String getFirstName() {
        // A null name and the literal text "null" both read as empty, which the name checks then
        // treat as unset.
        return user != null && user.getFirstname() != null && !user.getFirstname().equals("null") ? user.getFirstname() : "";
    }

    public void setSalaryDetails(String salaryCurrencyId, String salary) {
        // An empty or null currency id leaves both the currency and the salary untouched, so a
        // salary is only stored together with a currency.
        if (!TextUtils.isEmpty(salaryCurrencyId)) {
            profile.currencyId = Integer.valueOf(salaryCurrencyId);
            profile.salaryExpectation = salary;
        }
    }

    public String getFullAvatarUrl() {
        return profile.getFullAvatarUrl();
    }

    public void setWorkTypeId(String workTypeId) {
        profile.workTypeId = Integer.valueOf(workTypeId);
        workTypeName = resolveWorkTypeName(Integer.valueOf(workTypeId));
    }

    public String getGenderName() {
        return genderName;
    }

    public String getHeadline() {
        return profile.headline;
    }

    public String getLastName() {
        return user != null && user.getLastname() != null && !user.getLastname().equals("null") ? user.getLastname() : "";
    }

    public String getLocationName() {
        return locationName;
    }

    public String getLocationId() {
        return profile.locationBasedId == null ? "" : profile.locationBasedId.toString();
    }

    public boolean getLookingForJob() {
        // A null flag reads as false.
        return profile.lookingForJob == null ? false : profile.lookingForJob;
    }

    public String getFullName() {
        return user == null ? "" : user.getFullNameString();
    }

    public List<Integer> getPreferredJobFunctionIds() {
        // Returns the profile's own list, so a caller's changes go straight into the profile and
        // skip the cached names.
        return profile.preferredJobFunctionIds;
    }

    public String getPreferredJobFunctionNamesText() {
        // Puts ", " only between entries: ["A", "B"] gives "A, B", and an empty list gives "".
        StringBuilder result = new StringBuilder();
        String sep = "";
        for (String s : preferredJobFunctionNames) {
            result.append(sep).append(s);
            sep = ", ";
        }

        return result.toString();
    }

    public List<Integer> getPreferredLocationIds() {
        return profile.preferredLocationIds;
    }

    public String getPreferredLocationNamesText() {
        StringBuilder result = new StringBuilder();
        String sep = "";
        for (String s : preferredLocationNames) {
            result.append(sep).append(s);
            sep = ", ";
        }

        return result.toString();
    }

    public Profile getProfile() {
        return profile;
    }

    public String getProfileSummary() {
        // A missing summary reads as an empty string, so callers never get null here.
        return profile != null && profile.profileSummary != null ? profile.profileSummary : "";
    }

    public String getQualificationName() {
        return qualificationName;
    }
}

/*
 * Backs the personal details section of a profile form for data binding. It stores name, contact,
 * gender, location, avatar and birth-date values, and resolves gender and location display names
 * through the injected ProfileStore. It gives three views of the birth date: formatted text, ISO
 * text, and separate day, month and year ints that use -1 for a missing part. Most setters call
 * notifyChange so bound views refresh; setMiddleName, setNationality and setTermsAccepted only
 * store their value.
 */
package africa.roam.jobs.ui.profile2;

import africa.roam.jobs.JobsApplication;
import africa.roam.jobs.api.ProfileStore;
import africa.roam.jobs.model.profile.DateOfBirth;
import africa.roam.jobs.util.CountryHelper;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

public class PersonalDetailsViewModel extends BaseObservable {
    private DateOfBirth dateOfBirth;
    private String genderId;
    /**
     * Starts as an empty string, so the gender label binds as blank rather than null before
     * setGenderId runs.
     */
    private String genderName = "";
    private String avatarUrl;
    private String avatarSource;
    private String mobileNumber;
    private String middleName;
    private String nationality;
    private String locationName;
    /**
     * Primitive, so getLocationIdText returns "0" until setLocationId runs.
     */
    private int locationId;
    private String firstName;
    private String lastName;
    private String email;
    private boolean termsAccepted;
    @Inject
    ProfileStore lookups;

    /**
     * Fixed to Locale.ENGLISH, so month names in the formatted birth date do not follow the device
     * language.
     */
    private final SimpleDateFormat dateFormatter;

    /**
     * Injection runs first, so lookups is set before anything else. avatarUrl is derived here,
     * once, from avatarSource through CountryHelper, and no setter recomputes it.
     */
    public PersonalDetailsViewModel(Context context, String avatarSource, String mobileNumber) {
        ((JobsApplication) context.getApplicationContext())
                .getComponent()
                .inject(this);
        this.avatarSource = avatarSource;
        this.avatarUrl = CountryHelper.getCountryByDomain(avatarSource);
        this.mobileNumber = mobileNumber;
        this.dateFormatter = new SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH);
    }

    private String resolveGenderName(String gender) {
        return gender != null ? lookups.getCounts().get(gender) : "";
    }

    private String resolveLocationName(Integer id) {
        return id != null ? lookups.getExtras().get(id.toString()) : "";
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
        notifyChange();
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setGenderId(String s) {
        this.genderId = s;
        // A null id gives an empty name; otherwise the id string itself is the lookup key.
        this.genderName = resolveGenderName(s);
        notifyChange();
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setLocationId(String s) {
        // Throws NumberFormatException on a null or non-numeric string before either field
        // changes.
        this.locationId = Integer.valueOf(s);
        this.locationName = resolveLocationName(Integer.valueOf(s));
        notifyChange();
    }

    public void setTermsAccepted(boolean termsAccepted) {
        this.termsAccepted = termsAccepted;
    }

    public void setEmail(String email) {
        this.email = email;
        notifyChange();
    }

    public void setFirstAndLastName(String firstName, String lastName) {
        this.firstName = firstName;
        this.lastName = lastName;
        notifyChange();
    }

    @Bindable
    public String getFormattedDateOfBirth() {
        // Any missing part returns null, so a partly filled date never produces a formatted
        // string.
        if (dateOfBirth == null || dateOfBirth.year == null || dateOfBirth.month == null || dateOfBirth.day == null) {
            return null;
        }
        int yr = dateOfBirth.year;
        int mnth = dateOfBirth.month;
        int day = dateOfBirth.day;

        Calendar cal = Calendar.getInstance();
        // Calendar months are zero-based, hence mnth - 1. Year 1990, month 3, day 7 sets March 7
        // and formats as "07 March 1990"; the time of day from getInstance is not part of the
        // pattern.
        cal.set(yr, mnth - 1, day);
        Date parsed = cal.getTime();

        return dateFormatter.format(parsed);
    }


    @Bindable
    public String getIsoDateOfBirth() {
        if (dateOfBirth == null || dateOfBirth.year == null || dateOfBirth.month == null || dateOfBirth.day == null) {
            return null;
        }

        // Pads a one-digit month or day with a leading zero, so year 1990, month 3, day 7 gives
        // "1990-03-07"; the year itself is not padded.
        String month = dateOfBirth.month < 10 ? String.format("0%s", dateOfBirth.month) : dateOfBirth.month.toString();
        String day = dateOfBirth.day < 10 ? String.format("0%s", dateOfBirth.day) : dateOfBirth.day.toString();

        return String.format("%s-%s-%s", dateOfBirth.year, month, day);
    }

    @Bindable
    public int getDayOfBirth() {
        // -1 marks a missing date or day; the month and year getters follow the same rule.
        return dateOfBirth != null && dateOfBirth.day != null ? dateOfBirth.day : -1;
    }

    @Bindable
    public int getMonthOfBirth() {
        return dateOfBirth != null && dateOfBirth.month != null ? dateOfBirth.month : -1;
    }

    @Bindable
    public int getYearOfBirth() {
        return dateOfBirth != null && dateOfBirth.year != null ? dateOfBirth.year : -1;
    }

    public void setDateOfBirth(DateOfBirth dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
        notifyChange();
    }

    @Bindable
    public String getAvatarUrl() {
        return avatarUrl;
    }

    @Bindable
    public String getAvatarSource() {
        return avatarSource;
    }

    @Bindable
    public String getMobileNumber() {
        return mobileNumber;
    }

    @Bindable
    public String getMiddleName() {
        return middleName;
    }

    @Bindable
    public String getGenderName() {
        return genderName;
    }

    @Bindable
    public String getGenderId() {
        return genderId;
    }

    @Bindable
    public String getNationality() {
        return nationality;
    }

    @Bindable
    public String getLocationName() {
        return locationName;
    }

    @Bindable
    public String getLocationIdText() {
        return String.valueOf(locationId);
    }

    @Bindable
    public String getFirstName() {
        return firstName;
    }

    @Bindable
    public String getLastName() {
        return lastName;
    }

    @Bindable
    public String getEmail() {
        return email;
    }

    @Bindable
    public boolean getTermsAccepted() {
        return termsAccepted;
    }
}

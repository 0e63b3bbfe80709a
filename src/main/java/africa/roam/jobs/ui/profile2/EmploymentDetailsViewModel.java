/*
 * Holds the employment section of a profile form for data binding. Each id setter parses a numeric
 * string, stores the int, resolves a display name through the injected ProfileStore, and calls
 * notifyChange so every bound view refreshes. Getters return ids as strings and names as they were
 * resolved. The store is injected in the constructor, so it is present before any setter can run.
 */
package africa.roam.jobs.ui.profile2;

import africa.roam.jobs.JobsApplication;
import africa.roam.jobs.api.ProfileStore;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;

import javax.inject.Inject;

public class EmploymentDetailsViewModel extends BaseObservable {

    /**
     * The id fields are primitive ints that start at 0, so their string getters return "0" until a
     * setter runs, while the paired name fields stay null.
     */
    private int experienceLengthId;
    private String experienceLengthName;
    private int currencyId;
    private String currencyName;
    private String salaryExpectation;
    private int currentJobFunctionId;
    private String currentJobFunctionName;
    private int availabilityId;
    private String availabilityName;
    private int qualificationLevelId;
    private String qualificationName;
    private boolean lookingForJob;

    /**
     * Package-private so the members injector in this package can assign it directly.
     */
    @Inject
    ProfileStore lookups;

    /**
     * Casts the application context to JobsApplication, so any other application class throws
     * ClassCastException before injection happens.
     */
    public EmploymentDetailsViewModel(Context context) {
        ((JobsApplication) context.getApplicationContext())
                .getComponent()
                .inject(this);
    }

    /**
     * A null id yields an empty name without touching the store; a non-null id becomes its string
     * key, for example 4 becomes "4".
     */
    private String resolveAvailabilityName(Integer id) {
        return id != null ? lookups.getAllHeaders().get(id.toString()) : "";
    }

    private String resolveJobFunctionName(Integer id) {
        return id != null ? lookups.getErrors().get(id.toString()) : "";
    }

    private String resolveExperienceLengthName(Integer id) {
        return id != null ? lookups.getExperienceLengths().get(id.toString()) : "";
    }

    private String resolveCurrencyName(Integer id) {
        return id != null ? lookups.getPreference(id.toString()) : "";
    }

    private String resolveQualificationName(Integer id) {
        return id != null ? lookups.getHeaders().get(id.toString()) : "";
    }

    public void setAvailabilityId(String value) {
        // Integer.valueOf throws NumberFormatException on a null or non-numeric string, here
        // before any field changes, so a failed call leaves both the id and the name as they were.
        this.availabilityId = Integer.valueOf(value);
        this.availabilityName = resolveAvailabilityName(Integer.valueOf(value));
        notifyChange();
    }

    public void setCurrentJobFunctionId(String value) {
        this.currentJobFunctionId = Integer.valueOf(value);
        this.currentJobFunctionName = resolveJobFunctionName(Integer.valueOf(value));
        notifyChange();
    }

    /**
     * Calls notifyChange, so bound views update from this change.
     */
    public void setLookingForJob(boolean value) {
        this.lookingForJob = value;
        notifyChange();
    }

    public void setSalaryExpectation(String rawValue) {
        // Stored as raw text with no parsing, so any string is accepted, including an empty one.
        this.salaryExpectation = rawValue;
        notifyChange();
    }

    public void setExperienceLengthId(String value) {
        this.experienceLengthId = Integer.valueOf(value);
        this.experienceLengthName = resolveExperienceLengthName(Integer.valueOf(value));
        notifyChange();
    }

    public void setCurrencyId(String value) {
        // The currency name comes from getPreference with the id string as key, not from a keyed
        // collection like the other names.
        this.currencyId = Integer.valueOf(value);
        this.currencyName = resolveCurrencyName(Integer.valueOf(value));
        notifyChange();
    }

    public void setQualificationLevelId(String value) {
        this.qualificationLevelId = Integer.valueOf(value);
        this.qualificationName = resolveQualificationName(Integer.valueOf(value));
        notifyChange();
    }

    @Bindable
    public String getAvailabilityName() {
        return availabilityName;
    }

    @Bindable
    public String getAvailabilityId() {
        return String.valueOf(availabilityId);
    }

    @Bindable
    public String getCurrentJobFunctionName() {
        return currentJobFunctionName;
    }

    @Bindable
    public String getCurrentJobFunctionId() {
        return String.valueOf(currentJobFunctionId);
    }

    @Bindable
    public String getSalaryExpectation() {
        return salaryExpectation;
    }

    @Bindable
    public String getExperienceLengthName() {
        return experienceLengthName;
    }

    @Bindable
    public String getExperienceLengthId() {
        return String.valueOf(experienceLengthId);
    }

    @Bindable
    public String getCurrencyName() {
        return currencyName;
    }

    @Bindable
    public String getCurrencyId() {
        return String.valueOf(currencyId);
    }

    @Bindable
    public String getQualificationName() {
        return qualificationName;
    }

    @Bindable
    public String getQualificationLevelId() {
        return String.valueOf(qualificationLevelId);
    }


    @Bindable
    public boolean getLookingForJob() {
        return lookingForJob;
    }
}

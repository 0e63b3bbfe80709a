/*
 * Wraps one Experience record for editing and keeps display names beside its numeric ids. The
 * constructor first has its ProfileStore and ApiSessionStore injected. It then normalises the
 * period dates and current flag and resolves each set id to a name: country, experience level and
 * job function from ProfileStore, and industry, work type and salary from ApiSessionStore. Each id
 * setter parses a string id, writes it into the record and refreshes the matching cached name, so
 * the getters never look anything up.
 */
package africa.roam.jobs.ui.profile2;

import africa.roam.jobs.JobsApplication;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileStore;
import africa.roam.jobs.model.Industry;
import africa.roam.jobs.model.WorkType;
import africa.roam.jobs.model.profile.Experience;
import africa.roam.jobs.util.DateUtils2;
import africa.roam.jobs.util.FilterType;

import android.content.Context;

import javax.inject.Inject;

public class ExperienceViewModel {

    @Inject
    ProfileStore dataManager;

    @Inject
    ApiSessionStore enumRepository;

    /**
     * Public and shared with the caller: setters write into this object, and any code holding it
     * sees every change.
     */
    public Experience experience;

    /**
     * This and the name fields below start as "" and keep that value when the matching id is null
     * at construction.
     */
    private String countryName = "";

    private String locationOther = "";

    private String experienceLevelName = "";
    private String industryName = "";
    private String jobFunctionName = "";
    private String monthlySalaryName = "";
    private String workTypeName = "";

    /**
     * Injection comes first because the name lookups further down read dataManager and
     * enumRepository, both null until then. A null record is replaced by an empty Experience.
     */
    public ExperienceViewModel(Context context, Experience experience) {
        ((JobsApplication) context.getApplicationContext()).getComponent().injectExperienceViewModel(this);
        if (experience == null) {
            experience = new Experience();
        }
        this.experience = experience;

        if (this.experience.periodFrom != null) {
            if (this.experience.periodFrom.equals("")) {
                this.experience.periodFrom = null;
            } else {
                // Keeps the yyyy-MM-dd prefix, e.g. "2015-09-01T00:00:00" becomes "2015-09-01".
                // Shorter non-empty values are kept as they are.
                this.experience.periodFrom = this.experience.periodFrom.substring(0,
                        Math.min(10, this.experience.periodFrom.length()));
            }
        }

        // Same trimming as periodFrom: "" becomes null, and longer values keep only their first
        // ten characters.
        if (this.experience.periodTo != null) {
            if (this.experience.periodTo.equals("")) {
                this.experience.periodTo = null;
            } else {
                this.experience.periodTo = this.experience.periodTo.substring(0,
                        Math.min(10, this.experience.periodTo.length()));
            }
        }

        // Ids are Integers but are looked up by their string form, so a countryId of 12 is looked
        // up as "12".
        if (this.experience.countryId != null) {
            countryName = dataManager.getFilters().get(this.experience.countryId.toString());
        }

        if (this.experience.locationOther != null) {
            locationOther = this.experience.locationOther;
        }

        if (this.experience.experienceLevelId != null) {
            experienceLevelName = dataManager.getParams().get(this.experience.experienceLevelId.toString());
        }

        if (this.experience.isCurrent == null) {
            this.experience.isCurrent = false;
        }

        // The state object is fetched twice, once to test for null and once to cast to Industry
        // and read its title; an unknown id leaves "".
        if (this.experience.industryId != null)
            industryName = enumRepository.getStateObject(FilterType.INDUSTRY_ENUM,this.experience.industryId)!= null ?
                ((Industry) enumRepository
                    .getStateObject(FilterType.INDUSTRY_ENUM,this.experience.industryId)).title : "";
        if (this.experience.jobFunctionId != null)
            jobFunctionName =  dataManager.getErrors().get(this.experience.jobFunctionId.toString());
        // Salary and work type below follow the same pattern: a null lookup gives "", and
        // otherwise the name is the title of the returned object.
        if (this.experience.monthlySalaryId != null)
            monthlySalaryName = enumRepository.getSalary(this.experience.monthlySalaryId)!= null ?
                (enumRepository.getSalary(this.experience.monthlySalaryId).title) : "";
        if (this.experience.workTypeId != null)
            workTypeName = enumRepository.getStateObject(FilterType.WORK_TYPE_ENUM,this.experience.workTypeId)!= null ?
                ((WorkType)enumRepository.
                    getStateObject(FilterType.WORK_TYPE_ENUM,this.experience.workTypeId)).title : "";
    }

    // Returns -1 when the date is missing or too short.
    private int parseDatePart(String date, int start, int end) {
        // A non-numeric slice such as "ab" makes Integer.valueOf throw NumberFormatException
        // rather than return -1.
        return date != null && date.length() >= end ? Integer.valueOf(date.substring(start, end)) : -1;
    }

    public String getLocationOther() {
        return locationOther;
    }

    /**
     * Id getters return "" for a null id, so callers always receive a string.
     */
    public String getCountryId() { return this.experience.countryId != null ? this.experience.countryId.toString(): "";}

    public String getCountryName(){
        return countryName;
    }

    /**
     * The day, month and year getters read characters 8-10, 5-7 and 0-4, so "2015-09-01" gives 1,
     * 9 and 2015.
     */
    public int getPeriodDay(boolean from) {
        if (from) {
            if (experience.periodFrom != null) {
                return parseDatePart(experience.periodFrom, 8, 10);
            }
        } else if (experience.periodTo != null) {
            return parseDatePart(experience.periodTo, 8, 10);
        }
        return -1;
    }

    public String getDescription() {
        return experience.description;
    }

    public String getEmployer() {
        return experience.employer;
    }

    public String getExperienceLevelId() {
        return experience.experienceLevelId != null ? experience.experienceLevelId.toString() : "";
    }

    public String getExperienceLevelName() {
        return experienceLevelName;
    }

    /**
     * Returns the stored string itself, not a substring; values under ten characters give null.
     */
    public String getPeriodFrom() {
        if (experience.periodFrom != null && experience.periodFrom.length() >= 10) {
            return experience.periodFrom;
        }
        return null;
    }

    public int getPeriodMonth(boolean from) {
        if (from) {
            if (experience.periodFrom != null) {
                return parseDatePart(experience.periodFrom, 5, 7);
            }
        } else if (experience.periodTo != null) {
            return parseDatePart(experience.periodTo, 5, 7);
        }
        return -1;
    }

    public String getTitle() {
        return experience.title;
    }

    public String getPeriodTo() {
        if (experience.periodTo != null && experience.periodTo.length() >= 10) {
            return experience.periodTo;
        }
        return null;
    }

    public String getWorkTypeId(){ return  experience.workTypeId != null ? experience.workTypeId.toString() : ""; }
    public String getWorkTypeName(){ return workTypeName;}

    public int getPeriodYear(boolean from) {
        if (from) {
            if (experience.periodFrom != null) {
                return parseDatePart(experience.periodFrom, 0, 4);
            }
        } else if (experience.periodTo != null) {
            return parseDatePart(experience.periodTo, 0, 4);
        }
        return -1;
    }

    public boolean isCurrent() {
        return experience.isCurrent == null ? false : experience.isCurrent;
    }

    /**
     * Always true for a current job; otherwise the result comes from DateUtils2.isBefore with the
     * start date first, and either date may be null.
     */
    public boolean isPeriodValid() {
        if (!isCurrent()) {
            if (!DateUtils2.isBefore(experience.periodFrom, experience.periodTo))
                return false;
        }
        return true;
    }

    /**
     * Month is written as given, so it must be one-based to round-trip with getPeriodMonth: year
     * 2015, month 9, day 1 gives "2015-09-01". No Locale is passed, so the default locale formats
     * the digits.
     */
    public void setPeriodDate(boolean from, int year, int month, int day) {
        String date = String.format("%04d-%02d-%02d", year, month, day);
        if (from) {
            experience.periodFrom = date;
        } else {
            experience.periodTo = date;
        }
    }

    public void setDescription(String description) {
        experience.description = description;
    }

    public void setEmployer(String employer) {
        experience.employer = employer;
    }

    /**
     * Integer.valueOf throws NumberFormatException for a null or non-numeric id before the record
     * or the name changes.
     */
    public void setExperienceLevelId(String experienceLevelId) {
        experience.experienceLevelId = Integer.valueOf(experienceLevelId);
        experienceLevelName = dataManager.getParams().get(experience.experienceLevelId.toString());
    }

    public String getIndustryId(){ return experience.industryId != null ? experience.industryId.toString() : ""; }

    public String getIndustryName() {
        return industryName;
    }

    /**
     * Stores the parsed id, then repeats the constructor's Industry lookup, so an unknown id sets
     * the name to "".
     */
    public void setIndustryId(String industryId) {
        experience.industryId = Integer.valueOf(industryId);
        industryName = enumRepository.getStateObject(FilterType.INDUSTRY_ENUM,Integer.valueOf(industryId)) != null ?
            ((Industry) enumRepository.getStateObject(FilterType.INDUSTRY_ENUM,Integer.valueOf(industryId))).title : "";
    }

    /**
     * Turning current on replaces periodTo with DateUtils2.getCurrentDate(); turning it off keeps
     * the old end date.
     */
    public void setCurrent(boolean isCurrent) {
        experience.isCurrent = isCurrent;
        if (isCurrent) {
            experience.periodTo = DateUtils2.getCurrentDate();
        }
    }

    public String getJobFunctionId() {
        return  experience.jobFunctionId != null ? experience.jobFunctionId.toString(): "" ;
    }

    public String getJobFunctionName() {
        return jobFunctionName;
    }

    /**
     * Refreshes the cached name from the same ProfileStore getErrors lookup the constructor uses.
     */
    public void setJobFunctionId(String id) {
        experience.jobFunctionId = Integer.valueOf(id);
        jobFunctionName = dataManager.getErrors().get(experience.jobFunctionId.toString());
    }

    public String getMonthlySalaryId() {
        return experience.monthlySalaryId != null ? experience.monthlySalaryId.toString() : "";
    }

    public String getMonthlySalaryName() {
        return monthlySalaryName;
    }

    /**
     * As with the other id setters, a bad id throws before anything changes; otherwise both the id
     * and the name are replaced.
     */
    public void setMonthlySalaryId(String id) {

        experience.monthlySalaryId = Integer.valueOf(id);
        monthlySalaryName = enumRepository.getSalary(Integer.valueOf(id)) != null ?
            enumRepository.getSalary(Integer.valueOf(id)).title : "";
    }

    public void setTitle(String title){
        experience.title = title;
    }

    public void setWorkTypeId(String id) {
        experience.workTypeId = Integer.valueOf(id);
        workTypeName = enumRepository.getStateObject(FilterType.WORK_TYPE_ENUM,Integer.valueOf(id)) != null ?
            ((WorkType)enumRepository.getStateObject(FilterType.WORK_TYPE_ENUM,Integer.valueOf(id))).title : "";
    }

    /**
     * False for a null record, a null title or an empty title; a title made only of spaces counts
     * as present.
     */
    public boolean hasTitle() {

        return this.experience != null && this.experience.title != null && !this.experience.title.isEmpty();
    }

    /**
     * Updates the cached copy and the record together, so getLocationOther and the record agree.
     */
    public void setLocationOther(String locationOther) {
        this.locationOther = locationOther;
        this.experience.locationOther = locationOther;
    }

    /**
     * Parses the id before storing it, then looks up the country name by the id's string form.
     */
    public void setCountryId(String countryId) {
        this.experience.countryId = Integer.valueOf(countryId);
        this.countryName = dataManager.getFilters().get(experience.countryId.toString());
    }

}

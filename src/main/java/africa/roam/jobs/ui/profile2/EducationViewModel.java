/*
 * Wraps one Education record for editing, normalising its dates and current flag when built, and
 * turns the stored yyyy-MM-dd strings into year, month and day numbers and back. Its ProfileStore
 * is injected first in the constructor, because the qualification level name is looked up from it
 * right after and again on every level change. Setters write straight into the wrapped Education,
 * so changes show through getEducation without a separate save step.
 */
package africa.roam.jobs.ui.profile2;

import africa.roam.jobs.JobsApplication;
import africa.roam.jobs.api.ProfileStore;
import africa.roam.jobs.model.profile.Education;
import africa.roam.jobs.util.DateUtils2;

import android.content.Context;

import java.util.Locale;

import javax.inject.Inject;

public class EducationViewModel {

    @Inject
    ProfileStore dataManager;

    private Education education;

    private String qualificationLevelName;

    /**
     * Injection is the first statement because the level lookup below reads dataManager, which
     * stays null until injection has run.
     */
    public EducationViewModel(Context context, Education education) {
        ((JobsApplication) context.getApplicationContext()).getComponent().injectEducationViewModel(this);
        // A null record is replaced by an empty Education, so later field access never
        // dereferences null.
        if (education == null) {
            education = new Education();
        }
        this.education = education;

        qualificationLevelName = this.education.qualificationLevelId == null
                ? "" : dataManager.getHeaders().get(this.education.qualificationLevelId);

        if (this.education.attendedFrom != null) {
            if (this.education.attendedFrom.equals("")) {
                this.education.attendedFrom = null;
            } else {
                // Keeps the yyyy-MM-dd prefix, e.g. "2015-09-01T00:00:00" becomes "2015-09-01".
                // Shorter non-empty values are kept as they are.
                this.education.attendedFrom = this.education.attendedFrom.substring(0,
                        Math.min(10, this.education.attendedFrom.length()));
            }
        }

        // Same trimming as attendedFrom: an empty string becomes null, and anything else keeps at
        // most its first ten characters.
        if (this.education.attendedTo != null) {
            if (this.education.attendedTo.equals("")) {
                this.education.attendedTo = null;
            } else {
                this.education.attendedTo = this.education.attendedTo.substring(0,
                        Math.min(10, this.education.attendedTo.length()));
            }
        }

        // Defaulting to false here lets callers treat the flag as set; isCurrent() still guards
        // against a null written later through getEducation.
        if (this.education.isCurrent == null) {
            this.education.isCurrent = false;
        }
    }

    // Returns -1 when the date is missing or too short.
    private int parseDatePart(String date, int start, int end) {
        // Non-digit characters in the range make Integer.valueOf throw NumberFormatException
        // instead of returning -1.
        return date != null && date.length() >= end ? Integer.valueOf(date.substring(start, end)) : -1;
    }

    /**
     * For an attendedFrom of "2015-09-01" with from set to true, characters 8 to 10 give "01", so
     * the result is 1.
     */
    public int getAttendedDay(boolean from) {
        if (from) {
            if (education.attendedFrom != null) {
                return parseDatePart(education.attendedFrom, 8, 10);
            }
        } else if (education.attendedTo != null) {
            return parseDatePart(education.attendedTo, 8, 10);
        }
        return -1;
    }

    public String getDescription() {
        return education.description;
    }

    public Education getEducation() {
        return education;
    }

    /**
     * Values shorter than ten characters yield null, so only full yyyy-MM-dd dates are returned.
     */
    public String getAttendedFromDate() {
        if (education.attendedFrom != null && education.attendedFrom.length() >= 10) {
            return education.attendedFrom.substring(0, 10);
        } else {
            return null;
        }
    }

    public String getInstitution() {
        return education.institution;
    }

    /**
     * "2015-09-01" gives characters 5 to 7, "09", so the result is 9; the month stays one-based as
     * stored.
     */
    public int getAttendedMonth(boolean from) {
        if (from) {
            if (education.attendedFrom != null) {
                return parseDatePart(education.attendedFrom, 5, 7);
            }
        } else if (education.attendedTo != null) {
            return parseDatePart(education.attendedTo, 5, 7);
        }
        return -1;
    }

    public String getQualification() {
        return education.qualification;
    }

    public String getQualificationLevelId() {
        return education.qualificationLevelId;
    }

    public String getQualificationLevelName() {
        return qualificationLevelName;
    }

    public String getAttendedToDate() {
        if (education.attendedTo != null && education.attendedTo.length() >= 10) {
            return education.attendedTo.substring(0, 10);
        } else {
            return null;
        }
    }

    /**
     * "2015-09-01" gives its first four characters, so the result is 2015.
     */
    public int getAttendedYear(boolean from) {
        if (from) {
            if (education.attendedFrom != null) {
                return parseDatePart(education.attendedFrom, 0, 4);
            }
        } else if (education.attendedTo != null) {
            return parseDatePart(education.attendedTo, 0, 4);
        }
        return -1;
    }

    public boolean isCurrent() {
        return education.isCurrent == null ? false : education.isCurrent;
    }

    /**
     * A current entry always passes; otherwise the result is that of DateUtils2.isBefore with the
     * start date first, and either date may be null.
     */
    public boolean isDateRangeValid() {
        if (!isCurrent()) {
            if (!DateUtils2.isBefore(education.attendedFrom, education.attendedTo))
                return false;
        }
        return true;
    }

    /**
     * No offset is applied, so month must be one-based to round-trip with getAttendedMonth: year
     * 2015, month 9, day 1 gives "2015-09-01"; Locale.ENGLISH keeps the digits ASCII.
     */
    public void setAttendedDate(boolean from, int year, int month, int day) {
        String date = String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month, day);
        if (from) {
            education.attendedFrom = date;
        } else {
            education.attendedTo = date;
        }
    }

    public void setDescription(String description) {
        education.description = description;
    }

    public void setInstitution(String institution) {
        education.institution = institution;
    }

    /**
     * Turning current on overwrites attendedTo with DateUtils2.getCurrentDate(); turning it off
     * leaves the previous end date in place.
     */
    public void setCurrent(boolean isCurrent) {
        education.isCurrent = isCurrent;
        if (isCurrent) {
            education.attendedTo = DateUtils2.getCurrentDate();
        }
    }

    public void setQualification(String qualification) {
        education.qualification = qualification;
    }

    /**
     * The cached name is refreshed from the same header lookup the constructor uses, so
     * getQualificationLevelName matches the new id.
     */
    public void setQualificationLevelId(String qualificationLevelId) {
        education.qualificationLevelId = qualificationLevelId;
        qualificationLevelName = dataManager.getHeaders().get(education.qualificationLevelId);
    }
}

/*
 * Models one education entry as Gson maps it and turns its "yyyy-MM-dd" attendance dates into
 * display text. getDatePeriod builds a "start year - end year" label, using the localized current
 * string when there is no end date. getYearsAtEducation reports the first positive count among
 * years, months and days up to the end date or today. Both methods parse the dates again on each
 * call and swallow parse errors, leaving the affected date null.
 */
package africa.roam.jobs.model.profile;

import africa.roam.jobs.model.BaseApiObject;
import africa.roam.jobs.util.DateUtils2;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.brightermonday.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Education extends BaseApiObject {

    private static final int DATE_LENGTH = 10;
    /**
     * Fills a count and then a unit label, separated by one space.
     */
    private static final String FORMAT = "%s %s";


    @Expose
    @SerializedName("description")
    public String description;

    @Expose
    @SerializedName("qualification")
    public String qualification;

    @Expose
    @SerializedName("qualification_level_id")
    public String qualificationLevelId;

    @Expose
    @SerializedName("qualification_level_other")
    public String qualificationLevelOther;

    @Expose
    @SerializedName("institution")
    public String institution;

    @Expose
    @SerializedName("is_current")
    public Boolean isCurrent;

    /**
     * Expected as "yyyy-MM-dd"; only the leading date is read, since
     * SimpleDateFormat.parse(String) does not require the whole text to match.
     */
    @Expose
    @SerializedName("attended_from")
    public String attendedFrom;

    @Expose
    @SerializedName("attended_to")
    public String attendedTo;

    public Education() {
    }

    /**
     * @return the start year through end year in the format YYYY - YYYY, or the start year
     * followed by the "current" label if there is no end date.
     */
    public String getDatePeriod(Context context) {
        StringBuilder datesCompleted = new StringBuilder();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

        Date dateFrom = null;
        Date dateTo = null;

        // A failure on the start date skips parsing the end date, so both stay null.
        try {
            dateFrom = sdf.parse(attendedFrom);
            if (attendedTo != null) {
                dateTo = sdf.parse(attendedTo);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar fecha = Calendar.getInstance();
        if (dateFrom != null) {
            fecha.setTime(dateFrom);
            datesCompleted.append(fecha.get(Calendar.YEAR));
            datesCompleted.append(" - ");
        }

        // Example: attendedFrom "2012-09-01" and attendedTo "2016-06-30" give "2012 - 2016"; a
        // null attendedTo gives "2012 - " plus the current label, and an unparsed start leaves
        // only the end part.
        if (dateTo != null) {
            fecha.setTime(dateTo);
            datesCompleted.append(fecha.get(Calendar.YEAR));
        } else {
            datesCompleted.append(context.getString(R.string.current));
        }

        return datesCompleted.toString();
    }

    /**
     * Returns an empty string when the start date can't be parsed; otherwise it measures from the
     * start to attendedTo, or to now when that is null, and chooses the singular or plural label
     * from the count.
     */
    public String getYearsAtEducation(Context context) {
        Date dateFrom = null;
        Date dateTo = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

        try {
            dateFrom = sdf.parse(attendedFrom);
            if (attendedTo != null) {
                dateTo = sdf.parse(attendedTo);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (dateFrom == null) {
            return "";
        }

        int years = DateUtils2.yearsDifference(dateFrom, dateTo != null ? dateTo : new Date());
        if (years > 0) {
            return String.format(FORMAT, years, context.getString(years > 1 ?
                    R.string.years : R.string.year));
        }
        int months = DateUtils2.monthsDifference(dateFrom, dateTo != null ? dateTo : new Date());
        if (months > 0) {
            return String.format(FORMAT, months, context.getString(months > 1 ?
                    R.string.months : R.string.month));
        }

        int numOfDays = DateUtils2.daysBetween(dateFrom, dateTo != null ? dateTo : new Date());
        // Days are clamped to at least 1, so a zero or negative count still reads as 1 with the
        // singular day label.
        if (numOfDays < 1) {
            numOfDays = 1;
        }
        return String.format(FORMAT, numOfDays, context.getString(numOfDays > 1 ?
                R.string.days : R.string.day));
    }
    public Education(int id, String title) {
        this.id = id;
        this.title = title;
    }
}

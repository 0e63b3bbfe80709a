/*
 * Models one work-experience entry as Gson maps it, with ids for job function, level, industry,
 * salary, work type, location and country, and turns its "yyyy-MM-dd" period dates into display
 * text. Both date methods return an empty string when periodFrom is null, then parse the dates
 * again on each call and swallow parse errors. getDatePeriod labels the span by year, and
 * getYearsAtJob reports the first positive count among years, months and days.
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

public class Experience extends BaseApiObject {
    private static final String FORMAT = "%s %s";
    @Expose
    @SerializedName("description")
    public String description;

    @Expose
    @SerializedName("employer")
    public String employer;

    @Expose
    @SerializedName("is_current")
    public Boolean isCurrent;

    @Expose
    @SerializedName("category_id")
    public Integer jobFunctionId;

    @Expose
    @SerializedName("experience_level_id")
    public Integer experienceLevelId;

    @Expose
    @SerializedName("industry_id")
    public Integer industryId;

    @Expose
    @SerializedName("salary_id")
    public Integer monthlySalaryId;

    @Expose
    @SerializedName("work_type_id")
    public Integer workTypeId;

    @Expose
    @SerializedName("period_from")
    public String periodFrom;

    @Expose
    @SerializedName("period_to")
    public String periodTo;

    @Expose
    @SerializedName("location_id")
    public Integer locationId;

    @Expose
    @SerializedName("location_other")
    public String locationOther;

    @Expose
    @SerializedName("country_id")
    public Integer countryId;

    public Experience(int id, String title) {
        this.id = id;
        this.title = title;
    }

    /**
     * @return the start year through end year in the format YYYY - YYYY, or the start year
     * followed by the "current" label if there is no end date.
     */
    public String getDatePeriod(Context context) {
        // This guard is needed because SimpleDateFormat.parse throws NullPointerException on null,
        // which the ParseException catch below does not handle.
        if (periodFrom == null)
            return "";

        StringBuilder datesCompleted = new StringBuilder();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

        Date dateFrom = null;
        Date dateTo = null;

        // A failed start date skips the end date, leaving both null.
        try {
            dateFrom = sdf.parse(periodFrom);
            if (periodTo != null) {
                dateTo = sdf.parse(periodTo);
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

        // Example: periodFrom "2018-02-01" with periodTo "2020-05-31" gives "2018 - 2020"; with
        // periodTo null it gives "2018 - " plus the current label.
        if (dateTo != null) {
            fecha.setTime(dateTo);
            datesCompleted.append(fecha.get(Calendar.YEAR));
        } else {
            datesCompleted.append(context.getString(R.string.current));
        }

        return datesCompleted.toString();
    }

    /**
     * Measures from the start date to periodTo, or to now when periodTo is null, and returns the
     * first positive count among years, months and days with a singular or plural label.
     */
    public String getYearsAtJob(Context context) {
        if (periodFrom == null)
            return "";
        Date dateFrom = null;
        Date dateTo = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

        try {
            dateFrom = sdf.parse(periodFrom);
            if (periodTo != null) {
                dateTo = sdf.parse(periodTo);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // When yearsDifference gives 1 the result is "1" plus the singular year label, and 3 gives
        // the plural; 0 falls through to months.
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
        // Clamped to at least 1, so a zero or negative day count still reads as one day.
        if (numOfDays < 1) {
            numOfDays = 1;
        }
        return String.format(FORMAT, numOfDays, context.getString(numOfDays > 1 ?
                R.string.days : R.string.day));
    }

    /**
     * Leaves every field null for Gson or callers to fill.
     */
    public Experience() {
    }
}

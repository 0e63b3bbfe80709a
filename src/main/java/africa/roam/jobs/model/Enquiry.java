/*
 * Gson-mapped job enquiry: one application to a listing, with its status, assessment details,
 * salary expectation and timestamps. Most getters return the raw field. getCreatedAt and
 * getPostedAt instead pass the server timestamp through getDateFormatted, which turns "yyyy-MM-dd
 * HH:mm:ss" text into a "dd MMMM yyyy" display date. Only the three assessment fields have
 * setters; everything else is filled by deserialization.
 */
package africa.roam.jobs.model;

import africa.roam.jobs.util.Logger;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Enquiry {

    @SerializedName("assessment_text_grade")
    private String assessmentTextGrade;

    @SerializedName("salary_expectation")
    private String salaryExpectation;

    @SerializedName("salary_expectation_currency")
    private String salaryCurrency;

    @SerializedName("assessment_url")
    private String assessmentUrl;

    @SerializedName("assessment_status")
    private String assessmentStatus;

    @SerializedName("updated_at")
    private String updatedAt;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("is_online")
    private boolean isOnline;

    @SerializedName("enquiry_status_title")
    private String enquiryStatusTitle;

    @SerializedName("posted_at")
    private String postedAt;

    @SerializedName("advertiser_title")
    private String advertiserTitle;

    @SerializedName("job_title")
    private String jobTitle;

    @SerializedName("listing_id")
    private String listingId;

    @SerializedName("listing_category")
    private String listingCategory;

    @SerializedName("id")
    private int id;

    @SerializedName("location")
    private String location;

    /**
     * Parsing uses an English locale, so server text reads the same on every device. Formatting
     * uses the device's default locale, so month names follow the device language. Input of the
     * form year-month-day hour:minute:second comes out as two-digit day, full month name and
     * four-digit year. A null input or text that doesn't match the pattern is logged, and an empty
     * string is returned.
     */
    private String getDateFormatted(String dateStr) {
        String inputPattern = "yyyy-MM-dd HH:mm:ss";
        String dateFormat = "dd MMMM yyyy";

        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.ENGLISH);
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        String dateFormatted = "";

        try {
            Date newDate = inputFormat.parse(dateStr);
            dateFormatted = sdf.format(newDate);
        } catch (NullPointerException | ParseException e) {
            Logger.logWithThrowable(Log.ERROR, "Enquiry", e.getMessage(), e);
            e.printStackTrace();
        }
        return dateFormatted;
    }

    public String getAdvertiserTitle() {
        return advertiserTitle;
    }

    public String getAssessmentStatus() {
        return assessmentStatus;
    }

    public String getAssessmentTextGrade() {
        return assessmentTextGrade;
    }

    public String getAssessmentUrl() {
        return assessmentUrl;
    }

    public String getCreatedAt() {
        // This returns the display form, not the raw value. Anything that needs to order by these
        // dates must parse them back with the output pattern, as EnquiryComparator does for
        // getPostedAt.
        return getDateFormatted(createdAt);
    }

    public String getEnquiryStatusTitle() {
        return enquiryStatusTitle;
    }

    public int getId() {
        return id;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public String getListingCategory() {
        return listingCategory;
    }

    public String getListingId() {
        return listingId;
    }

    public String getLocation() {
        return location;
    }

    public String getPostedAt() {
        return getDateFormatted(postedAt);
    }

    public String getSalaryCurrency() {
        return salaryCurrency;
    }

    public String getSalaryExpectation() {
        return salaryExpectation;
    }

    /**
     * Unlike the created and posted dates, this returns the server string unformatted.
     */
    public String getUpdatedAt() {
        return updatedAt;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setAssessmentStatus(String assessmentStatus) {
        this.assessmentStatus = assessmentStatus;
    }

    public void setAssessmentTextGrade(String assessmentTextGrade) {
        this.assessmentTextGrade = assessmentTextGrade;
    }

    public void setAssessmentUrl(String assessmentUrl) {
        this.assessmentUrl = assessmentUrl;
    }
}

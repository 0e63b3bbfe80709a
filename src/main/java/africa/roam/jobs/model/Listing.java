/*
 * Represents one job listing parsed by Gson, with nested wrappers for advertiser, location, work
 * type, salary and categories. Getters flatten these wrappers to display strings and return ""
 * when a wrapper is missing. Two helpers parse createdAt: getListingAge builds a localized plural
 * phrase from the largest non-zero unit, and getListingAgeDays returns whole elapsed days. The
 * string id is parsed on demand for integer use and for isNew, with failures logged and replaced
 * by 0 or false. hasApplied is state set by the app, not taken from the payload.
 */
package africa.roam.jobs.model;

import africa.roam.jobs.model.api.OneAfricaMediaApiResponse;
import africa.roam.jobs.model.api.job.AdvertiserAPIResponse;
import africa.roam.jobs.util.DateUtils2;
import africa.roam.jobs.util.Logger;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.google.gson.annotations.SerializedName;

import com.brightermonday.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Listing extends OneAfricaMediaApiResponse {
    /**
     * Log tag for every error this class logs.
     */
    private static String TAG = "LISTING_MODEL";

    @SerializedName("id")
    private String id;

    @SerializedName("user")
    private User user;

    @SerializedName("advertiser")
    private AdvertiserAPIResponse advertiser;

    @SerializedName("title")
    private String title;

    @SerializedName("url")
    private String url;

    @SerializedName("description")
    private String description;

    @SerializedName("require_cover_letter")
    private boolean requireCoverLetter;

    @SerializedName("location")
    private LocationItem location;

    /**
     * Snake-case names mirror their JSON keys. work_type_id and location_id hold raw ids alongside
     * the nested work_type and location objects.
     */
    @SerializedName("work_type")
    private WorkTypeItem work_type;

    @SerializedName("work_type_id")
    private int work_type_id;

    @SerializedName("is_external_application")
    private boolean is_external_application;

    @SerializedName("categories")
    private CategoryList categories;

    @SerializedName("details")
    private String details;

    @SerializedName("bullet_points")
    private List<String> bullet_points;

    @SerializedName("salary")
    private SalaryItem salary;

    @SerializedName("listing_id")
    private String listingId;

    @SerializedName("listing_status_id")
    private int listingStatusId;

    @SerializedName("apply_url")
    private String applyUrl;

    @SerializedName("enable_at")
    private String enableAt;

    /**
     * Boxed so that a missing assessment stays null; getAssessmentId turns null into -1.
     */
    @SerializedName("assessment_id")
    private Long assessmentId;

    @SerializedName("listingStatus")
    private ListingStatus listingStatus;

    @SerializedName("location_id")
    private int location_id;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("postal_address")
    private boolean postalAddress;

    /**
     * Marked transient, so Gson neither reads nor writes it. It is false until setHasApplied
     * changes it.
     */
    private transient boolean hasApplied;

    /**
     * True only for a positive id, so both a null assessment (mapped to -1) and an id of 0 give
     * false.
     */
    public boolean checkAssessmentIdExists() {
        return getAssessmentId() > 0;
    }

    // -1 stands for a listing without an assessment
    private Long getAssessmentId() {

        if (assessmentId == null) {
            return (long) -1;
        }
        return assessmentId;
    }

    /**
     * A literal "true" image value, in any letter case, counts as no image and becomes "". A
     * missing advertiser or advertiser data also gives "", while a null image field is returned as
     * null.
     */
    public String getAdvertiserImage() {
        if (advertiser != null && advertiser.getData() != null) {
            String advertiserImage = advertiser.getData().image;
            if ("true".equalsIgnoreCase(advertiserImage)) {
                advertiserImage = "";
            }
            return advertiserImage;
        }
        return "";
    }

    public Listing(String id, String title, String url, String description) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.description = description;
    }

    public String getAdvertiserTitle() {
        if (advertiser != null && advertiser.getData() != null) {
            return advertiser.getData().title;
        }
        return "";
    }

    public String getApplyUrl() {
        return applyUrl;
    }

    /**
     * Delegates to CategoryList with "," as the separator, and gives "" when the listing has no
     * categories.
     */
    public String getCategories() {
        if (categories != null) {
            return categories.getCategoriesAsString(",");
        }
        return "";
    }

    public String getDescription() {
        return description;
    }

    public String getDetails() {
        return details;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns 0 when id is null or not a valid int, such as "abc" or a value above
     * Integer.MAX_VALUE. The exception is logged instead of thrown.
     */
    public int getIdAsInt() {
        int idInt = 0;
        try {
            idInt = Integer.parseInt(id);
        } catch (NumberFormatException e) {
            Logger.logWithThrowable(Log.ERROR, TAG,e.getMessage(),e);
        } catch (NullPointerException e) {
            Logger.logWithThrowable(Log.ERROR, TAG,e.getMessage(),e);
        }
        return idInt;
    }

    /**
     * Checks years, then full months, then weeks between createdAt and now, and returns the plural
     * string for the first count above zero. Otherwise it uses days, raised to at least 1 so that
     * a count of 0 reads as one day. getQuantityString picks the plural form from the count and
     * also inserts the count as the format argument. Any exception is logged and leaves the result
     * as "".
     */
    public String getListingAge(Context context) {
        String dateAsString = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        try {
            Date startDate = null;
            if (createdAt != null) {
                startDate = simpleDateFormat.parse(createdAt);
            }
            Date endDate = new Date();
            Resources resources = context.getResources();

            // A null createdAt leaves startDate null, and it is passed to the DateUtils2 helpers
            // as is.
            int numberOfYears = DateUtils2.yearsDifference(startDate, endDate);
            if (numberOfYears > 0) {
                dateAsString = resources.getQuantityString(R.plurals.numberOfYears, numberOfYears, numberOfYears);
                return dateAsString;
            }

            int numberOfMonths = DateUtils2.fullMonthsBetween(startDate, endDate);
            if (numberOfMonths > 0) {
                dateAsString = resources.getQuantityString(R.plurals.numberOfMonths, numberOfMonths, numberOfMonths);
                return dateAsString;
            }

            int numberOfWeeks = DateUtils2.weeksBetween(startDate, endDate);
            if (numberOfWeeks > 0) {
                dateAsString = resources.getQuantityString(R.plurals.numberOfWeeks, numberOfWeeks, numberOfWeeks);
                return dateAsString;
            }

            int days = DateUtils2.daysBetween(startDate, endDate);
            if (days < 1) {
                days = 1;
            }
            dateAsString = resources.getQuantityString(R.plurals.numberOfDays, days, days);
        } catch (Exception e) {
            Logger.logWithThrowable(Log.ERROR, TAG,e.getMessage(),e);
            e.printStackTrace();
        }


        return dateAsString;
    }

    /**
     * Subtracts the parsed creation time from the current time and divides by the milliseconds in
     * a day, truncating. For example, 36 hours is 129,600,000 ms, and dividing by 86,400,000 gives
     * 1. A null or unparseable createdAt is logged and returns 0, and a creation time in the
     * future gives zero or a negative count.
     */
    public long getListingAgeDays() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Date startDate;
        try {
            startDate = simpleDateFormat.parse(createdAt);
        } catch (NullPointerException | ParseException e) {
            Logger.logWithThrowable(Log.ERROR, TAG,e.getMessage(),e);
            e.printStackTrace();
            return 0;
        }
        Calendar calendarStart = Calendar.getInstance();
        calendarStart.setTime(startDate);

        return (Calendar.getInstance().getTimeInMillis() - calendarStart.getTimeInMillis()) / (1000 * 60 * 60 * 24);

    }

    public String getListingId() {
        return listingId;
    }

    /**
     * Prefers listing_id and falls back to id when it is null, so the favourite key is listing_id
     * whenever the payload carries one.
     */
    public String getListingIdForFavourite() {
        if(getListingId()!= null) {
            return getListingId();
        } else {
            return getId();
        }
    }

    public int getListingStatusId() {
        return listingStatusId;
    }

    /**
     * Returns "" without a location; otherwise it takes the title from LocationItem, which needs
     * its data to be set.
     */
    public String getLocation() {
        {
            if (location != null) {
                return location.getTitle();
            }
            return "";
        }
    }

    public String getSalary() {
        if (salary != null) {
            return salary.getTitle();
        }
        return "";
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public User getUser() {
        return user;
    }

    public String getWorkType() {
        if (work_type != null) {
            return work_type.getTitle();
        }
        return "";
    }

    public boolean hasApplied() {
        return hasApplied;
    }

    public boolean isExternalApplication() {
        return is_external_application;
    }

    /**
     * @param lastViewedId Last id that has been viewed
     * @return true if this is a new listing ie id more than the given id
     */
    public boolean isNew(long lastViewedId) {
        // Compares the ids as numbers, so id "105" is new against 100 but not against 105. A null
        // or non-numeric id is logged and counted as not new.
        try {
            return (Long.parseLong(id) > lastViewedId);
        } catch (NumberFormatException e) {
            Logger.logWithThrowable(Log.ERROR, TAG,e.getMessage(),e);
        } catch (NullPointerException e) {
            Logger.logWithThrowable(Log.ERROR, TAG,e.getMessage(),e);
        }
        return false;
    }

    public boolean isPostalAddress() {
        return postalAddress;
    }

    public boolean isRequireCoverLetter() {
        return requireCoverLetter;
    }

    public void setAssessmentId(Long assessmentId) {
        this.assessmentId = assessmentId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHasApplied(boolean hasApplied) {
        this.hasApplied = hasApplied;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setListingStatusId(int listingStatusId) {
        this.listingStatusId = listingStatusId;
    }

    public void setRequireCoverLetter(boolean requireCoverLetter) {
        this.requireCoverLetter = requireCoverLetter;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public List<String> getBulletPoints() {
        return bullet_points;
    }
}

/*
 * Holds one saved job alert as parsed by Gson, along with resolved resource wrappers for
 * locations, categories, work types and industries, which come from JSON or are set locally.
 * Screens read and replace those wrappers through FilterType-keyed accessors.
 * getResourcesForAlerts returns the wrapper for a filter, setResourcesForAlerts wraps a raw list
 * and stores it, and the static getJobValuesAsStrings turns a wrapper into a joined title string.
 * The parallel id lists from the payload are read only by getFirstValuesForAlerts, which picks the
 * first id for each filter key.
 */
package africa.roam.jobs.model;

import africa.roam.jobs.model.api.OneAfricaMediaApiResponse;
import africa.roam.jobs.util.FilterType;
import africa.roam.jobs.util.Logger;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class JobAlert extends OneAfricaMediaApiResponse {

    /**
     * Public and boxed, so it stays null for an alert built on the client before the server
     * assigns an id.
     */
    @SerializedName("id")
    public Long id;

    @SerializedName("title")
    private String title;

    @SerializedName("expires_at")
    private String expiresAt;

    @SerializedName("status_id")
    private int statusId;

    @SerializedName("user")
    private User user;

    /**
     * The four *_ids lists are filled only from JSON, have no setters and are read only through
     * the private getters that getFirstValuesForAlerts uses.
     */
    @SerializedName("industry_ids")
    private ArrayList<String>
            industryIds;

    @SerializedName("category_ids")
    private ArrayList<String> categoryIds;

    @SerializedName("location_ids")
    private ArrayList<String> locationIds;

    @SerializedName("work_type_ids")
    private ArrayList<String>
            workTypeIds;

    /**
     * Each wrapper holds its items under a "data" key, and any of them may be null when the
     * payload omits it.
     */
    @SerializedName("locations")
    private LocationList locations;

    @SerializedName("categories")
    private CategoryList categories;

    @SerializedName("industries")
    private IndustryList industries;

    @SerializedName("work_types")
    private WorkTypeList workTypes;


    /**
     * Builds an alert on the client side, leaving id, expiry, status and the id lists at their
     * defaults.
     */
    public JobAlert(User user, String title, LocationList locations, CategoryList categories, WorkTypeList workTypes,
                     IndustryList industries) {
        this.user = user;
        this.title = title;
        this.locations = locations;
        this.categories = categories;
        this.workTypes = workTypes;
        this.industries = industries;
    }

    public JobAlert() {

    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public LocationList getLocations() {
        return locations;
    }

    public void setLocations(LocationList locations) {
        this.locations = locations;
    }

    public CategoryList getCategories() {
        return categories;
    }

    private ArrayList<String> getCategoryIds() {
        return categoryIds;
    }

    public void setCategories(CategoryList categories) {
        this.categories = categories;
    }

    public WorkTypeList getWorkTypes() {
        return workTypes;
    }

    public void setWorkTypes(WorkTypeList workTypes) {
        this.workTypes = workTypes;
    }

    public IndustryList getIndustries() {
        return industries;
    }

    public void setIndustry(IndustryList industries) {
        this.industries = industries;
    }

    /**
     * Returns "" when there is no expiry. Otherwise it parses with the input pattern and prints a
     * two-digit day, a short English month name and a four-digit year. If parsing fails, the error
     * is logged and the raw expiresAt text is returned unchanged.
     */
    public String getFormattedExpiryDate() {
        String dateAsString;
        if (this.expiresAt == null) {
            return "";
        }
        try {
            SimpleDateFormat sdfIn = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.ENGLISH);

            Date date = sdfIn.parse(this.expiresAt);
            SimpleDateFormat sdfOut = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);

            dateAsString = sdfOut.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            Logger.logWithThrowable(Log.ERROR, "JobAlert",e.getMessage(),e);
            dateAsString = this.expiresAt;

        }
        return dateAsString;
    }

    /**
     * @param filterType Filter type
     * @return Concatenated string of job values eg job_function_label,job_function_label etc
     */
    public static String getJobValuesAsStrings(FilterType filterType, Object jobTypeObject, String splitString) {
        // jobTypeObject must be the wrapper that matches filterType (WORK_TYPE_ENUM needs a
        // WorkTypeList, and so on), or the cast throws ClassCastException. A null object or null
        // data list gives "". An empty data list gives null, because getMapAsString returns null
        // for it.
        switch (filterType) {
            case WORK_TYPE_ENUM:
                if (jobTypeObject != null) {
                    if (((WorkTypeList) jobTypeObject).getData() != null) {
                        return getMapAsString(splitString, ((WorkTypeList) jobTypeObject).getData());
                    }
                }
                break;
            case LOCATION_ENUM:
                if (jobTypeObject != null) {
                    if (((LocationList) jobTypeObject).getData() != null) {
                        return getMapAsString(splitString, ((LocationList) jobTypeObject).getData());
                    }
                }
                break;
            case FUNCTION_ENUM:
                if (jobTypeObject != null) {
                    if (((CategoryList) jobTypeObject).getData() != null) {
                        return getMapAsString(splitString, ((CategoryList) jobTypeObject).getData());
                    }
                }
                break;
            case INDUSTRY_ENUM:
                if (jobTypeObject != null) {
                    if (((IndustryList) jobTypeObject).getData() != null) {
                        return getMapAsString(splitString, ((IndustryList) jobTypeObject).getData());
                    }
                }

                break;
            default:
                return "";

        }
        return "";
    }

    private ArrayList<String> getIndustryIds() {
        return industryIds;
    }

    private ArrayList<String> getLocationIds() {
        return locationIds;
    }

    private ArrayList<String> getWorkTypeIds() {
        return workTypeIds;
    }

    /**
     * Always returns exactly four keys: job_function, location, work_type and industry. Each holds
     * the first id of its list, or "" when that list is null or empty. For example, categoryIds
     * ["12","40"] gives job_function "12".
     */
    public HashMap<String, String> getFirstValuesForAlerts() {
        HashMap<String, String> map = new HashMap<>();
        nullCheckOnStringValue("job_function", getCategoryIds(), map);
        nullCheckOnStringValue("location",getLocationIds(),map);
        nullCheckOnStringValue("work_type",getWorkTypeIds(),map);
        nullCheckOnStringValue("industry",getIndustryIds(),map);
        return map;
    }

    /**
     * Puts a value for the key in both branches, so the map never lacks a key the caller asked
     * for.
     */
    private void nullCheckOnStringValue(String key, ArrayList<String> values,  HashMap<String, String> map) {

        if (values == null || values.isEmpty()) {
            map.put(key, "");
        } else {
            map.put(key,values.get(0));
        }
    }

    /**
     * Returns the stored wrapper (LocationList, CategoryList, WorkTypeList or IndustryList), which
     * may be null, and null for any other filter. Callers cast the result according to the filter,
     * as getJobValuesAsStrings does.
     */
    public Object getResourcesForAlerts(FilterType filter) {
        switch (filter) {
            case LOCATION_ENUM:
                return getLocations();
            case FUNCTION_ENUM:
                return getCategories();
            case WORK_TYPE_ENUM:
                return getWorkTypes();
            case INDUSTRY_ENUM:
                return getIndustries();
            default:
                return null;

        }
    }

    /**
     * Expects a plain List of the element type for the filter, not the wrapper that
     * getResourcesForAlerts returns. It wraps that list in a new wrapper and replaces the stored
     * one. Any other filter leaves the alert unchanged. The casts are unchecked, so wrong element
     * types are not detected here.
     */
    public void setResourcesForAlerts(FilterType filter, Object resources) {
        switch (filter) {
            case LOCATION_ENUM:
                setLocations(new LocationList((List<Location>) resources));
                break;
            case FUNCTION_ENUM:
                setCategories(new CategoryList((List<Category>) resources));
                break;
            case WORK_TYPE_ENUM:
                setWorkTypes(new WorkTypeList((List<WorkType>) resources));
                break;
            case INDUSTRY_ENUM:
                setIndustry(new IndustryList((List<Industry>) resources));
                break;
            default:
                break;

        }
    }

    public int getStatusId() {
        return statusId;
    }

    /**
     *
     * @param separator Separator eg commas etc
     * @param list List of BaseApiObjects
     * @return String of elements seperated by the  separator
     */
    private static String getMapAsString(String separator, final List<? extends BaseApiObject> list) {
        // A null or empty list returns null, not "". Items whose title is null are skipped. The
        // separator follows each appended title whose index is not the last, so titles A, B and C
        // with "," give "A,B,C".
        if(list != null && list.size()>0) {
            StringBuilder text = new StringBuilder();
            int size = list.size();
            for (int j = 0; j < size; j++) {
                if (list.get(j).title != null) {
                    text.append(list.get(j).title);
                    if (j < size - 1) {
                        text.append(separator);
                    }
                }

            }
            return text.toString();
        } return null;
    }
}

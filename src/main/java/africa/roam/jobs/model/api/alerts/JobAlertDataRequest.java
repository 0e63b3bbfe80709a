/*
 * Builds the JSON body for saving a job alert from a JobAlert model, flattening its lookup lists
 * into plain id lists. Only the constructor sets the fields, so the request reflects the alert as
 * it was at build time.
 */
package africa.roam.jobs.model.api.alerts;

import africa.roam.jobs.model.Category;
import africa.roam.jobs.model.Industry;
import africa.roam.jobs.model.JobAlert;
import africa.roam.jobs.model.Location;
import africa.roam.jobs.model.WorkType;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class JobAlertDataRequest {

    @SerializedName("email")
    private String email;

    @SerializedName("title")
    private String title;

    @SerializedName("user_id")
    private Integer userId;

    @SerializedName("location_ids")
    private ArrayList<Integer> locationIds;

    @SerializedName("category_ids")
    private ArrayList<Integer> categoryIds;

    @SerializedName("work_type_ids")
    private ArrayList<Integer> workTypeIds;

    @SerializedName("industry_ids")
    private ArrayList<Integer> industryIds;

    @SerializedName("id")
    public Long id;

    /**
     * Email comes from the alert's user; with no user it stays null and, under Gson's default of
     * skipping nulls, is left out of the body.
     */
    public JobAlertDataRequest(JobAlert jobAlert) {
        if (jobAlert.getUser() != null)
            email = jobAlert.getUser().getEmail();

        // An id is sent only when it is positive, so an alert with id 0 or none is sent as new and
        // one with id 12 as an update.
        if (jobAlert.getId() != null && jobAlert.getId() > 0)
            id = jobAlert.getId();

        if (jobAlert.getTitle() != null)
            title = jobAlert.getTitle();

        // Each id list is always created, so a missing source list yields an empty array;
        // locations with ids 3 and 7 give [3, 7].
        locationIds = new ArrayList<>();
        if (jobAlert.getLocations() != null) {
            for (Location location : jobAlert.getLocations().getData()){
                locationIds.add(location.id);
            }
        }

        categoryIds = new ArrayList<>();
        if (jobAlert.getCategories() != null) {
            for (Category category : jobAlert.getCategories().getData()){
                categoryIds.add(category.id);
            }
        }

        workTypeIds = new ArrayList<>();
        if (jobAlert.getWorkTypes() != null) {
            for (WorkType workType : jobAlert.getWorkTypes().getData()){
                workTypeIds.add(workType.id);
            }
        }

        industryIds = new ArrayList<>();
        if (jobAlert.getIndustries() != null) {
            for (Industry industry : jobAlert.getIndustries().getData()){
                industryIds.add(industry.id);
            }
        }
    }

}

/*
 * Response envelope for the listing filter lookups, whose data groups the categories, work types,
 * locations, salaries and industries the search screens offer. Each group is its own list type,
 * read from the snake-case JSON keys shown below.
 */
package africa.roam.jobs.model.api.listings;

import africa.roam.jobs.model.CategoryList;
import africa.roam.jobs.model.IndustryList;
import africa.roam.jobs.model.LocationList;
import africa.roam.jobs.model.SalaryList;
import africa.roam.jobs.model.WorkTypeList;
import africa.roam.jobs.model.api.OneAfricaMediaApiResponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ListingLookupApiResponse extends OneAfricaMediaApiResponse<ListingLookupApiResponse.ListingLookup> {

    /**
     * Any group whose key is absent from the payload stays null.
     */
    public static class ListingLookup implements Serializable {
        @SerializedName("categories")
        public CategoryList categories;

        @SerializedName("work_types")
        public WorkTypeList workTypes;

        @SerializedName("locations")
        public LocationList locations;

        @SerializedName("salaries")
        public SalaryList salaries;

        @SerializedName("industries")
        public IndustryList industries;
    }
}

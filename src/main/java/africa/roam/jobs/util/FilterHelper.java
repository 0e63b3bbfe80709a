/*
 * Builds search and filter parameter maps from category, location and work-type selections, and
 * turns saved filters into a list of category titles. It works with the session store: the
 * constructor takes the stored tags, or an empty map when there are none, and
 * getSelectedCategoryTitles looks up the ids found in them in the store's site categories.
 */
package africa.roam.jobs.util;

import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.model.Category;
import africa.roam.jobs.model.CategoryList;
import africa.roam.jobs.model.Location;
import africa.roam.jobs.model.LocationList;
import africa.roam.jobs.model.WorkType;
import africa.roam.jobs.model.WorkTypeList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterHelper {

    private ApiSessionStore prefs;
    /**
     * Tag key to value; getSelectedCategoryTitles reads only the keys that contain "categories".
     */
    private Map<String, String> savedFilters;

    public FilterHelper(ApiSessionStore prefs) {
        this.prefs = prefs;
        if (prefs.getTags() == null) {
            savedFilters = new HashMap<>();
        } else {
            savedFilters = prefs.getTags();
        }
    }

    /**
     * Each key holds one value, so with several categories only the last id in list order remains
     * under "job_function". The same applies to location and work_type. An empty list leaves its key
     * out.
     */
    public Map<String, String> buildSearchParams(CategoryList categoryList, LocationList regionList, WorkTypeList workTypeList) {
        HashMap<String, String> filterMap = new HashMap<>();
        for (Category c : categoryList.getData()) {
            filterMap.put("job_function", Long.toString(c.id));
        }

        for (Location region : regionList.getData()) {
            filterMap.put("location", Long.toString(region.id));
        }

        for (WorkType workType : workTypeList.getData()) {
            filterMap.put("work_type", Long.toString(workType.id));
        }

        return filterMap;
    }

    /**
     * Always puts the same four keys, and a key missing from tags maps to null instead of being
     * left out.
     */
    public Map<String, String> buildFilterMap(HashMap<String, String> tags) {
        HashMap<String, String> filterMap = new HashMap<>();
        filterMap.put("job_function", tags.get("job_function"));
        filterMap.put("location", tags.get("location"));
        filterMap.put("work_type", tags.get("work_type"));
        filterMap.put("industry", tags.get("industry"));
        return filterMap;
    }

    public String getSelectedCategoryTitles() {
        List<Integer> filterList = new ArrayList<>();
        // Any key that contains "categories" counts, and its value must parse as an integer, or
        // Integer.valueOf throws NumberFormatException.
        for (String key : this.savedFilters.keySet()) {
            if (key.contains("categories")) {
                Integer value = Integer.valueOf(savedFilters.get(key));
                filterList.add(value);
            }
        }
        List<Category> categoryList = new ArrayList<>();
        Map<Integer, Category> siteCategories = prefs.getCategories();
        // Order follows HashMap key iteration, so the order of titles is not fixed. An id missing
        // from the site categories is skipped.
        for (Integer i : filterList) {
            Category category = siteCategories.get(i);
            if (category != null) categoryList.add(category);
        }
        // Titles are joined with a comma and no space, as in "Sales,Marketing"; when no category
        // matches, the result is empty.
        if (!categoryList.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            int count = categoryList.size();
            for (int i = 0; i < count; ++i) {
                sb.append(categoryList.get(i).getTitle());
                if (i < count - 1) sb.append(",");
            }
            return sb.toString();
        }
        return "";
    }
}

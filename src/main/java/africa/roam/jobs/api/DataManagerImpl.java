/*
 * Keeps the app's job data and session state in memory and in the platform's SharedPreferences,
 * and serves it through the ApiSessionStore interface. Lookup tables (locations, categories, work
 * types, salaries, industries) are built at construction from a cached lookups.json or a bundled
 * raw resource, and the saveLookups* methods can rebuild them one at a time. Job alerts and
 * applied job ids are loaded lazily from JSON lists and written back after each change. Listings
 * live in an insertion-ordered map that feeds two derived lists, listingCache and searchResults.
 * Remote config decides which country domains are offered and which resume MIME types are
 * accepted.
 */
package africa.roam.jobs.api;

import africa.roam.jobs.model.AssessmentJobs;
import africa.roam.jobs.model.Category;
import africa.roam.jobs.model.DomainLookup;
import africa.roam.jobs.model.Industry;
import africa.roam.jobs.model.JobAlert;
import africa.roam.jobs.model.Listing;
import africa.roam.jobs.model.Location;
import africa.roam.jobs.model.Salary;
import africa.roam.jobs.model.User;
import africa.roam.jobs.model.WorkType;
import africa.roam.jobs.model.api.OneAfricaMediaApiResponse;
import africa.roam.jobs.model.api.listings.ListingLookupApiResponse;
import africa.roam.jobs.util.CountryHelper;
import africa.roam.jobs.util.FileInfo;
import africa.roam.jobs.util.FilterType;
import africa.roam.jobs.util.Logger;
import africa.roam.jobs.util.SubscriptionStatus;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import app.analytics.CompositeTracker;
import app.io.ListStorage;
import app.data.storage.FileStore;
import shared.common.core.model.listing.ListingType;

import com.brightermonday.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeMap;

public class DataManagerImpl extends FileStore implements ApiSessionStore {
    private String apiUrl;
    private String industrySlug;
    private String functionSlug;
    /**
     * Listings keyed by their string id; getListingMap creates it as a LinkedHashMap, so iteration
     * follows insertion order.
     */
    private Map<String, Listing> listings;
    /**
     * Job alerts keyed by alert id, loaded on first use from jobAlerts.json.
     */
    private Map<Long, JobAlert> jobAlerts;
    /**
     * These lookup maps are keyed by each item's numeric id and are filled by the matching
     * make*Map method.
     */
    private Map<Integer, Location> locations;
    private Map<Integer, Category> categories;
    private Map<Integer, WorkType> workTypes;
    private Map<Integer, Salary> salaries;
    private Map<Integer, Industry> industries;
    private Map<String, String> domainCountries;
    /**
     * Counts map supplied by saveCounts; getCategoryCounts replaces a null value with an empty
     * map.
     */
    private Map<String, Integer> keyIds;
    /**
     * Ids of jobs applied to, persisted in applySuccess.json and used to set each listing's
     * applied flag.
     */
    private List<String> appliedIds;
    /**
     * Highest numeric id among stored listings with status 1; clearListings writes it to prefs
     * under "maxListingId".
     */
    private long maxListingId;
    /**
     * Domain to country for every domain enabled in remote config; applyRemoteConfig rebuilds it.
     */
    private HashMap<String, String> remoteDomains;
    /**
     * Accepted resume MIME types from remote config, checked by matchesFilter.
     */
    private List<String> resumeMimeTypes;
    /**
     * Next pagination link from saveMedia, or "" when there is none; returned by getUserId.
     */
    private String nextPageUrl;
    private String pendingToken;
    private String profileUrlValue;
    private String locationSlug;
    /**
     * Gap between re-inserted earlier listings in saveListings; with 3, they go to positions 0, 3,
     * 6 and so on.
     */
    private int featuredSpacing = 3;
    /**
     * Grows through getListings and getPagedListings and is emptied by clearListingCache.
     */
    private ArrayList<Listing> listingCache = new ArrayList<>();
    /**
     * Filled from the listing map by getListings while empty; getLookupKey resets it to a new
     * empty list.
     */
    private ArrayList<Listing> searchResults = new ArrayList<>();
    private List<AssessmentJobs> assessmentJobs = new ArrayList<>();
    private boolean assessmentsEnabled = true;
    /**
     * Pagination total from the last saveMedia call; resetFilters sets it back to 0.
     */
    private int totalCount = 0;
    private final SharedPreferences prefs;
    private RemoteConfig remoteConfig;

    public DataManagerImpl(Context context, SharedPreferences preferences,
                           RemoteConfig remoteConfig, CompositeTracker tracker) {
        super(context);
        // Uses only the inherited context, so it can run before prefs is assigned.
        loadLookupMaps();
        getJobAlertMap();
        this.prefs = preferences;
        this.remoteConfig = remoteConfig;
        // Reads prefs, so it must stay after the prefs assignment.
        loadNextFakeId();
        CountryHelper.getCountries(context);
        // Needs remoteConfig, which is assigned just above. Both fetch outcomes re-run
        // applyRemoteConfig.
        registerRemoteConfigListener();
        // Applies the values remote config holds now, so remoteDomains and resumeMimeTypes are set
        // without waiting for the fetch callback.
        applyRemoteConfig();
        // Replaces appliedIds with the stored list. Listings saved before this point would not get
        // their applied flag.
        loadAppliedIds();
    }

    private void clearJobAlerts() {
        // removes all job alerts from the in-memory map
        List<Long> alertIds = new ArrayList<>(getJobAlertMap().keySet());
        for (int i = 0, size = alertIds.size(); i < size; i++) {
            Long id = alertIds.get(i);
            getJobAlertMap().remove(id);
        }
    }

    /**
     * Loads once and falls back to an empty map, so callers always get a non-null map.
     */
    private Map<Long, JobAlert> getJobAlertMap() {
        if (jobAlerts == null) {
            jobAlerts = loadJobAlerts();
        }
        if (jobAlerts == null) {
            jobAlerts = new HashMap<>();
        }
        return jobAlerts;
    }

    /**
     * Builds the map from the stored list. If two entries share an id, the later one wins. Without
     * a context it returns an empty map.
     */
    private HashMap<Long, JobAlert> loadJobAlerts() {
        HashMap<Long, JobAlert> jobAlerts = new HashMap<>();
        if (context != null) {
            List<JobAlert> alerts = ListStorage.readList(context, "jobAlerts.json",
                    new TypeToken<ArrayList<JobAlert>>() {
                    }.getType());
            // Sized to the stored list to avoid rehashing while filling it.
            jobAlerts = new HashMap<>(alerts.size());
            for (int i = 0, size = alerts.size(); i < size; i++) {
                jobAlerts.put(alerts.get(i).getId(), alerts.get(i));
            }
        }
        return jobAlerts;
    }

    private List<String> getAppliedIds() {
        if (appliedIds == null) {
            appliedIds = new ArrayList<>();
        }
        return appliedIds;
    }

    private boolean hasApplied(String id) {
        return getAppliedIds().contains(id);
    }

    private Map<String, Listing> getListingMap() {
        if (listings == null) {
            listings = new LinkedHashMap<>();
        }
        return listings;
    }

    /**
     * Prefers lookups.json written by saveLookupsCopy. Only when that read gives null does it
     * parse the bundled R.raw.lookups with Gson.
     */
    private ListingLookupApiResponse loadLookups() {
        ListingLookupApiResponse lookup = readJson("lookups.json",
                ListingLookupApiResponse.class);
        if (lookup == null) {
            Resources resources = context.getResources();
            InputStream stream = resources.openRawResource(R.raw.lookups);
            Scanner scanner = new Scanner(stream, "UTF-8");
            // The "\A" delimiter matches only at the start of input, so next() returns the whole
            // stream as one token.
            String json = scanner.useDelimiter("\\A").next();
            scanner.close();
            Gson gson = new Gson();
            lookup = gson.fromJson(json, ListingLookupApiResponse.class);
        }
        return lookup;
    }

    /**
     * Runs only with a context and when locations, categories or workTypes is still null; when it
     * runs, salaries and industries are rebuilt too. It dereferences lookups.data, so the loaded
     * response must have its data object.
     */
    private void loadLookupMaps() {
        if (context != null && (locations == null || categories == null || workTypes == null)) {
            ListingLookupApiResponse lookups = loadLookups();
            if (lookups.data.locations != null) {
                locations = new HashMap<>(lookups.data.locations.getData().size());
            } else {
                locations = new HashMap<>();
            }
            if (lookups.data.categories != null) {
                categories = new HashMap<>((lookups.data.categories.getData().size()));
            } else {
                categories = new HashMap<>();
            }
            if (lookups.data.workTypes != null) {
                workTypes = new HashMap<>((lookups.data.workTypes.getData().size()));
            } else {
                workTypes = new HashMap<>();
            }
            if (lookups.data.salaries != null) {
                salaries = new HashMap<>((lookups.data.salaries.getData().size()));
            } else {
                salaries = new HashMap<>();
            }
            if (lookups.data.industries != null) {
                industries = new HashMap<>((lookups.data.industries.getData().size()));
            } else {
                industries = new HashMap<>();
            }
            // Each make*Map call clears its target first, then copies entries by id.
            makeLocationMap(lookups, locations);
            makeCategoryMap(lookups, categories);
            makeWorkTypeMap(lookups, workTypes);
            makeSalaryMap(lookups, salaries);
            makeIndustryMap(lookups, industries);
        }
    }

    private void loadNextFakeId() {
        if (context != null) {
            prefs.getInt("nextFakeID", -1);
        }
    }

    /**
     * Clears and refills categories from the response. If the response, its data, its categories
     * or the target map is null, it only logs and leaves the map as it was. saveLookups calls it.
     */
    private void makeCategoryMap(ListingLookupApiResponse lookups, Map<Integer, Category> categories) {
        if (lookups != null && lookups.data != null && lookups.data.categories != null &&
                categories != null) {
            int size = lookups.data.categories.getData().size();
            categories.clear();
            for (int i = 0; i < size; i++) {
                Category category = lookups.data.categories.getData().get(i);
                categories.put(category.id, category);
            }
        } else {
            Logger.log(Log.ERROR, "BMLogTag", "makeCategoryMap: api response was null");
        }
    }

    /**
     * Rebuilds industries the same way; saveLookupsFinal routes here.
     */
    private void makeIndustryMap(ListingLookupApiResponse lookups, Map<Integer, Industry> industries) {
        if (lookups != null && lookups.data != null && lookups.data.industries != null &&
                industries != null) {
            int size = lookups.data.industries.getData().size();
            industries.clear();
            for (int i = 0; i < size; i++) {
                Industry industry = lookups.data.industries.getData().get(i);
                industries.put(industry.id, industry);
            }
        } else {
            Logger.log(Log.ERROR, "BMLogTag", "makeIndustriesMap: api response was null");
        }
    }

    /**
     * Rebuilds locations; saveLookupsLocal routes here.
     */
    private void makeLocationMap(ListingLookupApiResponse lookups, Map<Integer, Location> locations) {
        if (lookups != null && lookups.data != null && lookups.data.locations != null &&
                locations != null) {
            int size = lookups.data.locations.getData().size();
            locations.clear();
            for (int i = 0; i < size; i++) {
                Location location = lookups.data.locations.getData().get(i);
                locations.put(location.id, location);
            }
        } else {
            Logger.log(Log.ERROR, "BMLogTag", "makeLocationMap: api response was null");
        }
    }

    /**
     * Rebuilds salaries; saveLookupsRemote routes here.
     */
    private void makeSalaryMap(ListingLookupApiResponse lookups, Map<Integer, Salary> salaries) {
        if (lookups != null && lookups.data != null && lookups.data.salaries != null &&
                salaries != null) {
            int size = lookups.data.salaries.getData().size();
            salaries.clear();
            for (int i = 0; i < size; i++) {
                Salary salary = lookups.data.salaries.getData().get(i);
                salaries.put(salary.id, salary);
            }
        } else {
            Logger.log(Log.ERROR, "BMLogTag", "makeSalariesMap: api response was null");
        }
    }

    /**
     * Rebuilds work types; saveLookupsAgain routes here.
     */
    private void makeWorkTypeMap(ListingLookupApiResponse lookups, Map<Integer, WorkType> workTypes) {
        if (lookups != null && lookups.data != null && lookups.data.workTypes != null &&
                workTypes != null) {
            int size = lookups.data.workTypes.getData().size();
            workTypes.clear();
            for (int i = 0; i < size; i++) {
                WorkType workType = lookups.data.workTypes.getData().get(i);
                workTypes.put(workType.id, workType);
            }
        } else {
            Logger.log(Log.ERROR, "BMLogTag", "makeWorkTypeMap: api response was null");
        }
    }

    private void loadAppliedIds() {
        if (context != null) {
            appliedIds = ListStorage.readList(context, "applySuccess.json",
                    new TypeToken<ArrayList<String>>() {
                    }.getType());
        }
    }

    /**
     * Removes every login key plus the stored max listing id and cover letter in one asynchronous
     * apply. Returns false, changing nothing, when there is no context.
     */
    private boolean clearCredentials() {
        if (context != null) {
            prefs.edit()
                    .remove("CurrentUsername")
                    .remove("CurrentPassword")
                    .remove("CurrentDomain")
                    .remove("CurrentUserId")
                    .remove("FacebookToken")
                    .remove("maxListingId")
                    .remove("coverLetterStored")
                    .apply();
            return true;
        }
        return false;
    }

    /**
     * Returns null both when the map is null and when the id is absent.
     */
    private Object getMapValue(Map<Integer, ?> map, int id) {
        if (map != null && map.containsKey(id)) {
            return map.get(id);
        }
        return null;
    }

    private void writeMaxListingId(long maxId) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("maxListingId", maxId);
        editor.apply();
    }

    /**
     * Sorts entries by the natural order of their values, so the values must be Comparable. The
     * sort is stable, so equal values keep the input map's order, and the LinkedHashMap result
     * preserves the sorted order. Example: {"3":"Banking","1":"Agriculture"} becomes Agriculture
     * first, then Banking.
     */
    private static <K, V> Map<K, V> sortByValue(Map<K, V> map) {
        List<Map.Entry<K, V>> list = new LinkedList<>(map.entrySet());
        Collections.sort(list, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return ((Comparable<V>) ((Map.Entry<K, V>) (o1)).getValue())
                        .compareTo(((Map.Entry<K, V>) (o2)).getValue());
            }
        });

        Map<K, V> result = new LinkedHashMap<>();
        for (Map.Entry<K, V> entry : list) {
            result.put(entry.getKey(), entry.getValue());
        }
        return result;
    }

    /**
     * Writes getJobAlerts(), which keeps only subscribed alerts in descending id order. Alerts
     * with any other status in the map are therefore not written to jobAlerts.json.
     */
    private void saveJobAlerts() {
        if (context != null) {
            ListStorage.writeList(context, "jobAlerts.json", getJobAlerts(),
                    new TypeToken<ArrayList<JobAlert>>() {
                    }.getType());
        }
    }

    private void saveAppliedIds() {
        if (context != null) {
            ListStorage.writeList(context, "applySuccess.json", getAppliedIds(),
                    new TypeToken<ArrayList<String>>() {
                    }.getType());
        }
    }

    /**
     * Clears and persists, so a later lazy load will not bring back the old alerts.
     */
    private void resetJobAlerts() {
        getJobAlertMap().clear();
        saveJobAlerts();
    }

    private void resetAppliedIds() {
        getAppliedIds().clear();
        saveAppliedIds();
    }

    @Override
    public String getContactUrl() {
        // Contact URL for the current domain.
        return CountryHelper.getContactUrl(context, getCurrentLocale());
    }

    @Override
    public String getRefreshToken() {
        // Returns the terms-and-conditions URL for the current domain.
        return CountryHelper.getTermsAndConditionsUrl(context,
                getCurrentLocale());
    }

    @Override
    public void saveCounts(Map<String, Integer> ids) {
        keyIds = ids;
    }

    /**
     * Only listings with status id 1 are stored. Putting an existing id replaces the value but
     * keeps its original position in the LinkedHashMap.
     */
    @Override
    public void saveListing(Listing listing) {
        if (listing.getListingStatusId() != 1) {
            return;
        }
        String id = listing.getId();
        int idInt = listing.getIdAsInt();
        listing.setHasApplied(hasApplied(id));
        getListingMap().put(id, listing);
        // Compares the integer form of the id, so maxListingId follows the numeric id, not string
        // order.
        if (idInt > maxListingId) {
            maxListingId = idInt;
        }
    }

    @Override
    public Map<Integer, Category> getCategories() {
        return categories;
    }

    @Override
    public Map<String, Integer> getCategoryCounts() {
        if (keyIds == null) {
            keyIds = new HashMap<>();
        }
        return keyIds;
    }

    public String getFacebookToken() {
        if (context != null) {
            return prefs.getString("FacebookToken", "");
        }
        return "";
    }

    @Override
    public void saveUserId(String country) {
        if (isAuthenticated() || context == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("CurrentDomain", country);
        editor.apply();
    }

    /**
     * Keys of remoteDomains in ascending order, or an empty array before remote config has been
     * applied.
     */
    @Override
    public String[] getSearchKeywords() {
        String[] domains = new String[0];
        if (remoteDomains != null) {
            domains = remoteDomains.keySet().toArray(new String[0]);
            Arrays.sort(domains);
        }
        return domains;
    }

    @Override
    public List<AssessmentJobs> getAssessmentJobList() {
        // When empty, returns a new list rather than the stored one; otherwise returns the stored
        // list itself.
        if (assessmentJobs.isEmpty()) {
            return new ArrayList<>();
        }
        return assessmentJobs;
    }

    @Override
    public String getLookupKey() {
        // used to clear the search result data set
        searchResults = new ArrayList<>();
        // The searchResults reset above means the next getListings call refills it from the
        // listing map.
        return resolveBaseUrl(getCurrentLocale());
    }

    @Override
    public Listing getListingById(String id) {
        return getListingMap().get(id);
    }

    @Override
    public void clearListings() {
        // Only persists the highest listing id; the listing map is emptied by clearLookups.
        writeMaxListingId(maxListingId);

    }

    @Override
    public String resolveBaseUrl(String country) {
        return CountryHelper.getUrl(context, country);
    }

    @Override
    public void clearSession() {
        // Sets "showIntro" to false; isSyncing reads it with a default of true.
        if (context != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("showIntro", false);
            editor.apply();
        }
    }

    @Override
    public String getApiKey() {
        // Bearer header built from a string resource. getAuthHeader falls back to it when not
        // authenticated.
        return String.format("Bearer %s",
                context.getString(R.string.anonymous_token));
    }


    @Override
    public void clearListingCache() {
        // Clearing the old list first also empties any list a caller got earlier from
        // getPagedListings, before a new list takes its place.
        listingCache.clear();
        listingCache = new ArrayList<>();
    }

    @Override
    public void clearLookups() {
        getListingMap().clear();
    }

    @Override
    public String getPrivacyPolicyUrl() {
        return CountryHelper.getPrivacyPolicyUrl(context, getCurrentLocale());
    }

    @Override
    public void saveMedia(OneAfricaMediaApiResponse media) {
        // Keeps the pagination's next link, or "" when the links or the next link are missing.
        if (media.meta.pagination.getLinks() != null && media.meta.pagination.getLinks().getNext() != null) {
            nextPageUrl = media.meta.pagination.getLinks().getNext();
        } else {
            nextPageUrl = "";
        }
        totalCount = media.meta.pagination.getTotal();
    }

    @Override
    public String getInstagramUrl() {
        return CountryHelper.getInstagramUrl(context, getCurrentLocale());
    }

    @Override
    public void saveLookupsFinal(ListingLookupApiResponse industries) {
        makeIndustryMap(industries, this.industries);
    }

    @Override
    public String getEmail() {
        return profileUrlValue;
    }

    /**
     * Fills listingCache and searchResults from the map only while each is empty, so it does not
     * add duplicates. It returns a fresh copy of the map's values in insertion order.
     */
    @Override
    public List<Listing> getListings() {
        if (listingCache != null && listingCache.isEmpty()) {
            if (getListingMap().size() > 0) {
                listingCache.addAll(getListingMap().values());
            }
        }
        if (searchResults != null && searchResults.isEmpty()) {
            searchResults.addAll(getListingMap().values());
        }
        return new ArrayList<>(getListingMap().values());
    }

    @Override
    public void saveEmail(String cover_letter) {
        // Stored under "coverLetterStored", which getSession reads back.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("coverLetterStored", cover_letter);
        editor.apply();
    }

    @Override
    public boolean isLoggedIn() {
        // "install_referred" defaults to true when it has never been written.
        return prefs.getBoolean("install_referred", true);
    }

    @Override
    public boolean isFirstLaunch() {
        return assessmentsEnabled;
    }

    @Override
    public boolean hasProfile() {
        // Defaults to true until clearUser writes false.
        return prefs.getBoolean("CurriculumVitae", true);
    }

    @Override
    public int getCount2() {
        if (context != null) {
            // The id written by saveSearch from its countryId argument; 0 when absent or without a
            // context.
            return prefs.getInt("CurrentUserId", 0);
        }
        return 0;
    }

    @Override
    public String getToken() {
        if (context != null) {
            // The username saved by saveSearch.
            return prefs.getString("CurrentUsername", "");
        }
        return "";
    }

    /**
     * Stores the slug of the chosen lookup item for each filter type; work type slugs go into
     * apiUrl. An id missing from the map makes get return null, and reading .slug then throws a
     * NullPointerException.
     */
    @Override
    public void setState(final FilterType type, final int id) {
        switch (type) {
            case LOCATION_ENUM:
                locationSlug = locations.get(id).slug;
                break;
            case WORK_TYPE_ENUM:
                apiUrl = workTypes.get(id).slug;
                break;
            case INDUSTRY_ENUM:
                industrySlug = industries.get(id).slug;
                break;
            case FUNCTION_ENUM:
                functionSlug = categories.get(id).slug;
                break;
        }
    }

    @Override
    public String getUserId() {
        return nextPageUrl;
    }

    @Override
    public boolean matchesFilter(FileInfo fileInfo) {
        // Accepts a file only when its MIME type is in resumeMimeTypes, its size is strictly
        // between 0 and 10000000, and its display name is not empty. Example: a listed type of
        // size 2000000 named "cv.pdf" passes; size 0 fails.
        return fileInfo != null && fileInfo.mimeType != null &&
                resumeMimeTypes.contains(fileInfo.mimeType) && fileInfo.size < 10000000
                && fileInfo.size > 0 && !TextUtils.isEmpty(fileInfo.displayName);
    }

    @Override
    public void saveAssessmentJobs(List<AssessmentJobs> jobs) {
        assessmentJobs = jobs;
    }

    @Override
    public void saveHeaders(Map<String, String> countryMap) {
        domainCountries = countryMap;
    }

    @Override
    public void saveToken(String token) {
        // Writes the password key that getUserName reads.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("CurrentPassword", token);
        editor.apply();
    }

    @Override
    public void saveLookupKey(String profile_url_value) {
        profileUrlValue = profile_url_value;
    }

    /**
     * Appends every stored listing on each call, so two calls without clearListingCache return
     * each listing twice.
     */
    @Override
    public List<Listing> getPagedListings() {
        if (listingCache != null) {
            listingCache.addAll(getListingMap().values());
        } else {
            listingCache = new ArrayList<>(getListingMap().values());
        }
        return listingCache;
    }

    @Override
    public boolean isSyncing() {
        // "showIntro" defaults to true, and so does the no-context case.
        if (context != null) {
            return prefs.getBoolean("showIntro", true);
        }
        return true;
    }

    /**
     * Adds the job id only if absent and persists at once. Stored listings get their applied flag
     * on the next saveListing or saveListings.
     */
    @Override
    public void saveLocale(String jobId) {
        if (!getAppliedIds().contains(jobId)) {
            getAppliedIds().add(jobId);
            saveAppliedIds();
        }
    }

    @Override
    public Map<String, String> getHeaderMap() {
        Map<String, String> filters = new HashMap<>();
        if (industries != null) {
            for (Industry obj : industries.values()) {
                filters.put(String.valueOf(obj.id), obj.title);
            }
        }
        return sortByValue(filters);
    }

    @Override
    public void saveSearch(String email, String password, String facebookToken, int countryId,
                           String country) {
        // Writes all credential keys in one apply, so isAuthenticated sees them together.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("CurrentUsername", email);
        editor.putString("CurrentPassword", password);
        editor.putString("CurrentDomain", country);
        editor.putString("FacebookToken", facebookToken);
        editor.putInt("CurrentUserId", countryId);
        editor.apply();
    }

    @Override
    public String getAuthHeader() {
        // Authenticated sessions with a stored third-party token send it after the scheme word
        // shown. Otherwise they use HTTP Basic over "username:password", taken from getToken and
        // getUserName, Base64 encoded without line wraps. Sessions that are not authenticated get
        // the anonymous Bearer header.
        if (isAuthenticated()) {
            if (!getFacebookToken().isEmpty()) {
                return String.format("%s %s",
                        "facebook", getFacebookToken());
            }
            String values = String.format("%s:%s", getToken(), getUserName());
            return String.format("Basic %s",
                    Base64.encodeToString(values.getBytes(), Base64.NO_WRAP));
        }
        return getApiKey();
    }

    @Override
    public void saveLookups(ListingLookupApiResponse lookups) {
        makeCategoryMap(lookups, categories);
    }

    @Override
    public String getUserName() {
        if (context != null) {
            // The password saved by saveSearch or saveToken.
            return prefs.getString("CurrentPassword", "");
        }
        return "";
    }

    @Override
    public void saveJobAlert(JobAlert jobAlert) {
        // Removes the alert with this id from the in-memory map; nothing is written to
        // jobAlerts.json here.
        getJobAlertMap().remove(jobAlert.getId());
    }

    @Override
    public int getCount() {
        return totalCount;
    }

    @Override
    public String getStateName(final FilterType type) {
        switch (type) {
            case LOCATION_ENUM:
                return locationSlug;
            case WORK_TYPE_ENUM:
                return apiUrl;
            case INDUSTRY_ENUM:
                return industrySlug;
            case FUNCTION_ENUM:
                return functionSlug;
            default:
                return "";
        }
    }

    @Override
    public Map<Integer, WorkType> getWorkTypes() {
        return workTypes;
    }

    @Override
    public String getLastSearch() {
        if (context != null) {
            return CountryHelper.getCountryId(getCurrentLocale());
        }
        return "";
    }

    @Override
    public List<Listing> getListingsCache() {
        clearListingCache();
        return searchResults;
    }

    @Override
    public void clearCache() {
        // Sets "registerDevice" to false; hasNotifications reads it with a default of true.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("registerDevice", false);
        editor.apply();
    }

    @Override
    public void saveLookupsCopy(ListingLookupApiResponse lookups) {
        // This file is what loadLookups reads before falling back to the bundled resource.
        writeJson("lookups.json", lookups, ListingLookupApiResponse.class);
    }

    @Override
    public void saveJobAlerts(List<JobAlert> jobAlertsReceived) {
        int size = jobAlertsReceived.size();
        clearJobAlerts();
        // convert list of categoryObjects to categoryString
        List<String> categoryString = new ArrayList<>();
        List<String> locationsString = new ArrayList<>();
        List<String> workTypeString = new ArrayList<>();
        List<String> industryString = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            JobAlert alert = jobAlertsReceived.get(i);
            for (Category category : alert.getCategories().getData()) {
                categoryString.add(category.getTitle());
            }
            for (WorkType workType : alert.getWorkTypes().getData()) {
                workTypeString.add(workType.getTitle());
            }
            for (Location location : alert.getLocations().getData()) {
                locationsString.add(location.getTitle());
            }
            if (alert.getIndustries() != null &&
                    alert.getIndustries().getData() != null) {
                for (Industry industry : alert.getIndustries().getData()) {
                    industryString.add(industry.getTitle());
                }
            }
            // If the list repeats an id, the first alert with that id is kept.
            if (!getJobAlertMap().containsKey(alert.getId())) {
                getJobAlertMap().put(alert.getId(), alert);
            }
        }
        // Persists through getJobAlerts, so only subscribed alerts reach the file.
        saveJobAlerts();
    }

    @Override
    public void saveListings(List<Listing> listings) {
        boolean hasFeatured = false;
        // Stored listings decide the merge: it runs only if one of them is of the FEATURED listing
        // type.
        if (!getListings().isEmpty()) {
            for (Listing listing : getListings()) {
                if (listing.getListingTypeId() == ListingType.FEATURED.getId()) {
                    hasFeatured = true;
                }
            }
        }
        if (hasFeatured) {
            // Example: stored [A featured, B, C] and received [D, E, F, G, B]. B is a duplicate,
            // which leaves [D, E, F, G]. A goes to 0, giving [A, D, E, F, G]. B goes to 3, giving
            // [A, D, E, B, F, G]. C goes to 6, which equals the size, so it lands at the end.
            List<Listing> oldListings = getListings();
            final List<Listing> duplicates = new ArrayList<>();
            for (Listing oldListing : oldListings) {
                for (Listing listing : listings) {
                    if (oldListing.getId().equals(listing.getId())) {
                        duplicates.add(listing);
                    }
                }
            }
            for (Listing duplicate : duplicates) {
                // Removes entries from the caller's list, so that list must be modifiable.
                listings.remove(duplicate);
            }
            // re-insert the previous listings at every featuredSpacing-th position
            for (int i = 0; i < oldListings.size(); i++) {
                if (i == 0) {
                    listings.add(i, oldListings.get(i));
                } else {
                    int previousPosition = featuredSpacing * i;
                    if (previousPosition > listings.size()) {
                        listings.add(oldListings.get(i));
                    } else {
                        listings.add(previousPosition, oldListings.get(i));
                    }
                }
            }
        }
        // The map is rebuilt from the merged list; maxListingId is reset so it reflects only the
        // active listings kept here.
        getListingMap().clear();
        int size = listings.size();
        maxListingId = 0;
        for (int i = 0; i < size; i++) {
            if (listings.get(i).getListingStatusId() == 1) {
                Listing currentListing = listings.get(i);
                currentListing.setHasApplied(hasApplied(currentListing.getId()));
                getListingMap().put(currentListing.getId(), currentListing);
                if (currentListing.getIdAsInt() > maxListingId) {
                    maxListingId = currentListing.getIdAsInt();
                }
            }
        }
    }

    @Override
    public Map<Integer, Location> getLocations() {
        return locations;
    }

    @Override
    public String getLinkedinUrl() { return CountryHelper.getLinkedinUrl(context, getCurrentLocale()); }

    @Override
    public Salary getSalary(final int id) {
        if (salaries != null && salaries.containsKey(id)) {
            return salaries.get(id);
        }
        return null;
    }

    @Override
    public String getContactDetails() {
        return CountryHelper.getContactDetails(context, getCurrentLocale());
    }

    @Override
    public Map<String, String> getFilters() {
        Map<String, String> filters = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                int lhsId = Integer.valueOf(lhs);
                int rhsId = Integer.valueOf(rhs);
                return lhsId < rhsId ? -1 : (lhsId > rhsId) ? 1 : 0;

            }
        });

        if (salaries != null) {
            for (Salary obj : salaries.values()) {
                filters.put(String.valueOf(obj.id), obj.title);
            }
        }
        return filters;
    }

    @Override
    public String getLocationName(String url) {
        return CountryHelper.getUrlBase(context, url);
    }

    @Override
    public boolean isGuest() {
        boolean isCleared = clearCredentials();
        resetJobAlerts();
        resetAppliedIds();
        return isCleared;
    }

    @Override
    public boolean hasNotifications() {
        return prefs.getBoolean("registerDevice", true);
    }

    @Override
    public void resetFilters() {
        totalCount = 0;
    }

    @Override
    public String getSelectedLocation() {
        // Never returns null; an unset value comes back as "".
        return pendingToken != null ? pendingToken : "";
    }

    @Override
    public void saveSelectedLocation(String url) {
        pendingToken = url;
    }

    @Override
    public String getCurrentLocale() {
        if (context != null) {
            return prefs.getString("CurrentDomain", context.getString(R.string.default_domain));
        }
        return "";
    }

    @Override
    public void saveLookupsAgain(ListingLookupApiResponse lookups) {
        makeWorkTypeMap(lookups, workTypes);
    }


    @Override
    public void saveUser(final User user, String password, String facebookToken, String country) {
        saveSearch(user.getEmail(), password, facebookToken, user.getId(), country);
    }

    @Override
    public String getSession() {
        return prefs.getString("coverLetterStored", "");
    }

    @Override
    public boolean isAuthenticated() {
        return context != null && prefs.contains("CurrentUsername") &&
                (prefs.contains("CurrentPassword") || prefs.contains("FacebookToken"));
    }

    @Override
    public void saveLookupsLocal(ListingLookupApiResponse lookups) {
        makeLocationMap(lookups, locations);
    }


    @Override
    public void clearUser() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("CurriculumVitae", false);
        editor.apply();
    }

    @Override
    public Map<String, String> getTags() {
        if (domainCountries == null) {
            domainCountries = new HashMap<>();
        }
        return domainCountries;
    }

    @Override
    public JobAlert getJobAlertById(Long id) {
        JobAlert filtered = null;
        if (getJobAlertMap().containsKey(id)) {
            filtered = getJobAlertMap().get(id);
        }
        return filtered;
    }

    @Override
    public String getTwitterUrl() {
        return CountryHelper.getTwitterUrl(context, getCurrentLocale());
    }

    @Override
    public void setSyncing(boolean sync) {
        assessmentsEnabled = sync;
    }

    @Override
    public void saveLookupsRemote(ListingLookupApiResponse lookups) {
        makeSalaryMap(lookups, salaries);
    }

    @Override
    public String getFacebookUrl() {
        return CountryHelper.getFacebookUrl(context, getCurrentLocale());
    }

    @Override
    public Object getStateObject(final FilterType type, final int id) {
        switch (type) {
            case LOCATION_ENUM:
                return getMapValue(locations, id);
            case WORK_TYPE_ENUM:
                return getMapValue(workTypes, id);
            case INDUSTRY_ENUM:
                return getMapValue(industries, id);
            case FUNCTION_ENUM:
                return getMapValue(categories, id);
            default:
                return null;
        }
    }

    @Override
    public List<JobAlert> getJobAlerts() {
        List<JobAlert> alerts = new ArrayList<>(getJobAlertMap().values());
        List<JobAlert> filtered = new ArrayList<>();
        for (int i = 0; i < alerts.size(); i++) {
            JobAlert alert = alerts.get(i);
            if (SubscriptionStatus.fromValue(alert.getStatusId())
                    == SubscriptionStatus.SUBSCRIBED) {
                filtered.add(alert);
            }
        }
        Collections.sort(filtered, new Comparator<JobAlert>() {
            @Override
            public int compare(JobAlert lhs, JobAlert rhs) {
                return rhs.getId().compareTo(lhs.getId());
            }
        });
        return filtered;
    }

    public void registerRemoteConfigListener() {
        // Both callbacks re-apply the config, so a failed fetch still rebuilds the domain and MIME
        // lists from the values remote config already holds.
        remoteConfig.fetch(context, new RemoteConfig.FetchCallback() {
            @Override
            public void onSuccess() {
                applyRemoteConfig();
            }

            @Override
            public void onFailure() {
                applyRemoteConfig();
            }
        });
    }

    public void applyRemoteConfig() {
        // gets the domains that are available
        remoteDomains = new HashMap<>();
        if (context != null) {
            // A domain is kept only when its support key is enabled in remote config. Each result
            // is logged.
            List<DomainLookup> domains = CountryHelper.getCountries(context);
            for (DomainLookup entry : domains) {
                String supportKey = CountryHelper.getSupportKey(entry.getDomain());
                boolean isEnabled = remoteConfig.isEnabled(supportKey);
                Logger.log(Log.INFO, "DataManagerImpl",
                        "applyRemoteConfig: " + entry.getDomain() + ":" + entry.getCountry() +
                                " " + supportKey + " " + isEnabled);
                if (isEnabled) {
                    remoteDomains.put(entry.getDomain(),
                            entry.getCountry());
                }
            }
        }
        String mimeTypes = remoteConfig.getString("resume_mime_types");
        // Splits on exactly ", ". "application/pdf, application/msword" gives two types, but "a,b"
        // stays one entry, "a,b".
        resumeMimeTypes = new ArrayList<>(Arrays.asList(mimeTypes.split(", ")));
    }

    @Override
    public boolean isSaved(String id) {
        // Case-insensitive match against the current domain; null is never a match.
        return id != null && id.equalsIgnoreCase(getCurrentLocale());
    }
}

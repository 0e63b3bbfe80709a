/*
 * Declares the session and cache store that the API layer reads credentials, locale and base URLs
 * from, and writes lookups, listings, user data and filter state into. ApiManagerImpl reads
 * getApiKey, getAuthHeader, getUserId, getCurrentLocale, getLookupKey and resolveBaseUrl. It
 * writes through saveLookupKey and six lookup saves. These declarations alone set no storage or
 * threading rules.
 */
package africa.roam.jobs.api;

import africa.roam.jobs.model.AssessmentJobs;
import africa.roam.jobs.model.Category;
import africa.roam.jobs.model.JobAlert;
import africa.roam.jobs.model.Listing;
import africa.roam.jobs.model.Location;
import africa.roam.jobs.model.Salary;
import africa.roam.jobs.model.User;
import africa.roam.jobs.model.WorkType;
import africa.roam.jobs.model.api.OneAfricaMediaApiResponse;
import africa.roam.jobs.model.api.listings.ListingLookupApiResponse;
import africa.roam.jobs.util.FileInfo;
import africa.roam.jobs.util.FilterType;

import java.util.List;
import java.util.Map;

public interface ApiSessionStore {

    /**
     * ApiManagerImpl sends this on signUp and on every service2 call.
     */
    String getApiKey();

    Map<Integer, Category> getCategories();

    Map<Integer, Location> getLocations();

    Salary getSalary(int salaryId);

    Map<Integer, WorkType> getWorkTypes();

    /**
     * refreshLookups calls this, saveLookupsLocal, saveLookupsAgain, saveLookupsRemote and
     * saveLookupsFinal after a successful fetch.
     */
    void saveLookups(ListingLookupApiResponse response);

    /**
     * refreshLookups calls this fourth, after saveLookups.
     */
    void saveLookupsAgain(ListingLookupApiResponse response);

    /**
     * refreshLookups calls this first, before the other five lookup saves.
     */
    void saveLookupsCopy(ListingLookupApiResponse response);

    void saveUser(User user, String token, String refreshToken, String userId);

    /**
     * getListing passes this in both of its branches.
     */
    String getUserId();

    String getEmail();

    String getUserName();

    boolean isSaved(String jobId);

    void saveListing(Listing listing);

    void saveUserId(String id);

    void clearListingCache();

    void clearLookups();

    void clearCache();

    void resetFilters();

    void saveEmail(String email);

    String getSession();

    String getContactUrl();

    /**
     * ApiManagerImpl sends this on primary-service calls other than signUp and login.
     */
    String getAuthHeader();

    List<Listing> getListings();

    List<Listing> getListingsCache();

    void saveListings(List<Listing> listings);

    void saveHeaders(Map<String, String> headers);

    Map<String, String> getHeaderMap();

    String getRefreshToken();

    String getLinkedinUrl();

    Listing getListingById(String key);

    void saveSearch(String whatQuery, String whereQuery, String locationQuery, int locationId,
                    String radius);

    void saveJobAlert(JobAlert jobAlert);

    void saveJobAlerts(List<JobAlert> jobAlerts);

    String[] getSearchKeywords();

    String getTwitterUrl();

    void saveToken(String token2);

    /**
     * refreshLookups calls this second, right after saveLookupsCopy.
     */
    void saveLookupsLocal(ListingLookupApiResponse lookupsJob);

    void saveLookupsRemote(ListingLookupApiResponse lookupsJob);

    /**
     * refreshLookups calls this last of the six saves.
     */
    void saveLookupsFinal(ListingLookupApiResponse lookupsJob);

    String getFacebookUrl();

    String getLocationName(String id);

    String getSelectedLocation();

    void saveSelectedLocation(String id);

    boolean hasNotifications();

    boolean hasProfile();

    boolean isLoggedIn();

    boolean isGuest();

    void saveCounts(final Map<String, Integer> countMap);

    Map<String, Integer> getCategoryCounts();

    int getCount();

    int getCount2();

    Map<String, String> getFilters();

    void setSyncing(boolean isSyncing);

    boolean isSyncing();

    Map<String, String> getTags();

    void clearUser();

    void saveMedia(OneAfricaMediaApiResponse rsp);

    void setState(FilterType type, int position);

    Object getStateObject(FilterType theType, int statePosition);

    String getStateName(FilterType theType);

    String getInstagramUrl();

    List<Listing> getPagedListings();

    String getToken();

    void saveAssessmentJobs(List<AssessmentJobs> data);

    List<AssessmentJobs> getAssessmentJobList();

    boolean isAuthenticated();

    boolean matchesFilter(FileInfo fileInfo);

    JobAlert getJobAlertById(Long lastJobAlertId);

    List<JobAlert> getJobAlerts();

    void clearListings();

    void clearSession();

    String getPrivacyPolicyUrl();

    /**
     * ApiManagerImpl compares a call's baseUrl with this value, ignoring case, to choose between
     * the primary service and service2.
     */
    String getCurrentLocale();

    void saveLocale(String textEntry);

    /**
     * submitAssessment passes "" before each call, then the first server notice when one comes
     * back.
     */
    void saveLookupKey(String errorMap);

    boolean isFirstLaunch();

    /**
     * ApiManagerImpl returns this as the primary service's base URL.
     */
    String getLookupKey();

    String getLastSearch();

    /**
     * setBaseUrl passes the key through here and gives the result to Retrofit as the base URL.
     */
    String resolveBaseUrl(String base);

    String getContactDetails();


}

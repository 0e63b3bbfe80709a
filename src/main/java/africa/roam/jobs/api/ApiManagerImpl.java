/*
 * Runs the calls behind ApiService through two Retrofit services that share one OkHttp client, and
 * that client has a disk cache and the status interceptor. The inherited primary service is built
 * in the constructor and again by refreshLookups, takes its base URL from the session's lookup
 * key, and runs through executeWithLogging. service2 is built by setBaseUrl for whatever key a
 * listing-style call names. Listing-style calls use the primary service when their baseUrl matches
 * the session locale and service2 otherwise. Most calls first set currentEndpoint, which
 * getLogName hands to the inherited logging. The session store supplies keys and headers and
 * receives lookups and assessment notices.
 */
package africa.roam.jobs.api;

import africa.roam.jobs.model.SignUpRequest;
import africa.roam.jobs.model.api.AssessmentJobResponse;
import africa.roam.jobs.model.api.alerts.JobAlertAPIResponse;
import africa.roam.jobs.model.api.alerts.JobAlertDataRequest;
import africa.roam.jobs.model.api.enquiries.AssessmentResponse;
import africa.roam.jobs.model.api.enquiries.EnquiryDataRequest;
import africa.roam.jobs.model.api.enquiries.EnquiryResponse;
import africa.roam.jobs.model.api.job.AlertCreateResponse;
import africa.roam.jobs.model.api.job.BrighterMondayDeleteAlertResponse;
import africa.roam.jobs.model.api.listings.FeaturedListingAPIResponse;
import africa.roam.jobs.model.api.listings.ListingAPIResponse;
import africa.roam.jobs.model.api.listings.ListingDetailAPIResponse;
import africa.roam.jobs.model.api.listings.ListingLookupApiResponse;
import africa.roam.jobs.model.api.user.SignUpAPIResponse;
import africa.roam.jobs.model.api.user.UserAPIResult;
import africa.roam.jobs.api2.JobApi;
import africa.roam.jobs.util.HttpClientFactory;
import africa.roam.jobs.util.Logger;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import app.analytics.CompositeTracker;
import app.data.storage.CachedApiClient;

import com.brightermonday.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements {@link ApiService}
 */
public class ApiManagerImpl extends CachedApiClient<JobApi> implements ApiService {

    /**
     * Supplies API key, auth header, user id, locale and base URLs. It is also written to:
     * submitAssessment stores the lookup key here and refreshLookups stores fetched lookups here.
     */
    private ApiSessionStore session;

    /**
     * Overwritten at the start of most calls and read by getLogName, so log entries carry the
     * label of the last call that set it. submitAssessment does not set it, so its call keeps the
     * previous label.
     */
    private String currentEndpoint = "";

    private AnalyticsTracker headerProvider;

    /**
     * Stays null until setBaseUrl first runs with a non-empty key that differs from
     * currentBaseUrl.
     */
    private JobApi service2;

    private OkHttpClient httpClient;

    /**
     * Key that service2 was last built for; it is compared ignoring case, so "KE" and "ke" count
     * as the same key.
     */
    private String currentBaseUrl = "";

    @Override
    protected String getLogName() {
        return currentEndpoint;
    }

    @Override
    protected String getLogTag() {
        return "app_tracking";
    }

    public ApiManagerImpl(Context context, ApiSessionStore session,
                          CompositeTracker analyticsHub,
                          AnalyticsTracker headerProvider) {
        super(context, "BMApiManager", JobApi.class, analyticsHub);
        this.session = session;
        this.headerProvider = headerProvider;
        // The cache directory sits under the app cache dir and has the same name that is passed to
        // super.
        final File httpCacheDirectory = new File(this.context.getCacheDir(), "BMApiManager");
        if (!httpCacheDirectory.exists()) {
            httpCacheDirectory.mkdirs();
        }


        // Caps the HTTP cache at 1024 * 1024 = 1,048,576 bytes (1 MiB).
        final Cache cache = new Cache(httpCacheDirectory, 1024 * 1024);

        final OkHttpClient.Builder builder = HttpClientFactory.createHttpClientBuilder();
        builder.cache(cache);
        builder.addInterceptor(new ErrorStatusInterceptor());
        // Kept in a field because setBaseUrl and refreshLookups reuse it, so service2 shares this
        // cache and ErrorStatusInterceptor.
        httpClient = builder.build();
        final GsonBuilder mapperBuilder = new GsonBuilder();
        // The quoted literals parse and write dates as year-month-day, a space, then
        // hour:minute:second. setBaseUrl and refreshLookups use the same pattern, so all three
        // mappers must stay in step.
        mapperBuilder.setDateFormat("yyyy'-'MM'-'dd' 'HH':'mm':'ss");
        final Gson mapper = mapperBuilder.create();

        buildService(httpClient, mapper);
    }

    /**
     * Joins the credentials as "email:password" and Base64-encodes them with NO_WRAP so the header
     * has no line break. For example, "a" and "b" give "a:b", which becomes "Basic YTpi".
     */
    private String basicAuthHeader(final String email, final String password) {
        String credentials = String.format("%s:%s", email, password);
        return String.format("Basic %s", Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP));
    }

    @Override
    protected String getBaseUrl() {
        // The primary service's base URL is the session lookup key, which is the same value
        // submitAssessment clears and overwrites.
        return session.getLookupKey();
    }

    @Override
    protected Map<String, String> getHeaders() {
        return headerProvider.getBaseParams();
    }

    @Override
    public SignUpAPIResponse signUp(final SignUpRequest signUp) throws ApiException, IOException {
        currentEndpoint = "api_signup";
        // Sign-up sends the session API key, not the auth header, because no user token exists
        // yet.
        final Response<?> response =
                executeWithLogging(service.signUp(session.getApiKey(), signUp));
        // Any non-2xx status throws with the generic localized message, and the Response is
        // attached for the caller.
        if (response != null && !response.isSuccessful()) {
            throw new ApiException(context.getString(R.string.error_api_problem), response);
        }
        return (SignUpAPIResponse) response.body();
    }

    @Override
    public UserAPIResult login(final String email, final String password)
            throws ApiException, IOException {
        currentEndpoint = "api_login";
        // Uses the same endpoint as getUser, but authenticates with a Basic header built from the
        // given credentials instead of the stored session header.
        final Response<?> response = executeWithLogging(
                service.getCurrentUser(basicAuthHeader(email, password))
        );
        if (response != null && !response.isSuccessful()) {
            throw new ApiException(context.getString(R.string.error_api_problem), response);
        }
        return (UserAPIResult) response.body();
    }

    @Override
    public ListingAPIResponse getListing(String baseUrl) throws ApiException, IOException {
        currentEndpoint = "api_get_listings";

        // Branch rule: with locale "ke", a baseUrl of "KE" goes to the primary service with the
        // auth header and logging. A baseUrl of "ug" goes to service2 with the API key and no
        // executeWithLogging.
        if (session.getCurrentLocale().equalsIgnoreCase(baseUrl)) {
            Response<?> jobResponse = executeWithLogging(service.getListingByUrl(session.getAuthHeader(), session.getUserId()));
            // Only 204 throws, and the message is empty. For other error statuses Retrofit's
            // body() is null, and that null is returned.
            if (jobResponse != null && jobResponse.code() == 204) {
                throw new ApiException("", jobResponse);
            }
            return (ListingAPIResponse) jobResponse.body();

        } else {
            // Rebuilds service2 only when the key changes; setBaseUrl checks the same condition
            // again.
            if (TextUtils.isEmpty(currentBaseUrl) || !currentBaseUrl.equalsIgnoreCase(baseUrl)) {
                setBaseUrl(baseUrl);
            }
            // Executed directly, so this branch skips the inherited logging.
            Response<ListingAPIResponse> jobResponse = service2.getListingByUrl(session.getApiKey(), session.getUserId()).execute();
            if (jobResponse != null && jobResponse.code() == 204) {
                throw new ApiException("", jobResponse);
            }
            return jobResponse.body();
        }


    }

    @Override
    public ListingAPIResponse getListings(String baseUrl, final Map<String, String> filters) throws ApiException, IOException {
        currentEndpoint = "api_get_listings";



        if (session.getCurrentLocale().equalsIgnoreCase(baseUrl)) {
            // The filters map is forwarded unchanged to the service call.
            Response<?> jobResponse = executeWithLogging(service.getListings(session.getAuthHeader(), filters));
            if (jobResponse != null && jobResponse.code() == 204) {
                throw new ApiException("", jobResponse);
            }
            return (ListingAPIResponse) jobResponse.body();

        } else {
            if (TextUtils.isEmpty(currentBaseUrl) || !currentBaseUrl.equalsIgnoreCase(baseUrl)) {
                setBaseUrl(baseUrl);
            }
            Response<ListingAPIResponse> jobResponse = service2.getListings(session.getApiKey(), filters).execute();
            if (jobResponse != null && jobResponse.code() == 204) {
                throw new ApiException("", jobResponse);
            }
            return jobResponse.body();
        }
    }


    @Override
    public ListingDetailAPIResponse getListingDetail(String baseUrl, String jobId, final Map<String, String> filters) throws IOException {
        currentEndpoint = "api_get_listing_details";
        if (session.getCurrentLocale().equalsIgnoreCase(baseUrl)) {
            // No status check in either branch, so an error response yields a null detail.
            Response<?> jobResponse = executeWithLogging(service.getListing(session.getAuthHeader(), jobId, filters));
            return (ListingDetailAPIResponse) jobResponse.body();

        } else {
            if (TextUtils.isEmpty(currentBaseUrl) || !currentBaseUrl.equalsIgnoreCase(baseUrl)) {
                setBaseUrl(baseUrl);
            }
            Response<ListingDetailAPIResponse> jobResponse = service2.getListing(session.getApiKey(), jobId, filters).execute();
            return jobResponse.body();
        }
    }

    @Override
    public FeaturedListingAPIResponse getFeaturedListings(String baseUrl) throws ApiException, IOException {
        currentEndpoint = "api_get_featured_listings";
        String currentLocale = session.getCurrentLocale();
        final Map<String, String> filterMap = new HashMap<>();
        // Both branches send this same single "include" entry that names related records.
        filterMap.put("include", "advertiser,salary,work_type,location,categories");

        if (currentLocale.equalsIgnoreCase(baseUrl)) {
            Response<?> jobResponse = executeWithLogging(service.getFeaturedListings(session.getAuthHeader(), filterMap));
            // Here 402, not 204, is the only status that throws.
            if (jobResponse != null && jobResponse.code() == 402) {
                throw new ApiException("", jobResponse);
            }
            return (FeaturedListingAPIResponse) jobResponse.body();

        } else {
            if (TextUtils.isEmpty(currentBaseUrl) || !currentBaseUrl.equalsIgnoreCase(baseUrl)) {
                setBaseUrl(baseUrl);
            }
            Response<FeaturedListingAPIResponse> jobResponse = service2.getFeaturedListings(session.getApiKey(), filterMap).execute();
            if (jobResponse != null && jobResponse.code() == 402) {
                throw new ApiException("", jobResponse);
            }
            return jobResponse.body();
        }
    }

    @Override
    public UserAPIResult getUser() throws IOException {
        currentEndpoint = "api_get_user";
        final Response<?> response =
                executeWithLogging(service.getCurrentUser(session.getAuthHeader()));
        // No status check; an error response returns null.
        return (UserAPIResult) response.body();
    }

    @Override
    public EnquiryResponse sendEnquiry(final EnquiryDataRequest enquiry, final String listingId)
            throws ApiException, IOException {
        currentEndpoint = "api_apply_job";
        // The listing id, request body and auth header go to submitEnquiry in this order.
        final Response<?> response = executeWithLogging(
                service.submitEnquiry(listingId, enquiry, session.getAuthHeader())
        );
        if (response != null && !response.isSuccessful()) {
            throw new ApiException(context.getString(R.string.error_api_problem), response);
        }
        return (EnquiryResponse) response.body();
    }

    @Override
    public AssessmentResponse submitAssessment(final EnquiryDataRequest enquiry,
                                               final String listingId, final String lookupKey)
            throws ApiException, IOException {
        // Clears the stored lookup key before the call. After a failure that carries a notice, the
        // key holds the notice text; after a success it stays empty.
        session.saveLookupKey("");
        final Response<?> response = executeWithLogging(
                service.submitEnquiryAssessment(listingId, enquiry, session.getAuthHeader())
        );
        if (response != null && !response.isSuccessful()) {
            if (!response.errorBody().toString().isEmpty()) {
                try {
                    JSONObject jObjError = null;
                    // Expects an error body such as {"meta":{"errors":{"Notice":["Already
                    // applied"]}}}. That example yields "Already applied", which is saved and
                    // thrown. The ApiException is not a JSONException, so it escapes the catch.
                    // Malformed JSON is logged and falls through to the generic error below.
                    jObjError = new JSONObject(response.errorBody().string());
                    JSONArray jArray = jObjError.getJSONObject("meta").getJSONObject("errors").getJSONArray("Notice");
                    String info = jArray.getString(0);
                    session.saveLookupKey(info);
                    throw new ApiException(info, response);
                } catch (JSONException e) {
                    // Handle a malformed json response
                    Logger.logWithThrowable(Log.ERROR, ApiManagerImpl.class.getSimpleName(), "Failure getting error messages from api: " + e.getMessage(), e);
                }
            }
            throw new ApiException(context.getString(R.string.error_api_problem), response);
        }
        return (AssessmentResponse) response.body();
    }

    @Override
    public AssessmentJobResponse getAssessmentJobs() throws ApiException, IOException {
        currentEndpoint = "api_get_assessment_jobs";
        // Same non-2xx handling as sendEnquiry, with the auth header only.
        final Response<?> response = executeWithLogging(service.getJobAssessments(session.getAuthHeader()));
        if (response != null && !response.isSuccessful()) {
            throw new ApiException(context.getString(R.string.error_api_problem), response);
        }
        return (AssessmentJobResponse) response.body();
    }

    /**
     * Public but not an ApiService override. It uses the same locale branch as the listing calls
     * and returns null on error statuses.
     */
    public ListingLookupApiResponse getListingLookups(String baseUrl) throws IOException {
        currentEndpoint = "api_get_listing_lookups";

        if (session.getCurrentLocale().equalsIgnoreCase(baseUrl)) {
            Response<?> lookupResponse = executeWithLogging(service.getListingLookups(session.getAuthHeader()));
            return (ListingLookupApiResponse) lookupResponse.body();

        } else {
            if (TextUtils.isEmpty(currentBaseUrl) || !currentBaseUrl.equalsIgnoreCase(baseUrl)) {
                setBaseUrl(baseUrl);
            }
            Response<ListingLookupApiResponse> lookupResponse = service2.getListingLookups(session.getApiKey()).execute();
            return lookupResponse.body();
        }
    }

    /**
     * Rebuilds the primary service, then fetches lookups. If the fetch throws, nothing is saved and
     * the stored lookups are kept. The saves run only on success.
     */
    @Override
    public void refreshLookups(String baseUrl) {

        final GsonBuilder mapperBuilder = new GsonBuilder();
        mapperBuilder.setDateFormat("yyyy'-'MM'-'dd' 'HH':'mm':'ss");
        final Gson mapper = mapperBuilder.create();

        // Rebuilds the primary service with a fresh mapper before fetching.
        buildService(httpClient, mapper);


        ListingLookupApiResponse response = null;
        try {
            // Catches every Exception, runtime ones included, so refreshLookups never throws. On
            // failure the error is logged and the method continues to the final log line.
            response = getListingLookups(baseUrl);

            // Saves run in this order: copy, local, main, again, remote, final. Each receives the
            // same response object.
            session.saveLookupsCopy(response);

            session.saveLookupsLocal(response);
            session.saveLookups(response);
            session.saveLookupsAgain(response);
            session.saveLookupsRemote(response);
            session.saveLookupsFinal(response);
        } catch (Exception e) {
            Logger.logWithThrowable(Log.ERROR, "BMLogTag", "Failure getting Lookups from API: " + e.getMessage(), e);
        }

        // Logged at error level on both the success and the failure path.
        Logger.log(Log.ERROR, "BMLogTag", "Done!");

    }

    public void setBaseUrl(String url) {
        // Does nothing for an empty key or one equal to currentBaseUrl ignoring case. Passing ""
        // therefore leaves service2 as it was, including null.
        if (!TextUtils.isEmpty(url) && !url.equalsIgnoreCase(currentBaseUrl)) {
            currentBaseUrl = url;
            final GsonBuilder mapperBuilder = new GsonBuilder();
            mapperBuilder.setDateFormat("yyyy'-'MM'-'dd' 'HH':'mm':'ss");
            final Gson mapper = mapperBuilder.create();
            // The session maps the key to the real URL. Retrofit rejects a base URL that does not
            // end in "/", so resolveBaseUrl must return one that does.
            String realUrl = session.resolveBaseUrl(currentBaseUrl);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(realUrl)
                    .addConverterFactory(GsonConverterFactory.create(mapper))
                    .client(httpClient)
                    .build();

            // Replaces the previous service2; later calls in any method use the new one.
            service2 = retrofit.create(JobApi.class);
        }
    }

    @Override
    public AlertCreateResponse createJobAlert(JobAlertDataRequest data) throws IOException {
        currentEndpoint = "api_post_job_alert";
        // A null id creates a new alert. Any other id updates the alert at String.valueOf(id), and
        // both paths log as "api_post_job_alert".
        if (data.id == null) {
            Response<?> response = executeWithLogging(service.createAlert(data, session.getAuthHeader()));
            return (AlertCreateResponse) response.body();
        } else {
            Response<?> response = executeWithLogging(service.updateAlert(String.valueOf(data.id), data, session.getAuthHeader()));
            return (AlertCreateResponse) response.body();
        }
    }

    @Override
    public BrighterMondayDeleteAlertResponse deleteJobAlert(JobAlertDataRequest data) throws IOException {
        currentEndpoint = "api_delete_job_alert";
        // Sends the id as a path string and the whole request as the body.
        Response<?> response = executeWithLogging(service.deleteAlert(String.valueOf(data.id), data, session.getAuthHeader()));

        return (BrighterMondayDeleteAlertResponse) response.body();

    }

    @Override
    public JobAlertAPIResponse getJobAlerts(Map<String, String> args) throws IOException {
        currentEndpoint = "api_get_job_alert";
        // The args map goes to the server as given, and there is no status check.
        Response<?> response = executeWithLogging(service.getJobAlerts(session.getAuthHeader(), args));
        return (JobAlertAPIResponse) response.body();
    }
}

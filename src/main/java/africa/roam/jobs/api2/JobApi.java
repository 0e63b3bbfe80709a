/*
 * Retrofit service interface for job listings, alerts, sign-up, the current user and job
 * enquiries. Each method returns an unexecuted Call that the caller must run with execute or
 * enqueue. The Authorization value is sent exactly as passed, so any scheme prefix must already be
 * part of the string. Relative paths resolve against the Retrofit base URL.
 */
package africa.roam.jobs.api2;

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

import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import java.util.Map;

public interface JobApi {
    /**
     * Each map entry becomes one query parameter; Retrofit rejects a null key or value when the
     * request is built.
     */
    @GET("v2/customer/listings")
    retrofit2.Call<ListingAPIResponse> getListings(@Header("Authorization") String apiToken,
                                          @QueryMap Map<String, String> queryParams);

    /**
     * Takes only the token; no query parameters are sent.
     */
    @GET("v1/customer/job-assessments")
    retrofit2.Call<AssessmentJobResponse> getJobAssessments(@Header("Authorization") String apiToken);

    @GET("v1/listings/lookups")
    retrofit2.Call<ListingLookupApiResponse> getListingLookups(@Header("Authorization") String apiToken);

    @GET("v1/featured/listings")
    retrofit2.Call<FeaturedListingAPIResponse> getFeaturedListings(@Header("Authorization") String apiToken,
                                                          @QueryMap Map<String, String> queryParams);

    @HTTP(method = "DELETE", path = "v1/customer/alerts/{id}", hasBody = true)
    retrofit2.Call<BrighterMondayDeleteAlertResponse> deleteAlert(@Path("id") String jobAlertId,
                                                         @retrofit2.http.Body JobAlertDataRequest request,
                                                         @Header("Authorization") String token);

    /**
     * The token comes after the body here, unlike the listing calls where it is the first
     * argument.
     */
    @POST("v1/customer/alerts")
    retrofit2.Call<AlertCreateResponse> createAlert(@retrofit2.http.Body JobAlertDataRequest request,
                                           @Header("Authorization") String token);

    @GET
    retrofit2.Call<ListingAPIResponse> getListingByUrl(@Header("Authorization") String apiToken,
                                              @Url String url);

    /**
     * The request body is serialized by the converter configured on the Retrofit instance.
     */
    @POST("v1/customer/sign-up")
    retrofit2.Call<SignUpAPIResponse> signUp(@Header("Authorization") String apiToken,
                                    @retrofit2.http.Body SignUpRequest persona);

    @GET("v1/users/me")
    retrofit2.Call<UserAPIResult> getCurrentUser(@Header("Authorization") String apiToken);

    /**
     * Same body type as submitEnquiry; only the path prefix and the response type differ.
     */
    @POST("v1/customer/job-enquiry-assessment/{id}")
    retrofit2.Call<AssessmentResponse> submitEnquiryAssessment(@Path("id") String id,
                                                      @retrofit2.http.Body EnquiryDataRequest request,
                                                      @Header("Authorization") String apiToken);

    @POST("v1/customer/job-enquiry/{id}")
    retrofit2.Call<EnquiryResponse> submitEnquiry(@Path("id") String id,
                                         @retrofit2.http.Body EnquiryDataRequest request,
                                         @Header("Authorization") String apiToken);

    @GET("v1/customer/alerts")
    retrofit2.Call<JobAlertAPIResponse> getJobAlerts(@Header("Authorization") String apiToken,
                                            @QueryMap Map<String, String> queryParams);

    /**
     * Uses the same path and body as deleteAlert but the PUT method, and returns the same response
     * type as createAlert.
     */
    @PUT("v1/customer/alerts/{id}")
    retrofit2.Call<AlertCreateResponse> updateAlert(@Path("id") String jobAlertId,
                                           @retrofit2.http.Body JobAlertDataRequest request,
                                           @Header("Authorization") String token);

    /**
     * The id fills the {id} path segment, and the query map adds optional parameters to the detail
     * request.
     */
    @GET("v1/listings/{id}")
    retrofit2.Call<ListingDetailAPIResponse> getListing(@Header("Authorization") String apiToken,
                                               @Path("id") String id,
                                               @QueryMap Map<String, String> queryParams);
}

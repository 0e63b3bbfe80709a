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

import h.p.e_2;
import h.p.g_2;
import h.p.h_2;
import h.p.l;
import h.p.m;
import h.p.p;
import h.p.r;
import h.p.u;

import java.util.Map;

/**
 * Token position differs between methods: it comes first in getListings and getListing, and last
 * in deleteAlert, createAlert and updateAlert. Neighbouring parameters are also Strings, so a
 * swapped call still compiles.
 */
public interface JobApi {
    /**
     * The listings search uses a v2 path, while the single-listing and featured calls use v1.
     */
    @e_2("v2/customer/listings")
    h.b_2<ListingAPIResponse> getListings(@h_2("Authorization") String apiToken,
                                          @r Map<String, String> queryParams);

    @e_2("v1/customer/job-assessments")
    h.b_2<AssessmentJobResponse> getJobAssessments(@h_2("Authorization") String apiToken);

    @e_2("v1/listings/lookups")
    h.b_2<ListingLookupApiResponse> getListingLookups(@h_2("Authorization") String apiToken);

    @e_2("v1/featured/listings")
    h.b_2<FeaturedListingAPIResponse> getFeaturedListings(@h_2("Authorization") String apiToken,
                                                          @r Map<String, String> queryParams);

    /**
     * Declared with method "DELETE" and hasBody true, so the JobAlertDataRequest is sent along
     * with the delete.
     */
    @g_2(method = "DELETE", path = "v1/customer/alerts/{id}", hasBody = true)
    h.b_2<BrighterMondayDeleteAlertResponse> deleteAlert(@p("id") String jobAlertId,
                                                         @h.p.a_2 JobAlertDataRequest request,
                                                         @h_2("Authorization") String token);

    @l("v1/customer/alerts")
    h.b_2<AlertCreateResponse> createAlert(@h.p.a_2 JobAlertDataRequest request,
                                           @h_2("Authorization") String token);

    /**
     * Unlike the other methods, its annotation names no path; the url argument is the only
     * location given.
     */
    @e_2
    h.b_2<ListingAPIResponse> getListingByUrl(@h_2("Authorization") String apiToken,
                                              @u String url);

    @l("v1/customer/sign-up")
    h.b_2<SignUpAPIResponse> signUp(@h_2("Authorization") String apiToken,
                                    @h.p.a_2 SignUpRequest persona);

    @e_2("v1/users/me")
    h.b_2<UserAPIResult> getCurrentUser(@h_2("Authorization") String apiToken);

    /**
     * Both enquiry calls take the id first and the token last. The "id" name ties the parameter to
     * the {id} placeholder in the path.
     */
    @l("v1/customer/job-enquiry-assessment/{id}")
    h.b_2<AssessmentResponse> submitEnquiryAssessment(@p("id") String id,
                                                      @h.p.a_2 EnquiryDataRequest request,
                                                      @h_2("Authorization") String apiToken);

    @l("v1/customer/job-enquiry/{id}")
    h.b_2<EnquiryResponse> submitEnquiry(@p("id") String id,
                                         @h.p.a_2 EnquiryDataRequest request,
                                         @h_2("Authorization") String apiToken);

    @e_2("v1/customer/alerts")
    h.b_2<JobAlertAPIResponse> getJobAlerts(@h_2("Authorization") String apiToken,
                                            @r Map<String, String> queryParams);

    @m("v1/customer/alerts/{id}")
    h.b_2<AlertCreateResponse> updateAlert(@p("id") String jobAlertId,
                                           @h.p.a_2 JobAlertDataRequest request,
                                           @h_2("Authorization") String token);

    @e_2("v1/listings/{id}")
    h.b_2<ListingDetailAPIResponse> getListing(@h_2("Authorization") String apiToken,
                                               @p("id") String id,
                                               @r Map<String, String> queryParams);
}

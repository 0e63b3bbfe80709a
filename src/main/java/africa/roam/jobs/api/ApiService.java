/*
 * Declares the app's blocking network calls: sign-up, login and user fetch, listing and featured
 * listing retrieval, job alert creation, listing and deletion, enquiries and assessments, and
 * lookup refresh. Each call returns its own parsed response type.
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
import africa.roam.jobs.model.api.user.SignUpAPIResponse;
import africa.roam.jobs.model.api.user.UserAPIResult;

import java.io.IOException;
import java.util.Map;

/**
 * Blocking API calls. All methods except refreshLookups may throw IOException. createJobAlert,
 * getJobAlerts, getUser, deleteJobAlert and getListingDetail declare no ApiException.
 * refreshLookups declares no checked exception at all.
 */
public interface ApiService {

    SignUpAPIResponse signUp(SignUpRequest body) throws ApiException, IOException;

    /**
     * ListingsLoadJob assigns this result to OneAfricaMediaApiResponse and casts its data to an
     * ArrayList of Listing.
     */
    FeaturedListingAPIResponse getFeaturedListings(String locale) throws ApiException, IOException;

    AlertCreateResponse createJobAlert(JobAlertDataRequest body) throws IOException;

    /**
     * Sends the enquiry body for the given listing id and assessment id.
     */
    AssessmentResponse submitAssessment(EnquiryDataRequest body,
                                        String listingId,
                                        String assessmentId) throws ApiException, IOException;

    AssessmentJobResponse getAssessmentJobs() throws ApiException, IOException;

    /**
     * ListingsLoadJob passes an "include" query naming related resources such as advertiser and
     * salary, and casts the result's data to ListingWrapper.
     */
    ListingAPIResponse getListings(String locale,
                                   Map<String, String> queries) throws ApiException, IOException;

    JobAlertAPIResponse getJobAlerts(Map<String, String> queries) throws IOException;

    /**
     * Returns the same response type as getListings, here for a single listing id.
     */
    ListingAPIResponse getListing(String listingId) throws ApiException, IOException;

    /**
     * login and getUser both return UserAPIResult.
     */
    UserAPIResult login(String username,
                        String password) throws ApiException, IOException;

    UserAPIResult getUser() throws IOException;

    EnquiryResponse sendEnquiry(EnquiryDataRequest body, String listingId) throws ApiException, IOException;

    void refreshLookups(String baseUrl);

    /**
     * Takes the same JobAlertDataRequest body type as createJobAlert.
     */
    BrighterMondayDeleteAlertResponse deleteJobAlert(JobAlertDataRequest body) throws IOException;

    ListingDetailAPIResponse getListingDetail(String vacancy,
                                              String locale,
                                              Map<String, String> queries) throws IOException;
}

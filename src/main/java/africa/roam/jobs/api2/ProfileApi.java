/*
 * Retrofit declarations for the jobseeker's profile, account, favourites, résumé and applications.
 * Seven profile sections (skills, educations, experiences, certifications, portfolios,
 * associations, languages) share one pattern. Each has POST to add, PUT to update and
 * DELETE-with-body to remove, all on the same path and returning GeneralUpdateApiResponse, so the
 * HTTP method alone tells the operations apart. Account changes under v1/users/me return
 * AccountUpdateAPIResponse instead. Every method yields an unexecuted Call, and each Authorization
 * value is sent verbatim.
 */
package africa.roam.jobs.api2;

import africa.roam.jobs.model.User;
import africa.roam.jobs.model.api.GeneralUpdateApiResponse;
import africa.roam.jobs.model.api.profile.AccountUpdateAPIResponse;
import africa.roam.jobs.model.api.profile.AssociationsRequest;
import africa.roam.jobs.model.api.profile.CVApiResponse;
import africa.roam.jobs.model.api.profile.CertificationsRequest;
import africa.roam.jobs.model.api.profile.EducationsRequest;
import africa.roam.jobs.model.api.profile.EnquiriesAPIResponse;
import africa.roam.jobs.model.api.profile.ExperiencesRequest;
import africa.roam.jobs.model.api.profile.FavouriteUpdateAPIResponse;
import africa.roam.jobs.model.api.profile.FavouritesAPIResponse;
import africa.roam.jobs.model.api.profile.FavouritesRequest;
import africa.roam.jobs.model.api.profile.LanguagesRequest;
import africa.roam.jobs.model.api.profile.PasswordRequest;
import africa.roam.jobs.model.api.profile.PortfoliosRequest;
import africa.roam.jobs.model.api.profile.ProfileApiResponse;
import africa.roam.jobs.model.api.profile.ProfileLookup;
import africa.roam.jobs.model.api.profile.SkillsRequest;
import africa.roam.jobs.model.api.profile.UpdateMobileRequest;
import africa.roam.jobs.model.api.profile.VerifyMobileRequest;
import africa.roam.jobs.model.profile.CV;
import africa.roam.jobs.model.profile.Profile;

import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import java.util.Map;

public interface ProfileApi {
    /**
     * Takes only the token and returns the lookup values used by profile forms.
     */
    @GET("v1/customer/profile/lookups")
    retrofit2.Call<ProfileLookup> getProfileLookups(@Header("Authorization") String apiToken);

    /**
     * Sends the CV object as the request body. In this interface most body-taking methods put the
     * token last, but updateProfile puts it first.
     */
    @POST("v1/customer/resume")
    retrofit2.Call<GeneralUpdateApiResponse> uploadResume(@retrofit2.http.Body CV cv,
                                                 @Header("Authorization") String jobseekerToken);

    /**
     * Sends the whole User object as the body of a PUT to the current user's resource.
     */
    @PUT("v1/users/me")
    retrofit2.Call<GeneralUpdateApiResponse> updateUser(@retrofit2.http.Body User user,
                                               @Header("Authorization") String jobseekerToken);

    /**
     * The skills add, update and delete calls share this path; the method sent determines which
     * operation applies.
     */
    @POST("v1/customer/profile/skills")
    retrofit2.Call<GeneralUpdateApiResponse> addSkills(@retrofit2.http.Body SkillsRequest skillsRequest,
                                              @Header("Authorization") String jobseekerToken);

    @PUT("v1/customer/profile/skills")
    retrofit2.Call<GeneralUpdateApiResponse> updateSkills(@retrofit2.http.Body SkillsRequest skillsRequest,
                                                 @Header("Authorization") String jobseekerToken);

    @HTTP(method = "DELETE", path = "v1/customer/profile/skills", hasBody = true)
    retrofit2.Call<GeneralUpdateApiResponse>
    deleteSkills(@retrofit2.http.Body SkillsRequest deleteSkills,
                 @Header("Authorization") String jobseekerToken);

    /**
     * Same add, update and delete layout as skills, with EducationsRequest as the body.
     */
    @POST("v1/customer/profile/educations")
    retrofit2.Call<GeneralUpdateApiResponse> addEducations(@retrofit2.http.Body EducationsRequest educationsRequest,
                                                  @Header("Authorization") String jobseekerToken);

    @PUT("v1/customer/profile/educations")
    retrofit2.Call<GeneralUpdateApiResponse> updateEducations(@retrofit2.http.Body EducationsRequest educationsRequest,
                                                     @Header("Authorization") String jobseekerToken);

    /**
     * Removal is described by the body rather than by an id in the path.
     */
    @HTTP(method = "DELETE", path = "v1/customer/profile/educations", hasBody = true)
    retrofit2.Call<GeneralUpdateApiResponse>
    deleteEducations(@retrofit2.http.Body EducationsRequest deleteEducations,
                     @Header("Authorization") String jobseekerToken);

    /**
     * Experiences follow the same three-method pattern on their own path.
     */
    @POST("v1/customer/profile/experiences")
    retrofit2.Call<GeneralUpdateApiResponse> addExperiences(@retrofit2.http.Body ExperiencesRequest experiencesRequest,
                                                   @Header("Authorization") String jobseekerToken);

    @PUT("v1/customer/profile/experiences")
    retrofit2.Call<GeneralUpdateApiResponse> updateExperiences(@retrofit2.http.Body ExperiencesRequest experiencesRequest,
                                                      @Header("Authorization") String jobseekerToken);

    @HTTP(method = "DELETE", path = "v1/customer/profile/experiences", hasBody = true)
    retrofit2.Call<GeneralUpdateApiResponse>
    deleteExperiences(@retrofit2.http.Body ExperiencesRequest deleteExperiences,
                      @Header("Authorization") String jobseekerToken);

    /**
     * Certifications follow the same pattern with CertificationsRequest bodies.
     */
    @POST("v1/customer/profile/certifications")
    retrofit2.Call<GeneralUpdateApiResponse> addCertifications(@retrofit2.http.Body CertificationsRequest certificationsRequest,
                                                      @Header("Authorization") String jobseekerToken);

    @PUT("v1/customer/profile/certifications")
    retrofit2.Call<GeneralUpdateApiResponse> updateCertifications(@retrofit2.http.Body CertificationsRequest certificationsRequest,
                                                         @Header("Authorization") String jobseekerToken);

    @HTTP(method = "DELETE", path = "v1/customer/profile/certifications", hasBody = true)
    retrofit2.Call<GeneralUpdateApiResponse>
    deleteCertifications(@retrofit2.http.Body CertificationsRequest deleteCertifications,
                         @Header("Authorization") String jobseekerToken);

    /**
     * Portfolios follow the same pattern with PortfoliosRequest bodies.
     */
    @POST("v1/customer/profile/portfolios")
    retrofit2.Call<GeneralUpdateApiResponse> addPortfolios(@retrofit2.http.Body PortfoliosRequest portfoliosRequest,
                                                  @Header("Authorization") String jobseekerToken);

    @PUT("v1/customer/profile/portfolios")
    retrofit2.Call<GeneralUpdateApiResponse> updatePortfolios(@retrofit2.http.Body PortfoliosRequest portfoliosRequest,
                                                     @Header("Authorization") String jobseekerToken);

    @HTTP(method = "DELETE", path = "v1/customer/profile/portfolios", hasBody = true)
    retrofit2.Call<GeneralUpdateApiResponse>
    deletePortfolios(@retrofit2.http.Body PortfoliosRequest deletePortfolios,
                     @Header("Authorization") String jobseekerToken);

    /**
     * Associations follow the same pattern; the signature is simply wrapped across lines.
     */
    @POST("v1/customer/profile/associations")
    retrofit2.Call<GeneralUpdateApiResponse>
    addAssociations(@retrofit2.http.Body AssociationsRequest associationsRequest,
                    @Header("Authorization") String jobseekerToken);

    @PUT("v1/customer/profile/associations")
    retrofit2.Call<GeneralUpdateApiResponse>
    updateAssociations(@retrofit2.http.Body AssociationsRequest associationsRequest,
                       @Header("Authorization") String jobseekerToken);

    @HTTP(method = "DELETE", path = "v1/customer/profile/associations", hasBody = true)
    retrofit2.Call<GeneralUpdateApiResponse>
    deleteAssociations(@retrofit2.http.Body AssociationsRequest deleteAssociations,
                       @Header("Authorization") String jobseekerToken);

    /**
     * Languages follow the same pattern with LanguagesRequest bodies.
     */
    @POST("v1/customer/profile/languages")
    retrofit2.Call<GeneralUpdateApiResponse> addLanguages(@retrofit2.http.Body LanguagesRequest languagesRequest,
                                                 @Header("Authorization") String jobseekerToken);

    @PUT("v1/customer/profile/languages")
    retrofit2.Call<GeneralUpdateApiResponse> updateLanguages(@retrofit2.http.Body LanguagesRequest languagesRequest,
                                                    @Header("Authorization") String jobseekerToken);

    @HTTP(method = "DELETE", path = "v1/customer/profile/languages", hasBody = true)
    retrofit2.Call<GeneralUpdateApiResponse>
    deleteLanguages(@retrofit2.http.Body LanguagesRequest deleteLanguages,
                    @Header("Authorization") String jobseekerToken);

    /**
     * Argument order is token then body here, the reverse of the section methods, so callers must
     * not swap them.
     */
    @PUT("v1/customer/profile")
    retrofit2.Call<GeneralUpdateApiResponse> updateProfile(@Header("Authorization") String jobseekerToken,
                                                  @retrofit2.http.Body Profile profile);

    /**
     * Query map entries are appended as parameters to the profile fetch.
     */
    @GET("v1/customer/profile")
    retrofit2.Call<ProfileApiResponse> getProfile(@Header("Authorization") String jobseekerToken,
                                         @QueryMap Map<String, String> queryParams);

    /**
     * The mobile update and mobile verification calls are separate PUTs to two different subpaths.
     */
    @PUT("v1/users/me/update-mobile")
    retrofit2.Call<AccountUpdateAPIResponse> updateMobile(@retrofit2.http.Body UpdateMobileRequest updateMobileRequest,
                                                 @Header("Authorization") String jobseekerToken);

    @PUT("v1/users/me/verify-mobile")
    retrofit2.Call<AccountUpdateAPIResponse> verifyMobile(@retrofit2.http.Body VerifyMobileRequest verifyMobileRequest,
                                                 @Header("Authorization") String jobseekerToken);

    /**
     * The password change carries its data in PasswordRequest and returns the account update
     * response.
     */
    @PUT("v1/users/me/update-password")
    retrofit2.Call<AccountUpdateAPIResponse> updatePassword(@retrofit2.http.Body PasswordRequest passwordRequest,
                                                   @Header("Authorization") String jobseekerToken);

    /**
     * A GET with no body: only the token identifies the user.
     */
    @GET("v1/users/me/resend-phone-confirmation")
    retrofit2.Call<AccountUpdateAPIResponse> resendPhoneConfirmation(@Header("Authorization") String jobseekerToken);

    /**
     * The favourite to add is described entirely by the request body.
     */
    @POST("v1/customer/favourites")
    retrofit2.Call<FavouriteUpdateAPIResponse> addFavourite(@retrofit2.http.Body
                                                   FavouritesRequest addFavourites,
                                                   @Header("Authorization") String apiToken);

    @retrofit2.http.DELETE("v1/customer/favourites/{id}")
    retrofit2.Call<FavouriteUpdateAPIResponse>
    deleteFavourite(@Path("id") String id,
                    @Header("Authorization") String apiToken);

    @GET("v1/customer/favourites")
    retrofit2.Call<FavouritesAPIResponse> getFavourites(@Header("Authorization") String apiToken);

    /**
     * Résumé removal uses the path id and no body, just like deleteFavourite.
     */
    @retrofit2.http.DELETE("v1/customer/resume/{id}")
    retrofit2.Call<GeneralUpdateApiResponse> deleteResume(@Path("id") String id,
                                                 @Header("Authorization") String jobseekerToken);

    /**
     * Takes only the token and returns the user's applications as EnquiriesAPIResponse.
     */
    @GET("v1/customer/job-applications")
    retrofit2.Call<EnquiriesAPIResponse> getJobApplications(@Header("Authorization") String apiToken);

    /**
     * Fetches the stored résumé using only the token.
     */
    @GET("v1/customer/resume")
    retrofit2.Call<CVApiResponse> getResume(@Header("Authorization") String apiToken);
}

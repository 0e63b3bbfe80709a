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

import h.p.e_2;
import h.p.g_2;
import h.p.h_2;
import h.p.l;
import h.p.m;
import h.p.p;
import h.p.r;

import java.util.Map;

/**
 * Each profile section (skills, educations, experiences, certifications, portfolios, associations,
 * languages) has add, update and delete calls on one shared path. The three calls differ only in
 * their annotations and all take the same request type.
 */
public interface ProfileApi {
    @e_2("v1/customer/profile/lookups")
    h.b_2<ProfileLookup> getProfileLookups(@h_2("Authorization") String apiToken);

    /**
     * Most calls here take the request body first and the token last; updateProfile and getProfile
     * reverse this order.
     */
    @l("v1/customer/resume")
    h.b_2<GeneralUpdateApiResponse> uploadResume(@h.p.a_2 CV cv,
                                                 @h_2("Authorization") String jobseekerToken);

    /**
     * Same "v1/users/me" path as JobApi.getCurrentUser, under a different annotation.
     */
    @m("v1/users/me")
    h.b_2<GeneralUpdateApiResponse> updateUser(@h.p.a_2 User user,
                                               @h_2("Authorization") String jobseekerToken);

    @l("v1/customer/profile/skills")
    h.b_2<GeneralUpdateApiResponse> addSkills(@h.p.a_2 SkillsRequest skillsRequest,
                                              @h_2("Authorization") String jobseekerToken);

    @m("v1/customer/profile/skills")
    h.b_2<GeneralUpdateApiResponse> updateSkills(@h.p.a_2 SkillsRequest skillsRequest,
                                                 @h_2("Authorization") String jobseekerToken);

    /**
     * Section deletes declare method "DELETE" with hasBody true, so the items to remove travel in
     * the request body, not in the path. The same holds for the five section deletes that follow.
     */
    @g_2(method = "DELETE", path = "v1/customer/profile/skills", hasBody = true)
    h.b_2<GeneralUpdateApiResponse>
    deleteSkills(@h.p.a_2 SkillsRequest deleteSkills,
                 @h_2("Authorization") String jobseekerToken);

    @l("v1/customer/profile/educations")
    h.b_2<GeneralUpdateApiResponse> addEducations(@h.p.a_2 EducationsRequest educationsRequest,
                                                  @h_2("Authorization") String jobseekerToken);

    @m("v1/customer/profile/educations")
    h.b_2<GeneralUpdateApiResponse> updateEducations(@h.p.a_2 EducationsRequest educationsRequest,
                                                     @h_2("Authorization") String jobseekerToken);

    @g_2(method = "DELETE", path = "v1/customer/profile/educations", hasBody = true)
    h.b_2<GeneralUpdateApiResponse>
    deleteEducations(@h.p.a_2 EducationsRequest deleteEducations,
                     @h_2("Authorization") String jobseekerToken);

    @l("v1/customer/profile/experiences")
    h.b_2<GeneralUpdateApiResponse> addExperiences(@h.p.a_2 ExperiencesRequest experiencesRequest,
                                                   @h_2("Authorization") String jobseekerToken);

    @m("v1/customer/profile/experiences")
    h.b_2<GeneralUpdateApiResponse> updateExperiences(@h.p.a_2 ExperiencesRequest experiencesRequest,
                                                      @h_2("Authorization") String jobseekerToken);

    @g_2(method = "DELETE", path = "v1/customer/profile/experiences", hasBody = true)
    h.b_2<GeneralUpdateApiResponse>
    deleteExperiences(@h.p.a_2 ExperiencesRequest deleteExperiences,
                      @h_2("Authorization") String jobseekerToken);

    @l("v1/customer/profile/certifications")
    h.b_2<GeneralUpdateApiResponse> addCertifications(@h.p.a_2 CertificationsRequest certificationsRequest,
                                                      @h_2("Authorization") String jobseekerToken);

    @m("v1/customer/profile/certifications")
    h.b_2<GeneralUpdateApiResponse> updateCertifications(@h.p.a_2 CertificationsRequest certificationsRequest,
                                                         @h_2("Authorization") String jobseekerToken);

    @g_2(method = "DELETE", path = "v1/customer/profile/certifications", hasBody = true)
    h.b_2<GeneralUpdateApiResponse>
    deleteCertifications(@h.p.a_2 CertificationsRequest deleteCertifications,
                         @h_2("Authorization") String jobseekerToken);

    @l("v1/customer/profile/portfolios")
    h.b_2<GeneralUpdateApiResponse> addPortfolios(@h.p.a_2 PortfoliosRequest portfoliosRequest,
                                                  @h_2("Authorization") String jobseekerToken);

    @m("v1/customer/profile/portfolios")
    h.b_2<GeneralUpdateApiResponse> updatePortfolios(@h.p.a_2 PortfoliosRequest portfoliosRequest,
                                                     @h_2("Authorization") String jobseekerToken);

    @g_2(method = "DELETE", path = "v1/customer/profile/portfolios", hasBody = true)
    h.b_2<GeneralUpdateApiResponse>
    deletePortfolios(@h.p.a_2 PortfoliosRequest deletePortfolios,
                     @h_2("Authorization") String jobseekerToken);

    @l("v1/customer/profile/associations")
    h.b_2<GeneralUpdateApiResponse>
    addAssociations(@h.p.a_2 AssociationsRequest associationsRequest,
                    @h_2("Authorization") String jobseekerToken);

    @m("v1/customer/profile/associations")
    h.b_2<GeneralUpdateApiResponse>
    updateAssociations(@h.p.a_2 AssociationsRequest associationsRequest,
                       @h_2("Authorization") String jobseekerToken);

    @g_2(method = "DELETE", path = "v1/customer/profile/associations", hasBody = true)
    h.b_2<GeneralUpdateApiResponse>
    deleteAssociations(@h.p.a_2 AssociationsRequest deleteAssociations,
                       @h_2("Authorization") String jobseekerToken);

    @l("v1/customer/profile/languages")
    h.b_2<GeneralUpdateApiResponse> addLanguages(@h.p.a_2 LanguagesRequest languagesRequest,
                                                 @h_2("Authorization") String jobseekerToken);

    @m("v1/customer/profile/languages")
    h.b_2<GeneralUpdateApiResponse> updateLanguages(@h.p.a_2 LanguagesRequest languagesRequest,
                                                    @h_2("Authorization") String jobseekerToken);

    @g_2(method = "DELETE", path = "v1/customer/profile/languages", hasBody = true)
    h.b_2<GeneralUpdateApiResponse>
    deleteLanguages(@h.p.a_2 LanguagesRequest deleteLanguages,
                    @h_2("Authorization") String jobseekerToken);

    /**
     * The token comes first here and in getProfile, unlike the section calls above.
     */
    @m("v1/customer/profile")
    h.b_2<GeneralUpdateApiResponse> updateProfile(@h_2("Authorization") String jobseekerToken,
                                                  @h.p.a_2 Profile profile);

    @e_2("v1/customer/profile")
    h.b_2<ProfileApiResponse> getProfile(@h_2("Authorization") String jobseekerToken,
                                         @r Map<String, String> queryParams);

    /**
     * The three account calls share the v1/users/me prefix and return AccountUpdateAPIResponse.
     */
    @m("v1/users/me/update-mobile")
    h.b_2<AccountUpdateAPIResponse> updateMobile(@h.p.a_2 UpdateMobileRequest updateMobileRequest,
                                                 @h_2("Authorization") String jobseekerToken);

    @m("v1/users/me/verify-mobile")
    h.b_2<AccountUpdateAPIResponse> verifyMobile(@h.p.a_2 VerifyMobileRequest verifyMobileRequest,
                                                 @h_2("Authorization") String jobseekerToken);

    @m("v1/users/me/update-password")
    h.b_2<AccountUpdateAPIResponse> updatePassword(@h.p.a_2 PasswordRequest passwordRequest,
                                                   @h_2("Authorization") String jobseekerToken);

    /**
     * Uses the same annotation as read calls such as getProfile and sends no body, only the token.
     */
    @e_2("v1/users/me/resend-phone-confirmation")
    h.b_2<AccountUpdateAPIResponse> resendPhoneConfirmation(@h_2("Authorization") String jobseekerToken);

    /**
     * addFavourite and deleteFavourite both return FavouriteUpdateAPIResponse; the list itself
     * comes back as FavouritesAPIResponse.
     */
    @l("v1/customer/favourites")
    h.b_2<FavouriteUpdateAPIResponse> addFavourite(@h.p.a_2
                                                   FavouritesRequest addFavourites,
                                                   @h_2("Authorization") String apiToken);

    /**
     * Favourite and resume deletes use a different annotation from the section deletes. The target
     * is named by the {id} path segment and no body is sent.
     */
    @h.p.b_2("v1/customer/favourites/{id}")
    h.b_2<FavouriteUpdateAPIResponse>
    deleteFavourite(@p("id") String id,
                    @h_2("Authorization") String apiToken);

    @e_2("v1/customer/favourites")
    h.b_2<FavouritesAPIResponse> getFavourites(@h_2("Authorization") String apiToken);

    @h.p.b_2("v1/customer/resume/{id}")
    h.b_2<GeneralUpdateApiResponse> deleteResume(@p("id") String id,
                                                 @h_2("Authorization") String jobseekerToken);

    @e_2("v1/customer/job-applications")
    h.b_2<EnquiriesAPIResponse> getJobApplications(@h_2("Authorization") String apiToken);

    /**
     * Reads the same v1/customer/resume path that uploadResume writes to.
     */
    @e_2("v1/customer/resume")
    h.b_2<CVApiResponse> getResume(@h_2("Authorization") String apiToken);
}

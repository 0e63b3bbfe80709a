/*
 * Declares the profile, account and favourites operations that run blocking network calls and
 * return parsed responses. Most methods throw IOException. The four account methods also declare
 * ApiException. The password-reset and listener methods return void and declare no checked
 * exception.
 */
package africa.roam.jobs.api;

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
import africa.roam.jobs.model.api.profile.LanguagesRequest;
import africa.roam.jobs.model.api.profile.PortfoliosRequest;
import africa.roam.jobs.model.api.profile.ProfileApiResponse;
import africa.roam.jobs.model.api.profile.ProfileLookup;
import africa.roam.jobs.model.api.profile.SkillsRequest;
import africa.roam.jobs.model.profile.CV;
import africa.roam.jobs.model.profile.Profile;

import java.io.IOException;

/**
 * Defines methods related to the profile section of the API.
 */
public interface ProfileApi {

    GeneralUpdateApiResponse updateUser(final User user) throws IOException;

    GeneralUpdateApiResponse updateProfile(final Profile profileData) throws IOException;

    ProfileApiResponse getProfile() throws IOException;

    ProfileLookup getProfileLookup() throws IOException;

    CVApiResponse getCv() throws IOException;

    EnquiriesAPIResponse getEnquiries() throws IOException;

    FavouritesAPIResponse getFavourites() throws IOException;

    FavouriteUpdateAPIResponse addFavourite(String listingId) throws IOException;

    FavouriteUpdateAPIResponse removeFavourite(String id) throws IOException;

    /**
     * Account methods declare ApiException besides IOException, so callers must handle both.
     */
    AccountUpdateAPIResponse getAccount() throws ApiException,IOException;

    AccountUpdateAPIResponse updateAccount(String name, String email, String current) throws ApiException,IOException;

    AccountUpdateAPIResponse changePassword(String password, String confirmation) throws ApiException,IOException;

    AccountUpdateAPIResponse getAccountStatus(String listId) throws ApiException,IOException;

    GeneralUpdateApiResponse addExperience(ExperiencesRequest expeRequest) throws IOException;

    /**
     * Takes an isNew flag with the request. addExperience takes the same request type without the
     * flag.
     */
    GeneralUpdateApiResponse updateExperience(ExperiencesRequest expeRequest,  boolean isNew) throws IOException;

    GeneralUpdateApiResponse updateCv(CV cvRequest) throws IOException;

    /**
     * saveEducation takes the isNew flag, while updateEducation takes only the request.
     */
    GeneralUpdateApiResponse saveEducation(EducationsRequest eduRequest,  boolean isNew) throws IOException;

    GeneralUpdateApiResponse updateEducation(EducationsRequest eduRequest) throws IOException;

    GeneralUpdateApiResponse addLanguage(LanguagesRequest langRequest) throws IOException;

    /**
     * Language, certification, association and skills saves follow the same pattern: an add or
     * update method with the request alone, plus a save method that also takes isNew.
     */
    GeneralUpdateApiResponse saveLanguage(LanguagesRequest langRequest, boolean isNew) throws IOException;

    GeneralUpdateApiResponse addCertification(CertificationsRequest certRequest) throws IOException;

    GeneralUpdateApiResponse saveCertification(CertificationsRequest certRequest, boolean isNew) throws IOException;

    GeneralUpdateApiResponse addPortfolio(PortfoliosRequest portRequest) throws IOException;

    GeneralUpdateApiResponse updatePortfolios(PortfoliosRequest portServices, boolean isNew) throws IOException;

    /**
     * Takes only an id string, with no request type, so one call covers any profile section.
     */
    GeneralUpdateApiResponse deleteProfileItem(String id) throws IOException;

    GeneralUpdateApiResponse addAssociation(AssociationsRequest assocRequest) throws IOException;

    GeneralUpdateApiResponse saveAssociation(AssociationsRequest assocRequest, boolean isNew) throws IOException;

    /**
     * Returns nothing and declares no checked exception, unlike the methods above. The activity
     * passed in is the only handle the caller supplies.
     */
    void requestPasswordReset(android.support.v4.app.FragmentActivity listener, String email, String signature);

    /**
     * Paired with unregisterListener, which takes the same activity type.
     */
    void registerListener(android.support.v4.app.FragmentActivity listener);

    void unregisterListener(android.support.v4.app.FragmentActivity listener);

    GeneralUpdateApiResponse saveSkills(SkillsRequest skillsRequest,boolean isNew) throws IOException;

    /**
     * skillsRequest is the only argument; saveSkills takes the same request plus isNew.
     */
    GeneralUpdateApiResponse updateSkills(SkillsRequest skillsRequest) throws IOException;

}

/*
 * Wraps the profile web service and Google's Credentials API. The constructor gives the base
 * class's buildService an OkHttp client and a Gson with a fixed date pattern; the client gets a 1
 * MiB disk cache when a context exists. Each profile method stores an endpoint label, runs one
 * service call with the session's auth header through executeWithLogging and returns the body. The
 * credential methods share one GoogleApiClient field, and each registers a one-shot connection
 * callback. The credential-request path continues in CredentialsConnectionCallbacks and
 * CredentialRequestCallback, which read this manager's package-private fields and answer through
 * EventBus events or resolution intents.
 */
package africa.roam.jobs.api;

import africa.roam.jobs.event.bus.CredentialRequestFailedEvent;
import africa.roam.jobs.api2.ProfileApi;
import africa.roam.jobs.util.HttpClientFactory;
import africa.roam.jobs.util.Logger;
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

import android.content.Context;
import android.content.IntentSender;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import app.analytics.CompositeTracker;
import app.data.storage.CachedApiClient;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import org.greenrobot.eventbus.EventBus;

import okhttp3.OkHttpClient;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The bare ProfileApi inside this class is the imported api2 interface that types the base class's
 * service. The implemented interface is the same-named one in this package, written out in full to
 * tell them apart. The two GoogleApiClient interfaces let this manager be handed to
 * enableAutoManage.
 */
public class ProfileApiManager extends CachedApiClient<ProfileApi> implements africa.roam.jobs.api.ProfileApi, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    /**
     * Supplies the map returned by getHeaders.
     */
    private AnalyticsTracker headerProvider;
    /**
     * Shared by registerListener, requestPasswordReset and unregisterListener. Whichever of them
     * runs first while this is null builds it against its activity, and later calls reuse it. It
     * is package-private so the helper callback classes can connect, disconnect and unregister on
     * it.
     */
    GoogleApiClient googleApiClient;
    /**
     * Overwritten on each connection by registerListener's callback and by
     * CredentialsConnectionCallbacks.
     */
    CredentialRequest credentialRequest;
    /**
     * Label of the most recent service call, returned by getLogName. Each service method assigns
     * it before executing its request.
     */
    private String endpoint = "";
    /**
     * Source of the auth header for every service call, of the base URL, and of the locale-based
     * account type used in credential requests.
     */
    ApiSessionStore session;


    public ProfileApiManager(Context context, CompositeTracker jobboard, ApiSessionStore storageMan, AnalyticsTracker headersProvider) {
        // The base class is set up first, so the null check below reads the context field as the
        // base class left it.
        super(context, "BMProfileApiManager", ProfileApi.class, jobboard);

        this.session = storageMan;
        this.headerProvider = headersProvider;

        okhttp3.Cache cache = null;

        // Without a context there is no cache directory, and the client is built with no HTTP
        // cache.
        if (this.context != null) {
            String cacheLocation = "BMProfileApiManager";
            File httpCacheDir = new File(this.context.getCacheDir(), cacheLocation);

            // The result of mkdirs is not checked; the Cache is created on this path either way.
            if (!httpCacheDir.exists()) {
                //noinspection ResultOfMethodCallIgnored
                httpCacheDir.mkdirs();
            }

            // 1024 * 1024 = 1,048,576 bytes is the most the cache may hold on disk before OkHttp
            // evicts entries.
            int cacheSize = 1024 * 1024; // 1 MiB

            cache = new okhttp3.Cache(httpCacheDir, cacheSize);
        }

        // Starting from the factory's builder keeps its settings; only the cache is added here.
        OkHttpClient.Builder httpClient = HttpClientFactory.createHttpClientBuilder();
        if (cache != null) {
            httpClient.cache(cache);
        }
        OkHttpClient client = httpClient.build();
        com.google.gson.GsonBuilder gsonBuilder = new com.google.gson.GsonBuilder();
        // The quoted separators make the pattern read year, month and day joined by hyphens, a
        // space, then 24-hour hour, minute and second joined by colons. This Gson goes to the
        // service only; refusalMessage uses a default Gson.
        gsonBuilder.setDateFormat("yyyy'-'MM'-'dd' 'HH':'mm':'ss");

        // The service field read by every method below depends on this call.
        buildService(client, gsonBuilder.create());
    }

    /**
     * Called by CredentialRequestCallback when a credential request fails; the parameter named
     * status is the activity and the one named credential is the Status. A RESOLUTION_REQUIRED
     * code starts the resolution UI, whose result returns to that activity's onActivityResult with
     * request code 10. Any other code posts a CredentialRequestFailedEvent.
     */
    final void handleResolutionStatus(FragmentActivity status, Status credential) {
        if (credential.getStatusCode() == CommonStatusCodes.RESOLUTION_REQUIRED) {
            try {
                credential.startResolutionForResult(status, 10);
            } catch (IntentSender.SendIntentException e) {
                // Only logged here: when the resolution intent cannot be sent, no failure event is
                // posted either.
                Logger.logWithThrowable(Log.ERROR, "ProfileApiManagerImpl", "STATUS: Failed to send resolution.", e);
            }
        } else {
            EventBus.getDefault().post(new CredentialRequestFailedEvent());
        }
    }

    @Override
    public GeneralUpdateApiResponse updateEducation(EducationsRequest request) throws IOException {
        endpoint = "api_delete_educations";
        // Goes through the service's deleteEducations call. Like every method here without a
        // status check, it returns body(), which Retrofit leaves null for a non-2xx reply, so a
        // refusal reaches the caller as null rather than as an exception.
        retrofit2.Response<GeneralUpdateApiResponse> response = executeWithLogging(service.deleteEducations(request, session.getAuthHeader()));
        return response.body();
    }

    @Override
    public GeneralUpdateApiResponse updateSkills(SkillsRequest request) throws IOException {
        endpoint = "api_delete_skills";
        retrofit2.Response<GeneralUpdateApiResponse> response = executeWithLogging(service.deleteSkills(request, session.getAuthHeader()));
        return response.body();
    }

    @Override
    public void registerListener(final FragmentActivity activity) {
        // One-shot callback. On connect it rebuilds credentialRequest, asks the Credentials API to
        // disable automatic sign-in, ignores the returned status, and then removes itself.
        GoogleApiClient.ConnectionCallbacks connectionCallbacks = new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(Bundle bundle) {
                credentialRequest = new CredentialRequest.Builder()
                        .setPasswordLoginSupported(true)
                        .setAccountTypes(session.getLocationName(session.getCurrentLocale()), "https://accounts.google.com")
                        .build();

                com.google.android.gms.auth.api.Auth.CredentialsApi.disableAutoSignIn(googleApiClient).setResultCallback(new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                    }
                });

                // Here this is the anonymous callback, not the manager. Removing it stops later
                // connections of the shared client from disabling auto sign-in again.
                googleApiClient.unregisterConnectionCallbacks(this);
            }

            @Override
            public void onConnectionSuspended(int cause) {

            }
        };

        // Reusing the existing client adds this callback next to any others still registered, then
        // asks the client to connect.
        if(googleApiClient != null) {
            googleApiClient.registerConnectionCallbacks(connectionCallbacks);
            googleApiClient.connect();
        } else {
            // Like the other two builders, this one calls enableAutoManage. The client is
            // therefore tied to the activity's lifecycle, and connection failures reach this
            // manager.
            googleApiClient = new GoogleApiClient.Builder(activity)
                    .addConnectionCallbacks(connectionCallbacks)
                    .enableAutoManage(activity, this)
                    .addApi(com.google.android.gms.auth.api.Auth.CREDENTIALS_API)
                    .build();
            googleApiClient.connect();
        }
    }

    @Override
    public AccountUpdateAPIResponse getAccountStatus(String mobileCode) throws ApiException, IOException {
        endpoint = "api_verify_mobile";
        VerifyMobileRequest request = new VerifyMobileRequest(mobileCode);
        // mobileCode travels inside a VerifyMobileRequest body alongside the auth header.
        retrofit2.Response<AccountUpdateAPIResponse> response = executeWithLogging(service.verifyMobile(request, session.getAuthHeader()));

        // When the check on response fails, this throws ApiException carrying the refusal's message
        // and the response itself. Otherwise it returns response.body().
        if(response != null && !response.isSuccessful()) {
            throw new ApiException(refusalMessage(response), response);
        } else {
            return response.body();
        }
    }

    /**
     * A refused answer has no body(); its message is in the error body's envelope, which can be
     * read only once.
     */
    private static String refusalMessage(retrofit2.Response<?> response) throws IOException {
        // The error body is parsed as the same envelope type a successful answer uses, with a
        // default Gson rather than the date-configured one given to the service.
        AccountUpdateAPIResponse refusal = new com.google.gson.Gson().fromJson(response.errorBody().string(), AccountUpdateAPIResponse.class);
        // Gson returns null for an empty body, so the message is null in that case instead of
        // throwing.
        return refusal != null ? refusal.message : null;
    }

    @Override
    public GeneralUpdateApiResponse updateProfile(Profile profile) throws IOException {
        endpoint = "api_update_profile";
        // Unlike the other calls, the auth header comes first here, and the Profile model itself
        // is the request body.
        retrofit2.Response<GeneralUpdateApiResponse> response = executeWithLogging(service.updateProfile(session.getAuthHeader(), profile));
        return response.body();
    }

    @Override
    public AccountUpdateAPIResponse changePassword(String key, String password) throws ApiException, IOException {
        endpoint = "api_update_mobile";
        UpdateMobileRequest request = new UpdateMobileRequest(key, password);
        // key and password go into an UpdateMobileRequest sent by updateMobile. A non-2xx reply
        // becomes an ApiException, as in getAccountStatus.
        retrofit2.Response<AccountUpdateAPIResponse> response = executeWithLogging(service.updateMobile(request, session.getAuthHeader()));

        if(response != null && !response.isSuccessful()) {
            throw new ApiException(refusalMessage(response), response);
        } else {
            return response.body();
        }
    }

    @Override
    public void requestPasswordReset(final FragmentActivity activity, final String id, final String password) {
        // One-shot callback. On connect it saves a Credential whose id is id and whose password is
        // password, then unregisters itself.
        GoogleApiClient.ConnectionCallbacks connectionCallbacks = new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(Bundle bundle) {
                Credential credential = new Credential.Builder(id).setPassword(password).build();
                com.google.android.gms.auth.api.Auth.CredentialsApi.save(googleApiClient, credential).setResultCallback(new ResultCallback<Result>() {
                    @Override
                    public void onResult(Result result) {
                        Status status = result.getStatus();
                        // A resolution starts, with request code 11, only for a failed save that
                        // carries one. A success, or a failure without a resolution, ends here
                        // with nothing posted or logged.
                        if (!status.isSuccess() && status.hasResolution()) {
                            try {
                                status.startResolutionForResult(activity, 11);
                            } catch (IntentSender.SendIntentException e) {
                                Logger.logWithThrowable(Log.ERROR, "ProfileApiManagerImpl", "STATUS: Failed to send resolution.", e);
                            }
                        }
                    }
                });

                googleApiClient.unregisterConnectionCallbacks(this);
            }

            @Override
            public void onConnectionSuspended(int cause) {

            }
        };

        if(googleApiClient != null) {
            googleApiClient.registerConnectionCallbacks(connectionCallbacks);
            googleApiClient.connect();
        } else {
            // This branch builds the client without calling connect(). The callback runs once the
            // client connects, which enableAutoManage ties to the activity's lifecycle.
            googleApiClient = new GoogleApiClient.Builder(activity)
                    .addConnectionCallbacks(connectionCallbacks)
                    .enableAutoManage(activity, this)
                    .addApi(com.google.android.gms.auth.api.Auth.CREDENTIALS_API)
                    .build();
        }
    }

    @Override
    public GeneralUpdateApiResponse updatePortfolios(PortfoliosRequest request, boolean isNew) throws IOException {
        endpoint = "api_update_portfolios";
        retrofit2.Response<GeneralUpdateApiResponse> response;

        // isNew picks the call: true sends addPortfolios, false sends updatePortfolios. Both are
        // logged under the same api_update_portfolios label.
        if(isNew) {
            response = executeWithLogging(service.addPortfolios(request, session.getAuthHeader()));
        } else {
            response = executeWithLogging(service.updatePortfolios(request, session.getAuthHeader()));
        }

        return response.body();
    }

    @Override
    public FavouriteUpdateAPIResponse addFavourite(String id) throws IOException {
        endpoint = "api_post_favourites";
        // The id is wrapped in a FavouritesRequest body; removeFavourite sends the bare id
        // instead.
        FavouritesRequest request = new FavouritesRequest(id);
        retrofit2.Response<FavouriteUpdateAPIResponse> response = executeWithLogging(service.addFavourite(request, session.getAuthHeader()));
        return response.body();
    }

    @Override
    public GeneralUpdateApiResponse addExperience(ExperiencesRequest request) throws IOException {
        endpoint = "api_delete_experiences";
        // Goes through the service's deleteExperiences call under the api_delete_experiences
        // label.
        retrofit2.Response<GeneralUpdateApiResponse> response = executeWithLogging(service.deleteExperiences(request, session.getAuthHeader()));
        return response.body();
    }

    @Override
    public GeneralUpdateApiResponse updateExperience(ExperiencesRequest request, boolean isNew) throws IOException {
        endpoint = "api_update_experiences";
        retrofit2.Response<GeneralUpdateApiResponse> response;

        // Same choice as updatePortfolios: true calls addExperiences, false calls
        // updateExperiences, and both share one label.
        if(isNew) {
            response = executeWithLogging(service.addExperiences(request, session.getAuthHeader()));
        } else {
            response = executeWithLogging(service.updateExperiences(request, session.getAuthHeader()));
        }

        return response.body();
    }

    @Override
    public GeneralUpdateApiResponse updateCv(CV request) throws IOException {
        endpoint = "api_add_resume";
        // The CV model itself is the body sent by uploadResume.
        retrofit2.Response<GeneralUpdateApiResponse> response = executeWithLogging(service.uploadResume(request, session.getAuthHeader()));
        return response.body();
    }

    @Override
    public GeneralUpdateApiResponse addCertification(CertificationsRequest request) throws IOException {
        endpoint = "api_delete_certifications";
        // Goes through the service's deleteCertifications call.
        retrofit2.Response<GeneralUpdateApiResponse> response = executeWithLogging(service.deleteCertifications(request, session.getAuthHeader()));
        return response.body();
    }

    @Override
    public GeneralUpdateApiResponse addLanguage(LanguagesRequest request) throws IOException {
        endpoint = "api_delete_languages";
        // Goes through the service's deleteLanguages call.
        retrofit2.Response<GeneralUpdateApiResponse> response = executeWithLogging(service.deleteLanguages(request, session.getAuthHeader()));
        return response.body();
    }

    @Override
    public AccountUpdateAPIResponse updateAccount(String old, String newPass, String confirm) throws ApiException, IOException {
        endpoint = "api_update_password";
        // old, newPass and confirm fill one PasswordRequest in that order. A non-2xx reply becomes
        // an ApiException carrying the envelope's message.
        PasswordRequest request = new PasswordRequest(old, newPass, confirm);
        retrofit2.Response<AccountUpdateAPIResponse> response = executeWithLogging(service.updatePassword(request, session.getAuthHeader()));

        if(response != null && !response.isSuccessful()) {
            throw new ApiException(refusalMessage(response), response);
        } else {
            return response.body();
        }
    }

    @Override
    public GeneralUpdateApiResponse saveEducation(EducationsRequest request, boolean isNew) throws IOException {
        endpoint = "api_update_education";
        retrofit2.Response<GeneralUpdateApiResponse> response;

        // true calls addEducations and false calls updateEducations, both under the
        // api_update_education label.
        if(isNew) {
            response = executeWithLogging(service.addEducations(request, session.getAuthHeader()));
        } else {
            response = executeWithLogging(service.updateEducations(request, session.getAuthHeader()));
        }

        return response.body();
    }

    @Override
    public FavouriteUpdateAPIResponse removeFavourite(String id) throws IOException {
        endpoint = "api_delete_favourites";
        // The id goes straight to deleteFavourite, with no request wrapper.
        retrofit2.Response<FavouriteUpdateAPIResponse> response = executeWithLogging(service.deleteFavourite(id, session.getAuthHeader()));
        return response.body();
    }

    @Override
    public GeneralUpdateApiResponse saveCertification(CertificationsRequest request, boolean isNew) throws IOException {
        endpoint = "api_update_certifications";
        retrofit2.Response<GeneralUpdateApiResponse> response;

        // true calls addCertifications and false calls updateCertifications.
        if(isNew) {
            response = executeWithLogging(service.addCertifications(request, session.getAuthHeader()));
        } else {
            response = executeWithLogging(service.updateCertifications(request, session.getAuthHeader()));
        }

        return response.body();
    }

    @Override
    public GeneralUpdateApiResponse saveLanguage(LanguagesRequest request, boolean isNew) throws IOException {
        endpoint = "api_update_languages";
        retrofit2.Response<GeneralUpdateApiResponse> response;

        // true calls addLanguages and false calls updateLanguages.
        if(isNew) {
            response = executeWithLogging(service.addLanguages(request, session.getAuthHeader()));
        } else {
            response = executeWithLogging(service.updateLanguages(request, session.getAuthHeader()));
        }

        return response.body();
    }

    @Override
    protected String getLogName() {
        // The label returned follows whichever method assigned endpoint last.
        return endpoint;
    }

    @Override
    public FavouritesAPIResponse getFavourites() throws IOException {
        endpoint = "api_get_favourites";
        // A read with only the auth header; no request body or parameters.
        retrofit2.Response<FavouritesAPIResponse> response = executeWithLogging(service.getFavourites(session.getAuthHeader()));
        return response.body();
    }

    @Override
    public CVApiResponse getCv() throws IOException {
        endpoint = "api_get_resume";
        // Fetches the resume with only the auth header.
        retrofit2.Response<CVApiResponse> response = executeWithLogging(service.getResume(session.getAuthHeader()));
        return response.body();
    }

    @Override
    public EnquiriesAPIResponse getEnquiries() throws IOException {
        endpoint = "api_get_enquiries";
        // Served by the service's getJobApplications call.
        retrofit2.Response<EnquiriesAPIResponse> response = executeWithLogging(service.getJobApplications(session.getAuthHeader()));
        return response.body();
    }

    @Override
    public GeneralUpdateApiResponse addAssociation(AssociationsRequest request) throws IOException {
        endpoint = "api_delete_associations";
        // Goes through the service's deleteAssociations call.
        retrofit2.Response<GeneralUpdateApiResponse> response = executeWithLogging(service.deleteAssociations(request, session.getAuthHeader()));
        return response.body();
    }

    @Override
    public GeneralUpdateApiResponse deleteProfileItem(String id) throws IOException {
        endpoint = "api_delete_resume";
        // The id goes straight to deleteResume.
        retrofit2.Response<GeneralUpdateApiResponse> response = executeWithLogging(service.deleteResume(id, session.getAuthHeader()));
        return response.body();
    }

    @Override
    public ProfileLookup getProfileLookup() throws IOException {
        endpoint = "api_profile_lookups";
        // This is the only service method that calls ensureService before it reads service.
        ensureService();
        retrofit2.Response<ProfileLookup> response = executeWithLogging(service.getProfileLookups(session.getAuthHeader()));
        return response.body();
    }

    @Override
    public GeneralUpdateApiResponse addPortfolio(PortfoliosRequest request) throws IOException {
        endpoint = "api_delete_portfolios";
        retrofit2.Response<GeneralUpdateApiResponse> response = executeWithLogging(service.deletePortfolios(request, session.getAuthHeader()));
        return response.body();
    }

    @Override
    public AccountUpdateAPIResponse getAccount() throws ApiException, IOException {
        endpoint = "api_resend_mobile_confirmation";
        // Sends only the auth header through resendPhoneConfirmation. A non-2xx reply becomes an
        // ApiException, as in the other account methods.
        retrofit2.Response<AccountUpdateAPIResponse> response = executeWithLogging(service.resendPhoneConfirmation(session.getAuthHeader()));

        if(response != null && !response.isSuccessful()) {
            throw new ApiException(refusalMessage(response), response);
        } else {
            return response.body();
        }
    }

    @Override
    public GeneralUpdateApiResponse saveAssociation(AssociationsRequest request, boolean isNew) throws IOException {
        endpoint = "api_update_associations";
        retrofit2.Response<GeneralUpdateApiResponse> response;

        // true calls addAssociations and false calls updateAssociations.
        if(isNew) {
            response = executeWithLogging(service.addAssociations(request, session.getAuthHeader()));
        } else {
            response = executeWithLogging(service.updateAssociations(request, session.getAuthHeader()));
        }

        return response.body();
    }

    @Override
    public GeneralUpdateApiResponse updateUser(User user) throws IOException {
        endpoint = "api_update_email";
        // The User model is the body, logged under the api_update_email label.
        retrofit2.Response<GeneralUpdateApiResponse> response = executeWithLogging(service.updateUser(user, session.getAuthHeader()));
        return response.body();
    }

    @Override
    public ProfileApiResponse getProfile() throws IOException {
        endpoint = "api_get_extended_profile";
        // Sized for a single entry. The include value names six collections, comma-separated with
        // no spaces, all fetched in one request.
        Map<String, String> params = new HashMap<>(4);
        params.put("include", "educations,experiences,associations,languages,certifications,portfolios");
        retrofit2.Response<ProfileApiResponse> response = executeWithLogging(service.getProfile(session.getAuthHeader(), params));
        return response.body();
    }

    @Override
    public GeneralUpdateApiResponse saveSkills(SkillsRequest request, boolean isNew) throws IOException {
        endpoint = "api_update_skills";
        retrofit2.Response<GeneralUpdateApiResponse> response;

        // true calls addSkills and false calls updateSkills.
        if(isNew) {
            response = executeWithLogging(service.addSkills(request, session.getAuthHeader()));
        } else {
            response = executeWithLogging(service.updateSkills(request, session.getAuthHeader()));
        }

        return response.body();
    }

    @Override
    public void unregisterListener(final FragmentActivity activity) {
        // Unlike the other two credential methods, the callback here is a
        // CredentialsConnectionCallbacks. A connection therefore requests a saved credential, and
        // the answer arrives through CredentialRequestCallback as a CredentialHolder event or
        // through handleResolutionStatus.
        GoogleApiClient.ConnectionCallbacks connectionCallbacks = new CredentialsConnectionCallbacks(this, activity);

        if(googleApiClient != null) {
            googleApiClient.registerConnectionCallbacks(connectionCallbacks);
            googleApiClient.connect();
        } else {
            // As in requestPasswordReset, this branch does not call connect(); the auto-managed
            // client's connection triggers the callback.
            googleApiClient = new GoogleApiClient.Builder(activity)
                    .addConnectionCallbacks(connectionCallbacks)
                    .enableAutoManage(activity, this)
                    .addApi(com.google.android.gms.auth.api.Auth.CREDENTIALS_API)
                    .build();
        }
    }

    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(com.google.android.gms.common.ConnectionResult connectionResult) {

    }

    @Override
    protected String getLogTag() {
        // Fixed tag, separate from the per-call label returned by getLogName.
        return "app_tracking";
    }

    @Override
    protected Map<String, String> getHeaders() {
        // Delegates to headerProvider each time it is called.
        return headerProvider.getBaseParams();
    }

    @Override
    protected String getBaseUrl() {
        // The base URL is read from the session's lookup key on each call of this method.
        return session.getLookupKey();
    }
}

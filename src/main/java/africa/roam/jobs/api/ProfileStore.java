/*
 * Declares a serializable store of profile-related state. It covers a dirty flag and keyed string
 * lookups, login state, listings, enquiries, CVs, the profile and its lookups, the user, and many
 * string-to-string maps. No behaviour is fixed beyond these signatures.
 */
package africa.roam.jobs.api;

import africa.roam.jobs.model.Enquiry;
import africa.roam.jobs.model.Listing;
import africa.roam.jobs.model.User;
import africa.roam.jobs.model.api.profile.ProfileLookup;
import africa.roam.jobs.model.profile.CV;
import africa.roam.jobs.model.profile.Profile;
import africa.roam.jobs.ui.profile2.ProfileFormState;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Because the interface extends Serializable, an implementation's non-transient fields must
 * themselves be serializable; otherwise writing an instance fails with NotSerializableException.
 */
public interface ProfileStore extends Serializable {

    boolean isDirty();
    /**
     * hasKey can be checked before getString; what getString returns for a missing key is up to
     * the implementation.
     */
    boolean hasKey(String key);
    String getString(String key);
    void setFlag(boolean val);

    void clear();

    void setLoggedIn(boolean val);

    void setListings(ArrayList<Listing> list);

    void setEnquiries(ArrayList<Enquiry> list);

    /**
     * Takes a list, while getCv returns a single CV; which entry getCv picks is left to the
     * implementation.
     */
    void setCvs(List<CV> cvs);

    void setProfileLookup(ProfileLookup lookup);

    void setProfile(Profile create);

    CV getCv();

    List<Listing> getListings();

    List<Enquiry> getEnquiries();

    Profile getProfile();

    ProfileFormState getCvStore();

    Map<String, String> getLabels();

    Map<String, String> getStatus();

    Map<String, String> getOptions();

    Map<String, String> getCounts();

    Map<String, String> getFilters();

    Map<String, String> getErrors();

    Map<String, String> getMessages();

    Map<String, String> getHeadersCache();

    Map<String, String> getHeaders();

    User getUser();

    void setUser(User user);

    Map<String, String> getMeta();

    Map<String, String> getParams();

    Map<String, String> getSavedValues();

    /**
     * Keyed lookup alongside getString and getPreference; how the three relate is set by the
     * implementation.
     */
    String getValue(String key);

    Map<String, String> getExperienceLengths();

    Map<String, String> getQueryParams();

    String getToken();

    Map<String, String> getAllHeaders();

    Map<String, String> getSettings();

    Map<String, String> getSessionData();

    Map<String, String> getExtras();

    String getPreference(String key);


}

/*
 * Holds the signed-in user's profile data in memory and keeps it in JSON files. The user, profile
 * and lookup tables are read once in the constructor. The resume list is loaded from its own list
 * file. Setters change the in-memory value and write it straight back, and setting the user,
 * profile or CVs rebuilds the cached ProfileFormState. Favourites and enquiries are not kept in
 * memory: they are read from their files on every get. The one exception is the favourite ID list
 * used by hasKey, which is cached and refreshed by setListings. Most getters expose a lookup table
 * from ProfileLookup and return an empty map when no lookups are held.
 */
package africa.roam.jobs.api;

import africa.roam.jobs.model.Enquiry;
import africa.roam.jobs.model.Listing;
import africa.roam.jobs.model.User;
import africa.roam.jobs.model.api.profile.ProfileLookup;
import africa.roam.jobs.model.profile.CV;
import africa.roam.jobs.model.profile.Profile;
import africa.roam.jobs.ui.profile2.ProfileFormState;
import africa.roam.jobs.util.CountryHelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.io.ListStorage;
import app.data.storage.FileStore;

import com.brightermonday.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class UserProfileStore extends FileStore implements ProfileStore, Serializable {
    private ProfileFormState profileHelper;
    /**
     * Marked transient, so Java serialization does not carry it. An instance rebuilt that way has
     * null prefs, and getDomain and clear would fail on it.
     */
    private final transient SharedPreferences prefs;
    /**
     * Filled lazily by hasKey and rebuilt by setListings. Null means it has not been loaded yet.
     */
    private List<String> favouriteListingIds;
    private User user;
    private ProfileLookup lookups;
    private Profile profile;
    private List<CV> cvs;
    /**
     * Kept only in memory and set through setFlag. It is never written to a file or preferences.
     */
    private boolean verificationPending = false;

    public UserProfileStore(Context context, SharedPreferences prefs, RemoteConfig cfg) {
        super(context);
        this.prefs = prefs;
        // user and profile stay null when their file yields nothing. Unlike lookups, they get no
        // default.
        user = (User) readObject("mUser.json");
        lookups = (ProfileLookup) readObject("profile_lookups.json");
        if (lookups == null) {
            lookups = new ProfileLookup();
        }
        profile = (Profile) readObject("mProfile.json");
        // The field is still null when passed here, so cvs stays null if context is null.
        cvs = loadResumes(cvs);
    }

    private List<CV> loadResumes(List<CV> cvs) {
        // When context is null the list passed in is returned unchanged.
        if (context != null) {
            cvs = ListStorage.readList(context, "profile_resumes.json", new com.google.gson.reflect.TypeToken<ArrayList<CV>>() {
            }.getType());
        }
        return cvs;
    }

    private void saveResumes(List<CV> cvs) {
        if (context != null) {
            ListStorage.writeList(context, "profile_resumes.json", cvs, new com.google.gson.reflect.TypeToken<ArrayList<CV>>() {
            }.getType());
        }
    }

    private List<Enquiry> loadEnquiries() {
        List<Enquiry> list = new ArrayList<>();
        if (context != null) {
            list = ListStorage.readList(context, "user_enquiries.json", new com.google.gson.reflect.TypeToken<ArrayList<Enquiry>>() {
            }.getType());
        }
        return list;
    }

    private void saveEnquiries(List<Enquiry> enquiries) {
        if (context != null) {
            ListStorage.writeList(context, "user_enquiries.json", enquiries, new com.google.gson.reflect.TypeToken<ArrayList<Enquiry>>() {
            }.getType());
        }
    }

    private List<Listing> loadFavourites() {
        List<Listing> list = new ArrayList<>();
        if (context != null) {
            list = ListStorage.readList(context, "favourite_listings.json", new com.google.gson.reflect.TypeToken<ArrayList<Listing>>() {
            }.getType());
        }
        return list;
    }

    private void refreshFavouriteIds() {
        favouriteListingIds = new ArrayList<>();
        // Rebuilds the ID list from the stored favourite listings in file order. Duplicate
        // listings give duplicate IDs.
        List<Listing> list = loadFavourites();
        if (loadFavourites() != null) {
            for (Listing listing : list) {
                favouriteListingIds.add(listing.getListingId());
            }
        }
    }

    private ProfileFormState initProfileHelper() {
        // Assigns the field and returns it. The helper is built from the user and profile held at
        // this moment.
        return profileHelper = new ProfileFormState(context, user, profile);
    }

    @Override
    public Map<String, String> getAllHeaders() {
        Map<String, String> availabilities = new HashMap<>();
        // Like the other lookup getters below, this returns a fresh empty HashMap when lookups is
        // null and otherwise returns the lookup's own map, not a copy made here.
        if (lookups != null) {
            availabilities = lookups.getAvailabilities();
        }
        return availabilities;
    }

    @Override
    public Profile getProfile() {
        return profile;
    }

    @Override
    public String getPreference(String nationality) {
        // Returns the value stored under the given nationality key in getLabels(), or "" when
        // there is no such key. A map has unique keys, so at most one entry matches. nationality
        // must be non-null.
        String nationalityId = "";
        if (getLabels() != null) {
            for (Map.Entry<String, String> entry : getLabels().entrySet()) {
                if (nationality.equals(entry.getKey())) {
                    nationalityId = entry.getValue();
                }
            }
        }
        return nationalityId;
    }

    @Override
    public Map<String, String> getSettings() {
        Map<String, String> certificateAward;
        certificateAward = new HashMap<>();
        // Builds a new two-entry map on every call. Nothing is cached or read from lookups.
        certificateAward.put("certificate", "Certificate");
        certificateAward.put("award", "Award");
        return certificateAward;
    }

    @Override
    public void clear() {
        // The user is reset before the profile because setProfile rebuilds the form state, and
        // that rebuild should pick up the new empty user.
        user = new User();
        setUser(user);

        profile = new Profile();
        setProfile(profile);

        // cvs may be null when no resume file was read.
        if (cvs == null) {
            cvs = new ArrayList<>();
        }
        cvs.clear();
        // Writes an empty favourites file, which also resets the cached favourite IDs to an empty
        // list.
        setListings(new ArrayList<>());
        saveResumes(cvs);

        // The flag is written through apply, so the preference is saved asynchronously.
        prefs.edit().putBoolean("CurriculumVitae", true).apply();
    }

    @Override
    public Map<String, String> getFilters() {
        Map<String, String> qualificationLevels = new HashMap<>();
        if (lookups != null) {
            qualificationLevels = lookups.getCountries();
        }
        return qualificationLevels;
    }

    @Override
    public void setFlag(boolean flag) {
        verificationPending = flag;
    }

    @Override
    public String getValue(String countryCode) {
        // Same lookup rule as getPreference, but run against getMessages(): it returns the value
        // for the given key, or "" when the key is absent. countryCode must be non-null.
        String availabilityId = "";
        if (getMessages() != null) {
            for (Map.Entry<String, String> entry : getMessages().entrySet()) {
                if (countryCode.equals(entry.getKey())) {
                    availabilityId = entry.getValue();
                }
            }
        }
        return availabilityId;
    }

    @Override
    public boolean hasKey(String listingId) {
        boolean isFavourite = false;
        // The first call loads the IDs from the favourites file, and later calls reuse that cache.
        // The check is a linear scan that stops at the first match, and listingId must be
        // non-null.
        if (favouriteListingIds == null) {
            refreshFavouriteIds();
        }
        if (!favouriteListingIds.isEmpty()) {
            for (String id : favouriteListingIds) {
                if (listingId.equals(id)) {
                    isFavourite = true;
                    break;
                }
            }
        }
        return isFavourite;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> jobLevels = new HashMap<>();
        if (lookups != null) {
            jobLevels = lookups.getJobLevels();
        }
        return jobLevels;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> qualificationLevels = new HashMap<>();
        if (lookups != null) {
            qualificationLevels = lookups.getQualificationLevels();
        }
        return qualificationLevels;
    }

    @Override
    public ProfileFormState getCvStore() {
        if (profileHelper == null) {
            initProfileHelper();
        }
        return profileHelper;
    }

    @Override
    public Map<String, String> getExperienceLengths() {
        Map<String, String> experienceLengths = new HashMap<>();
        if (lookups != null) {
            experienceLengths = lookups.getExperienceLengths();
        }
        return experienceLengths;
    }

    @Override
    public String getToken() {
        String dailyCurrencyIso = "";
        if (getSavedValues() != null) {
            // The lowercased domain becomes the resource key. For example, domain "ABC" gives
            // "abc_currency_iso".
            String currencyKey = String.format("%s_currency_iso", getDomain().toLowerCase());
            int id = context.getResources().getIdentifier(currencyKey, "string", context.getPackageName());
            String currencyIso = "";
            // getIdentifier returns 0 when no such string resource exists. In that case
            // currencyIso stays "" and the method returns "".
            if (id != 0) {
                currencyIso = context.getString(id);
            }
            if (!TextUtils.isEmpty(currencyIso)) {
                // This is a reverse lookup: it finds the first currency entry whose value equals
                // the resource string and returns that entry's key. The order of "first" depends
                // on the lookup map's iteration order.
                for (Map.Entry<String, String> entry : getSavedValues().entrySet()) {
                    String isoCode = entry.getKey();
                    String iso = entry.getValue();
                    if (iso.equals(currencyIso)) {
                        dailyCurrencyIso = isoCode;
                        break;
                    }
                }
            }
        }
        return dailyCurrencyIso;
    }

    @Override
    public Map<String, String> getLabels() {
        Map<String, String> nationalities = new HashMap<>();
        if (lookups != null) {
            nationalities = lookups.getNationalities();
        }
        return nationalities;
    }

    @Override
    public String getString(String month) {
        // Returns the value under the given key in getQueryParams(), or "" when absent. month must
        // be non-null.
        String monthId = "";
        if (getQueryParams() != null) {
            for (Map.Entry<String, String> entry : getQueryParams().entrySet()) {
                if (month.equals(entry.getKey())) {
                    monthId = entry.getValue();
                }
            }
        }
        return monthId;
    }

    @Override
    public Map<String, String> getCounts() {
        Map<String, String> genders = new HashMap<>();
        if (lookups != null) {
            genders = lookups.getGenders();
        }
        return genders;
    }

    @Override
    public Map<String, String> getStatus() {
        Map<String, String> dobYears = new HashMap<>();
        if (lookups != null) {
            dobYears = lookups.getDobYears();
        }
        return dobYears;
    }

    @Override
    public Map<String, String> getOptions() {
        Map<String, String> dobDays = new HashMap<>();
        if (lookups != null) {
            dobDays = lookups.getDobDays();
        }
        return dobDays;
    }

    @Override
    public Map<String, String> getSavedValues() {
        Map<String, String> currencies = new HashMap<>();
        if (lookups != null) {
            currencies = lookups.getCurrencies();
        }
        return currencies;
    }

    @Override
    public Map<String, String> getExtras() {
        Map<String, String> locations = new HashMap<>();
        if (lookups != null) {
            locations = lookups.getLocations();
        }
        return locations;
    }

    @Override
    public void setCvs(List<CV> cvs) {
        // The list is stored as given, not copied, so later changes the caller makes to it are
        // seen here but are not saved until the next save.
        this.cvs = cvs;
        saveResumes(cvs);
        // The form state is rebuilt so that getCvStore hands out a fresh helper after the resume
        // list changes.
        initProfileHelper();
    }

    @Override
    public void setListings(ArrayList<Listing> listings) {
        if (context != null) {
            // The file is written first and the ID cache refreshed afterwards, because
            // refreshFavouriteIds reads the file back. Without that order, hasKey would answer
            // from the old list.
            ListStorage.writeList(context, "favourite_listings.json", listings, new com.google.gson.reflect.TypeToken<ArrayList<Listing>>() {
            }.getType());
        }
        refreshFavouriteIds();
    }

    @Override
    public void setEnquiries(ArrayList<Enquiry> enquiries) {
        saveEnquiries(enquiries);
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public Map<String, String> getMeta() {
        Map<String, String> workTypes = new HashMap<>();
        if (lookups != null) {
            workTypes = lookups.getWorkTypes();
        }
        return workTypes;
    }

    @Override
    public Map<String, String> getErrors() {
        Map<String, String> categories = new HashMap<>();
        if (lookups != null) {
            categories = lookups.getCategories();
        }
        return categories;
    }

    @Override
    public List<Listing> getListings() {
        // Reads the favourites file on every call. No copy is kept in memory.
        return loadFavourites();
    }

    @Override
    public CV getCv() {
        CV cv = null;
        if (cvs != null && !cvs.isEmpty()) {
            // Treats the first stored CV as the current one. Returns null when there are none.
            cv = cvs.get(0);
        }
        return cv;
    }

    @Override
    public void setProfile(Profile profile) {
        this.profile = profile;
        // profile must be non-null. Its base URL is set from the current domain before writing, so
        // the saved copy already carries it.
        profile.setBaseUrl(CountryHelper.getUrlBase(context, getDomain()));
        writeObject("mProfile.json", profile);
        initProfileHelper();
    }

    @Override
    public List<Enquiry> getEnquiries() {
        return loadEnquiries();
    }

    @Override
    public void setProfileLookup(ProfileLookup profileLookup) {
        this.lookups = profileLookup;
        // Passing null here makes every lookup getter return an empty map until new lookups are
        // set.
        writeObject("profile_lookups.json", lookups);
    }

    @Override
    public Map<String, String> getMessages() {
        Map<String, String> languageLevels = new HashMap<>();
        if (lookups != null) {
            languageLevels = lookups.getLanguageLevels();
        }
        return languageLevels;
    }

    @Override
    public void setLoggedIn(boolean isLoggedIn) {
        // getUser() must be non-null here. The flag it sets is the mobile-verified flag, and the
        // user is then saved.
        User user = getUser();
        user.setMobileVerified(isLoggedIn);
        setUser(user);
    }

    public String getDomain() {
        // Falls back to the default_domain string resource when no CurrentDomain preference is
        // stored. Returns "" when there is no context.
        return context != null ? prefs.getString("CurrentDomain", context.getString(R.string.default_domain)) : "";
    }

    @Override
    public Map<String, String> getSessionData() {
        Map<String, String> dobMonths = new HashMap<>();
        if (lookups != null) {
            dobMonths = lookups.getDobMonths();
        }
        return dobMonths;
    }

    @Override
    public Map<String, String> getQueryParams() {
        Map<String, String> languages = new HashMap<>();
        if (lookups != null) {
            languages = lookups.getLanguages();
        }
        return languages;
    }

    @Override
    public void setUser(User user) {
        this.user = user;
        writeObject("mUser.json", user);
    }

    @Override
    public Map<String, String> getHeadersCache() {
        Map<String, String> years = new HashMap<>();
        final int end = Calendar.getInstance().get(Calendar.YEAR);
        // Each key equals its value, running from 1950 up to the current calendar year inclusive.
        // If the current year is N, the map holds N − 1949 entries.
        for (int i = 1950; i <= end; i++) {
            years.put(String.valueOf(i), String.valueOf(i));
        }
        // A TreeMap sorts by string key. All the years have four digits, so that order matches the
        // numeric order.
        return new TreeMap<>(years);
    }

    @Override
    public boolean isDirty() {
        return verificationPending;
    }
}

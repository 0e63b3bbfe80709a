/*
 * Static helpers for per-country settings and country lookups. Most settings come from app
 * resources named "<code>_<setting>" with the code lowercased, and fall back to a default
 * resource, an empty string, or false for the CV flag when none exists. Two lazily built shared
 * caches back the lookups: the domain list that getCountries reads from resources, and a map from
 * display name to region code built from the phone-number library's regions. The picker methods
 * build a selection dialog from the session's search keywords, and CountrySelectedListener saves
 * the chosen Country.
 */
package africa.roam.jobs.util;

import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.event.bus.CountryChangedEvent;
import africa.roam.jobs.model.Country;
import africa.roam.jobs.model.DomainLookup;
import app.ui.selector.SelectorDialogBuilder;
import app.country.Country2;
import app.model.SelectionListener;
import app.validation.PhoneValidator;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import com.brightermonday.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class CountryHelper {
    static String countryPrefix = "country_support_";
    /**
     * Maps display name to region code; getCountryNameMap fills it once and never rebuilds it.
     */
    protected static Map<String, String> countryNames;
    /**
     * Stays null until getCountries runs with a non-null context, and getCountryByDomain and
     * getCountryId read it directly, so that call must come first.
     */
    protected static List<DomainLookup> countries;

    /**
     * getIdentifier returns 0 when no resource has the name. For "KE" the lookup is "ke_url", and
     * a country without that resource gets default_url.
     */
    public static String getUrl(Context context, String countryCode) {
        int id = context.getResources().getIdentifier(String.format("%s_url", countryCode.toLowerCase()), "string", context.getPackageName());
        if (id == 0) return context.getString(R.string.default_url);
        return context.getString(id);
    }

    /**
     * Same lookup as getUrl with "_twitter_url", but a missing resource gives an empty string, as
     * it does for the contact, social, privacy and terms lookups.
     */
    public static String getTwitterUrl(Context context, String countryCode) {
        int id = context.getResources().getIdentifier(String.format("%s_twitter_url", countryCode.toLowerCase()), "string", context.getPackageName());
        if (id == 0) return "";
        return context.getString(id);
    }

    /**
     * When a country has no banner id of its own, the shared admob_banner_id string is used.
     */
    public static String getAdmobBannerId(Context context, String countryCode) {
        int id = context.getResources().getIdentifier(String.format("%s_admob_banner_id", countryCode.toLowerCase()), "string", context.getPackageName());
        if (id == 0) return context.getString(R.string.admob_banner_id);
        return context.getString(id);
    }

    public static String getUrlBase(Context context, String countryCode) {
        int id = context.getResources().getIdentifier(String.format("%s_url_base", countryCode.toLowerCase()), "string", context.getPackageName());
        if (id == 0) return context.getString(R.string.default_url_base);
        return context.getString(id);
    }

    /**
     * Looks up a bool resource instead of a string; when no resource exists, the feature is off.
     */
    public static boolean isCvServicesEnabled(Context context, String countryCode) {
        int id = context.getResources().getIdentifier(String.format("%s_cv_services_enabled", countryCode.toLowerCase()), "bool", context.getPackageName());
        if (id == 0) return false;
        return context.getResources().getBoolean(id);
    }

    public static String getContactDetails(Context context, String countryCode) {
        int id = context.getResources().getIdentifier(String.format("%s_contact_details", countryCode.toLowerCase()), "string", context.getPackageName());
        if (id == 0) return "";
        return context.getString(id);
    }

    public static String getContactUrl(Context context, String countryCode) {
        int id = context.getResources().getIdentifier(String.format("%s_contact_url", countryCode.toLowerCase()), "string", context.getPackageName());
        if (id == 0) return "";
        return context.getString(id);
    }

    /**
     * Builds a new Country on each call, with its domain set from the code through the context;
     * nothing is cached.
     */
    public static Country getCountry(Context context, String countryCode) {
        Country country = new Country();
        country.setDomain(context, countryCode);
        return country;
    }

    /**
     * The code is lowercased and trimmed first, so " KE" and "ke" give the same formatter.
     */
    public static Country2 getCountryFormatter(String countryCode) {
        return Country2.fromIso(countryCode.toLowerCase().trim());
    }

    /**
     * Linear search that matches the domain without regard to case; no match gives an empty
     * string.
     */
    public static String getCountryByDomain(String key) {
        for (DomainLookup country : countries) {
            if (country.getDomain().equalsIgnoreCase(key)) {
                return country.getCountry();
            }
        }
        return "";
    }

    /**
     * Reverse lookup: scans the name map for a region code equal to the argument, ignoring case,
     * and returns that code's display name, or an empty string when none matches.
     */
    public static String getCountryNameByCode(String code) {
        for (Map.Entry<String, String> entry : getCountryNameMap().entrySet()) {
            String value = entry.getValue();
            if (code.equalsIgnoreCase(value)) {
                return entry.getKey();
            }
        }
        return "";
    }

    /**
     * Appends the code as given, with no change of case, so "ke" becomes "country_support_ke".
     */
    public static String getSupportKey(String code) {
        return countryPrefix + code;
    }

    /**
     * The display name must match a key exactly, case included; an unknown name gives an empty
     * string.
     */
    public static String getCountryCodeByName(String name) {
        return (getCountryNameMap().containsKey(name)) ? getCountryNameMap().get(name) : "";
    }

    /**
     * Parses with an empty default region, so the number must carry its own "+" calling code or
     * parsing throws; "+254..." yields "KE".
     */
    public static String formatPhoneNumber(String phoneNumber) throws com.google.i18n.phonenumbers.NumberParseException {
        com.google.i18n.phonenumbers.PhoneNumberUtil phoneUtil = com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance();
        return phoneUtil.getRegionCodeForCountryCode(phoneUtil.parse(phoneNumber, "").getCountryCode());
    }

    /**
     * Same search as getCountryByDomain, but returns the id field instead.
     */
    public static String getCountryId(String key) {
        for (DomainLookup country : countries) {
            if (country.getDomain().equalsIgnoreCase(key)) {
                return country.getId();
            }
        }
        return "";
    }

    public static String getFacebookUrl(Context context, String countryCode) {
        int id = context.getResources().getIdentifier(String.format("%s_facebook_url", countryCode.toLowerCase()), "string", context.getPackageName());
        if (id == 0) return "";
        return context.getString(id);
    }

    /**
     * Puts the base URL from getUrlBase into the url_forgot_password format string.
     */
    public static String getForgotPasswordUrl(Context context, String countryCode) {
        return context.getString(R.string.url_forgot_password, getUrlBase(context, countryCode));
    }

    public static String getInstagramUrl(Context context, String countryCode) {
        int id = context.getResources().getIdentifier(String.format("%s_instagram_url", countryCode.toLowerCase()), "string", context.getPackageName());
        if (id == 0) return "";
        return context.getString(id);
    }

    /**
     * Both sides are trimmed and lowercased, so " KE " matches "ke".
     */
    public static boolean isCountrySupported(ApiSessionStore prefs, String countryCode) {
        String[] countries = prefs.getSearchKeywords();
        for (String i : countries) {
            if (i.toLowerCase().trim().equals(countryCode.toLowerCase().trim())) {
                return true;
            }
        }
        return false;
    }

    public static String getLinkedinUrl(Context context, String countryCode) {
        int id = context.getResources().getIdentifier(String.format("%s_linkedin_url", countryCode.toLowerCase()), "string", context.getPackageName());
        if (id == 0) return "";
        return context.getString(id);
    }

    /**
     * countryName must be a key of the name map, and an unknown name passes a null region code on.
     * The number is parsed against that region and formatted as E.164, so "0712345678" with "KE"
     * gives "+254712345678". PhoneValidator must then accept that form, or a NOT_A_NUMBER
     * exception is thrown.
     */
    public static String validatePhoneNumber(String countryName, String phoneNumber) throws com.google.i18n.phonenumbers.NumberParseException {
        String countryCode = getCountryNameMap().get(countryName);
        PhoneValidator validator = new PhoneValidator(countryCode);
        com.google.i18n.phonenumbers.PhoneNumberUtil phoneUtil = com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance();
        String formattedPhone = phoneUtil.format(phoneUtil.parse(phoneNumber, countryCode), com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat.E164);
        if (formattedPhone == null || !validator.isValid(formattedPhone)) {
            throw new com.google.i18n.phonenumbers.NumberParseException(com.google.i18n.phonenumbers.NumberParseException.ErrorType.NOT_A_NUMBER, "validation failed");
        }
        return formattedPhone;
    }

    /**
     * Synchronized so that only one thread fills the shared list. Each entry of R.array.countries
     * is the id of a string array, and its first three items go to DomainLookup in order. A null
     * context with nothing cached returns null, and once the list is built, later contexts are
     * ignored.
     */
    public static synchronized List<DomainLookup> getCountries(Context context) {
        if (countries == null && context != null) {
            Resources res = context.getResources();
            TypedArray countryEntries = res.obtainTypedArray(R.array.countries);
            int COUNT = countryEntries.length();
            countries = new ArrayList<>(COUNT);
            for (int i = 0; i < COUNT; ++i) {
                int id = countryEntries.getResourceId(i, 0);
                countries.add(new DomainLookup(res.getStringArray(id)[0], res.getStringArray(id)[1], res.getStringArray(id)[2]));
            }
            countryEntries.recycle();
        }
        return countries;
    }

    public static String getPrivacyPolicyUrl(Context context, String countryCode) {
        int id = context.getResources().getIdentifier(String.format("%s_privacy_policy_url", countryCode.toLowerCase()), "string", context.getPackageName());
        if (id == 0) return "";
        return context.getString(id);
    }

    /**
     * Keys come from getDisplayCountry, which uses the device's default display locale when the
     * map is built, so the names follow that language and do not change afterwards. When two
     * regions share a name, only the one put later is kept.
     */
    private static synchronized Map<String, String> getCountryNameMap() {
        if (countryNames == null) {
            Set<String> regionCodes = com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance().getSupportedRegions();
            String[] regionCodeArray = regionCodes.toArray(new String[regionCodes.size()]);
            countryNames = new HashMap<>(regionCodes.size());
            for (int i = 0; i < regionCodes.size(); ++i) {
                Locale l = new Locale(Locale.ENGLISH.getISO3Language(), regionCodeArray[i]);
                countryNames.put(l.getDisplayCountry(), regionCodeArray[i]);
            }
        }
        return countryNames;
    }

    /**
     * Returns a new copy of the names, sorted in String natural order, which is case-sensitive.
     */
    public static List<String> getCountryNames() {
        Set<String> names = getCountryNameMap().keySet();
        List<String> sortedNames = new ArrayList<>(names.size());
        sortedNames.addAll(names);
        Collections.sort(sortedNames);
        return sortedNames;
    }

    public static String getTermsAndConditionsUrl(Context context, String countryCode) {
        int id = context.getResources().getIdentifier(String.format("%s_terms_and_conditions_url", countryCode.toLowerCase()), "string", context.getPackageName());
        if (id == 0) return "";
        return context.getString(id);
    }

    public static SelectorDialogBuilder<Country> showCountryPicker(Context context, ApiSessionStore prefs, android.support.v4.app.FragmentManager manager) {
        return showFilteredCountryPicker(context, prefs, manager, null);
    }

    /**
     * Returns null when the session has no keywords or when no keyword yields a Country valid for
     * the dialog, so callers must check for null. Items follow the order of the keywords.
     */
    public static SelectorDialogBuilder<Country> showFilteredCountryPicker(Context context, ApiSessionStore prefs, android.support.v4.app.FragmentManager manager, String[] countries) {
        boolean validCountries = false;
        String[] preferredCountries = prefs.getSearchKeywords();

        List<String> selectableCountries;
        // Filter entries are lowercased and trimmed, but each keyword is matched as stored, so a
        // keyword matches only if it is already in that form; without a filter, every keyword is a
        // candidate.
        if (countries != null) {
            selectableCountries = new ArrayList<>();
            for (String i : countries) {
                selectableCountries.add(i.toLowerCase().trim());
            }
        } else {
            selectableCountries = Arrays.asList(preferredCountries);
        }

        if (preferredCountries != null && preferredCountries.length > 0) {
            SelectorDialogBuilder<Country> selector = new SelectorDialogBuilder<>(manager);
            selector.setTitle(context.getString(R.string.dialog_title_choose_location));
            selector.setStyleResId(R.style.BMAlertDialogTheme);

            for (String preferredCountry : prefs.getSearchKeywords()) {
                if (selectableCountries.contains(preferredCountry)) {
                    Country country = getCountry(context, preferredCountry);
                    if (country.isValidForDialog()) {
                        selector.addItem(country);
                        validCountries = true;
                    }
                }
            }
            return (validCountries) ? selector : null;
        }
        return null;
    }

    public static class CountrySelectedListener implements SelectionListener<Country> {
        private ApiSessionStore host;

        public CountrySelectedListener(ApiSessionStore host) {
            this.host = host;
        }

        /**
         * Saves the chosen domain through saveUserId, posts CountryChangedEvent, and then clears
         * the cached lookups, in that order.
         */
        public void onSelected(Country choice) {
            host.saveUserId(choice.getDomain());
            org.greenrobot.eventbus.EventBus.getDefault().post(new CountryChangedEvent());
            host.clearLookups();
        }
    }
}

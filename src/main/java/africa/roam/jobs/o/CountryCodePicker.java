package africa.roam.jobs.o;

import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.ui.profile.PhoneNumberDialogFragment;

import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

/**
 * Opens the phone number dialog for the account settings screen. Without a country code yet, the
 * dialog starts on the session's current country.
 */
public class CountryCodePicker {

    public static void show(String countryCode, ApiSessionStore settings, String mobileNumber,
                            FragmentManager manager) {
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = settings.getCurrentLocale();
        }
        PhoneNumberDialogFragment.show(manager, null, countryCode, mobileNumber);
    }
}

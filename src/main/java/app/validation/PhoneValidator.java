/*
 * Checks phone numbers with libphonenumber. The number is parsed against the region code and then
 * validated for that region, or for any region when no region was given.
 */
package app.validation;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Locale;

/**
 * Accepts numbers that are valid phone numbers for the given region.
 */
public class PhoneValidator {

    private final String regionCode;

    public PhoneValidator(String regionCode) {
        // Upper-casing with a fixed locale turns "ke" into "KE" whatever the device language is.
        this.regionCode = regionCode == null ? null : regionCode.toUpperCase(Locale.ENGLISH);
    }

    public boolean isValid(String number) {
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        try {
            // With no region, only numbers written in international form starting with + can be
            // parsed. Other numbers throw here and are rejected.
            Phonenumber.PhoneNumber parsed = util.parse(number, regionCode);
            return regionCode == null ? util.isValidNumber(parsed) : util.isValidNumberForRegion(parsed, regionCode);
        } catch (NumberParseException e) {
            return false;
        }
    }
}

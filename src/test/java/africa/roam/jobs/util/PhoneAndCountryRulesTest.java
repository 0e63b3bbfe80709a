/*
 * Checks CountryHelper's per-country phone validation, which uses libphonenumber, and its reverse
 * step from an international number to a region code. It also checks the forgot-password link,
 * which UtmUrlBuilder turns into a URI with tracking parameters. A number that fails validation
 * reaches the caller as libphonenumber's NumberParseException.
 */
package africa.roam.jobs.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.net.Uri;

import com.google.i18n.phonenumbers.NumberParseException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Phone numbers are checked per country before the mobile number flows send them, and the
 * forgot-password page is opened with tracking parameters.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneAndCountryRulesTest {

    @Test
    public void aValidNumberIsFormattedForItsCountry() throws Exception {
        // The country is named in full. The national form, with a leading 0 and a space, comes
        // back as E.164: +254 followed by 712345678.
        assertEquals("+254712345678", CountryHelper.validatePhoneNumber("Kenya", "0712 345678"));
        // Going by its result, formatPhoneNumber yields the region code for an international
        // number, not a formatted number.
        assertEquals("KE", CountryHelper.formatPhoneNumber("+254712345678"));
    }

    @Test
    public void aNumberThatIsNotValidForTheCountryIsRejected() {
        try {
            // This number is not valid for Kenya, so it must throw rather than return.
            CountryHelper.validatePhoneNumber("Kenya", "0212345");
            fail("an invalid number passed");
        } catch (NumberParseException expected) {
            // Such an invalid number is reported with error type NOT_A_NUMBER.
            assertEquals(NumberParseException.ErrorType.NOT_A_NUMBER, expected.getErrorType());
        }
    }

    @Test
    public void theForgotPasswordLinkIsTheCountrySiteWithTrackingParameters() {
        // The lowercase country code chooses the country's site.
        String url = CountryHelper.getForgotPasswordUrl(RuntimeEnvironment.getApplication(), "tz");
        Uri uri = UtmUrlBuilder.buildUtmUri(RuntimeEnvironment.getApplication(), url, "forgot_password");

        // The country code becomes the first path segment under the site base the test build
        // points at.
        assertTrue(uri.toString(), uri.toString().startsWith("http://localhost:18080/tz/"));
        // The third argument of buildUtmUri is carried as utm_content.
        assertEquals("forgot_password", uri.getQueryParameter("utm_content"));
        // A URL given without a scheme comes back with http as its scheme.
        assertEquals("http", UtmUrlBuilder.buildUtmUri(RuntimeEnvironment.getApplication(), "localhost/x", "c").getScheme());
    }
}

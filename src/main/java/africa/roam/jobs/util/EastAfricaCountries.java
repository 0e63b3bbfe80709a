/*
 * Adds to CountryHelper for the "ke", "tz" and "ug" codes: mapping a domain to a code, flag
 * images, and a map of support flags.
 */
package africa.roam.jobs.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.brightermonday.R;

import java.util.HashMap;
import java.util.Map;

public class EastAfricaCountries extends CountryHelper {
    /**
     * Matches on substrings, so any domain containing "co.ug" gives "ug"; every other domain, the
     * empty one included, gives "ke".
     */
    public static String getCountryCodeFromDomain(String domain) {
        if (domain.contains("co.ug")) return "ug";
        if (domain.contains("co.tz")) return "tz";
        return "ke";
    }

    public static Drawable getFlagDrawable(Context context, String countryCode) {
        int id = context.getResources().getIdentifier(String.format("%s_flag", countryCode.toLowerCase()), "drawable", context.getPackageName());
        // A code with no "<code>_flag" drawable shows the ug_flag image.
        if (id == 0) id = R.drawable.ug_flag;
        return android.support.v4.content.res.ResourcesCompat.getDrawable(context.getResources(), id, null);
    }

    /**
     * Builds a new map on each call, with all three support keys set to true.
     */
    public static Map<String, Boolean> getSupportedCountries() {
        Map<String, Boolean> countries = new HashMap<>();
        countries.put(getSupportKey("ke"), true);
        countries.put(getSupportKey("tz"), true);
        countries.put(getSupportKey("ug"), true);
        return countries;
    }
}

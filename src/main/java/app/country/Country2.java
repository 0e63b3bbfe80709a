/*
 * Maps ISO country codes to the string and drawable resource ids for each country's name and flag.
 * Callers look a country up with fromIso and then resolve its title against a Context.
 */
package app.country;

import android.content.Context;

import app.ids.DrawableIds;
import app.ids.StringResources;

/**
 * The countries the shared resources carry a title and a flag for, by ISO code.
 */
public enum Country2 {
    GH("gh", StringResources.country_title_gh, DrawableIds.gh_flag),
    KE("ke", StringResources.country_title_ke, DrawableIds.ke_flag),
    NG("ng", StringResources.country_title_ng, DrawableIds.ng_flag),
    TZ("tz", StringResources.country_title_tz, DrawableIds.tz_flag),
    UG("ug", StringResources.country_title_ug, DrawableIds.ug_flag);

    private final String iso;
    private final int titleResId;
    private final int flagResId;

    Country2(String iso, int titleResId, int flagResId) {
        this.iso = iso;
        this.titleResId = titleResId;
        this.flagResId = flagResId;
    }

    /**
     * Returns null for a code with no entry.
     */
    public static Country2 fromIso(String iso) {
        for (Country2 country : values()) {
            // Matching ignores case, so "KE" and "ke" both give KE. A null code matches nothing,
            // because equalsIgnoreCase(null) is false.
            if (country.iso.equalsIgnoreCase(iso)) {
                return country;
            }
        }
        return null;
    }

    /**
     * The title is resolved on every call, so it follows the Context's current locale.
     */
    public String getTitle(Context context) {
        return context.getString(titleResId);
    }

    public int getFlagResId() {
        return flagResId;
    }
}

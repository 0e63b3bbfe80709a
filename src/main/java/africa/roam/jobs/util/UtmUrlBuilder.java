/*
 * Adds campaign tracking query parameters to a website URL. buildUtmUri reads medium and campaign
 * from string resources and delegates to buildUtmUriWithParams. That method adds a missing scheme,
 * always appends source, and appends medium, content and campaign only when each is non-empty.
 * Parameter names and values both come from string resources.
 */
package africa.roam.jobs.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.brightermonday.R;

/*
 * Builds a URL carrying the Urchin Tracking Module (UTM) parameters.
 * */

public class UtmUrlBuilder {

    public static Uri buildUtmUri(Context context, String websiteUrl, String utmContent) {
        String medium = context.getString(R.string.utm_medium_value);
        String campaign = context.getString(R.string.utm_campaign_value);
        return buildUtmUriWithParams(context, websiteUrl, medium, utmContent, campaign);
    }

    public static Uri buildUtmUriWithParams(Context context, String websiteUrl,
                                            String utmMedium, String utmContent, String utmCampaign) {
        // add http scheme if missing
        if (!websiteUrl.startsWith("http")) {
            websiteUrl = "http://" + websiteUrl;
        }

        // appendQueryParameter adds to the existing query rather than replacing keys, so a
        // parameter already present in the URL appears twice.
        Uri uri = Uri.parse(websiteUrl);
        Uri.Builder uriBuilder = uri.buildUpon();

        // set source
        String source = context.getString(R.string.utm_source_value);
        // Source is always added, so even when medium, content and campaign are all empty the
        // result carries one tracking parameter.
        uriBuilder.appendQueryParameter(context.getString(R.string.utm_source), source);

        // set medium
        if(!TextUtils.isEmpty(utmMedium))
            uriBuilder.appendQueryParameter(context.getString(R.string.utm_medium), utmMedium);

        // set content
        if(!TextUtils.isEmpty(utmContent))
            uriBuilder.appendQueryParameter(context.getString(R.string.utm_content), utmContent);

        // set campaign
        if (!TextUtils.isEmpty(utmCampaign))
            uriBuilder.appendQueryParameter(context.getString(R.string.utm_campaign), utmCampaign);

        return uriBuilder.build();
    }
}

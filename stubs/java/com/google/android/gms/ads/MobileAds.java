// Stand-in for AdMob's MobileAds (Google's ad servers are not to be had here).
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private static String applicationId;

    private MobileAds() {
    }

    public static synchronized void initialize(Context context, String applicationId) {
        MobileAds.applicationId = applicationId;
    }
}

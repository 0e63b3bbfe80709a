// Stand-in for AdMob's AdSize (Google's ad servers are not to be had here): the smart banner only.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public final class AdSize {
    /**
     * Full width; 32, 50 or 90 dp high for screens up to 400, up to 720 and over 720 dp high.
     */
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }

    public int getHeightInPixels(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float screenDp = metrics.heightPixels / metrics.density;
        int heightDp = screenDp <= 400 ? 32 : screenDp <= 720 ? 50 : 90;
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp, metrics);
    }
}

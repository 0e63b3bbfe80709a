// Stand-in for AdMob's AdRequest (Google's ad servers are not to be had here).
package com.google.android.gms.ads;

public final class AdRequest {
    AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

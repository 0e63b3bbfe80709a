// Stand-in for Play services' Status (Google's on-device services are absent here).
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.IntentSender;

/**
 * No stand-in offers a resolution (there is no account picker here), so hasResolution is false
 * and startResolutionForResult starts nothing, as the real one does for such a status.
 */
public final class Status implements Result {
    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public Status getStatus() {
        return this;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public boolean isSuccess() {
        return statusCode <= CommonStatusCodes.SUCCESS;
    }

    public boolean hasResolution() {
        return false;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        // Nothing to start: see hasResolution.
    }
}

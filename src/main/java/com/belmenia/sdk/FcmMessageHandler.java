package com.belmenia.sdk;

import android.content.Context;

/**
 * Handler for messages delivered by Firebase Cloud Messaging.
 */
class FcmMessageHandler {

    /**
     * Entry point for a received FCM message; has no implementation and always throws.
     *
     * @param context {@link Context}
     * @param remoteMessage the received message
     */
    @SuppressWarnings("unused")
    public void onMessageReceived(Context context, com.google.firebase.messaging.RemoteMessage remoteMessage) {
        // Throwing null raises a NullPointerException on every call.
        throw null;
    }
}

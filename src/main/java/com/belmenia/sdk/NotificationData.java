package com.belmenia.sdk;

import android.os.Bundle;

import java.util.UUID;

/**
 * Wraps the data bundle of a received notification.
 */
public class NotificationData {
    private Bundle bundle;

    public NotificationData(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * Hash of the collapse key, falling back to the notification id and then to a random value,
     * so that pushes with the same collapse key replace each other in the notification tray.
     *
     * @return the hash code of the collapse key, notification id or random value
     */
    public int getCollapseKeyHash() {
        // The fallback UUID is created on every call, even when "_nid" is present. Without "_nid"
        // the result changes from call to call.
        String notificationID = bundle.getString("_nid", UUID.randomUUID().toString());
        // Pushes without "collapse_key" fall back to the id, so each one gets its own tray slot.
        String collapseKey = bundle.getString("collapse_key", notificationID);
        return collapseKey.hashCode();
    }

    public Bundle getBundle() {
        return bundle;
    }

    public String getCategory() {
        return bundle.getString("category");
    }

    public String getNotificationId(){
        return bundle.getString("_nid");
    }
}

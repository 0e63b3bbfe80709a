/*
 * Holds notification action definitions grouped by tag and turns each ActionIntent into a
 * NotificationCompat.Action. buildAction loads the class of the wrapped intent's explicit
 * component and picks the matching PendingIntent factory for a Service, Activity or
 * BroadcastReceiver, using the notification id as the pending intent's request code.
 */
package com.belmenia.sdk;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.RemoteInput;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/** @exclude */
public final class NotificationActions {

    /**
     * Maps a tag to the actions defined for it; the map starts empty.
     */
    protected HashMap<String, List<ActionIntent>> actionsByTag = new HashMap<>();

    public NotificationActions() {
        // The created set is not kept.
        new HashSet<>();
    }

    /**
     * Intent wrapper for constructing notification actions.
     * */
    protected class ActionIntent {
        /** @exclude */
        public int requestCode;
        /** @exclude */
        public CharSequence title;
        /** @exclude */
        public RemoteInput icon;
        /** @exclude */
        public Intent intent;
        /** @exclude */
        public int flags;

        /**
         * Builds a notification action whose pending intent targets the component of the wrapped intent.
         * */
        @SuppressWarnings("unused")
        public NotificationCompat.Action buildAction(Context context, int notificationId, Bundle extras) {
            PendingIntent pendingIntent = null;
            Class<?> targetIntentClass = null;

            // Extras are merged into the wrapped Intent itself, so repeated builds add them to the
            // same object.
            try {
                // Only an intent with an explicit component gets a pending intent.
                if (intent != null && intent.getComponent() != null) {
                    intent.putExtras(extras);
                    targetIntentClass = Class.forName(intent.getComponent().getClassName());
                }
            } catch (ClassNotFoundException e) {
                // A missing component class is rethrown as the original ClassNotFoundException,
                // even though the method does not declare it.
                throw sneakyThrow(e);
            }

            // Without an explicit component, no pending intent is made and the action is built
            // with a null intent.
            if (targetIntentClass != null) {
                if (Service.class.isAssignableFrom(targetIntentClass)) {
                    pendingIntent = PendingIntent.getService(context, notificationId, intent, flags);
                } else if (Activity.class.isAssignableFrom(targetIntentClass)) {
                    pendingIntent = PendingIntent.getActivity(context, notificationId, intent, flags);
                } else if (BroadcastReceiver.class.isAssignableFrom(targetIntentClass)) {
                    pendingIntent = PendingIntent.getBroadcast(context, notificationId, intent, flags);
                } else {
                    // A component that is none of the three types cannot be wrapped in a
                    // PendingIntent, so it is rejected.
                    throw new IllegalArgumentException("All Intents used in notification actions should " +
                            "be explicitly defined with a Service, Activity, or BroadcastReceiver class");
                }
            }

            // requestCode is passed where the builder takes its icon resource id.
            NotificationCompat.Action.Builder builder =
                    new NotificationCompat.Action.Builder(requestCode, title, pendingIntent);

            // The RemoteInput stored in icon, when present, adds a text input to the action.
            if (icon != null) {
                builder.addRemoteInput(icon);
            }

            return builder.build();
        }

        // Rethrows a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is erased, so the exception is thrown as it is. The RuntimeException
            // return type only lets callers write throw sneakyThrow(e).
            throw (T) thrown;
        }
    }
}

/*
 * Turns each incoming FCM message into a system notification and leaves app-specific choices to a
 * subclass. onMessageReceived calls initialize, wraps the message and requires a type. It routes
 * "text" and "url" to built-in handlers and anything else to handleOtherType. Any Exception on
 * that path goes to handleError, and onMessageHandled runs only when none was thrown. The built-in
 * paths end in notifyWithIntent, which takes icons from the subclass and posts one notification
 * whose sound and vibration depend on the loaded hour pair.
 */
package app.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;

/**
 * FCM background service
 */
public abstract class NotificationService extends FirebaseMessagingService {

    /**
     * Filled by the abstract loadQuietHours while this base class is being constructed, before
     * subclass field initializers and constructor bodies have run, so an override sees its own
     * fields at default values. It is loaded once per service instance.
     */
    private int[] quietHours = loadQuietHours();

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Runs on every message before anything else, so subclass setup is in place for the
        // handlers and abstract hooks below.
        initialize();
        NotificationMessage message = new NotificationMessage(remoteMessage);

        try {
            if (!message.hasType()) {
                throw new InvalidFormatException("Message type or click_action are required: " + message.toString());
            }
            // type is non-empty here, so the string switch cannot be given null and throw.
            switch (message.getType()) {
                case "text":
                    showText(message);
                    break;
                case "url":
                    // The url comes from the data payload even when the title and message came
                    // from the notification payload.
                    showUrl(message, message.getDataValue("url"));
                    break;
                default:
                    handleOtherType(message);
                    break;
            }

            onMessageHandled(message);
        } catch (Exception e) {
            handleError(e, remoteMessage);
        }
    }


    protected void showText(NotificationMessage message) throws InvalidFormatException {
        if (TextUtils.isEmpty(message.getTitle()) || TextUtils.isEmpty(message.getMessage())) {
            throw new InvalidFormatException("Messages of type text require both a message and title: " + message.toString());
        }
        notifyWithIntent(message, getClickIntent("text"));
    }


    protected void showUrl(NotificationMessage message, String urlString) throws InvalidFormatException {
        if (TextUtils.isEmpty(message.getMessage()) || TextUtils.isEmpty(message.getTitle()) || TextUtils.isEmpty(urlString)) {
            throw new InvalidFormatException("Messages of type url require a message, title and url: " + message.toString());
        }

        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(urlString));
        // Uses request code 0 and flags 0; tapping opens whatever activity handles ACTION_VIEW for
        // the parsed URL.
        notifyWithIntent(message, PendingIntent.getActivity(getBaseContext(), 0, i, 0));
    }

    /**
     * Shows a notification; for notification messages the click intent uses the message type
     * as its action and carries the message data as extras.
     */
    protected void showNotificationIntent(NotificationMessage message) {
        PendingIntent intent;

        if (message.isNotificationMessage()) {
            // The message type, taken from click_action when a notification payload set it,
            // becomes the intent action.
            Intent intentActionSender = new Intent(message.getType());

            if (message.getData() != null) {
                Iterator<Map.Entry<String, String>> iterator = message.getData().entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = iterator.next();
                    intentActionSender.putExtra(entry.getKey(), entry.getValue());
                    // Each entry is removed from the message's data map after it is copied, so the
                    // map is empty afterwards and getDataValue returns null for every key.
                    iterator.remove();
                }
            }
            // FLAG_ONE_SHOT lets this pending intent be sent only once.
            intent = PendingIntent.getActivity(getBaseContext(), 0, intentActionSender, PendingIntent.FLAG_ONE_SHOT);

        } else {
            intent = getClickIntent(message.getType());
        }

        notifyWithIntent(message, intent);
    }

    /**
     * Display a notification with the given message and title.
     */
    protected void notifyWithIntent(NotificationMessage message, PendingIntent pendingIntent) {
        showWithResourceIcon(
                message,
                getSmallIconId(message.getType()),
                getLargeIconId(message.getType()),
                pendingIntent);
    }

    /**
     * returns whether the current local time is within non-quiet hours
     */
    protected boolean isWithinActiveHours() {
        if (quietHours == null || quietHours.length < 2) {
            return true;
        }

        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // The pair bounds the hours when sound and vibration are allowed, start inclusive and end
        // exclusive: with {8, 22}, hour 21 counts and hour 22 does not. The range does not wrap
        // past midnight, so {22, 6} matches no hour.
        return (hour >= quietHours[0] && hour < quietHours[1]);
    }

    protected abstract int[] loadQuietHours();

    protected abstract void initialize();

    protected abstract void handleOtherType(NotificationMessage message);

    protected abstract int getLargeIconId(String type);

    protected abstract int getSmallIconId(String type);

    protected abstract PendingIntent getClickIntent(String type);

    protected abstract void onMessageHandled(NotificationMessage message);

    protected abstract void handleError(Exception e, RemoteMessage remoteMessage);


    private void showWithResourceIcon(NotificationMessage message, int smallIcon, int largeIcon, PendingIntent notificationIntent) {
        showNotification(message, smallIcon, BitmapFactory.decodeResource(getResources(), largeIcon), notificationIntent);
    }

    private void showNotification(NotificationMessage
                                          message, int smallIcon, Bitmap iconBitmap, PendingIntent
                                          notificationIntent) {
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(message.getMessage());
        bigTextStyle.setBigContentTitle(message.getTitle());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this).
                setSmallIcon(smallIcon).
                setLargeIcon(iconBitmap).
                setContentTitle(message.getTitle()).
                setContentText(message.getMessage()).
                setAutoCancel(true).
                setStyle(bigTextStyle);

        // A null intent is allowed; the notification is then shown with no content intent.
        if (notificationIntent != null) {
            builder.setContentIntent(notificationIntent);
        }

        if (isWithinActiveHours()) {
            // only play sound between specified hours
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            // The pattern waits 500 ms, then vibrates for 1000 ms.
            builder.setVibrate(new long[]{500, 1000});
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 0 is used for every notification, so each new one replaces the previous one still
        // showing.
        notificationManager.notify(0, builder.build());
    }
}

/*
 * Flattens a Firebase RemoteMessage into message, title and type strings plus the raw data map.
 * The constructor reads the message, title and type keys of the data payload first. It then lets
 * any non-null body, title and click action from the notification payload overwrite them, and
 * records whether a notification payload was present. Callers read the results through the
 * getters.
 */
package app.notification;

import android.text.TextUtils;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class NotificationMessage {

    private String message;
    private String title;
    private String type;
    private Map<String, String> data;
    private boolean isNotificationMessage;
    private RemoteMessage remoteMessage;

    public NotificationMessage(final RemoteMessage remoteMessage) {
        this.remoteMessage = remoteMessage;

        data = remoteMessage.getData();
        if (data != null) {
            message = getDataValue("message");
            title = getDataValue("title");
            type = getDataValue("type");
            isNotificationMessage = false;
        }

        // For example, a data title "A" with a notification title "B" ends as "B", while a null
        // notification body keeps the data message.
        if (remoteMessage.getNotification() != null) {
            if (remoteMessage.getNotification().getBody() != null) message = remoteMessage.getNotification().getBody();
            if (remoteMessage.getNotification().getTitle() != null) title = remoteMessage.getNotification().getTitle();
            if (remoteMessage.getNotification().getClickAction() != null) type = remoteMessage.getNotification().getClickAction();
            isNotificationMessage = true;
        }
    }

    /**
     * Retrieves a value from the data part of the remote message or null
     */
    public String getDataValue(String key) {
        // Returns null both for a missing key and for a key mapped to null.
        if (data == null || !data.containsKey(key)) return null;
        return data.get(key);
    }

    /**
     * Hands out the stored map itself; NotificationService.showNotificationIntent removes entries
     * from it while copying them into intent extras.
     */
    public Map<String, String> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isNotificationMessage() {
        return isNotificationMessage;
    }

    public boolean hasType(){
        // False for both a null and an empty type.
        return !TextUtils.isEmpty(type);
    }

    @Override
    public String toString() {
        return "NotificationMessage{" +
                "mTitle='" + title + '\'' +
                ", mType='" + type + '\'' +
                ", mMessage='" + message + '\'' +
                ", mData=" + data +
                ", mIsNotificationMessage=" + isNotificationMessage +
                '}';
    }
}

/*
 * Receives push messages through the NotificationService base class and turns them into app
 * actions. A new token causes a device-registration request when a session is signed in. Alert
 * pushes are matched to a stored job alert and posted on the EventBus with their listing ids.
 * Password-change pushes mark the session for logout and notify with a tap action that opens login
 * above the find screen; every other type goes to showNotificationIntent. The fields are filled by
 * the application component in initialize and onNewToken, so they are null until one of those has
 * run.
 */
package africa.roam.jobs.service.fcm;

import africa.roam.jobs.JobsApplication;
import africa.roam.jobs.api.AnalyticsTracker;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.event.AlertWithIds;
import africa.roam.jobs.bus.event.RegisterDeviceRequest;
import africa.roam.jobs.model.JobAlert;
import africa.roam.jobs.ui.FindActivity;
import africa.roam.jobs.ui.LoginActivity;
import africa.roam.jobs.ui.SplashActivity;
import africa.roam.jobs.util.Logger;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.brightermonday.R;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import app.notification.NotificationMessage;
import app.notification.NotificationService;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class JobsMessagingService extends NotificationService {

    /**
     * Package-private so JobsMessagingServiceMembersInjector can assign these three fields
     * directly.
     */
    ApiSessionStore userSession;
    SharedPreferences sharedPreferences;
    AnalyticsTracker analytics;

    @Override public void onNewToken(String token) {
        super.onNewToken(token);
        ((JobsApplication) getApplication()).getComponent().inject(this);

        // Injection just above must come first because userSession is read here; without an
        // authenticated session nothing is posted for the new token.
        if (userSession.isAuthenticated()) {
            EventBus.getDefault().post(new RegisterDeviceRequest());
        }
    }

    @Override protected PendingIntent getClickIntent(String type) {
        Intent intent = new Intent(this, SplashActivity.class);
        int requestCode = 0;

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets a tap launch SplashActivity once, and CLEAR_TOP drops activities
        // above an existing SplashActivity; the same intent and request code 0 are used for every
        // message type.
        return PendingIntent.getActivity(this, requestCode, intent, PendingIntent.FLAG_ONE_SHOT);
    }

    @Override protected int getLargeIconId(String type) {
        return R.mipmap.ic_launcher;
    }

    @Override protected void handleError(Exception e, RemoteMessage remoteMessage) {
        // A non-null message is recorded as a received push in analytics; with no message only the
        // exception text is logged.
        if (remoteMessage != null) {
            analytics.trackEvent("push", "push_received", "push_carnival_message");
        } else {
            Logger.log(Log.INFO, "FCM", String.format("Something went wrong: %s", e.getMessage()));
        }
    }

    @Override protected int getSmallIconId(String type) {
        return R.mipmap.ic_launcher;
    }

    @Override protected void initialize() {
        ((JobsApplication) getApplication()).getComponent().inject(this);
    }

    @Override protected void onMessageHandled(NotificationMessage message) {
    }

    @Override protected void handleOtherType(NotificationMessage message) {
        Logger.log(Log.INFO, "FCM", String.format("Message: %s", message));

        switch (message.getType()) {
            case "ALERTS":
                analytics.trackEvent("push", "push_received", "push_subscriptions");
                // alert_id must be a decimal integer string; a missing or non-numeric value makes
                // Integer.valueOf throw NumberFormatException, and the int is widened to long for
                // the session lookup.
                int alertId = Integer.valueOf(message.getDataValue("alert_id"));
                JobAlert alert = userSession.getJobAlertById((long) alertId);

                // An alert id not found in the session is dropped with no event and no
                // notification.
                if (alert != null) {
                    Gson gson = new Gson();
                    // listing_ids is parsed as a JSON array of integers, e.g. "[12,40]" gives [12,
                    // 40]; a missing value gives Gson a null string and the event gets a null
                    // list.
                    ArrayList<Integer> ids = gson.fromJson(message.getDataValue("listing_ids"),
                            new TypeToken<ArrayList<Integer>>(){}.getType());

                    EventBus.getDefault().post(new AlertWithIds(alert, ids));
                }
                break;

            case "PASSWORD_CHANGED":
                analytics.trackEvent("push", "push_received", "push_password_changed");
                // apply writes the flag asynchronously, so the notification below does not wait
                // for the disk write.
                sharedPreferences.edit().putBoolean("logOutUserOnRestart", true).apply();

                Intent findIntent = FindActivity.createIntent(this);
                findIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                Intent loginIntent = LoginActivity.newLoginIntent(this, userSession.getCurrentLocale());
                loginIntent.putExtra("from_password_reset_notification", true);

                // Resulting back stack on tap: FindActivity's declared parents, FindActivity in a
                // cleared task, then LoginActivity on top, so Back from login lands on the find
                // screen.
                TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this);
                taskStackBuilder.addParentStack(FindActivity.class);
                taskStackBuilder.addNextIntent(findIntent);
                taskStackBuilder.addNextIntent(loginIntent);

                // The stack's one-shot PendingIntent becomes this notification's tap action.
                notifyWithIntent(message, taskStackBuilder.getPendingIntent(0, PendingIntent.FLAG_ONE_SHOT));
                break;

            default:
                showNotificationIntent(message);
                break;
        }
    }

    /**
     * Hands the pair {8, 20} to the base class's quiet-hours handling.
     */
    @Override protected int[] loadQuietHours() { return new int[] {8, 20}; }
}

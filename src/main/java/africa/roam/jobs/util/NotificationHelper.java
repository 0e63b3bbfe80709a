/*
 * Posts job-alert notifications: one per matching listing, each with View and Apply actions, plus
 * a group summary when there are several. showAlertNotifications creates the channel, builds each
 * listing's notification through buildListingNotification and collects them in the private
 * NotificationBuilder keyed by listing id. It then calls show, which posts each child and, when
 * there is more than one, an inbox-style summary whose tap opens the alert detail screen. Children
 * and summary share the group key "ALERTS_" followed by the alert id, so the system bundles them.
 * cancelNotification removes a posted notification by id.
 */
package africa.roam.jobs.util;

import africa.roam.jobs.model.Listing;
import africa.roam.jobs.ui.ApplyActivity;
import africa.roam.jobs.ui.ShowAlertDetailActivity;
import africa.roam.jobs.ui.ShowJobListingActivity;
import africa.roam.jobs.ui.SplashActivity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.brightermonday.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NotificationHelper {

    /**
     * Shared channel id for every notification built here. On Android O and above, a notification
     * on an unregistered channel is not shown, which is why the channel is created before anything
     * is posted.
     */
    static String channelId = "alert_notifications";

    /**
     * The id must be the one passed to notify: a listing id for a listing notification, or the
     * alert id for the summary.
     */
    public static void cancelNotification(Context context, int id) {
        NotificationManagerCompat.from(context).cancel(id);
    }

    /**
     * Runs before every batch. Re-creating a channel with an existing id does not change its
     * importance; it only updates name and description.
     */
    private static void createNotificationChannel2(Context context) {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(channelId, "Alert_Notification_Channel", importance);
            channel.setDescription("Only for Oreo and above");
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }


    /**
     * For a null or empty list nothing is posted, though the channel is still created first.
     */
    public static void showAlertNotifications(Context context, List<Listing> listings, String category, int alertId) {
        createNotificationChannel2(context);
        if (listings != null && !listings.isEmpty()) {


            //initiate building notifications
            NotificationBuilder notificationBuilder = new NotificationBuilder(context);

            // This tag becomes the summary's group key and, when there are several listings, each
            // child's group key as well. It matches the group buildListingNotification sets; alert
            // 42, for example, gives "ALERTS_42".
            notificationBuilder.setTag(String.format("ALERTS_%1$d", alertId));
            // The title resource receives the notification count as a format argument when the
            // summary is built.
            notificationBuilder.setContentTextRes(R.string.notification_alert_contract_text)
                    .setSummaryRes(R.string.notification_alert_contract_title)
                    .setTitleRes(R.string.notification_alert_contract_title);
            //create notifications for all listings
            for (Listing item : listings) {

                String applyUrl = item.getApplyUrl();

                // An empty apply URL falls back to the listing's page URL.
                if (TextUtils.isEmpty(applyUrl)) {
                    applyUrl = item.getUrl();
                }


                // Notifications are keyed by listing id, so a repeated id replaces the earlier
                // notification in the map.
                notificationBuilder.add(buildListingNotification(context, alertId, item, category, applyUrl, true), item.getIdAsInt(), item);

            }

            // Tapping the summary opens this alert's detail screen. CLEAR_TOP together with
            // SINGLE_TOP reuses an instance already at the top instead of stacking a new one, and
            // the extra marks the launch as coming from a notification.
            Intent resultIntent = ShowAlertDetailActivity.newIntent(context, alertId);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            resultIntent.putExtra("com.brightermonday.FROM_NOTIFICATION", true);

            // The alert id is both the PendingIntent request code and the summary's notification
            // id. FLAG_ONE_SHOT lets that intent fire only once.
            notificationBuilder.show(PendingIntent.getActivity(context, alertId, resultIntent, PendingIntent.FLAG_ONE_SHOT), alertId);
        }
    }

    /**
     * Builds, but does not post, one listing's notification. The collapsed text is the description
     * above Android M and the title on M or below, while the expanded big-text view always shows
     * the full description. Tapping the notification or its View action opens the listing over a
     * back stack made from SplashActivity's parent chain. The Apply action opens the apply screen
     * with the listing attached.
     */
    public static NotificationCompat.Builder buildListingNotification(Context context, int alertId, Listing listing, String category, String applyUrl, boolean showAlert) {
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId);
        notificationBuilder.setSmallIcon(R.drawable.notification_icon);
        notificationBuilder.setContentTitle(listing.getTitle());

        String description;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            description = listing.getDescription();
        } else {
            description = listing.getTitle();
        }

        notificationBuilder.setContentText(description);

        // Uses the same key as the builder's tag, so these children bundle under that alert's
        // summary.
        notificationBuilder.setGroup(String.format("ALERTS_%1$d", alertId));
        // Priority 0 is the default priority.
        notificationBuilder.setPriority(0);
        notificationBuilder.setAutoCancel(true);

        NotificationCompat.BigTextStyle notificationStyle = new NotificationCompat.BigTextStyle();
        notificationStyle.bigText(listing.getDescription());
        notificationStyle.setBigContentTitle(listing.getTitle());

        notificationBuilder.setStyle(notificationStyle);

        // Sound and vibration are added only when showAlert is true. The pattern waits 500 ms,
        // then vibrates for 1000 ms.
        if (showAlert) {
            notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            notificationBuilder.setVibrate(new long[]{500, 1000});
        }


        Intent viewIntent = ShowJobListingActivity.createIntent(
                context, listing.getId(), listing.getCategories(), category
        );

        viewIntent.putExtra("com.brightermonday.FROM_NOTIFICATION", true);

        Intent applyIntent = ApplyActivity.createIntent(context, listing.getId());
        applyIntent.putExtra("com.brightermonday.FROM_NOTIFICATION", true);
        applyIntent.putExtra("extra_listing", listing);

        // Using the listing id as request code gives each listing its own PendingIntent instead of
        // one shared across listings. The apply intent can fire only once.
        PendingIntent applyPendingIntent = PendingIntent.getActivity(context, listing.getIdAsInt(), applyIntent, PendingIntent.FLAG_ONE_SHOT);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(SplashActivity.class);
        stackBuilder.addNextIntent(viewIntent);

        // FLAG_UPDATE_CURRENT refreshes the extras of an existing PendingIntent that has the same
        // request code and an equal intent.
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(listing.getIdAsInt(), PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(pendingIntent);

        // The View action reuses the content intent, so it acts the same as tapping the
        // notification.
        notificationBuilder.addAction(R.drawable.ic_done, context.getString(R.string.view), pendingIntent);
        notificationBuilder.addAction(R.drawable.ic_email, context.getString(R.string.title_apply_web), applyPendingIntent);

        return notificationBuilder;
    }


    /**
     * Collects listing notifications with their listings, then posts them as one group. Call the
     * setters and add first, then show once. Building a summary empties the map, so a later show
     * after a grouped post has nothing to post.
     */
    private static class NotificationBuilder {

        private Context context;
        private HashMap<Integer, NotificationCompat.Builder> notifications;
        /**
         * Kept in add order next to the map; the summary reads it by position to build its lines.
         */
        private List<Listing> listings;
        private int titleRes;
        private int summaryRes;
        private int contentTextRes;
        private String tag;

        public NotificationBuilder(Context context) {
            this.context = context;
        }

        /**
         * Builds the group summary. Its title carries the number of notifications, and its content
         * text and summary text come from the resources set on the builder. From Lollipop on, the
         * summary and every child get the notification icon tinted with the primary colour; below
         * Lollipop they get the launcher icon. Each child adds one inbox line, the description
         * above M or the title otherwise, and is removed from the map as it is visited.
         */
        private Notification buildSummaryNotification(PendingIntent intent, int requestId) {

            NotificationCompat.Builder summaryBuilder = new NotificationCompat.Builder(context, channelId);
            // The count is taken before the loop below empties the map. Taken after the loop, it
            // would always be zero.
            summaryBuilder.setContentTitle(context.getString(titleRes, notifications.size()));
            summaryBuilder.setContentText(context.getString(contentTextRes));
            summaryBuilder.setSmallIcon(R.drawable.notification_icon);
            summaryBuilder.setColor(ContextCompat.getColor(context, R.color.colorPrimary));

            summaryBuilder.setGroup(tag);
            summaryBuilder.setGroupSummary(true);
            summaryBuilder.setAutoCancel(true);


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                summaryBuilder.setSmallIcon(R.drawable.notification_icon);
                summaryBuilder.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
            } else {
                summaryBuilder.setSmallIcon(R.mipmap.ic_launcher);
            }

            NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();

            Iterator<Map.Entry<Integer, NotificationCompat.Builder>> iterator = notifications.entrySet().iterator();

            int i = 0;

            while (iterator.hasNext()) {
                Map.Entry<Integer, NotificationCompat.Builder> pair = iterator.next();

                NotificationCompat.Builder notification = pair.getValue();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    notification.setSmallIcon(R.drawable.notification_icon);
                    notification.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
                } else {
                    notification.setSmallIcon(R.mipmap.ic_launcher);
                }

                // The i-th listing is paired with the i-th map entry visited; a null listing adds
                // no line.
                if (listings != null && listings.get(i) != null) {

                    Listing listing = listings.get(i);

                    String description;
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        description = listing.getDescription();
                    } else {
                        description = listing.getTitle();
                    }

                    inboxStyle.addLine(description);
                }


                i++;

                // Removing through the iterator avoids the ConcurrentModificationException that
                // removing from the map directly would raise.
                iterator.remove();
            }

            inboxStyle.setSummaryText(context.getString(summaryRes));

            summaryBuilder.setStyle(inboxStyle);

            // With a null intent, the summary has no tap action.
            if (intent != null) {
                summaryBuilder.setContentIntent(intent);
            }

            return summaryBuilder.build();

        }

        /**
         * Both collections are created on the first add, so show without any add posts nothing.
         * Returns this for chaining.
         */
        public NotificationBuilder add(NotificationCompat.Builder notification, int id, Listing listing) {
            if (notifications == null) {
                notifications = new HashMap<>();
            }

            if (listings == null) {
                listings = new ArrayList<>();
            }

            listings.add(listing);
            notifications.put(id, notification);

            return this;
        }

        /**
         * Does nothing if nothing was added. Each child is posted under its listing id with no
         * tag. The summary goes out under requestId only when there are two or more children, so a
         * single listing appears on its own.
         */
        public void show(PendingIntent pendingIntent, int requestId) {
            if (notifications != null && !notifications.isEmpty()) {
                boolean hasOnlyOne = notifications.size() == 1;

                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

                //show each notification

                for (Map.Entry<Integer, NotificationCompat.Builder> entry : notifications.entrySet()) {
                    NotificationCompat.Builder buider = entry.getValue();
                    int id = entry.getKey();
                    //only set group name if we have more than one notification

                    if (!hasOnlyOne) {
                        // Sets the builder's tag as the group, the same key
                        // buildListingNotification already set.
                        buider.setGroup(tag);
                    }

                    notificationManager.notify(id, buider.build());
                }


                //now show Group Summary Notification Only if We Have more than One notification
                if (!hasOnlyOne) {
                    // Building the summary empties the map, so this must come after the loop that
                    // posts the children.
                    notificationManager.notify(requestId, buildSummaryNotification(pendingIntent, requestId));
                }

            }
        }

        /**
         * These setters store the resource ids and tag that show and the summary read later. Each
         * returns this for chaining.
         */
        public NotificationBuilder setContentTextRes(int contentTextRes) {
            this.contentTextRes = contentTextRes;
            return this;
        }

        public NotificationBuilder setTitleRes(int titleRes) {
            this.titleRes = titleRes;
            return this;
        }

        public NotificationBuilder setSummaryRes(int summaryRes) {
            this.summaryRes = summaryRes;
            return this;
        }

        public NotificationBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }
    }

}

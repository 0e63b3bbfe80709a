/*
 * Holds the device state that DeviceJsonBuilder sends and fills. Custom attributes, wrapper fields
 * and the geoip flag live in memory. The device id, token, user id and email are written to the
 * preferences that SharedPrefsHelper provides. Other getters read live values from Build, the
 * default Locale and TimeZone, and the package manager. The path builders add the fixed API
 * version 7 and the stored device id, and return null until an id exists. The Attribute types
 * serialise custom attributes into {"value", "type"} objects.
 */
package com.belmenia.sdk;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DevicePrefs extends SharedPrefsHelper {
    /**
     * Set only by activate; getInstance returns null before that.
     */
    private static DevicePrefs instance;

    /**
     * In memory only and rebuilt from the server by DeviceJsonBuilder.loadCustomAttributes.
     */
    private Map<String, Attribute> customAttributes = new HashMap<>();
    private int badgeCount = 0;
    private String wrapperName;
    private String wrapperVersion;
    private Boolean geoipTrackingDisabled;


    protected DevicePrefs() {
        super();
    }

    // 1: allowed, 0: all channels blocked or notifications off, 2: all channels at minimum importance
    private static int computeNotificationStatus(Context context) {
        // With no context, the status reports allowed.
        if (context == null) {
            return 1;
        }
        int enabled = 1;

        // Channels exist only from Android O on, so older devices go straight to the app-wide
        // setting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            List<NotificationChannel> channels = getNotificationChannels(context);

            if (channels != null && channels.size() > 0) {
                boolean disabledAll = true;
                boolean disabledAny = true;
                for (NotificationChannel channel : channels) {
                    // disabledAll stays true only if every channel is at 0 or below, and
                    // disabledAny only if every channel is at or below IMPORTANCE_MIN. With one
                    // channel at 0 and one at MIN, disabledAll ends false and disabledAny true,
                    // giving 2.
                    disabledAll = channel.getImportance() <= 0 && disabledAll;
                    disabledAny = channel.getImportance() <= NotificationManager.IMPORTANCE_MIN && disabledAny;
                }
                if (disabledAll) {
                    return 0;
                } else if (disabledAny) {
                    enabled = 2;
                }
            }
        }

        // The app-wide setting overrides the channel result, so 2 becomes 0 when notifications are
        // off.
        boolean enabledInSettings = NotificationManagerCompat.from(context).areNotificationsEnabled();
        if (!enabledInSettings) {
            enabled = 0;
        }
        return enabled;
    }

    @TargetApi(Build.VERSION_CODES.O)
    private static List<NotificationChannel> getNotificationChannels(Context context) {
        // A null service yields null, which makes the caller skip the channel check.
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            return nm.getNotificationChannels();
        }
        return null;
    }

    protected static DevicePrefs getInstance() {
        return instance;
    }

    protected String getWrapperName() {
        return wrapperName;
    }

    protected String getWrapperVersion() {
        return wrapperVersion;
    }

    protected boolean hasDeviceId() {
        // An empty stored id counts as no id.
        return !TextUtils.isEmpty(getDeviceId());
    }

    protected Boolean getGeoipTrackingDisabled() {
        return geoipTrackingDisabled;
    }

    /**
     * Returns null without a device id, as do all the device-specific path builders below.
     */
    protected String getMarkAsReadPath() {
        String path = null;

        if (hasDeviceId()) {
            // With device id abc this gives /v7/devices/abc/messages/mark_as_read.json.
            path = String.format("/v%s/devices/%s/messages/mark_as_read.json", "7", getDeviceId());
        }

        return path;
    }

    protected String getDevicesPath() {
        return String.format("/v%s/devices.json", "7");
    }

    protected String getDevicePath() {
        String path = null;

        if (hasDeviceId()) {
            path = String.format("/v%s/devices/%s.json", "7", getDeviceId());
        }

        return path;
    }

    protected synchronized void putCustomAttribute(String key, Attribute attribute) {
        customAttributes.put(key, attribute);
    }

    protected void storeDeviceId(String deviceId) {
        // The key carries the app id as a suffix, so each app id keeps its own device id. With an
        // empty app id nothing is written.
        if (!TextUtils.isEmpty(PushEngine.getInstance().getAppContext())) {
            getCorePushPreferences().edit().putString("CARNIVAL_KEY_DEVICE_ID" + PushEngine.getInstance().getAppContext(), deviceId).commit();
        }
    }

    protected void setGeoipTrackingDisabled(Boolean value) {
        geoipTrackingDisabled = value;
    }

    protected void storeToken(String token) {
        // commit writes synchronously before returning.
        getCorePushPreferences().edit().putString("CARNIVAL_KEY_TOKEN", token).commit();
    }

    protected void storeUserEmail(String email) {
        getCorePushPreferences().edit().putString("com.belmenia.sdk.PREFS_KEY_USER_EMAIL", email).commit();
    }

    protected void storeUserId(String userId) {
        getCorePushPreferences().edit().putString("com.belmenia.sdk.PREFS_KEY_USER_ID", userId).commit();
    }

    protected void setWrapperName(String wrapperName) {
        this.wrapperName = wrapperName;
    }

    protected void setWrapperVersion(String wrapperVersion) {
        this.wrapperVersion = wrapperVersion;
    }

    protected DevicePrefs activate() {
        instance = this;
        return instance;
    }

    /**
     * Swaps in a fresh map and then nulls the value of each old attribute. Any caller still
     * holding one of those objects sees it emptied.
     */
    protected void clearCustomAttributes() {
        Map<String, Attribute> oldAtts = customAttributes;
        customAttributes = new HashMap<>();
        for (String key : oldAtts.keySet()) {
            Attribute a = oldAtts.get(key);
            if (a != null) {
                a.setValue(null);
            }
        }
    }

    /**
     * Falls back to "" when there is no context or the package lookup fails.
     */
    protected String getAppVersion() {
        Context ctx = SharedPrefsHelper.getAppContext();
        if (ctx != null) {
            try {
                PackageManager manager = ctx.getPackageManager();
                PackageInfo info = manager.getPackageInfo(ctx.getPackageName(), 0);
                String versionName = info.versionName;
                return versionName;
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return "";
    }

    protected Map<String, Attribute> getCustomAttributes() {
        return customAttributes;
    }

    protected int getBadgeCount() {
        return badgeCount;
    }

    /**
     * Copies any id found in the default preferences into the core preferences on each call, then
     * removes it there. It then reads the core preferences.
     */
    protected String getDeviceId() {
        // Move a device id left in the default preferences into the core preferences.
        String old = getDefaultPreferences().getString("CARNIVAL_KEY_DEVICE_ID" + PushEngine.getInstance().getAppContext(), null);
        if (!TextUtils.isEmpty(old)) {
            storeDeviceId(old);
            getDefaultPreferences().edit().remove("CARNIVAL_KEY_DEVICE_ID" + PushEngine.getInstance().getAppContext()).apply();
        }
        return getCorePushPreferences().getString("CARNIVAL_KEY_DEVICE_ID" + PushEngine.getInstance().getAppContext(), null);
    }

    protected String getDeviceModel() {
        return Build.MODEL;
    }

    protected String getHardwareName() {
        return Build.HARDWARE;
    }

    protected String getLocale() {
        Locale l = Locale.getDefault();
        return l.toString();
    }

    protected String getMessagePath(String messageId) {
        String path = null;

        if (hasDeviceId()) {
            path = String.format("/v%s/devices/%s/messages/%s.json", "7", getDeviceId(), messageId);
        }

        return path;
    }

    protected String getDefaultMessagesPath() {
        return getMessagesPath(ContentFormat.JSON);
    }

    protected String getMessagesPath(ContentFormat format) {
        String path = null;

        if (hasDeviceId()) {
            // The enum name is lower-cased, so JSON gives messages.json and HTML gives
            // messages.html.
            path = String.format("/v%s/devices/%s/messages.%s", "7", getDeviceId(), format.toString().toLowerCase());
        }

        return path;
    }

    protected int getNotificationStatus() {
        // Recomputed on every call, so it reflects the current notification settings.
        return computeNotificationStatus(SharedPrefsHelper.getAppContext());
    }

    protected String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    protected String getDeviceJsonPath() {
        String path = null;

        if (hasDeviceId()) {
            // Builds the same /v7/devices/{id}.json path as getDevicePath.
            path = String.format("/v%s/devices/%s.json", "7", getDeviceId());
        }

        return path;
    }

    protected String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    protected String getToken() {
        return getCorePushPreferences().getString("CARNIVAL_KEY_TOKEN", null);
    }

    protected String getUserEmail() {
        return getCorePushPreferences().getString("com.belmenia.sdk.PREFS_KEY_USER_EMAIL", null);
    }

    protected String getUserId() {
        return getCorePushPreferences().getString("com.belmenia.sdk.PREFS_KEY_USER_ID", null);
    }

    protected String getPlatform() {
        return "Android";
    }

    protected String getPushPlatform() {
        return "gcm-android";
    }

    protected String getSdkVersion() {
        return "6.3.2";
    }

    /**
     * toJson produces the {"value", "type"} object that DeviceJsonBuilder puts under a custom key
     * and loadCustomAttributes reads back. setValue(null) is how clearCustomAttributes empties an
     * attribute.
     */
    protected interface Attribute<T> {
        JSONObject toJson() throws JSONException;

        void setValue(T value);
    }

    protected enum ContentFormat {
        HTML,
        JSON
    }

    protected static final class DateAttribute implements Attribute<Date> {
        private Date date;

        public DateAttribute(Date date) {
            this.date = date;
        }

        @Override
        public JSONObject toJson() throws JSONException {
            JSONObject json = new JSONObject();

            // Integer division drops milliseconds: 1,500,999 ms becomes 1500 s, matching the
            // seconds loadCustomAttributes multiplies by 1000.
            json.put("value", date == null ? JSONObject.NULL : date.getTime() / 1000);
            json.put("type", "date");
            return json;
        }

        @Override
        public void setValue(Date date) {
            this.date = date;
        }
    }

    protected static final class ListAttribute<T> implements Attribute<ArrayList<T>> {
        private ArrayList<T> values;
        private String type;

        public ListAttribute(ArrayList<T> values, Class<T> clazz) {
            this.values = values;
            // Lower-casing the class name gives type strings such as "integer" or "date", the
            // names loadCustomAttributes matches.
            this.type = clazz.getSimpleName().toLowerCase();
        }

        @Override
        public JSONObject toJson() throws JSONException {
            JSONObject json = new JSONObject();

            if (values == null) {
                json.put("value", JSONObject.NULL);
            } else if ("date".equals(type)) {
                JSONArray values = new JSONArray();
                for (Date date : (ArrayList<Date>) this.values) {
                    values.put(date.getTime() / 1000);
                }
                json.put("value", values);
            } else {
                json.put("value", new JSONArray(values));
            }
            json.put("type", type);

            return json;
        }

        @Override
        public void setValue(ArrayList<T> value) {
            this.values = value;
        }
    }

    protected static final class ValueAttribute<T> implements Attribute<T> {
        private T value;
        private String type;

        public ValueAttribute(T value, Class<T> clazz) {
            this.value = value;
            // String, Integer, Float and Boolean become "string", "integer", "float" and
            // "boolean".
            this.type = clazz.getSimpleName().toLowerCase();
        }

        @Override
        public JSONObject toJson() throws JSONException {
            JSONObject json = new JSONObject();

            json.put("value", value == null ? JSONObject.NULL : value);
            json.put("type", type);

            return json;
        }

        @Override
        public void setValue(T value) {
            this.value = value;
        }

    }

}

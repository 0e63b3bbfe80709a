/*
 * Converts between DevicePrefs and the device JSON exchanged with the server, in both directions.
 * Outbound, a builder takes the prefs and addCoreFields fills one shared JSONObject through the
 * chained add* methods. toJson then wraps that object as {"device": ...}. Inbound, the static
 * populateDevice reads a {"device": ...} response back into a DevicePrefs. It replaces the custom
 * attributes and stores the id, user, email, token and wrapper fields.
 */
package com.belmenia.sdk;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DeviceJsonBuilder {
    private DevicePrefs prefs = null;
    /**
     * Every add* call writes into this object, so writing a key again keeps only the last value.
     */
    private JSONObject json = null;

    protected DeviceJsonBuilder(DevicePrefs dp) {
        prefs = dp;
        json = new JSONObject();
    }

    /**
     * Merges into any "custom" object already present, so keys from an earlier call survive. A
     * null or empty map writes no "custom" key. Null keys are skipped, and null attributes are
     * sent as JSON null.
     */
    private DeviceJsonBuilder putCustomAttributes(Map<String, DevicePrefs.Attribute> customAtts) throws JSONException {
        if (customAtts != null && customAtts.size() != 0) {
            JSONObject custom;

            if (json.has("custom")) {
                custom = json.getJSONObject("custom");
            } else {
                custom = new JSONObject();
            }

            for (String key : customAtts.keySet()) {
                DevicePrefs.Attribute a = customAtts.get(key);
                if (key != null) {
                    custom.put(key, a != null ? a.toJson() : JSONObject.NULL);
                }
            }
            json.put("custom", custom);
        }
        return this;
    }

    /**
     * Steps run in order, and a JSONException (missing "device" or "id") is logged, not thrown.
     * Anything stored before the failure stays, and the same prefs object is returned.
     */
    protected static DevicePrefs populateDevice(DevicePrefs devicePrefs, JSONObject json) {
        try {
            json = json.getJSONObject("device");

            // Runs before the id lookup, so a response without "id" still replaces the custom
            // attributes.
            loadCustomAttributes(devicePrefs, json.optJSONObject("custom"));

            devicePrefs.storeDeviceId(json.getString("id"));

            // An absent or null user_id stores null, which clears the saved value.
            devicePrefs.storeUserId(getStringOrNull("user_id", json));

            devicePrefs.storeUserEmail(getStringOrNull("user_email", json));

            // An absent token key leaves the saved token as it is, while an explicit null clears
            // it.
            if (json.has("token")) {
                devicePrefs.storeToken(getStringOrNull("token", json));
            }

            // Missing keys give false and "" from the opt getters.
            devicePrefs.setGeoipTrackingDisabled(json.optBoolean("disabled_geoip_tracking"));
            devicePrefs.setWrapperName(json.optString("wrapper_name"));
            devicePrefs.setWrapperVersion(json.optString("wrapper_version"));

        } catch (JSONException e) {
            PushEngine.getLogger().error("Carnival", "Failed to build device from JSON: " + e);
        }

        return devicePrefs;
    }

    /**
     * Reading "value" first makes a missing key throw a JSONException before the null check. Array
     * elements are copied as org.json returns them, with no conversion to clazz.
     */
    private static DevicePrefs.Attribute parseAttribute(JSONObject c, Class clazz) throws JSONException {
        Object value = c.get("value");

        DevicePrefs.Attribute att;
        if (c.isNull("value")) {
            att = new DevicePrefs.ValueAttribute(null, clazz);
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            ArrayList tmp = new ArrayList();
            for (int i = 0; i < array.length(); i++) {
                tmp.add(array.get(i));
            }
            att = new DevicePrefs.ListAttribute(tmp, clazz);
        } else {
            att = new DevicePrefs.ValueAttribute(c.get("value"), clazz);
        }
        return att;
    }

    private static String getStringOrNull(String key, JSONObject json) throws JSONException {
        String value;
        // isNull is true for an absent key as well as for JSON null, so both give null.
        if (json.isNull(key)) {
            value = null;
        } else {
            value = json.getString(key);
        }
        return value;
    }

    private static void loadCustomAttributes(DevicePrefs preferences, JSONObject custom) {
        // Clears first, so attributes the server no longer returns are dropped even when custom is
        // null.
        preferences.clearCustomAttributes();
        if (custom == null) {
            return;
        }

        Iterator<String> keyIterator = custom.keys();
        while (keyIterator.hasNext()) {
            String key = keyIterator.next();
            try {
                // Each key is handled on its own, and a non-object entry or a missing field only
                // logs and skips that key.
                JSONObject c = custom.getJSONObject(key);

                String type = c.getString("type");
                Object value = c.get("value");
                DevicePrefs.Attribute att = null;
                if (type.equalsIgnoreCase("string")) {
                    att = parseAttribute(c, String.class);
                } else if (type.equalsIgnoreCase("integer")) {
                    att = parseAttribute(c, Integer.class);
                } else if (type.equalsIgnoreCase("float")) {
                    att = parseAttribute(c, Float.class);
                } else if (type.equalsIgnoreCase("boolean")) {
                    att = parseAttribute(c, Boolean.class);
                } else if (type.equalsIgnoreCase("date")) {
                    if (c.isNull("value")) {
                        att = new DevicePrefs.DateAttribute(null);
                    } else if (value instanceof JSONArray) {
                        JSONArray array = (JSONArray) value;
                        ArrayList<Date> tmp = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            long s = array.getLong(i);
                            // Server dates are whole seconds, so 1500 becomes 1,500,000 ms.
                            Date date = new Date(s * 1000L);
                            tmp.add(date);
                        }
                        att = new DevicePrefs.ListAttribute(tmp, Date.class);
                    } else {
                        long seconds = c.getLong("value");
                        Date date = new Date(seconds * 1000L);
                        att = new DevicePrefs.DateAttribute(date);
                    }
                }

                // A type outside the five handled names leaves att null, and null is stored under
                // the key.
                preferences.putCustomAttribute(key, att);
            } catch (Exception e) {
                PushEngine.getLogger().error("Carnival", "Failed to load custom device attribute " + key + ": " + e.getLocalizedMessage());
            }
        }
    }

    protected DeviceJsonBuilder addCoreFields() throws JSONException {
        // os_name and platform both come from getPlatform.
        json.put("locale", prefs.getLocale())
                .put("time_zone", prefs.getTimeZoneId())
                .put("hardware_name", prefs.getDeviceModel())
                .put("hardware_version", prefs.getHardwareName())
                .put("os_name", prefs.getPlatform())
                .put("os_version", prefs.getOsVersion())
                .put("sdk_version", prefs.getSdkVersion())
                .put("platform", prefs.getPlatform())
                .put("push_platform", prefs.getPushPlatform())
                .put("badge", prefs.getBadgeCount())
                .put("app_version", prefs.getAppVersion())
                .put("api_version", "7");
        addUserId();
        addUserEmail();
        addToken();
        addGeoipFlag();
        addWrapperName();
        addWrapperVersion();
        addNotificationsAllowed();
        addCustomAttributes();
        return this;
    }

    protected DeviceJsonBuilder addCustomAttributes() throws JSONException {
        Map<String, DevicePrefs.Attribute> customAtts = prefs.getCustomAttributes();
        this.putCustomAttributes(customAtts);
        return this;
    }

    protected DeviceJsonBuilder addGeoipFlag() throws JSONException {
        Object value = prefs.getGeoipTrackingDisabled();
        // org.json's put removes the key when the value is null, so an unset flag is left out.
        json.put("disabled_geoip_tracking", value);
        return this;
    }

    protected DeviceJsonBuilder addNotificationsAllowed() throws JSONException {
        int value = prefs.getNotificationStatus();
        json.put("notifications_allowed", value);
        return this;
    }

    protected DeviceJsonBuilder addToken() throws JSONException {
        Object value = prefs.getToken();
        // A null token therefore sends no "token" key, unlike user_email and user_id, which send
        // an explicit JSON null.
        json.put("token", value);
        return this;
    }

    protected DeviceJsonBuilder addUserEmail() throws JSONException {
        Object value = prefs.getUserEmail();
        json.put("user_email", value == null ? JSONObject.NULL : value);
        return this;
    }

    protected DeviceJsonBuilder addUserId() throws JSONException {
        Object value = prefs.getUserId();
        json.put("user_id", value == null ? JSONObject.NULL : value);
        return this;
    }

    protected DeviceJsonBuilder addWrapperName() throws JSONException {
        // putOpt skips null, so an unset wrapper name is simply omitted.
        json.putOpt("wrapper_name", prefs.getWrapperName());
        return this;
    }

    protected DeviceJsonBuilder addWrapperVersion() throws JSONException {
        json.putOpt("wrapper_version", prefs.getWrapperVersion());
        return this;
    }

    protected JSONObject toJson() throws JSONException {
        JSONObject result = new JSONObject();
        // Wraps the accumulated fields under "device", the same shape populateDevice reads.
        result.put("device", json);
        return result;
    }
}

package com.belmenia.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A message received from the server. Message models contain information not present in a push
 * notification, such as the url, title, and unique id of the message.
 * */
public final class Message implements Comparable<Message>, Parcelable {

    /**
     * One parser instance is shared by every Message built from JSON.
     */
    private static DateParser dateParser = new DateParser();
    /**
     * Shared by all messages and starts at 0, so a first reported count of 0 sends no broadcast.
     */
    private static int lastUnreadCount;

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel source) {
            return new Message(source);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };

    private String title = "";
    private String id = null;
    private String text = "";
    private String htmlText = "";
    private String appId = null;
    private String type = "text_message";
    private String url = null;
    private String cardImageUrl = null;
    private String cardMediaUrl = null;
    private boolean share = false;
    private String foregroundColor = "ffffff";
    private String backgroundColor = "000000";
    private boolean read;

    private ArrayList<String> notificationIds = new ArrayList<>();
    private Date date = new Date();
    private HashMap<String, String> custom;

    /** @exclude Builds a message from its JSON representation. */
    @SuppressWarnings("unused")
    protected Message(JSONObject jsonObject) {
        // The JSON constructor overrides the field defaults. A missing or null "title", "type",
        // "fg" or "bg" leaves that field null, not its default.
        this.title = optStringOr(jsonObject, "title", null);
        this.id = optStringOr(jsonObject, "id", null);
        this.text = optStringOr(jsonObject, "text", "");
        this.htmlText = optStringOr(jsonObject, "html_text", "");
        this.appId = optStringOr(jsonObject, "app_id", null);
        this.type = optStringOr(jsonObject, "type", null);
        this.url = optStringOr(jsonObject, "url", null);
        this.cardImageUrl = optStringOr(jsonObject, "card_image_url", null);
        this.cardMediaUrl = optStringOr(jsonObject, "card_media_url", null);
        this.share = jsonObject.optBoolean("share", false);
        this.foregroundColor = optStringOr(jsonObject, "fg", null);
        this.backgroundColor = optStringOr(jsonObject, "bg", null);
        // A missing "is_read" counts as unread.
        this.read = jsonObject.optBoolean("is_read");

        JSONObject custom = jsonObject.optJSONObject("custom");
        parseCustom(custom);

        String dataString = jsonObject.optString("created_at", null);
        // An unparseable "created_at" falls back to the epoch, so that message sorts before all
        // dated ones.
        try {
            date = dateParser.parse(dataString);
        } catch (ParseException e) {
            date = new Date(0);
        }

        // The JSON must carry a "notifications" array. An entry without "id" adds a null id to the
        // list.
        JSONArray notificationsArray = jsonObject.optJSONArray("notifications");
        for (int i = 0; i < notificationsArray.length(); i++) {
            JSONObject notificationObject = notificationsArray.optJSONObject(i);
            String nId = notificationObject.optString("id", null);
            notificationIds.add(nId);
        }
    }

    private static String optStringOr(JSONObject jsonObject, String name, String fallback) {
        // The isNull check is needed because optString turns a JSON null into the text "null".
        // Here a missing key and an explicit null both yield the fallback.
        return (!jsonObject.isNull(name)) ? jsonObject.optString(name, fallback) : fallback;
    }

    /**
     * Creates a message with default values and sample custom data.
     * */
    private Message() {
        // The field defaults apply only through this constructor, which also fills custom with two
        // sample entries.
        custom = new HashMap<>();
        custom.put("Test", "Test Value");
        custom.put("Test2", "Test Value 2");
    }

    // parcelable specific
    // private constructor from a parcel
    private Message(Parcel source) {
        // The read order must match writeToParcel field for field. Both sides put cardMediaUrl
        // before cardImageUrl.
        title = source.readString();
        id = source.readString();
        text = source.readString();
        htmlText = source.readString();
        appId = source.readString();
        type = source.readString();
        url = source.readString();
        cardMediaUrl = source.readString();
        cardImageUrl = source.readString();
        foregroundColor = source.readString();
        backgroundColor = source.readString();
        share = source.readByte() != 0;
        read = source.readByte() != 0;

        // readStringList fills an existing list, so the list is created first.
        notificationIds = new ArrayList<>();
        source.readStringList(notificationIds);

        // The date travels as milliseconds since the epoch.
        date = new Date(source.readLong());

        // noinspection unchecked : HashMaps are serialized with String types.
        custom = source.readHashMap(String.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly. Changing one side alone
        // corrupts every field after the change.
        dest.writeString(title);
        dest.writeString(id);
        dest.writeString(text);
        dest.writeString(htmlText);
        dest.writeString(appId);
        dest.writeString(type);
        dest.writeString(url);
        dest.writeString(cardMediaUrl);
        dest.writeString(cardImageUrl);
        dest.writeString(foregroundColor);
        dest.writeString(backgroundColor);
        dest.writeByte((byte) (share ? 1 : 0));
        dest.writeByte((byte) (read ? 1 : 0));
        dest.writeStringList(notificationIds);

        // date must not be null here, because getTime is called on it directly.
        dest.writeLong(date.getTime());
        dest.writeMap(custom);
    }

    /** @exclude */
    protected static void updateUnreadCount(int newCount) {
        Context context = PushEngine.getInstance().getDefaultPreferences();

        // A broadcast goes out only when the count changed and a context exists. lastUnreadCount
        // is updated either way, so a change seen without a context is never broadcast later.
        if (lastUnreadCount != newCount && context != null) {
            android.support.v4.content.LocalBroadcastManager lcm = android.support.v4.content.LocalBroadcastManager.getInstance(context);
            Intent broadcastIntent = new Intent("com.belmenia.sdk.MESSAGE_COUNT_UPDATE");
            broadcastIntent.putExtra("UNREAD_MESSAGE_COUNT", newCount);
            lcm.sendBroadcast(broadcastIntent);
        }

        lastUnreadCount = newCount;
    }

    /** @exclude */
    @Override
    public int compareTo(Message another) {
        // Sorts oldest first. If either date is null, the two messages compare as equal.
        return (getDate() != null && another.getDate() != null)
                ? getDate().compareTo(another.getDate())
                : 0;
    }

    /**
     * Unique identifier of this message on the server.
     *
     * @return {@link String}: The unique identifier.
     * */
    public String getId() {
        return id;
    }

    /**
     * A url reference to either an image, or html page.
     * @return {@link String}: The url associated with this message, may be {@code null}.
     * */
    public String getUrl() {
        return url;
    }

    /**
     * The {@link Date} that this message was created.
     * @return {@link Date}: Date this message was created.
     * */
    public Date getDate() {
        return date;
    }

    /**
     * The body text of the message. If the message body contains styled html, {@code getHtmlText}
     * should be used instead.
     * @return {@link String}: The body text associated with the message.
     * */
    public String getText() {
        return text;
    }

    /**
     * The html body text of the message.
     * @return {@link String}: The html body text associated with the message if present, otherwise
     * an empty {@link String}.
     * */
    public String getHtmlText() {
        return htmlText;
    }

    /**
     * The title of the message, can be used when viewing message details.
     * @return {@link String}: The title of the message.
     * */
    public String getTitle() {
        return title;
    }

    /**
     * The type of the message.
     * @return {@link String}: The type of the message.
     * */
    public String getType() {
        return type;
    }

    /**
     * A {@link String} containing the URL of a remote image to be used in the card view associated
     * with this message.
     *
     * @return {@link String}: The url to cards image, may be {@code null}.
     */
    public String getImageUrl() {
        return cardImageUrl;
    }

    /**
     * Determines whether this message allows sharing.
     * @return {@code boolean}: True if the message allows for sharing, false otherwise.
     * */
    public boolean isShare() {
        return share;
    }

    /** @exclude */
    protected void parseCustom(JSONObject custom){
        // A null object keeps the current map, which is null for messages built from JSON.
        if (custom == null) {
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        Iterator<String> keys = custom.keys();

        //noinspection WhileLoopReplaceableByForEach
        while (keys.hasNext()) {
            String key = keys.next();

            try {
                // A key whose value cannot be read as a string is logged and skipped. The
                // remaining keys are still kept.
                String value = custom.getString(key);
                map.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Replaces the whole map rather than merging into it.
        this.custom = map;
    }

    public boolean isRead() {
        return read;
    }

    protected void setRead(boolean currentlyRead) {
        read = currentlyRead;
    }

    @Override
    public boolean equals(Object o){
        // Equality rests on hashCode alone, so any two Messages with equal hashes are equal.
        return (o != null) && (o instanceof  Message)
                && ( o == this || hashCode() == o.hashCode());
    }

    @Override
    public int hashCode() {
        // custom is left out of the hash and therefore out of equals. notificationIds is hashed by
        // content.
        int result = 17;

        result = 31 * result + (title == null ? 0 : title.hashCode());
        result = 31 * result + (id == null ? 0 : id.hashCode());
        result = 31 * result + (text == null ? 0 : text.hashCode());
        result = 31 * result + (htmlText == null ? 0 : htmlText.hashCode());
        result = 31 * result + (appId == null ? 0 : appId.hashCode());
        result = 31 * result + (type == null ? 0 : type.hashCode());
        result = 31 * result + (url == null ? 0 : url.hashCode());
        result = 31 * result + (cardMediaUrl == null ? 0 : cardMediaUrl.hashCode());
        result = 31 * result + (cardImageUrl == null ? 0 : cardImageUrl.hashCode());
        result = 31 * result + (foregroundColor == null ? 0 : foregroundColor.hashCode());
        result = 31 * result + (backgroundColor == null ? 0 : backgroundColor.hashCode());
        result = 31 * result + (share ? 1 : 0);
        result = 31 * result + (read ? 1 : 0);
        result = 31 * result + (notificationIds == null ? 0 : notificationIds.hashCode());
        result = 31 * result + (date == null ? 0 : date.hashCode());

        return result;
    }

    /** @exclude */
    protected String getForegroundColor() {
        return this.foregroundColor;
    }

    /** @exclude */
    protected String getBackgroundColor() {
        return this.backgroundColor;
    }
}

/*
 * Records one analytics event, a code with an optional numeric value stamped with its creation
 * time, along with message, session and notification identifiers. toJson is the only serialised
 * form: toString prints it, and equals and hashCode cover the same six fields, so two events match
 * only if they were also created in the same millisecond.
 */
package com.belmenia.sdk;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

class AnalyticsEvent implements PendingUpdate {

    private String code;
    private Date date;
    private Long value;
    private String messageId;
    private String sessionHash;
    private String notificationId;

    public AnalyticsEvent(String code){
        this(code, null);
    }

    public AnalyticsEvent(String code, Long value){
        this.code = code;
        this.date = new Date(System.currentTimeMillis());
        if(value != null){
            this.value = value;
        }
    }

    public void setMessageId(String id){
        messageId = id;
    }

    public JSONObject toJson(){
        JSONObject retValue = new JSONObject();

        try{
            retValue.put("code", code);
            // The timestamp is sent in whole seconds, because integer division drops the
            // milliseconds: 12345 ms becomes 12.
            retValue.put("date", date.getTime() / 1000);
            // With org.json, putting a null value removes the key, so an unset session hash,
            // value, message id or notification id is left out of the JSON rather than written as
            // null.
            retValue.put("session_hash", sessionHash);
            retValue.put("value", value);
            retValue.put("message_id", messageId);

            retValue.put("notification_id", notificationId);
        } catch(JSONException e) {
            //Do nothing
        }

        return retValue;

    }

    @Override
    public boolean equals(Object o){
        // Equality compares the same fields that hashCode uses.
        if(o == this){
            return true;
        }
        if(!(o instanceof  AnalyticsEvent)){
            return false;
        }
        AnalyticsEvent other = (AnalyticsEvent) o;
        return eq(code, other.code) && eq(messageId, other.messageId)
                && eq(notificationId, other.notificationId) && eq(sessionHash, other.sessionHash)
                && eq(date, other.date) && eq(value, other.value);
    }

    private static boolean eq(Object a, Object b){
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode(){
        // Adds each field's hash, or 0 for null, and multiplies by 29 between fields, so the same
        // value in a different field hashes differently. Int overflow simply wraps.
        int retValue = 348;
        retValue = (retValue + (code == null ? 0 : code.hashCode())) * 29;
        retValue = (retValue + (messageId == null ? 0 : messageId.hashCode())) * 29;
        retValue = (retValue + (notificationId == null ? 0 : notificationId.hashCode())) * 29;
        retValue = (retValue + (sessionHash == null ? 0 : sessionHash.hashCode())) * 29;
        retValue = (retValue + (date == null ? 0 : date.hashCode())) * 29;
        retValue = (retValue + (value == null ? 0 : value.hashCode()));
        return retValue;
    }

    @Override
    public String toString() {
        return this.toJson().toString();
    }
}

package com.onesignal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the OneSignal push SDK: the content of one push, read from and written to JSON
 * with the keys notificationID, title, body, launchURL and additionalData.
 */
public class OSNotificationPayload {
    public String notificationID;
    public String title;
    public String body;
    public String launchURL;
    public JSONObject additionalData;

    static OSNotificationPayload fromJson(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        OSNotificationPayload payload = new OSNotificationPayload();
        payload.notificationID = text(o, "notificationID");
        payload.title = text(o, "title");
        payload.body = text(o, "body");
        payload.launchURL = text(o, "launchURL");
        payload.additionalData = o.optJSONObject("additionalData");
        return payload;
    }

    String toJson() throws JSONException {
        JSONObject o = new JSONObject();
        o.put("notificationID", notificationID);
        o.put("title", title);
        o.put("body", body);
        o.put("launchURL", launchURL);
        o.put("additionalData", additionalData);
        return o.toString();
    }

    private static String text(JSONObject o, String key) {
        return o.isNull(key) ? null : o.optString(key);
    }
}

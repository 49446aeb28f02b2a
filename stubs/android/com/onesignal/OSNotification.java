// Stand-in for OneSignal 4.x OSNotification.
package com.onesignal;

import org.json.JSONObject;

/**
 * Holds only these fields; OneSignal's notification also carries a launch URL, buttons and more.
 */
public class OSNotification {

    private final int androidNotificationId;
    private final String notificationId;
    private final String title;
    private final String body;
    private final JSONObject additionalData;

    OSNotification(int androidNotificationId, String notificationId, String title, String body, JSONObject additionalData) {
        this.androidNotificationId = androidNotificationId;
        this.notificationId = notificationId;
        this.title = title;
        this.body = body;
        this.additionalData = additionalData;
    }

    public int getAndroidNotificationId() {
        return androidNotificationId;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public JSONObject getAdditionalData() {
        return additionalData;
    }
}

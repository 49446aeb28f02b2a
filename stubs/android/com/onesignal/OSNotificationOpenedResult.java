// Stand-in for OneSignal 4.x OSNotificationOpenedResult.
package com.onesignal;

/**
 * Lacks OneSignal's getAction.
 */
public class OSNotificationOpenedResult {

    private final OSNotification notification;

    OSNotificationOpenedResult(OSNotification notification) {
        this.notification = notification;
    }

    public OSNotification getNotification() {
        return notification;
    }
}

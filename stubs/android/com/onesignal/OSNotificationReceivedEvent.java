// Stand-in for OneSignal 4.x OSNotificationReceivedEvent: complete() records what would be displayed (null = nothing).
package com.onesignal;

public class OSNotificationReceivedEvent {

    private final OSNotification notification;
    boolean completed;
    OSNotification displayed;

    OSNotificationReceivedEvent(OSNotification notification) {
        this.notification = notification;
    }

    public OSNotification getNotification() {
        return notification;
    }

    public synchronized void complete(OSNotification notification) {
        completed = true;
        displayed = notification;
    }
}

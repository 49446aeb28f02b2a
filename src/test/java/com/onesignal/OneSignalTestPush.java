package com.onesignal;

import android.content.Context;
import android.content.pm.PackageManager;

import org.json.JSONObject;

/**
 * What the OneSignal SDK does with a push for the tests (the stand-in receives none): hands it to
 * the app's extension named in the manifest (meta-data com.onesignal.NotificationServiceExtension),
 * to the foreground handler, and on a tap to the opened handler.
 */
public final class OneSignalTestPush {

    private OneSignalTestPush() {
    }

    public static OSNotification notification(int androidId, String uuid, String title, String body, JSONObject data) {
        return new OSNotification(androidId, uuid, title, body, data);
    }

    /** The extension's answer comes later: see {@link #isCompleted} and {@link #displayed}. */
    public static OSNotificationReceivedEvent receive(Context context, OSNotification notification) throws Exception {
        String name = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                .metaData.getString("com.onesignal.NotificationServiceExtension");
        OneSignal.OSRemoteNotificationReceivedHandler extension =
                (OneSignal.OSRemoteNotificationReceivedHandler) Class.forName(name).getDeclaredConstructor().newInstance();
        OSNotificationReceivedEvent event = new OSNotificationReceivedEvent(notification);
        extension.remoteNotificationReceived(context, event);
        return event;
    }

    public static OSNotificationReceivedEvent showInForeground(OSNotification notification) {
        OSNotificationReceivedEvent event = new OSNotificationReceivedEvent(notification);
        OneSignal.notificationWillShowInForegroundHandler.notificationWillShowInForeground(event);
        return event;
    }

    public static void open(OSNotification notification) {
        OneSignal.notificationOpenedHandler.notificationOpened(new OSNotificationOpenedResult(notification));
    }

    public static boolean isCompleted(OSNotificationReceivedEvent event) {
        return event.completed;
    }

    public static OSNotification displayed(OSNotificationReceivedEvent event) {
        return event.displayed;
    }
}

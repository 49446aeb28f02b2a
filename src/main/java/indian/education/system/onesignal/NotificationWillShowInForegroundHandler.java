/*
 * Replaces the system display of a notification that arrives while the app is in the foreground.
 * It shows an AlertDialog with the notification's title and body on the current activity. OK hands
 * the payload to NotificationOpenedHandler.handleNotificationClick in popup mode; Cancel just
 * closes the dialog. Whenever the application object exists, the event is completed with null, so
 * OneSignal shows nothing itself. Only when MyApplication.get() is null is the original
 * notification passed back for normal display. With no current activity, no dialog appears, yet
 * the notification is still suppressed.
 */
package indian.education.system.onesignal;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.onesignal.OSNotification;
import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;

import indian.education.system.MyApplication;
import indian.education.system.R;

public class NotificationWillShowInForegroundHandler implements OneSignal.OSNotificationWillShowInForegroundHandler {


    private void handleForegroundNotificationUI(final OSNotification notification) {

        if (MyApplication.get() == null || MyApplication.get().getCurrentActivity() == null) {
            MyApplication.showOnesignalLog(" getCurrentActivity() == null ");
            return;
        }
        MyApplication.showOnesignalLog("handleForegroundNotificationUI");


        // The dialog is built inside a Runnable posted with runOnUiThread, because the handler may
        // be called off the main thread.
        final Runnable r = new Runnable() {
            public void run() {
                try {

                    AlertDialog.Builder builder;
                    builder = new AlertDialog.Builder(MyApplication.get().getCurrentActivity(), R.style.DialogTheme);

                    // Not cancelable, so the dialog closes only through its OK or Cancel button.
                    builder.setMessage(notification.getBody()).setCancelable(
                            false).setPositiveButton("OK",
                            (dialog, id) -> {
                                dialog.dismiss();
                                dialog.cancel();

                                // A click is forwarded only when there is a payload, since
                                // handleNotificationClick passes it on to AppUtil.handleAppJson.
                                if (notification.getAdditionalData() != null) {
                                    NotificationOpenedHandler.handleNotificationClick(notification.getAdditionalData(), notification.getNotificationId(), true);
                                }

                            }).setNegativeButton("Cancel",
                            (dialog, id) -> {
                                dialog.dismiss();
                                dialog.cancel();
                            });

                    AlertDialog alert = builder.create();
                    alert.setTitle(notification.getTitle());
                    alert.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };

        try {
            MyApplication.get().getCurrentActivity().runOnUiThread(r);

            MyApplication.showOnesignalLog("show popup");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void notificationWillShowInForeground(OSNotificationReceivedEvent notificationReceivedEvent) {
        MyApplication.showOnesignalLog("notificationWillShowInForeground");

        // Stays null on the usual path, which is what suppresses OneSignal's own display at the
        // complete call below.
        OSNotification notification = null;
        if (MyApplication.get() != null) {
            MyApplication.showOnesignalLog(" if ");

            handleForegroundNotificationUI(notificationReceivedEvent.getNotification());

        } else {
            MyApplication.showOnesignalLog(" else ");

            notification = notificationReceivedEvent.getNotification();

        }

        // Reached right after the dialog is posted, without waiting for the user's choice.
        notificationReceivedEvent.complete(notification);
    }
}

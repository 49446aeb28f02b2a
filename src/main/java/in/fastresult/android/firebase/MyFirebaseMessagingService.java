/*
 * Turns incoming Firebase Cloud Messaging messages into a system notification that opens the app
 * when tapped. onMessageReceived logs any data payload and, only when the message also carries a
 * notification payload, passes the whole message to sendNotification. That method builds an Intent
 * for MainActivity, copies four routing keys from the data payload into it as extras, wraps it in
 * a PendingIntent and posts the notification. A message with only a data payload is logged and
 * then dropped.
 */
package in.fastresult.android.firebase;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import androidx.core.app.NotificationCompat;

import board.boardresult2017.R;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import in.fastresult.android.ui.activity.MainActivity;
import in.fastresult.android.utils.Logger;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Logger.log("MyFirebaseMsgService", "Message data payload: " + remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Logger.log("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
            // Reached only after the null check above, so sendNotification can read
            // getNotification() without checking again.
            sendNotification(remoteMessage);
        }

    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *  @param remoteMessage FCM message received.
     *
     */
    private void sendNotification(RemoteMessage remoteMessage) {
        Intent intent = new Intent(this, MainActivity.class);

        String messageBody = remoteMessage.getNotification().getBody();

        if (remoteMessage.getData().size() > 0) {
            Logger.log("MyFirebaseMsgService", "Message data payload: " + remoteMessage.getData());

            // Map.get yields null for an absent key, so a payload carrying only state_id still
            // sets the other three extras, each to null.
            intent.putExtra("state_id", remoteMessage.getData().get("state_id"));
            intent.putExtra("state_name", remoteMessage.getData().get("state_name"));
            intent.putExtra("board_category_id", remoteMessage.getData().get("board_category_id"));
            intent.putExtra("comment_post_id", remoteMessage.getData().get("comment_post_id"));
        }

        // If MainActivity is already in the task, the activities above it are closed instead of a
        // new copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The fixed request code 0 makes every notification share one PendingIntent slot:
        // FLAG_UPDATE_CURRENT swaps in the newest extras, and FLAG_ONE_SHOT lets the intent fire
        // only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* request code */, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The fixed ID 0 means each new notification replaces the one still showing instead of
        // adding another.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

}

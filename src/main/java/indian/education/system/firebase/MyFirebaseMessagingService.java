/*
 * Handles Firebase Cloud Messaging callbacks for the app. A message with a notification payload
 * becomes a local notification that opens MainActivity and carries any "post_id" from the data
 * payload. A data-only message is just logged. A new token is stored in SharedPrefUtil and
 * ConfigPreferences, subscribed to the "AllUsers" topic and sent as a OneSignal tag.
 */
package indian.education.system.firebase;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.config.config.ConfigPreferences;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.onesignal.OneSignal;

import indian.education.system.R;
import indian.education.system.ui.activity.MainActivity;
import indian.education.system.utils.Logger;
import indian.education.system.utils.SharedPrefUtil;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The data payload is logged here and read again in sendNotification, which takes the
        // "post_id" extra from it.
        if (remoteMessage.getData().size() > 0) {
            Logger.e(TAG, "Message data payload: " + remoteMessage.getData());
        }
        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Logger.e(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
            // Reached only when getNotification() is non-null, which sendNotification relies on
            // when it reads the body.
            sendNotification(remoteMessage);
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);


        Logger.e(TAG, "Refreshed token received");
        // The token is saved under the key "appUser", separately from the ConfigPreferences copy
        // made below.
        SharedPrefUtil.setString("appUser", token);
        FirebaseMessaging.getInstance().subscribeToTopic("AllUsers");
        OneSignal.sendTag("AllUsers", "AllUsers");
        sendRegistrationToServer(token);
    }

    // The login's registration and profile updates send the token kept here to the server.
    private void sendRegistrationToServer(String refreshedToken) {
        ConfigPreferences.setFCMToken(this, refreshedToken);
    }

    private void sendNotification(RemoteMessage remoteMessage) {
        Intent intent = new Intent(this, MainActivity.class);
        String messageBody = remoteMessage.getNotification().getBody();
        if (remoteMessage.getData().size() > 0) {
            Logger.e(TAG, "Message data payload: " + remoteMessage.getData());
            // Map.get returns null when the key is absent, so the extra is then a null String.
            intent.putExtra("post_id", remoteMessage.getData().get("post_id"));
        }
        // If MainActivity is already in the task, the activities above it are cleared so the push
        // lands on it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this pending intent be sent only once; FLAG_UPDATE_CURRENT gives it
        // this push's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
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

        // The fixed id 0 makes each new push replace the notification currently shown instead of
        // adding another.
        notificationManager.notify(0, notificationBuilder.build());
    }
}

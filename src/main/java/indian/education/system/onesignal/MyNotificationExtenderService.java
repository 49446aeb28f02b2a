/*
 * Decides, for each incoming OneSignal push, whether it reaches the tray, and stores any host
 * values it carries. The handler reads the notification's additional JSON and saves every
 * non-empty host_config, host_app, host_jobs or host_board string to SharedPrefUtil. It then shows
 * the notification only when is_show is not "0", TimelineSdk reports notifications enabled,
 * AppUtil.isNotificationValid accepts the JSON, and no stored row has the same uuid. The duplicate
 * check and insert run through TaskRunner, and the event is completed in its callback. Every other
 * branch completes the event with null, which keeps the notification from being displayed.
 */
package indian.education.system.onesignal;

import android.content.Context;

import com.helper.task.TaskRunner;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;
import com.gallanor.TimelineSdk;

import indian.education.system.MyApplication;
import indian.education.system.database.model.Notification;
import indian.education.system.utils.AppUtil;
import indian.education.system.utils.Logger;
import indian.education.system.utils.SharedPrefUtil;

import org.json.JSONObject;

import java.util.concurrent.Callable;

public class MyNotificationExtenderService implements OneSignal.OSRemoteNotificationReceivedHandler {

    String TAG = "MyNotificationExtender";

    @Override
    public void remoteNotificationReceived(Context context, OSNotificationReceivedEvent receivedEvent) {
        OSNotification notification = receivedEvent.getNotification();

        JSONObject jsonData = notification.getAdditionalData();
        MyApplication.showOnesignalLog("json : " + jsonData);


        Logger.e(TAG, "is_in_app : " + jsonData.optString("is_in_app"));


        // optString returns "" for a missing key, so a preference is overwritten only when the
        // payload carries a value for it; a payload with just {"host_app":"x"} changes host_app
        // and leaves the other three hosts as stored.
        if (!jsonData.optString("host_config").equalsIgnoreCase("")) {
            SharedPrefUtil.setString("host_config", jsonData.optString("host_config"));
            Logger.e(TAG, "New HOST_CONFIG: " + jsonData.optString("host_config"));

        }

        if (!jsonData.optString("host_app").equalsIgnoreCase("")) {
            SharedPrefUtil.setString("host_app", jsonData.optString("host_app"));
            Logger.e(TAG, "New HOST_APP : " + jsonData.optString("host_app"));
        }

        if (!jsonData.optString("host_jobs").equalsIgnoreCase("")) {
            SharedPrefUtil.setString("host_jobs", jsonData.optString("host_jobs"));
            Logger.e(TAG, "New HOST_JOBS : " + jsonData.optString("host_jobs"));

        }


        if (!jsonData.optString("host_board").equalsIgnoreCase("")) {
            SharedPrefUtil.setString("host_board", jsonData.optString("host_board"));
            Logger.e(TAG, "New HOST_BOARD : " + jsonData.optString("host_board"));
        }

        // A missing is_show also yields "", which is not "0", so only an explicit "0" suppresses
        // the notification here.
        if (!jsonData.optString("is_show").equalsIgnoreCase("0")) {
            Logger.e(TAG, "is_show => " + jsonData.optString("is_show"));

            if (TimelineSdk.isNotificationEnabled(MyApplication.get()) && AppUtil.isNotificationValid(jsonData)) {
                Notification notificationData = new Notification();
                // The Android id and OneSignal's own id are kept separately; the OneSignal id goes
                // into uuid, which is the key used for the duplicate check and later by
                // NotificationOpenedHandler to mark the row read.
                notificationData.setNotificationId(receivedEvent.getNotification().getAndroidNotificationId());
                notificationData.setUuid(receivedEvent.getNotification().getNotificationId());
                notificationData.setTitle(receivedEvent.getNotification().getTitle());
                notificationData.setDescription(receivedEvent.getNotification().getBody());
                notificationData.setJsonData(jsonData.toString());
                // Stored as a millisecond timestamp rendered as a string.
                notificationData.setUpdated_at(System.currentTimeMillis() + "");

                insertShowNotification(notificationData, receivedEvent);
            } else {
                ignoreNotification(receivedEvent);
            }
        } else {
            ignoreNotification(receivedEvent);
        }

    }


    private void ignoreNotification(OSNotificationReceivedEvent receivedEvent) {
        MyApplication.showOnesignalLog("handleForegroundNotificationUI");
        // Completing with null tells OneSignal not to display the notification.
        receivedEvent.complete(null);
    }

    /**
     * Stores the notification off the calling thread and shows it only if this call inserted it,
     * so a repeated delivery of the same uuid is neither stored twice nor shown twice.
     */
    private void insertShowNotification(final Notification notificationData, final OSNotificationReceivedEvent receivedEvent) {
        // Stores the notification only if its uuid is not in the database yet
        Callable<Boolean> callable = () -> {
            boolean isInserted = false;
            // isExist returning null is taken to mean no row has this uuid.
            boolean isNew = null == MyApplication.get().getAppDatabase().notificationDAO().isExist(notificationData.getUuid());

            if (isNew) {
                MyApplication.get().getAppDatabase().notificationDAO().insertOnlySingleRecord(notificationData);
                isInserted = true;
            }
            return isInserted;
        };

        // The event is completed inside the callback rather than after executeAsync returns,
        // because display depends on the insert result.
        TaskRunner.getInstance().executeAsync(callable, result -> {
            Logger.e(TAG, "insertShowNotification : " + result);

            if (result) {
                MyApplication.showOnesignalLog("show notification");
                receivedEvent.complete(receivedEvent.getNotification());
            } else {
                ignoreNotification(receivedEvent);
            }
        });
    }


}

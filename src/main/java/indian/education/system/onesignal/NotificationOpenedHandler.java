/*
 * Handles a notification being acted on, either tapped in the tray or confirmed in the foreground
 * popup. It first marks the stored notification read by its OneSignal id on an RxJava IO thread,
 * then switches to the main thread. A popup click passes the JSON to AppUtil.handleAppJson with
 * the current activity; a tray tap starts SplashActivity with the JSON as an extra. If setHasRead
 * fails, only an error is logged and no navigation happens.
 */
package indian.education.system.onesignal;

import android.content.Intent;

import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;

import indian.education.system.MyApplication;
import indian.education.system.ui.activity.SplashActivity;
import indian.education.system.utils.AppUtil;
import indian.education.system.utils.Logger;

import io.reactivex.Single;

import org.json.JSONObject;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

public class NotificationOpenedHandler implements OneSignal.OSNotificationOpenedHandler {

    private static String TAG = "NotificationOpenedHandler";


    /**
     * Shared by the tray path and NotificationWillShowInForegroundHandler, which passes
     * isInAppPopup true.
     */
    public static void handleNotificationClick(final JSONObject additionalData, final String notificationId, final boolean isInAppPopup) {

        Single.fromCallable(() -> MyApplication.get().getAppDatabase().notificationDAO().setHasRead(notificationId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(text -> {
                        if (isInAppPopup) {
                            AppUtil.handleAppJson(MyApplication.get().getCurrentActivity(), additionalData, false);
                        } else {
                            openActivity(additionalData);
                        }

                },throwable -> Logger.e(TAG,"Error setHasRead : "+throwable.getMessage()));

    }

    private static void openActivity(JSONObject notificationJsonData) {

        // With no payload, nothing is launched and only a log line is written.
        if (notificationJsonData != null) {
            Intent intent = new Intent(MyApplication.get(), SplashActivity.class);
            // NEW_TASK is needed because the activity is started from the application context
            // rather than from an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("notificationJsonData", notificationJsonData.toString());
            MyApplication.get().startActivity(intent);
        } else {
            Logger.e(TAG, "Notification Data is Null");
        }


    }

    @Override
    public void notificationOpened(OSNotificationOpenedResult result) {

        handleNotificationClick(result.getNotification().getAdditionalData(), result.getNotification().getNotificationId(), false);


    }
}

/*
 * Intercepts each OneSignal notification before it is shown and acts on settings in its data. It
 * sets the sound option and the in-focus display option from flags in the data, and stores any
 * non-empty host values in preferences. It then shows the notification with default override
 * settings unless is_show is "0". isExtraCallDisable is recorded as true on every call.
 */
package in.fastresult.android.onesignal;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;
import com.onesignal.OneSignal;

import in.fastresult.android.utils.Logger;
import in.fastresult.android.utils.PreferenceUtils;

import org.json.JSONObject;

public class MyNotificationExtenderService extends NotificationExtenderService {

    String tag = "MyNotificationExtender";

    // Inspect the received notification's data before it is shown to the user
    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult notification) {

        // optString on this object returns an empty string for a missing key, and the checks below
        // depend on that.
        JSONObject data = notification.c.f;

        // A missing sound key reads as empty, not "0", so it takes the else branch and passes
        // true.
        if (data.optString("sound").equalsIgnoreCase("0")) {
            OneSignal.c(false);
        } else {
            OneSignal.c(true);
        }

        Logger.log(tag, "is_in_app : " + data.optString("is_in_app"));
        // Only "1", in any letter case, selects InAppAlert; any other value, or a missing key,
        // selects Notification.
        OneSignal.setInFocusDisplaying(data.optString("is_in_app").equalsIgnoreCase("1") ? OneSignal.OSInFocusDisplayOption.InAppAlert : OneSignal.OSInFocusDisplayOption.Notification);

        // Default settings used when the notification is displayed below.
        NotificationExtenderService.OverrideSettings overrideSettings = new NotificationExtenderService.OverrideSettings();

        // Store any host overrides sent with the notification
        if (!data.optString("host_config").equalsIgnoreCase("")) {
            PreferenceUtils.setString("host_config", data.optString("host_config"));
            Logger.log(tag, "New HOST_CONFIG: " + data.optString("host_config"));
        }
        if (!data.optString("host_app").equalsIgnoreCase("")) {
            PreferenceUtils.setString("host_app", data.optString("host_app"));
            Logger.log(tag, "New HOST_APP : " + data.optString("host_app"));
        }
        if (!data.optString("host_jobs").equalsIgnoreCase("")) {
            PreferenceUtils.setString("host_jobs", data.optString("host_jobs"));
            Logger.log(tag, "New HOST_JOBS : " + data.optString("host_jobs"));
        }
        if (!data.optString("host_board").equalsIgnoreCase("")) {
            PreferenceUtils.setString("host_board", data.optString("host_board"));
            Logger.log(tag, "New HOST_BOARD : " + data.optString("host_board"));
        }
        // A missing is_show reads as empty, so the notification is still shown; only an explicit
        // "0" suppresses it.
        if (!data.optString("is_show").equalsIgnoreCase("0")) {
            Logger.log(tag, "is_show => " + data.optString("is_show"));
            displayNotification(overrideSettings);
        }

        // Runs on every call, whether or not the notification was displayed.
        PreferenceUtils.setBoolean("isExtraCallDisable", true);
        // Tells the SDK the notification has been handled here.
        return true;
    }
}

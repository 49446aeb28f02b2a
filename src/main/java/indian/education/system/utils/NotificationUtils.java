/*
 * Routes a tapped in-app notification to the matching screen or link, and turns notification
 * intent extras into a JSON string. handleNotificationClick logs an analytics event with the
 * title, then checks each target field on its own. So one notification can open a post, its
 * comments, a comment, an app link, a web view and a web link, in that order.
 * intentStringToJsonString copies a fixed set of string extras into a JSONObject and only logs the
 * rest.
 */
package indian.education.system.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.gallanor.utils.TimelineClassUtils;

import indian.education.system.constant.AppConstant;
import indian.education.system.database.model.Notification;
import indian.education.system.firebase.FBAnalytics;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Set;

public class NotificationUtils {
    private static String TAG = NotificationUtils.class.getSimpleName();

    public static void handleNotificationClick(Activity activity, Notification notification) {
        Logger.e(TAG, "handleNotificationClick => " + notification);
        // The analytics event is sent before any navigation, even when no target field is set.
        FBAnalytics.fbLogStringValue("app_notification_click", notification.getTitle());
        // Open Post
        if (notification.getPost_id() != 0) {
            TimelineClassUtils.openPostActivity(activity, notification.getPost_id());
        }
        // Open Post Comments
        if (notification.getPost_id_for_comments() != 0) {
            // A zero comment id here selects the post's comment list; the next branch instead
            // passes a zero post id with a comment id.
            TimelineClassUtils.openPostCommentsActivity(notification.getPost_id_for_comments(), 0);
        }
        // Open Post Comment
        if (notification.getComment_id() != 0) {
            TimelineClassUtils.openPostCommentsActivity(0, notification.getComment_id());
        }
        // Null and empty values both count as absent, so only filled link fields open anything.
        if (!SupportUtil.isEmptyOrNull(notification.getApp_id())) {
            SocialUtil.openLink(activity, AppConstant.ItemTypes.APP_ID_ANDROID, notification.getApp_id());
        }
        if (!SupportUtil.isEmptyOrNull(notification.getWeb_view_url())) {
            SocialUtil.openLink(activity, AppConstant.ItemTypes.WEB_VIEW_URL, notification.getWeb_view_url());
        }
        if (!SupportUtil.isEmptyOrNull(notification.getWeb_url())) {
            SocialUtil.openLink(activity, AppConstant.ItemTypes.WEB_URL, notification.getWeb_url());
        }
    }

    public static String intentStringToJsonString(Intent intent) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        Logger.e(TAG, "intentStringToJsonString => " + intent.getAction());
        // Only these four keys reach the JSON, each stored as the string it was sent as; when none
        // is present the result is "{}".
        if (intent.getStringExtra("post_id") != null) {
            jsonObject.put("post_id", intent.getStringExtra("post_id"));
            Logger.e(TAG, "POST_ID : " + intent.getStringExtra("post_id"));
        }
        if (intent.getStringExtra("post_id_for_comments") != null) {
            jsonObject.put("post_id_for_comments", intent.getStringExtra("post_id_for_comments"));
            Logger.e(TAG, "POST_ID_FOR_COMMENTS : " + intent.getStringExtra("post_id_for_comments"));
        }
        if (intent.getStringExtra("comment_id") != null) {
            jsonObject.put("comment_id", intent.getStringExtra("comment_id"));
            Logger.e(TAG, "COMMENT_ID : " + intent.getStringExtra("comment_id"));
        }
        if (intent.getStringExtra("notificationJsonData") != null) {
            jsonObject.put("notificationJsonData", intent.getStringExtra("notificationJsonData"));
            Logger.e(TAG, "NOTIFICATION_JSON_DATA : " + intent.getStringExtra("notificationJsonData"));
        }
        // This loop only logs each extra's key, value and runtime type; nothing from it is added
        // to the JSON.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            Set<String> keys = bundle.keySet();
            Iterator<String> it = keys.iterator();
            while (it.hasNext()) {
                String key = it.next();
                Object value = bundle.get(key);
                Log.d(TAG, String.format("%s %s (%s)", key,
                        String.valueOf(value), value != null ? value.getClass().getName() : "null"));
                Logger.e(TAG, "Key => " + key);
            }
        } else {
            Logger.e(TAG, "Extras Bundle is NULL");
        }
        return jsonObject.toString();
    }
}

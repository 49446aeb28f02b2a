/*
 * Dispatches app actions described by JSON, which arrive from notifications or from links handled
 * by AppUrlUtil. The handleNotification overloads turn a Bundle extra or a string into a
 * JSONObject and pass it to handleAppJson. handleAppJson acts only on version 2 and chooses by
 * type: result pages, posts, profiles, the study tab, editorials or web URLs. isNotificationValid
 * decides separately whether a payload applies to this user by comparing its ids with stored
 * values. getIntFromJson reads numbers that may arrive as strings.
 */
package indian.education.system.utils;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.helper.util.BaseUtil;
import com.gallanor.utils.TimelineClassUtils;

import indian.education.system.MyApplication;
import indian.education.system.constant.AppConstant;

import org.json.JSONObject;

public class AppUtil {

    /**
     * handleAppJson acts only on payloads whose version equals this value, and isNotificationValid
     * accepts no other version.
     */
    public static final int NOTIFICATION_VERSION_2 = 2;

    /**
     * Reads the value as text and then parses it, so both "2" and 2 give 2. A missing key, an
     * empty value or non-integer text such as "2.5" gives 0.
     */
    public static int getIntFromJson(JSONObject jsonObject, String key) {
        int value = 0;
        try {
            String valueStr = jsonObject.optString(key);
            if (!TextUtils.isEmpty(valueStr)) {
                value = Integer.parseInt(valueStr);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return value;
    }

    public static void handleAppJson(Activity activity, JSONObject jsonObject, boolean isFinish) {
        if (jsonObject != null && activity != null) {
            // Any other version does nothing, including a missing one, which reads as 0.
            int version = getIntFromJson(jsonObject, "version");
            if (version == NOTIFICATION_VERSION_2) {
                String url = "";
                int type = getIntFromJson(jsonObject, "type");
                switch (type) {
                    case AppConstant.NotificationType.OPEN_RESULT_PAGE:
                        openResultPage(jsonObject, activity);
                        break;
                    case AppConstant.NotificationType.OPEN_POST_RESULT:
                    case AppConstant.NotificationType.OPEN_POST_STUDY:
                        openPost(jsonObject, activity);
                        break;
                    case AppConstant.NotificationType.OPEN_STUDY_PAGE:
                        // isFinish finishes the calling activity only in the study-page case,
                        // before the delayed tab switch runs.
                        if (isFinish) {
                            activity.finish();
                        }
                        openStudyPage();
                        break;
                    case AppConstant.NotificationType.OPEN_TIMELINE_PROFILE:
                        openProfilePage(jsonObject, activity);
                        break;
                    case AppConstant.NotificationType.OPEN_WEB_URL:
                        url = jsonObject.optString("web_url");
                        SocialUtil.openLink(activity, AppConstant.ItemTypes.WEB_URL, url);
                        break;
                    case AppConstant.NotificationType.OPEN_WEB_VIEW_URL:
                        url = jsonObject.optString("web_url");
                        SocialUtil.openLink(activity, AppConstant.ItemTypes.WEB_VIEW_URL, url);
                        break;
                    case AppConstant.NotificationType.OPEN_EDITORIAL_ARTICLE:
                        // Missing ids default to 0 and are passed on unchanged.
                        int catId = jsonObject.optInt("cat_id", 0);
                        int articleEdiId = jsonObject.optInt("article_id", 0);
                        int isWebView = jsonObject.optInt("is_web_view", 0);
                        MyApplication.get().getStudyModel().openEditorialActivity(activity, articleEdiId, catId, isWebView);
                        break;
                    case AppConstant.NotificationType.OPEN_WEB_VIEW_URL_OUTSIDE_APP:
                        url = jsonObject.optString("web_url");
                        openUrlOutside(activity, url);
                        break;
                    // Handled the same way as the previous case; the two types differ only in
                    // isNotificationValid, which checks this one against the stored class id.
                    case AppConstant.NotificationType.OPEN_WEB_VIEW_URL_OUTSIDE_APP_USER_RESULT:
                        url = jsonObject.optString("web_url");
                        openUrlOutside(activity, url);
                        break;
                    default:
                        // An unknown type in a version-2 payload shows an error toast.
                        SupportUtil.showToastCentre(activity, "Invalid Type");
                        break;
                }
            }
        }
    }

    public static void handleNotification(Activity activity, String jsonString) {
        handleNotification(activity, jsonString, false);
    }

    public static void handleNotification(Activity activity, String jsonString, boolean isFinish) {
        // An empty or null string is ignored, and invalid JSON is caught and only printed.
        if (!TextUtils.isEmpty(jsonString) && !TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                handleAppJson(activity, jsonObject, isFinish);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void handleNotification(Bundle extras, Activity activity) {
        if (extras != null) {
            // Bundle.getString gives null for a missing extra, and the string overload then
            // ignores it.
            String jsonString = extras.getString("notificationJsonData");
            handleNotification(activity, jsonString);
        }
    }

    /**
     * Result-page and user-result-URL types are valid only when board_category_id equals
     * SharedPrefUtil.getClassId(). A study post is invalid only when the app and its timeline SDK
     * both exist and study_category_id differs from the SDK's value. Other version-2 types are
     * valid, and every other version is invalid. Any exception falls through to the final return
     * true.
     */
    public static boolean isNotificationValid(JSONObject jsonObject) {
        try {
            int version = getIntFromJson(jsonObject, "version");
            if (version == NOTIFICATION_VERSION_2) {
                int type = getIntFromJson(jsonObject, "type");
                if (type == AppConstant.NotificationType.OPEN_RESULT_PAGE) {
                    Logger.e("Notification", "Server BOARD_CATEGORY_ID : " + jsonObject.optInt("board_category_id"));
                    Logger.e("Notification", "App BOARD_CATEGORY_ID : " + SharedPrefUtil.getClassId());
                    if (jsonObject.optInt("board_category_id") != SharedPrefUtil.getClassId()) {
                        return false;
                    } else {
                        return true;
                    }
                } else if (type == AppConstant.NotificationType.OPEN_POST_STUDY) {
                    // If the app or its timeline SDK is null, the comparison is skipped and the
                    // post counts as valid.
                    boolean isValidType = (MyApplication.get() != null && MyApplication.get().getTimelineSdk() != null && (jsonObject.optInt("study_category_id") != MyApplication.get().getTimelineSdk().getStudyCategoryId())) ? false : true;
                    return isValidType;
                } else if (type == AppConstant.NotificationType.OPEN_WEB_VIEW_URL_OUTSIDE_APP_USER_RESULT) {
                    Logger.e("Notification", "Server BOARD_CATEGORY_ID : " + jsonObject.optInt("board_category_id"));
                    Logger.e("Notification", "App BOARD_CATEGORY_ID : " + SharedPrefUtil.getClassId());
                    if (jsonObject.optInt("board_category_id") != SharedPrefUtil.getClassId()) {
                        return false;
                    } else {
                        return true;
                    }
                } else {
                    return true;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    private static void openPost(JSONObject jsonObject, Activity activity) {
        int postId = jsonObject.optInt("post_id");
        // A post id of 0 or less, including a missing post_id, opens nothing.
        if (postId > 0) {
            TimelineClassUtils.openPostActivity(activity, postId);
        }
    }

    private static void openProfilePage(JSONObject jsonObject, Activity activity) {
        String userId = jsonObject.optString("user_id");
        // An empty or missing user_id opens nothing.
        if (!TextUtils.isEmpty(userId)) {
            TimelineClassUtils.openUserProfile(activity, userId);
        }
    }

    private static void openResultPage(JSONObject jsonObject, Activity activity) {

        int boardId = jsonObject.optInt("board_category_id");
        int classId = jsonObject.optInt("board_item_type");
        // Both ids must be positive; for example, board 5 with class 0 opens nothing.
        if (boardId > 0 && classId > 0) {
            ClassUtils.openContentActivity(activity, boardId, classId);
        }
    }

    /**
     * new Handler() binds to the calling thread's Looper, so the caller needs a thread that has
     * one, such as the main thread. After 800 ms the tab changes through the listener held by
     * MyApplication; if no listener is set by then, nothing happens.
     */
    private static void openStudyPage() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (MyApplication.get().tabChangeListener != null) {
                    MyApplication.get().tabChangeListener.onTabChanged(AppConstant.FragmentIds.FRAGMENT_ID_STUDY);
                }
            }
        }, 800);

    }

    /**
     * Opens the URL 1000 ms later on the calling thread's Looper, and the activity reference is
     * held until then.
     */
    public static void openUrlOutside(Activity activity, String url) {
        new Handler().postDelayed(() -> {
            BaseUtil.openLinkInBrowserChrome(activity, url);
        }, 1000);
    }

}

/*
 * Handles app links in both directions. For incoming links, handleUrlAction checks that the intent
 * carries data and passes it to decodeUrl. decodeUrl resolves the link through Firebase Dynamic
 * Links, checks the host with isUrlValid, then either opens an announcement through
 * DynamicUrlCreator or hands the URL to handleUrl. handleUrl routes it to the paid MCQ handler, to
 * AppUtil.handleAppJson through a data= JSON query, or to a browser. For outgoing links,
 * shareAppLinkResultPage builds a prefix?data=JSON URL from getJSONObjectResultPage, passes it to
 * DynamicUrlGenerate while a progress dialog shows, and shares the URL that comes back.
 */
package indian.education.system.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.helper.util.BaseUtil;
import com.study.util.StudyUtil;
import com.gallanor.utils.DynamicUrlGenerate;
import com.gallanor.utils.TimelineUtil;

import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import indian.education.system.R;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUrlUtil {

    /**
     * A null input is returned unchanged. Decoding uses the URL-safe Base64 alphabet and reads the
     * bytes as UTF-8. Malformed input makes Base64.decode throw IllegalArgumentException, which
     * decodeUrl catches.
     */
    public static String decodeBase64(String url) {
        if (url == null) {
            return url;
        }
        byte[] byteValue = Base64.decode(url, Base64.URL_SAFE);
        return new String(byteValue, StandardCharsets.UTF_8);
    }

    public static void decodeUrl(Intent intent, Activity activity) {

        // The listeners are registered against the activity, so Firebase drops them when that
        // activity stops.
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(intent)
                .addOnSuccessListener(activity, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        // A null result is ignored, and no message is shown.
                        if (pendingDynamicLinkData != null) {
                            if (pendingDynamicLinkData.getLink() != null && isUrlValid(activity, pendingDynamicLinkData.getLink().toString())) {
                                Uri deepLink = pendingDynamicLinkData.getLink();

                                // Announcement links carry a Base64 "extras" query parameter. If
                                // it is missing, malformed or decodes to empty, nothing opens.
                                if (DynamicUrlCreator.isValidUrlAnnouncement(deepLink)) {
                                    String extra = deepLink.getQueryParameter("extras");
                                    try {
                                        extra = AppUrlUtil.decodeBase64(extra);
                                    } catch (IllegalArgumentException e) {
                                        extra = null;
                                    }
                                    if (!TextUtils.isEmpty(extra)) {
                                        DynamicUrlCreator.openActivity(activity, deepLink, extra);
                                    }
                                } else {
                                    handleUrl(pendingDynamicLinkData.getLink().toString(), activity);
                                }
                            } else if (activity != null) {
                                showErrorMessage(activity);
                            }
                        }
                    }
                })
                .addOnFailureListener(activity, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // A failure is only logged, and the user sees nothing.
                        Log.w("", "getDynamicLink:onFailure", e);
                    }
                });
    }

    /**
     * Stores every value as a string. For example, boardId 5 and classId 10 give version "2", type
     * "1", board_category_id "5" and board_item_type "10". AppUtil reads these back through
     * getIntFromJson and optInt, and both accept numeric strings. If building the JSON fails, an
     * empty string is returned.
     */
    public static String getJSONObjectResultPage(int boardId, int classId) {
        String jsonResword = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("version", 2 + "");
            jsonObject.put("type", 1 + "");
            jsonObject.put("board_category_id", boardId + "");
            jsonObject.put("board_item_type", classId + "");
            jsonResword = jsonObject.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonResword;
    }

    public static String getPrefixUrl(Activity activity) {
        String urlPrefix = activity.getString(R.string.url_public_domain_host);
        return urlPrefix;
    }

    /**
     * A URL containing advance-mcq goes to StudyUtil.handlePaidMCQUrl. Otherwise only the text
     * after the last "?" is examined. If that text starts with data=, the rest is URL-decoded as
     * UTF-8, parsed as JSON and handed to AppUtil.handleAppJson; a parse failure ends handling
     * without opening anything. A URL with no query, or with a query not starting with data=,
     * opens in the browser. Exceptions are printed and swallowed.
     */
    private static void handleUrl(String url, Activity activity) {
        try {
            if (!TextUtils.isEmpty(url)) {
                if (url.contains("advance-mcq")) {
                    StudyUtil.handlePaidMCQUrl(activity, url);
                } else {
                    String jsonStr = "";
                    if (url.contains("?")) {
                        // split drops trailing empty strings, so a URL ending in "?" yields only
                        // the part before it. That part then fails the data= check and opens in
                        // the browser.
                        String[] strings = url.split("\\?");

                        if (strings != null && strings.length > 0) {
                            jsonStr = strings[strings.length - 1];
                            if (!TextUtils.isEmpty(jsonStr) && jsonStr.startsWith("data=")) {
                                try {
                                    // 5 is the length of "data=".
                                    jsonStr = jsonStr.substring(5);
                                    jsonStr = URLDecoder.decode(jsonStr, "UTF-8");
                                    JSONObject jsonObject = new JSONObject(jsonStr);
                                    AppUtil.handleAppJson(activity, jsonObject, false);
                                    return;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return;
                                }
                            }
                        }
                    }
                    BaseUtil.openLinkInBrowserChrome(activity, url);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void handleUrlAction(Activity activity, Intent intent) {
        // An intent without data shows the unsupported-link toast and never reaches Firebase.
        if (intent.getData() != null) {
            decodeUrl(intent, activity);
        } else {
            showErrorMessage(activity);
        }
    }

    public static boolean isUrlValid(Activity activity, String url) {
        // A URL passes if either configured host string appears anywhere in it, not only in its
        // host part.
        return activity != null && !TextUtils.isEmpty(url) && (url.contains(activity.getString(R.string.url_public_domain_host)) || url.contains(activity.getString(R.string.url_public_domain_host_manifest)));
    }

    public static void shareAppLinkResultPage(Activity activity, int boardId, int classId, String shareTitle) {
        if (activity != null) {
            String prefixUrl = getPrefixUrl(activity);
            String json = getJSONObjectResultPage(boardId, classId);
            // The JSON is appended after ?data=, which matches the prefix that handleUrl strips
            // and URL-decodes on the way back in.
            String url = prefixUrl + "?data=" + json;
            // With no connection, or if building the JSON failed, the internet toast shows and no
            // link is generated.
            if (SupportUtil.isConnected(activity) && !TextUtils.isEmpty(json)) {
                ProgressDialogCustom.showProgressDialog(true, activity);
                new DynamicUrlGenerate(activity, url, activity.getResources().getInteger(R.integer.url_min_app_version), new DynamicUrlGenerate.DynamicUrlGenerateCallBack() {
                    @Override
                    public void onDynamicUrlGenerated(boolean success, String url) {
                        // The dialog closes on both outcomes; on failure nothing is shared and no
                        // message shows.
                        ProgressDialogCustom.showProgressDialog(false, activity);
                        if (success) {
                            TimelineUtil.shareLinkTitle(url, activity, shareTitle);
                        }
                    }
                });
            } else {
                SupportUtil.showToastInternet(activity);
            }
        }
    }

    public static void showErrorMessage(Activity activity) {
        if (activity != null) {
            SupportUtil.showToastCentre(activity, "This link is not supported.");
        }
    }


}

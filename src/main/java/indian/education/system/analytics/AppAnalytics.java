/*
 * Wraps one FirebaseAnalytics handle in a lazily created shared instance and turns app actions
 * into logged events and user properties. Callers get the instance through get and then call one
 * of its methods. Most methods fill a Bundle with string parameters and pass it to logEvent under
 * an event name. The content, menu and study methods build that name by joining a fixed or
 * caller-given prefix to the caller's text with spaces turned into underscores, so each distinct
 * text logs as its own event name.
 */
package indian.education.system.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

/**
 * App analytics for firebase
 */
public class AppAnalytics {

    /**
     * Created by the first get call and reused afterwards, so the Context passed to later get
     * calls is ignored.
     */
    private static AppAnalytics _instance;

    private final FirebaseAnalytics mFirebaseAnalytics;

    private AppAnalytics(Context context) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public static AppAnalytics get(Context context) {
        // Only the first caller's context reaches FirebaseAnalytics.getInstance.
        if (_instance == null) _instance = new AppAnalytics(context);
        return _instance;
    }

    /* create POST string for content_type attribute ... eg: "PUNJAB 10TH SCIENCE" ==> "Home_Screen_PUNJAB_10TH_SCIENCE" */
    private String getContentStringPOST(String mainPart, String postTxt) {
        // replaceAll takes a regular expression, but a single space has no special meaning, so
        // each space becomes one underscore: "Login_Fail" with "Bad password" gives
        // "Login_Fail_Bad_password". A null postTxt throws NullPointerException here.
        return mainPart + "_" + postTxt.replaceAll(" ", "_");
    }

    public void logEvent(Bundle bundle) {
        // Every call logs under the library's standard select_content event name, whatever the
        // bundle holds.
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    public void setCategoryEvent(String id, String name) {
        /* Category */
        Bundle categoryParams = new Bundle();
        categoryParams.putString("package_id", id);
        categoryParams.putString("package_name", name);
        mFirebaseAnalytics.logEvent("package", categoryParams);
    }

    /**
     * Each map entry becomes one string parameter. An empty map still logs categoryLabel with no
     * parameters, and a later put with the same key would overwrite an earlier one.
     */
    public void setCategoryEvent(String categoryLabel, Map<String, String> map) {
        Bundle categoryParams = new Bundle();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            categoryParams.putString(entry.getKey(), entry.getValue());
        }
        mFirebaseAnalytics.logEvent(categoryLabel, categoryParams);
    }

    public void setContentEventHome(String name) {
        // A null name returns before anything is logged, because building the event name would
        // throw on null.
        if (name == null) return;
        Bundle contentParams = new Bundle();
        contentParams.putString("name", name);
        mFirebaseAnalytics.logEvent(getContentStringPOST("Home_Screen", name), contentParams);
    }

    public void setContentEventLogin(String name) {
        if (name == null) return;
        Bundle contentParams = new Bundle();
        contentParams.putString("name", name);
        mFirebaseAnalytics.logEvent(getContentStringPOST("Login_Screen", name), contentParams);
    }

    public void setContentEventLoginFailure(String msg) {
        if (msg == null) return;
        Bundle contentParams = new Bundle();
        contentParams.putString("name", msg);
        mFirebaseAnalytics.logEvent(getContentStringPOST("Login_Fail", msg), contentParams);
    }

    /**
     * The caller's event string becomes the name prefix: "Study" with "Class 10" logs
     * "Study_Class_10".
     */
    public void setContentEventStudy(String event, String name) {
        if (name == null) return;
        Bundle contentParams = new Bundle();
        contentParams.putString("name", name);
        mFirebaseAnalytics.logEvent(getContentStringPOST(event, name), contentParams);
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        /* Current Screen */
        mFirebaseAnalytics.setCurrentScreen(activity, screenName, screenClassOverride);
    }

    public void setMenuEvent(String name) {
        /* Menu */
        Bundle menuParams = new Bundle();
        menuParams.putString("menu_name", name);
        // "menu" with "My Profile" logs the event "menu_My_Profile" with the raw name kept in
        // menu_name.
        mFirebaseAnalytics.logEvent(getContentStringPOST("menu", name), menuParams);
    }

    public void setSubCategoryEvent(String subcategoryId, String subcategoryName) {
        /* Sub Category */
        Bundle subcategoryParams = new Bundle();
        subcategoryParams.putString("sub_category_id", subcategoryId);
        subcategoryParams.putString("sub_category_name", subcategoryName);
        mFirebaseAnalytics.logEvent("sub_category", subcategoryParams);
    }

    /**
     * Each call replaces the previous value of the top_test user property.
     */
    public void setTestProperty(String topTest_field) {
        /* User Property */
        mFirebaseAnalytics.setUserProperty("top_test", topTest_field);
    }

    /**
     * Stored under the property key user_property, which is separate from top_test above.
     */
    public void setUserProperty(String userType) {
        /* User Property */
        mFirebaseAnalytics.setUserProperty("user_property", userType);
    }
}

/*
 * Static accessors over the application's default SharedPreferences, obtained from MyApplication,
 * plus named wrappers for app settings such as the selected board and class, login-skip flags,
 * cached home data and host URLs. Typed setters write through an Editor and commit, and typed
 * getters fall back to 0, 0f, false or an empty string when a key is absent. A few members
 * delegate to DayNightPreference, LoginSharedPrefUtil, StudySharedPrefUtil or LoginSdk, so those
 * values are read and written through those utilities rather than the keys here.
 */
package indian.education.system.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.helper.util.DayNightPreference;
import com.login.LoginSdk;
import com.login.util.LoginSharedPrefUtil;
import com.study.util.StudySharedPrefUtil;

import indian.education.system.MyApplication;

public class SharedPrefUtil {

    private final static String FONT_SIZE = "font_size";
    private final static String TAG = SharedPrefUtil.class.getSimpleName();

    /**
     * Looked up on each call rather than cached, so every accessor needs MyApplication.get() to
     * return the running application.
     */
    private static SharedPreferences getDefaultSharedPref() {
        return MyApplication.get().getDefaultSharedPref();
    }


    public static void setInt(String key, int val) {
        SharedPreferences.Editor editor = getDefaultSharedPref().edit();
        editor.putInt(key, val);
        // commit() writes synchronously and blocks the calling thread until the change is stored;
        // its boolean result is not checked.
        editor.commit();
    }

    public static int getInt(String key) {
        // Absent keys read as 0, so getBoardId and getClassId return 0 when nothing has been
        // stored.
        return getDefaultSharedPref().getInt(key, 0);
    }

    public static void setString(String key, String val) {
        SharedPreferences.Editor editor = getDefaultSharedPref().edit();
        editor.putString(key, val);
        editor.commit();
    }

    public static String getString(String key) {
        // Absent keys read as an empty string, and callers such as getClassSelected and
        // getUuidResult inherit that default.
        return getDefaultSharedPref().getString(key, "");
    }


    public static long getLong(String key) {
        return getDefaultSharedPref().getLong(key, 0l);
    }

    public static void setLong(String key, long val) {
        SharedPreferences.Editor editor = getDefaultSharedPref().edit();
        editor.putLong(key, val);
        editor.commit();
    }


    public static float getFloat(String key) {
        return getDefaultSharedPref().getFloat(key, 0f);
    }

    public static void setFloat(String key, float val) {
        SharedPreferences.Editor editor = getDefaultSharedPref().edit();
        editor.putFloat(key, val);
        editor.commit();
    }


    public static void setBoolean(String key, boolean val) {
        SharedPreferences.Editor editor = getDefaultSharedPref().edit();
        editor.putBoolean(key, val);
        editor.commit();
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    /**
     * Lets a caller choose the absent-key result; isSkipEnable passes true, so skipping counts as
     * enabled until it is set to false.
     */
    public static boolean getBoolean(String key, boolean defaultVal) {
        return getDefaultSharedPref().getBoolean(key, defaultVal);
    }

    public static void removeKey(String key) {
        // Removing a key makes the typed getters return their defaults again.
        getDefaultSharedPref().edit().remove(key).commit();
    }


    public static String getClassSelected() {
        return getString("class_selected");
    }

    public static void setClassSelected(String classSelected) {
        setString("class_selected",classSelected);
    }



    public static void setBoardName(String boardName) {
        setString("board_name",boardName);
    }

    public static String getBoardName() {
        return getString("board_name");
    }

    public static void setBoardImage(String boardName) {
        setString("board_image",boardName);
    }

    public static String getBoardImage() {
        return getString("board_image");
    }

    public static int getBoardId() {
        return getInt("board_id");
    }
    public static void setBoardId(int boardId) {
        setInt("board_id", boardId);
    }


    public static int getClassId() {
        return getInt("class_id");
    }

    public static void setClassId(int boardId) {
        setInt("class_id", boardId);
    }

    public static String getUrlPdfOpen(Context context) {
        return getDefaultSharedPref().getString("url_pdf_open", "");
    }

    public static void setUrlPdfOpen(Context context,String urlPdfOpen) {
        getDefaultSharedPref().edit().putString("url_pdf_open", urlPdfOpen).commit();
    }

    public static boolean isDayMode(Context context) {
        // Reads the mode from DayNightPreference rather than from a key in this file.
        return DayNightPreference.isDayMode();
    }

    public static void setDayMode(Context context, boolean isDayMode) {
        // DayNightPreference takes a night-mode flag, so the day flag is inverted: passing true
        // turns night mode off.
        DayNightPreference.setNightMode(context, !isDayMode);
    }

    public static boolean isSkipEnable() {
        return getBoolean("is_skip_enable", true);
    }

    public static void setSkipEnable(boolean isSkipEnable) {
        setBoolean("is_skip_enable", isSkipEnable);
    }

    public static boolean isLoginSkipped() {
        return getBoolean("is_login_skipped", false);
    }

    public static void setLoginSkipped(boolean isLoginSkipped) {
        setBoolean("is_login_skipped", isLoginSkipped);
    }

    public static boolean isBoardListLoaded() {
        return getBoolean("board_list_loaded", false);
    }

    public static void setBoardListLoaded(boolean isLoaded) {
        setBoolean("board_list_loaded", isLoaded);
    }

    public static String getBoardResultHostApp() {
        // Falls back to a built-in results host when host_board_result has never been stored.
        return getDefaultSharedPref().getString("host_board_result", "http://results.example:8001");
    }

    public static String getHostApp() {
        return getDefaultSharedPref().getString("host_app", "https://www.host.example/");
    }

    public static String getSiteImageUrl(String file) {
        // Plain concatenation, so the stored host must end with a slash: with host_app set to H/
        // and file a.png the result is H/uploads/site/images/a.png.
        return getHostApp() + "uploads/site/images/" + file;
    }

    public static String getSitePdfUrl(String file) {
        return getHostApp() + "uploads/site/pdf/" + file;
    }

    public static boolean isSchoolRankingAvailable() {
        // Uses the false default of the one-argument getBoolean.
        return getBoolean("is_school_ranking_available");
    }

    public static void setSchoolRankingAvailable(boolean isSchoolRankingAvailable) {
        setBoolean("is_school_ranking_available", isSchoolRankingAvailable);
    }

    public static String getHomePYPData() {
        return getString("home_pyp_data");
    }
    public static void setHomePYPData(String pypData) {
        setString("home_pyp_data", pypData);
    }

    public static String getUuidResult() {
        return getString("uuid_result_native");
    }

    public static void setUuidResult(String uuid) {
        setString("uuid_result_native", uuid);
    }

    public static String getUserEmail() {
        return LoginSharedPrefUtil.getString("userEmail");
    }

    public static void setUserEmail(String email) {
        LoginSharedPrefUtil.setString("userEmail", email);
    }

    public static String getUrlPdfDownload(Context context) {
        return "";
    }

    public static String getUserProfilePicUrl(){
        // Uses an empty string when LoginSdk has no instance, and the overload below turns that
        // into null.
        return getUserProfilePicUrl(LoginSdk.getInstance()!=null ? LoginSdk.getInstance().getUserImage() : "");
    }
    public static String getUserProfilePicUrl(String userPhotoUrl) {
        // Empty or null URLs map to null, so callers get either a non-empty URL or null, never an
        // empty string.
        if (SupportUtil.isEmptyOrNull(userPhotoUrl)) {
            return null;
        } else return userPhotoUrl;
    }

    public static int getFontSize(Context context) {
        // Defaults to 15 when no size has been saved.
        return getDefaultSharedPref().getInt(FONT_SIZE, 15);
    }

    public static void setFontSize(Context context, int fontSize) {
        getDefaultSharedPref().edit().putInt(FONT_SIZE, fontSize).commit();
    }

    // removes all preferences
    public static void clearPreferences() {
        SharedPreferences.Editor prefs = getDefaultSharedPref().edit();
        // clear() inside this edit removes every key in the default preferences, including the
        // board, class and host entries, once commit runs.
        prefs.clear();
        prefs.commit();
    }

    public static int getLoginType() {
        // Login type is kept by StudySharedPrefUtil; BoardSelectionViewModel stores the
        // server-sent value through this setter.
        return StudySharedPrefUtil.getLoginType();
    }

    public static void setLoginType(int loginType) {
        StudySharedPrefUtil.setLoginType(loginType);
    }

}

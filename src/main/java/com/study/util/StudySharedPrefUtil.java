/*
 * Typed read and write wrappers over the SDK's default SharedPreferences, which are fetched from
 * the StudySdk singleton on every call, so StudySdk must be set up first. The selected exam is
 * stored as one JSON string via GsonParser. Each exam accessor parses it again and falls back to 0
 * or an empty string when nothing is stored. Writes use apply, so they reach memory at once and
 * disk asynchronously.
 */
package com.study.util;

import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.study.StudySdk;
import com.study.database.ExamModel;

public class StudySharedPrefUtil {
    private static final String EXAM_BOARD_DETAIL  = "exam_board_detail";
    private static final String LOGIN_TYPE = "login_type";

    private static SharedPreferences getDefaultSharedPref(){
        return StudySdk.getInstance().getDefaultSharedPref();
    }
    public static boolean getBoolean(String key, boolean defValue) {
        return getDefaultSharedPref().getBoolean(key, defValue);
    }

    public static boolean getBoolean(String key) {

        return getBoolean(key, false);
    }

    /**
     * A missing key yields an empty string, which Gson parses to null, so getExamDetail returns
     * null until an exam has been saved.
     */
    public static String getString(String key) {
        return getDefaultSharedPref().getString(key, "");
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static int getInt(String key, int defValue) {
        return getDefaultSharedPref().getInt(key, defValue);
    }

    public static float getFloat(String key) {
        return getDefaultSharedPref().getFloat(key, 0f);
    }

    public static void setLong(String key, long value) {
        final SharedPreferences.Editor editor = getDefaultSharedPref().edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * A null value is ignored rather than removing the key, so the previous value stays.
     */
    public static void setString(String key, String value) {
        if (value != null) {
            final SharedPreferences.Editor editor = getDefaultSharedPref().edit();
            editor.putString(key, value);
            editor.apply();
        }
    }

    /**
     * Wipes every key in this preferences file, including the stored exam and the login type.
     */
    public static void clearPreferences() {
        final SharedPreferences.Editor editor = getDefaultSharedPref().edit();
        editor.clear();
        editor.apply();
    }

    public static void setBoolean(String key, boolean value) {
        final SharedPreferences.Editor editor = getDefaultSharedPref().edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void setInt(String key, int value) {
        final SharedPreferences.Editor editor = getDefaultSharedPref().edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void setFloat(String key, float value) {
        final SharedPreferences.Editor editor = getDefaultSharedPref().edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    /**
     * Each accessor parses the stored JSON afresh, so read getExamDetail once when several fields
     * are needed.
     */
    public static int getExamBoardId() {
        ExamModel examModel = getExamDetail();
        return examModel != null ? examModel.getParentId() : 0;
    }

    public static String getExamBoardName() {
        ExamModel examModel = getExamDetail();
        return examModel != null ? examModel.getParentName() : "";
    }

    public static int getExamClassId() {
        ExamModel examModel = getExamDetail();
        return examModel != null ? examModel.getId() : 0;
    }

    public static String getExamClassName() {
        ExamModel examModel = getExamDetail();
        return examModel != null ? examModel.getName() : "";
    }

    public static int getItemType() {
        ExamModel examModel = getExamDetail();
        return examModel != null ? examModel.getItemType() : 0;
    }

    public static void setExamDetail(ExamModel examModel) {
        setString(EXAM_BOARD_DETAIL, GsonParser.toJson(examModel, new TypeToken<ExamModel>(){}));
    }

    public static ExamModel getExamDetail() {
        return GsonParser.fromJson(getString(EXAM_BOARD_DETAIL), new TypeToken<ExamModel>(){});
    }

    /**
     * Returns 0 when no login type has been set.
     */
    public static int getLoginType() {
        return getInt(LOGIN_TYPE);
    }

    public static void setLoginType(int loginType) {
        setInt(LOGIN_TYPE, loginType);
    }
}

/*
 * Keeps result text and user profile values in one private SharedPreferences file, named from the
 * package name with a fixed suffix. Every accessor goes through getDefaultSharedPref, which builds
 * the instance once and caches it in a static field, so the first non-null context decides the
 * file. Setters write with commit, which writes synchronously before returning. Getters return an
 * empty string or 0 when a key is absent or no preferences could be obtained.
 */
package com.solvotix.util;

import android.content.Context;
import android.content.SharedPreferences;

public class NTPSharedPrefUtil {

    /**
     * Shared by every caller for the life of the process once it is first built.
     */
    private static SharedPreferences sharedPreferences;
    public static final String MY_API_HOST = "my_api_host";
    public static final String MY_BOARD = "my_board";
    public static final String MY_CLASS = "my_class";
    public static final String MY_ROLL_NUMBER = "my_roll_number";
    public static final String MY_OTHER_INFO = "my_other_info";

    /**
     * Returns null while nothing is cached and the context is null; callers then skip the write or
     * return the default.
     */
    private static SharedPreferences getDefaultSharedPref(Context context) {
        if (sharedPreferences == null && context != null)
            sharedPreferences = context.getSharedPreferences(context.getPackageName() + "_result_native_parser", Context.MODE_PRIVATE);
        return sharedPreferences;
    }

    /**
     * The roll number itself is the key, so each roll number has its own entry and saving the same
     * one again replaces it.
     */
    public static void saveResult(Context context, String rollNumber, String result) {
        SharedPreferences preferences = getDefaultSharedPref(context);
        if (preferences != null)
            preferences.edit().putString(rollNumber, result).commit();
    }

    public static String getSavedResult(Context context, String rollNumber) {
        SharedPreferences preferences = getDefaultSharedPref(context);
        if (preferences != null)
            return preferences.getString(rollNumber, "");
        return "";
    }

    /**
     * 0 is also what getMyClass returns when nothing is saved.
     */
    public static void saveMyClass(Context context, int myclass) {
        SharedPreferences preferences = getDefaultSharedPref(context);
        if (preferences != null)
            preferences.edit().putInt(MY_CLASS, myclass).commit();
    }

    public static int getMyClass(Context context) {
        SharedPreferences preferences = getDefaultSharedPref(context);
        if (preferences != null)
            return preferences.getInt(MY_CLASS, 0);
        return 0;
    }

    /**
     * 0 is also what getMyBoard returns when nothing is saved.
     */
    public static void saveMyBoard(Context context, int myboard) {
        SharedPreferences preferences = getDefaultSharedPref(context);
        if (preferences != null)
            preferences.edit().putInt(MY_BOARD, myboard).commit();
    }

    public static int getMyBoard(Context context) {
        SharedPreferences preferences = getDefaultSharedPref(context);
        if (preferences != null)
            return preferences.getInt(MY_BOARD, 0);
        return 0;
    }

    public static void saveMyRollNumber(Context context, String myRollNumber) {
        SharedPreferences preferences = getDefaultSharedPref(context);
        if (preferences != null)
            preferences.edit().putString(MY_ROLL_NUMBER, myRollNumber).commit();
    }

    public static String getMyRollNumber(Context context) {
        SharedPreferences preferences = getDefaultSharedPref(context);
        if (preferences != null)
            return preferences.getString(MY_ROLL_NUMBER, "");
        return "";
    }

    /**
     * The value is stored under MY_OTHER_INFO, whatever the parameter is called.
     */
    public static void saveMyOtherInfo(Context context, String myRollNumber) {
        SharedPreferences preferences = getDefaultSharedPref(context);
        if (preferences != null)
            preferences.edit().putString(MY_OTHER_INFO, myRollNumber).commit();
    }

    public static String getMyOtherInfo(Context context) {
        SharedPreferences preferences = getDefaultSharedPref(context);
        if (preferences != null)
            return preferences.getString(MY_OTHER_INFO, "");
        return "";
    }

    public static void saveMyApiHost(Context context, String apiHost) {
        SharedPreferences preferences = getDefaultSharedPref(context);
        if (preferences != null)
            preferences.edit().putString(MY_API_HOST, apiHost).commit();
    }

    public static String getMyApiHost(Context context) {
        SharedPreferences preferences = getDefaultSharedPref(context);
        if (preferences != null)
            return preferences.getString(MY_API_HOST, "");
        return "";
    }

    /**
     * Uses a literal key rather than one of the constants above.
     */
    public static void saveThirdUserInput(Context context, String thirdUserInput) {
        SharedPreferences preferences = getDefaultSharedPref(context);
        if (preferences != null)
            preferences.edit().putString("third_user_input", thirdUserInput).commit();
    }

    public static String getThirdUserInput(Context context) {
        SharedPreferences preferences = getDefaultSharedPref(context);
        if (preferences != null)
            return preferences.getString("third_user_input", "");
        return "";
    }

    /**
     * Reads any key with an empty default, calling getString directly on the cached instance
     * without the null check the other getters use.
     */
    public static String getString(Context c, String key) {
        return getDefaultSharedPref(c).getString(key, "");
    }
}

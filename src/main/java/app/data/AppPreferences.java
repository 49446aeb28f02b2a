/*
 * Keeps app settings in one private SharedPreferences file named after the package, and hands
 * play-level lookups to MCQPreferences.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.landelio.util.MCQPreferences;

public class AppPreferences {
    private static SharedPreferences preferences;


    /**
     * The first call caches the handle in the static field, so later calls reuse it and ignore
     * their Context.
     */
    public static SharedPreferences getPreferences(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public static int getWebFontSize(Context context) {
        // Returns 110 when no size has been saved.
        return getPreferences(context).getInt("web_font_size", 110);
    }

    public static void setWebFontSize(Context context, int webFontSize) {
        getPreferences(context).edit().putInt("web_font_size", webFontSize).apply();
    }

    public static int getPlayLevel(Context context, int catId) {
        return MCQPreferences.getPlayLevel(context,catId);
    }
}

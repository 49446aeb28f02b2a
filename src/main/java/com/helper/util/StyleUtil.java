/*
 * Display helpers for converting dp to pixels, making part of a text bold, and coloring the status
 * bar with a matching icon shade.
 */
package com.helper.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

public class StyleUtil {

    public static float dpToPx(Context context, float dp) {
        // Uses the current display density, so 16 dp at density 2.0 gives 32.0 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * The whole text, with the first occurrence of boldText in bold.
     */
    public static Spannable spannableTextBold(String text, String boldText) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        if (text != null && boldText != null && !boldText.isEmpty()) {
            // Only the first match becomes bold: for "Hello World" and "World", the span runs from
            // 6 to 11.
            int start = text.indexOf(boldText);
            if (start >= 0) {
                // Exclusive at both ends, so text inserted at the edges does not become bold.
                spannable.setSpan(new StyleSpan(Typeface.BOLD), start, start + boldText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /**
     * Colors the status bar; isLightStatusBar gives dark icons for a light color.
     */
    public static void setStatusBarColor(Activity activity, boolean isLightStatusBar, int colorRes) {
        Window window = activity.getWindow();
        // The translucent flag is cleared and system-bar backgrounds are enabled, because the
        // window paints the setStatusBarColor color only with that flag set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        // Light status-bar icons exist from API 23; earlier versions only get the color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            // Starts from the current flags, so only the light bit changes.
            int flags = decorView.getSystemUiVisibility();
            if (isLightStatusBar) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }
}

package com.landelio.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.landelio.activity.MCQInstructionActivity;
import com.landelio.activity.MCQResultActivity;
import com.landelio.activity.MCQTestActivity;
import com.landelio.bean.MCQTestProperty;

/**
 * Opens the SDK's test screens with their intent keys.
 */
public class MCQClassUtil {

    public static void openInstructionActivity(Context context, MCQTestProperty property) {
        startActivity(context, new Intent(context, MCQInstructionActivity.class).putExtra("test_property", property));
    }

    public static void openTestActivity(Context context, MCQTestProperty property) {
        openTestActivity(context, property, 0);
    }

    /**
     * @param position the question to show first
     */
    public static void openTestActivity(Context context, MCQTestProperty property, int position) {
        startActivity(context, new Intent(context, MCQTestActivity.class).putExtra("test_property", property)
                .putExtra("position", position));
    }

    public static void openResultActivity(Context context, MCQTestProperty property) {
        startActivity(context, new Intent(context, MCQResultActivity.class).putExtra("result_property", property));
    }

    /**
     * From a context that is not an activity (the application) the screen opens in a new task.
     */
    public static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

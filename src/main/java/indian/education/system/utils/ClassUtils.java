/*
 * Starts ContentActivity with a board id and a class id as extras, under the same key names that
 * the notification JSON uses.
 */
package indian.education.system.utils;

import android.content.Context;
import android.content.Intent;

import indian.education.system.content.ContentActivity;

public class ClassUtils {



    public static void openContentActivity(Context context, int boardId, int classId) {
        Intent intent;
        intent = new Intent(context, ContentActivity.class);
        intent.putExtra("board_category_id", boardId);
        intent.putExtra("board_item_type", classId);
        // FLAG_ACTIVITY_NEW_TASK lets the activity start from a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

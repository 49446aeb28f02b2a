/*
 * Entry screen with no layout that forwards its launch intent to MainActivity and closes itself. A
 * VIEW intent contributes only the last path segment of its URI, as board_slug. Any other intent
 * has a fixed set of string extras copied across unchanged. In both cases MainActivity is started
 * once and the splash finishes.
 */
package in.fastresult.android.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

import in.fastresult.android.MyApplication;
import in.fastresult.android.utils.Logger;

public class SplashActivity extends AppCompatActivity {
    String logTag = SplashActivity.class.getSimpleName();

    private void routeIntent() {

        Intent sourceIntent = getIntent();
        String receivedIntentAction = sourceIntent.getAction();
        final Intent targetIntent = new Intent(this, MainActivity.class);

        Logger.log(logTag, "receivedIntentAction : " + receivedIntentAction);

        // Only a VIEW action reaches this branch, and the string extras handled below are ignored
        // for such intents.
        if (receivedIntentAction != null && receivedIntentAction.equalsIgnoreCase(Intent.ACTION_VIEW)) {
            Uri data = sourceIntent.getData();
            if (data != null) {
                String boardSlug;
                // For a URI whose path is /results/abc the slug is "abc". A missing or empty
                // segment is only logged, and MainActivity opens without a slug.
                boardSlug = data.getLastPathSegment();
                if (boardSlug == null || boardSlug.isEmpty()) {
                    Logger.log(logTag, "BOARD_SLUG : is Empty");
                } else {
                    targetIntent.putExtra("board_slug", boardSlug);
                    Logger.log(logTag, "BOARD_SLUG : " + boardSlug);
                    // appVersion is reset to 0 only when a slug is forwarded.
                    MyApplication.appVersion = 0;
                }
            }
        } else {

            // Each extra is copied only when present as a string, so MainActivity sees absent keys
            // as absent. Keys not listed here are dropped.
            if (sourceIntent.getStringExtra("state_id") != null) {
                targetIntent.putExtra("state_id", sourceIntent.getStringExtra("state_id"));
                Logger.log(logTag, "STATE_ID : " + sourceIntent.getStringExtra("state_id"));
            }

            if (sourceIntent.getStringExtra("state_name") != null) {
                targetIntent.putExtra("state_name", sourceIntent.getStringExtra("state_name"));
                Logger.log(logTag, "STATE_NAME : " + sourceIntent.getStringExtra("state_name"));
            }

            if (sourceIntent.getStringExtra("board_category_id") != null) {
                targetIntent.putExtra("board_category_id", sourceIntent.getStringExtra("board_category_id"));
                Logger.log(logTag, "BOARD_CATEGORY_ID : " + sourceIntent.getStringExtra("board_category_id"));
            }

            if (sourceIntent.getStringExtra("comment_post_id") != null) {
                targetIntent.putExtra("comment_post_id", sourceIntent.getStringExtra("comment_post_id"));
                Logger.log(logTag, "COMMENT_POST_ID : " + sourceIntent.getStringExtra("comment_post_id"));
            }

            if (sourceIntent.getStringExtra("app_id") != null) {
                targetIntent.putExtra("app_id", sourceIntent.getStringExtra("app_id"));
                Logger.log(logTag, "APP_ID : " + sourceIntent.getStringExtra("app_id"));
            }

            if (sourceIntent.getStringExtra("web_url") != null) {
                targetIntent.putExtra("web_url", sourceIntent.getStringExtra("web_url"));
                Logger.log(logTag, "WEB_URL : " + sourceIntent.getStringExtra("web_url"));
            }

            if (sourceIntent.getStringExtra("job_id") != null) {
                targetIntent.putExtra("job_id", sourceIntent.getStringExtra("job_id"));
                Logger.log(logTag, "JOB_ID : " + sourceIntent.getStringExtra("job_id"));
            }

            if (sourceIntent.getStringExtra("job_app_content_id") != null) {
                targetIntent.putExtra("job_app_content_id", sourceIntent.getStringExtra("job_app_content_id"));
                Logger.log(logTag, "JOB_APP_CONTENT_ID : " + sourceIntent.getStringExtra("job_app_content_id"));
            }

            if (sourceIntent.getStringExtra("open_page") != null) {
                targetIntent.putExtra("open_page", sourceIntent.getStringExtra("open_page"));
                Logger.log(logTag, "OPEN_PAGE : " + sourceIntent.getStringExtra("open_page"));
            }
        }

        // finish removes the splash from the back stack, so pressing back in MainActivity does not
        // return here.
        startActivity(targetIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.log(logTag, "Start");
        // Routing happens at once in onCreate, with no delay and no content view.
        routeIntent();


    }
}

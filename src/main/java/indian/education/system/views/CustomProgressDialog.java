/*
 * Shows a loading dialog via BaseUtil with the app's loading text when asked and a context exists,
 * or hides it otherwise.
 */
package indian.education.system.views;

import android.content.Context;

import com.helper.util.BaseUtil;

import indian.education.system.R;

public class CustomProgressDialog {

    public static void showProgressDialog(boolean shouldShow, final Context context) {

        if (shouldShow) {

            if (context != null) {
                BaseUtil.showDialog(context, context.getString(R.string.loading), true);
            }

        } else {
            BaseUtil.hideDialog();
        }
    }
}

/*
 * Shows or hides a loading dialog, but does nothing unless the context is an Activity that is not
 * finishing, so a hide request from a finishing activity is also skipped.
 */
package indian.education.system.utils;

import android.app.Activity;
import android.content.Context;

import com.helper.util.BaseUtil;

import indian.education.system.R;

public class ProgressDialogCustom {

    public static void showProgressDialog(boolean show, Context context) {
        if (context != null && context instanceof Activity && !((Activity) context).isFinishing()) {
            if (show) {
                BaseUtil.showDialog(context, context.getString(R.string.loading), true);
            } else {
                BaseUtil.hideDialog();
            }
        }
    }

}

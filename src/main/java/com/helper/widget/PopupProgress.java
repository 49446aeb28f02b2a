/*
 * newInstance records the context and message, and setCancelable is optional. show builds and
 * shows a new AlertDialog each time it is called and returns it, so the caller can dismiss it.
 */
package com.helper.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A progress dialog: a spinner beside a message. Cancelable (back key) unless setCancelable(false).
 */
public class PopupProgress {

    private Context context;
    private String message;
    private boolean cancelable = true;

    public static PopupProgress newInstance(Context context, String message) {
        PopupProgress popupProgress = new PopupProgress();
        popupProgress.context = context;
        popupProgress.message = message;
        return popupProgress;
    }

    public PopupProgress setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * Builds and shows a new dialog. A touch outside closes it only when it is cancelable and
     * isCancelOnTouchOutside is true.
     */
    public AlertDialog show(boolean isCancelOnTouchOutside) throws Exception {
        // 20 dp of padding in pixels, used around the layout and between the spinner and the text.
        int padding = (int) (context.getResources().getDisplayMetrics().density * 20);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        ProgressBar progressBar = new ProgressBar(context);
        layout.addView(progressBar);

        TextView tvMessage = new TextView(context);
        tvMessage.setPadding(padding, 0, 0, 0);
        // A null message shows a default wait text.
        tvMessage.setText(message == null ? "Please wait..." : message);
        layout.addView(tvMessage);

        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setCancelable(cancelable)
                .create();
        // setCanceledOnTouchOutside is called only for cancelable dialogs, and a non-cancelable
        // one is left untouched.
        if (cancelable) {
            alertDialog.setCanceledOnTouchOutside(isCancelOnTouchOutside);
        }
        // The dialog is shown before it is returned. Showing needs a context that can host a
        // window, and any failure is thrown to the caller, which BaseUtil.showDialog catches.
        alertDialog.show();
        return alertDialog;
    }
}

/*
 * Holds a context and message from newInstance, and builds the dialog only when show is called, by
 * passing them to the widget library's PopupProgress with false. show returns the AlertDialog it
 * gets, and any exception from that call reaches the caller.
 */
package com.landelio.util.ui;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A progress dialog with a message, not cancelled by a touch outside.
 */
public class PopupProgress {

    private Context context;
    private String message;

    public static PopupProgress newInstance(Context context, String message) {
        PopupProgress popupProgress = new PopupProgress();
        popupProgress.context = context;
        popupProgress.message = message;
        return popupProgress;
    }

    public AlertDialog show() throws Exception {
        return com.helper.widget.PopupProgress.newInstance(context, message).show(false);
    }
}

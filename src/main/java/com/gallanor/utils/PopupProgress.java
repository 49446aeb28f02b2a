/*
 * Builds a progress dialog from a layout with a message line. Configure it with newInstance and
 * setCancelable, then call show, which inflates the view and keeps its message TextView so
 * updateMessage can change the text later.
 */
package com.gallanor.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.gallanor.R;

public class PopupProgress {

    private Context context;
    private String message;
    private boolean cancelable;
    private TextView tvMessage;

    /**
     * Dialogs are cancelable unless setCancelable(false) is called before show.
     */
    public static PopupProgress newInstance(Context context){
        PopupProgress p = new PopupProgress();
        p.context = context;
        p.cancelable = true;
        return p;
    }
    public static PopupProgress newInstance(Context context, String message){
        PopupProgress p = new PopupProgress();
        p.context = context;
        p.message = message;
        p.cancelable = true;
        return p;
    }

    public PopupProgress setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public AlertDialog show() throws Exception {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.tl_dialog_progress, null);
        builder.setView(view);
        builder.setCancelable(cancelable);
        tvMessage = view.findViewById(R.id.tv_message);
        // A null message shows the default dialog_message string.
        tvMessage.setText(message == null ? context.getString(R.string.dialog_message) : message);
        AlertDialog alert = builder.create();
        alert.show();
        return alert;
    }

    /**
     * Before show only the stored message changes and is used at the next show; after show the
     * visible text changes as well.
     */
    public void updateMessage(String message){
        this.message = message;
        if (tvMessage != null) tvMessage.setText(message);
    }
}

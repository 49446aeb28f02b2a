/*
 * Builds and shows a progress-style AlertDialog from an inflated layout, with a text message that
 * can be changed while it is showing. A factory sets the context, an optional message and a
 * cancelable default of true, and setCancelable can be chained before show. updateMessage stores
 * the new text and, once show has run, also writes it to the visible label.
 */
package gk.mokerlib.paid.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import gk.mokerlib.paid.R;

public class PopupProgress {
    private Context context;
    private String message;
    /**
     * Set only by show, so until then updateMessage just stores the text for show to use later.
     */
    private TextView tvMessage;
    private boolean cancelable;

    public static PopupProgress newInstance(Context context){
        PopupProgress popupProgress = new PopupProgress();
        popupProgress.context = context;
        popupProgress.cancelable = true;

        return popupProgress;
    }

    public static PopupProgress newInstance(Context context, String message){
        PopupProgress popupProgress = new PopupProgress();
        popupProgress.context = context;
        popupProgress.message = message;
        popupProgress.cancelable = true;
        return popupProgress;
    }

    public PopupProgress setCancelable(boolean cancelable){
        this.cancelable = cancelable;
        return this;
    }

    public AlertDialog show() throws Exception {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyDialogTheme);
        View rootView = LayoutInflater.from(context).inflate(R.layout.paid_dialog_progress, null);
        builder.setView(rootView);
        builder.setCancelable(cancelable);
        tvMessage = rootView.findViewById(R.id.tv_message);
        // A null message falls back to the string resource, so the one-argument factory still
        // shows text.
        tvMessage.setText(message != null ? message : context.getString(R.string.dialog_message));

        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        return alertDialog;
    }

    public void updateMessage(String message){
        this.message = message;
        if(tvMessage != null) {
            tvMessage.setText(message);
        }
    }
}

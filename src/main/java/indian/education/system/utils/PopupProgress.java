/*
 * Builds a progress dialog with an optional message. A factory sets the context, the message and
 * the default cancelable flag; show inflates the layout and displays it; updateMessage changes the
 * text later.
 */
package indian.education.system.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import indian.education.system.R;

public class PopupProgress {

    private Context context;

    /**
     * True by default from both factories. setCancelable returns this, so it can be chained before
     * show.
     */
    private boolean cancelable;
    private String message;
    /**
     * Set only by show, so it points at the text view of the most recently shown dialog.
     */
    private TextView tvMessage;

    public static PopupProgress newInstance(Context paramContext) {
        PopupProgress progressPopup = new PopupProgress();
        progressPopup.context = paramContext;
        progressPopup.cancelable = true;
        return progressPopup;
    }

    public static PopupProgress newInstance(Context paramContext, String message) {
        PopupProgress progressPopup = new PopupProgress();
        progressPopup.context = paramContext;
        progressPopup.message = message;
        progressPopup.cancelable = true;
        return progressPopup;
    }

    public PopupProgress setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public AlertDialog show() throws Exception {

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.tl_dialog_progress, null);
        builder.setView(dialogView);
        builder.setCancelable(cancelable);
        tvMessage = (TextView) dialogView.findViewById(R.id.tv_message);
        // A null message falls back to the app's dialog_message string resource.
        tvMessage.setText(message == null ? context.getString(R.string.dialog_message) : message);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        return alertDialog;
    }

    public void updateMessage(String message) {
        this.message = message;
        // Before show the text view is null and only the field changes, so show then uses the new
        // message.
        if (tvMessage != null) tvMessage.setText(message);
    }

}

/*
 * Shows a confirmation dialog with an icon, an optional title and a message. newInstance stores
 * the texts, the positive flag and the callback. show inflates the layout into an AlertDialog, and
 * each button reports true (OK) or false (cancel) to the callback, then dismisses the dialog.
 */
package com.gallanor.fragments;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.gallanor.R;
import com.gallanor.utils.PopUpHelper;

public class PopupDialog {

    private String title;
    private String message;
    private boolean isPositiveMessage;
    private PopUpHelper.OnPopUpButtonClicked callback;
    /**
     * Assigned in show after the views are bound; clicks can only happen after that, so the
     * dismiss calls see the created dialog.
     */
    private AlertDialog alertDialog;


    public static PopupDialog newInstance(String title, String message,
                                          boolean isPositiveMessage, PopUpHelper.OnPopUpButtonClicked callback) {
        PopupDialog fragment = new PopupDialog();
        fragment.title = title;
        fragment.message = message;
        fragment.isPositiveMessage = isPositiveMessage;
        fragment.callback = callback;
        return fragment;
    }


    public void show(Context context) {
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.BottomSheetDialog);
            LayoutInflater in = LayoutInflater.from(context);
            builder.setView(viewHolder(in.inflate(
                    R.layout.lt_alert_dialog, null)));
            alertDialog = builder.create();
            alertDialog.show();
        }
    }


    private View viewHolder(View view) {
        ImageView icon = ((ImageView) view.findViewById(R.id.iv_alert));
        TextView tvTitle = ((TextView) view.findViewById(R.id.tv_alert_title));
        TextView tvMessage = ((TextView) view.findViewById(R.id.tv_alert_message));

        TextView tvOk = ((TextView) view.findViewById(R.id.tv_alert_ok));
        TextView tvCancel = ((TextView) view.findViewById(R.id.tv_alert_cancel));
        // The positive flag chooses the confirm icon when true and the wrong icon when false.
        icon.setImageResource(isPositiveMessage ? R.drawable.ic_alert_confirm : R.drawable.ic_alert_wrong);

        // A null or empty title hides the title view entirely instead of leaving an empty line.
        tvTitle.setVisibility(!TextUtils.isEmpty(title) ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(title))
            tvTitle.setText(title);
        // A null or empty message falls back to the default question text.
        tvMessage.setText(!TextUtils.isEmpty(message) ? message : "Are you sure?");
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before the dismissal, and a null callback still lets the
                // button close the dialog.
                if (callback != null)
                    callback.isOk(true);
                if (alertDialog != null)
                    alertDialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null)
                    callback.isOk(false);
                if (alertDialog != null)
                    alertDialog.dismiss();
            }
        });
        return view;
    }

}

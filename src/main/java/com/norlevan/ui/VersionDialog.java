/*
 * Shows a version-update alert whose text comes from a UIModel and whose positive button opens
 * this app's Play Store page. newInstance stores the activity, the restriction flag and the text.
 * show then inflates dialog_version, and viewHolder fills it and wires the buttons. The created
 * dialog is kept in a field that the button listeners dismiss. When the update is restricted, the
 * negative button is hidden and the dialog cannot be cancelled, so the positive button is the only
 * way out.
 */
package com.norlevan.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norlevan.R;
import com.norlevan.utility.UIModel;

public class VersionDialog {

    private Activity activity;
    /**
     * Must be non-null by the time show runs, since it is unboxed there and in viewHolder.
     */
    private Boolean restrictToUpdate;
    private UIModel uiData;
    private Dialog dialog;

    public static VersionDialog newInstance(Activity activity,Boolean restrictToUpdate,UIModel uiData) {
        VersionDialog versionDialog = new VersionDialog();
        versionDialog.activity = activity;
        versionDialog.restrictToUpdate = restrictToUpdate;
        versionDialog.uiData = uiData;
        return versionDialog;
    }

    private void update(Activity activity){
        // Appends the application's package name as the id query parameter, then opens it with a
        // view intent.
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getApplicationContext().getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }

    private View viewHolder(View view){
        TextView title = view.findViewById(R.id.tv_version_title);
        TextView message = view.findViewById(R.id.tv_version_message);
        Button negative = view.findViewById(R.id.btn_negative);
        Button positive = view.findViewById(R.id.btn_positive);
        message.setText(uiData.getBody());
        positive.setText(uiData.getPositiveButton());
        negative.setText(uiData.getNegativeButton());
        String titleStr = uiData.getTitle();
        // An empty title keeps whatever title text the layout defines.
        if(!titleStr.isEmpty())
            title.setText(titleStr);
        if (restrictToUpdate) {
            negative.setVisibility(View.GONE);
        }

        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dialog is only assigned in show after these listeners are set, which works
                // because clicks can only arrive once the dialog has been shown.
                dialog.dismiss();
            }
        });

        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update(activity);
                dialog.dismiss();
            }
        });
        return view;
    }

    public void show(){
        if (activity != null && uiData!=null) {
            // Nothing is shown unless the activity's window has focus, so a call made while it is
            // covered or not yet focused is dropped rather than queued.
            if(activity.hasWindowFocus()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity,R.style.AppFeatureDialogTheme);
                LayoutInflater inflater = LayoutInflater.from(activity);
                View customAlertDialogView = inflater.inflate(R.layout.dialog_version, null);
                View view = viewHolder(customAlertDialogView);
                builder.setView(view);
                // A restricted update cannot be dismissed with back or an outside tap.
                builder.setCancelable(!restrictToUpdate);
                dialog = builder.create();
                dialog.show();
            }
        }
    }
}

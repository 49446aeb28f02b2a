/*
 * Shows login feedback to the user through custom toasts and a confirmation dialog. Success and
 * failure toasts inflate the same lib_toast_success layout and differ only in the Lottie animation
 * and its speed. A context that is not an Activity falls back to LoginUtil.showToastCentre.
 * openDialog reports back through a callback only when its action button is pressed, and
 * openDialogProfile reuses it with the profile-completion strings.
 */
package com.login.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.config.R;
import com.helper.callback.Response;

public class LoginToast {
    /**
     * Needs an Activity for its layout inflater; any other context gets the plain centred toast
     * instead of the animated layout.
     */
    public static void failure(Context context, String msg) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            LayoutInflater inflater = activity.getLayoutInflater();
            View layout = inflater.inflate(R.layout.lib_toast_success, (ViewGroup) activity.findViewById(R.id.lib_toast_success_layout));
            LottieAnimationView lottieAnimationView = layout.findViewById(R.id.lottie_view);
            TextView tvTitle = layout.findViewById(R.id.tv_title);

            // Failure plays gif_failure at normal speed; the success variant differs only in its
            // animation and a doubled speed.
            lottieAnimationView.setAnimation(R.raw.gif_failure);
            tvTitle.setText(msg);

            Toast toast = new Toast(activity);
            toast.setDuration(Toast.LENGTH_LONG);
            // Centred vertically with no offset and shown for LENGTH_LONG, the same as the success
            // toast.
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.setView(layout);
            toast.show();
        } else {
            LoginUtil.showToastCentre(context, msg);
        }
    }

    public static void success(Context context, String msg) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            LayoutInflater inflater = activity.getLayoutInflater();
            View layout = inflater.inflate(R.layout.lib_toast_success, (ViewGroup) activity.findViewById(R.id.lib_toast_success_layout));
            LottieAnimationView lottieAnimationView = layout.findViewById(R.id.lottie_view);
            TextView tvTitle = layout.findViewById(R.id.tv_title);

            lottieAnimationView.setAnimation(R.raw.gif_tick_success);
            // The tick animation runs at twice its normal speed.
            lottieAnimationView.setSpeed(2);
            tvTitle.setText(msg);

            Toast toast = new Toast(activity);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.setView(layout);
            toast.show();
        } else {
            LoginUtil.showToastCentre(context, msg);
        }
    }

    /**
     * Builds a full-screen dialog that cannot be cancelled, so back presses and taps outside do
     * not close it. Only the action button reports to the callback, always with true. Cancel and
     * the close icon dismiss without calling back, so callers get no signal for a refusal.
     */
    public static void openDialog(Activity activity, String title, String subTitle, String actionTitle, String cancelTitle, Response.Status<Boolean> callback) {
        Dialog dialog = new Dialog(activity, R.style.DialogThemeFullScreen);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setContentView(R.layout.lib_dialog);

        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        TextView tvSubTitle = dialog.findViewById(R.id.tv_sub_title);
        TextView btnAction = dialog.findViewById(R.id.btn_action);
        TextView btnCancel = dialog.findViewById(R.id.btn_cancel);

        // A null or empty title becomes an empty string.
        tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);

        // The subtitle is made visible only when text is given; otherwise it keeps the visibility
        // set in the layout.
        if (!TextUtils.isEmpty(subTitle)) {
            tvSubTitle.setText(subTitle);
            tvSubTitle.setVisibility(View.VISIBLE);
        }

        btnAction.setText(actionTitle);
        btnCancel.setText(cancelTitle);

        btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so the callback may open
                // another dialog without stacking on this one.
                dialog.dismiss();
                callback.onSuccess(true);
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Uses fixed English button labels "OK" and "Cancel", while the title and message come from
     * string resources.
     */
    public static void openDialogProfile(Activity activity, Response.Status<Boolean> callback) {
        LoginToast.openDialog(activity, activity.getString(R.string.login_complete_profile), activity.getString(R.string.login_complete_profile_message)
                , "OK", "Cancel", callback);
    }
}

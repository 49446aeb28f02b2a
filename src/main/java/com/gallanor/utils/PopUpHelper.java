/*
 * Shows confirmation dialogs and reports the user's choice through OnPopUpButtonClicked. The two
 * shorter showPopUp overloads and showLoginPopUp all pass a null title and a visible cancel button
 * to the five-argument version, which delegates to PopupDialog. showPopUpSimple instead builds a
 * plain AlertDialog with OK and Cancel buttons.
 */
package com.gallanor.utils;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.gallanor.R;
import com.gallanor.fragments.PopupDialog;

public class PopUpHelper {

    private static String TAG = PopUpHelper.class.getSimpleName();

    public interface OnPopUpButtonClicked {
        void isOk(boolean isOkClicked);
    }

    public static void showLoginPopUp(Context context, OnPopUpButtonClicked clicked) {
        showPopUp(context, null, context.getString(R.string.default_login_overlay_message), true, clicked);
    }

    public static void showPopUp(Context context, String message, OnPopUpButtonClicked clicked) {
        showPopUp(context, null, message, true, clicked);
    }

    public static void showPopUp(Context context, String title, String message, boolean showCancel, OnPopUpButtonClicked clicked) {
        PopupDialog.newInstance(title, message, showCancel, clicked).show(context);
    }

    public static void showPopUpSimple(Context context, String message, OnPopUpButtonClicked clicked) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogTheme);
        // A null or empty message falls back to "Are you sure?".
        if (message != null && !message.isEmpty()) {
            builder.setMessage(message);
        } else {
            builder.setMessage("Are you sure?");
        }
        // AlertDialog buttons dismiss the dialog on their own, so OK needs no explicit dismiss; a
        // null callback just closes the dialog.
        builder.setPositiveButton("OK", (dialog, which) -> {
            if (clicked != null) {
                clicked.isOk(true);
            }
        });
        builder.setNegativeButton("Cancel", (dialog, which) -> {
            if (clicked != null) {
                clicked.isOk(false);
            }
            dialog.dismiss();
        });
        Logger.e(TAG, "message => " + message);
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}

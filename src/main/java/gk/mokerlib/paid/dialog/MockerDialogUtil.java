/*
 * Static helpers that build and show the library's modal popups. They cover a generic two-button
 * confirm dialog with login, logout and pause variants, a language chooser that stores its choice
 * in shared preferences, and a test submit summary. Each dialog uses the same popup theme, no
 * title bar and a transparent window background, and is not cancelable, so only its own buttons or
 * close icon close it. Positive actions dismiss first and then call the Status listener with true.
 * Cancel and close only dismiss, so the listener hears nothing.
 */
package gk.mokerlib.paid.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.helper.callback.Response;

import gk.mokerlib.paid.R;
import gk.mokerlib.paid.model.LanguageData;
import gk.mokerlib.paid.util.SharedPrefUtil;

public class MockerDialogUtil {
    /**
     * Static working copy of the language choice for the open chooser. It is seeded when the
     * dialog opens, flipped by the option clicks and written to preferences on submit.
     */
    private static boolean isLangEng = false;

    /**
     * Any exception from dismiss is swallowed, so closing a dialog whose window is already gone
     * does not reach the caller.
     */
    private static void dismissDialog(Dialog dialog) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * True stands for the first language option; reads the key paid_lang_eng through
     * SharedPrefUtil.
     */
    public static boolean getPaidQueLang(Context context) {
        return SharedPrefUtil.getBoolean(context,
                "paid_lang_eng");
    }

    public static void langChanged(Context context, boolean isLangEng) {
        SharedPrefUtil.setBoolean(context,
                "paid_lang_eng", isLangEng);
    }

    public static void openDialog(Activity context, String title,
                                  String st1, String st2, Response.Status<Boolean> statusListener) {
        // Same as the full form with no subtitle, so the subtitle view keeps its layout
        // visibility.
        openDialog(context, title, null, st1, st2, statusListener);
    }

    public static void openDialog(Activity context, String title, String subTitle,
                                  String st1, String st2, Response.Status<Boolean> statusListener) {
        Dialog dialog = new Dialog(context, R.style.MCQPaidPopupDialogTheme);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setContentView(R.layout.paid_mocker_dialog);
        TextView textView = dialog.findViewById(R.id.tv_title);
        TextView textViewSubTitle = dialog.findViewById(R.id.tv_sub_title);
        Button btnAction = dialog.findViewById(R.id.btn_action);
        Button btnCancel = dialog.findViewById(R.id.btn_cancel);

        // A null title becomes "", because setText on the title always runs.
        title = TextUtils.isEmpty(title) ? "" : title;
        textView.setText(title);
        // The subtitle is made visible only when it has text; otherwise it stays as the layout
        // declares it.
        if (!TextUtils.isEmpty(subTitle)) {
            textViewSubTitle.setText(subTitle);
            textViewSubTitle.setVisibility(View.VISIBLE);
        }
        btnAction.setText(st1);
        btnCancel.setText(st2);
        btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is already gone by the time the listener runs.
                dialog.dismiss();
                statusListener.onSuccess(true);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public static void openDialogLanguageChange(Activity context, final LanguageData lang, Response.Status<Boolean> statusListener) {
        openDialogLanguageChange(context, lang, false, statusListener);
    }

    /**
     * isStartTest only switches the submit label between "Start Test" and "Change".
     */
    public static void openDialogLanguageChange(Activity context, final LanguageData lang, boolean isStartTest, Response.Status<Boolean> statusListener) {
        Dialog mDialog = new Dialog(context, R.style.MCQPaidPopupDialogTheme);
        mDialog.setCancelable(false);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (mDialog.getWindow() != null) {
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        mDialog.setContentView(R.layout.paid_dlg_select_mode);
        TextView textView = mDialog.findViewById(R.id.dlg_mode_tv_title);
        TextView tvLang1 = mDialog.findViewById(R.id.dlg_mode_tv_opt1);
        TextView tvLang2 = mDialog.findViewById(R.id.dlg_mode_tv_opt2);
        View llLanguageOption1 = mDialog.findViewById(R.id.llLanguageOption1);
        View llLanguageOption2 = mDialog.findViewById(R.id.llLanguageOption2);

        String textTitle = "Select Language";
        textView.setText(textTitle);

        // With no data, or no first language name, the fixed labels English and Hindi are used and
        // both options stay visible.
        if (lang == null || TextUtils.isEmpty(lang.getLang1())) {
            tvLang1.setText("English");
            tvLang2.setText("Hindi");
        } else {
            tvLang1.setText(lang.getLang1());
            tvLang2.setText(lang.getLang2());
            llLanguageOption2.setVisibility(lang.isShowLanguage2() ? View.VISIBLE : View.GONE);
            // With the second option hidden, the first is also forced as the choice below.
            if (!lang.isShowLanguage2()) llLanguageOption1.setSelected(true);
        }
        boolean lang_eng = getPaidQueLang(context);
        // Worked example: a false preference with lang1 "Tamil" and the second option hidden gives
        // true, so option 1 is selected. A false preference with both options shown gives false,
        // so option 2 is preselected.
        isLangEng = lang_eng || (lang != null && !TextUtils.isEmpty(lang.getLang1()) && !lang.isShowLanguage2());
        if (isLangEng) {
            llLanguageOption1.setSelected(true);
            llLanguageOption2.setSelected(false);
        } else {
            llLanguageOption1.setSelected(false);
            llLanguageOption2.setSelected(true);
        }
        llLanguageOption1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the static flag and the highlight change here; nothing is saved until
                // submit.
                isLangEng = true;
                llLanguageOption1.setSelected(true);
                llLanguageOption2.setSelected(false);
            }
        });
        llLanguageOption2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isLangEng = false;
                llLanguageOption1.setSelected(false);
                llLanguageOption2.setSelected(true);
            }
        });
        // Cancel and close drop the choice: the preference is left as it was and the listener is
        // not called.
        mDialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog(mDialog);
            }
        });
        mDialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog(mDialog);
            }
        });

        // The submit button's text and visibility are set before its click listener is attached.
        int id = R.id.btn_submit;
        ((Button) mDialog.findViewById(id)).setText(isStartTest ? "Start Test" : "Change");
        mDialog.findViewById(id).setVisibility(View.VISIBLE);
        mDialog.findViewById(id)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismissDialog(mDialog);
                        // The value is saved after dismiss and before the listener, so the
                        // listener reads the new value through getPaidQueLang.
                        langChanged(context, isLangEng);
                        statusListener.onSuccess(true);
                    }
                });
        mDialog.show();
    }

    /**
     * Login, logout and pause reuse the generic dialog with no subtitle and differ only in the
     * message string resource and the button labels.
     */
    public static void openDialogLogin(Activity context, Response.Status<Boolean> statusListener) {
        openDialog(context, context.getString(R.string.mcq_login_message), null,
                "Proceed", "Cancel", statusListener);
    }

    public static void openDialogLogout(Activity context, Response.Status<Boolean> statusListener) {
        openDialog(context, context.getString(R.string.mcq_logout_message), null,
                "Yes", "No", statusListener);
    }

    public static void openDialogPause(Activity context, Response.Status<Boolean> statusListener) {
        openDialog(context, context.getString(R.string.mcq_pause),
                null, "Pause", "Cancel", statusListener);
    }

    public static void openSubmitDialog(final Activity activity, String time, String attempted, String unAttempted,
                                        String review, final Response.Status<Boolean> statusListener) {
        // Any failure while building or showing the summary is caught and printed; the caller then
        // gets no dialog and no callback.
        try {
            final Dialog dialog = new Dialog(activity, R.style.MCQPaidPopupDialogTheme);
            dialog.setCancelable(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            // The four strings go straight into their text views with no formatting.
            dialog.setContentView(R.layout.paid_dialog_paid_mcq_submit);
            ((TextView) dialog.findViewById(R.id.dlg_tv_time))
                    .setText(time);
            ((TextView) dialog.findViewById(R.id.dlg_tv_attempt))
                    .setText(attempted);
            ((TextView) dialog.findViewById(R.id.dlg_tv_un_attempt))
                    .setText(unAttempted);
            ((TextView) dialog.findViewById(R.id.dlg_tv_review))
                    .setText(review);

            dialog.findViewById(R.id.dlg_bt_submit)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dismissDialog(dialog);
                            statusListener.onSuccess(true);
                        }
                    });
            dialog.findViewById(R.id.dlg_bt_cancel)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dismissDialog(dialog);
                        }
                    });
            dialog.findViewById(R.id.iv_close)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dismissDialog(dialog);
                        }
                    });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

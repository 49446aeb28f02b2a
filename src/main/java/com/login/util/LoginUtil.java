/*
 * Static helpers for login screens: HTML and blank-string checks, image loading through the SDK's
 * Picasso instance, and keyboard, toast and dialog display, plus thin pass-throughs to
 * LoginSharedPrefUtil for the stored user and preferences. The only shared state is the static
 * progress dialog, which showProgressDialog creates only when none is held and hideProgressDialog
 * dismisses and clears. Each show must therefore be followed by a hide before another progress
 * dialog can appear. Several methods go through LoginSdk.getInstance(), so the SDK must hold a
 * context first.
 */
package com.login.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.config.R;
import com.google.firebase.auth.FirebaseUser;
import com.helper.widget.PopupProgress;
import com.login.LoginSdk;
import com.login.model.LibLoginModelLoginUser;
import com.login.model.LoginProperty;
import com.login.model.UserProfile;

public class LoginUtil {

    /**
     * Single progress dialog shared by all callers; null means none is held.
     */
    private static AlertDialog dialog;

    /**
     * Null input gives an empty Spannable; from API 24 (N) the legacy mode flag is passed, and
     * below it the one-argument form is used.
     */
    public static Spanned fromHtml(String html) {
        if (html == null) {
            return new SpannableString("");
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }

    /**
     * Reads the ANDROID_ID secure setting through the SDK's stored context.
     */
    public static String getDeviceId() {
        return Settings.Secure.getString(LoginSdk.getInstance().getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }


    /**
     * Null, empty or the text "null" in any case all become an empty string; anything else is
     * returned as given.
     */
    private static String getEmptyData(String data) {
        if (isEmptyOrNull(data)) {
            return "";
        }
        return data;
    }

    public static String getImagePath(String baseUrl, String url) {
        if (!TextUtils.isEmpty(url)) {
            if (baseUrl != null && !url.startsWith("file://") && !url.startsWith("http")) {
                return baseUrl + url;
            }
            return url;
        } else {
            return "";
        }
    }

    public static LibLoginModelLoginUser getUserDetail() {
        return LoginSharedPrefUtil.getUserDetail();
    }

    public static String getUserExam(Context context) {
        return getUserExam(context, new LoginProperty());
    }

    /**
     * Picks the exam in order: the selection stored in preferences, then the property's default
     * exam, then the login_default_exam string resource. An empty value at any step falls through
     * to the next.
     */
    public static String getUserExam(Context context, LoginProperty property) {
        String prefSelection = LoginSharedPrefUtil.getUserExamSelection(context);
        if (!TextUtils.isEmpty(prefSelection)) {
            return prefSelection;
        } else if (!TextUtils.isEmpty(property.getDefaultExam())) {
            return property.getDefaultExam();
        } else {
            return context.getString(R.string.login_default_exam);
        }
    }

    public static String getUserFirebaseId(Context context) {
        return LoginSharedPrefUtil.getUserFirebaseId(context);
    }


    public static String getUserId(Context context) {
        return LoginSharedPrefUtil.getUserId(context);
    }

    public static UserProfile getUserProfile() {
        return LoginSharedPrefUtil.getUserProfile();
    }

    /**
     * A null activity is ignored. When the focused view is an EditText with a window token, the
     * keyboard is hidden through that token; otherwise the window's soft input mode is set to
     * always hidden instead.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        if (imm != null && view != null && view.getWindowToken() != null && EditText.class.isAssignableFrom(view.getClass())) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } else {
            activity.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    public static void hideProgressDialog() {
        try {
            // The field is cleared, after dismiss if still showing, so the next showProgressDialog
            // can create a new dialog. Any exception is printed and not rethrown.
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static boolean isEmptyOrNull(String data) {
        return data == null || TextUtils.isEmpty(data) || data.equalsIgnoreCase("null");
    }

    /**
     * Like isEmptyOrNull, but "0" also counts as empty.
     */
    public static boolean isEmptyOrNullOrNotZero(String data) {
        return data == null || TextUtils.isEmpty(data) || data.equalsIgnoreCase("null") || data.equalsIgnoreCase("0");
    }

    public static void loadUserImage(String path, ImageView imageView) {
        loadUserImage(path, imageView, R.drawable.ic_login_profile_place_holder);
    }

    public static void loadUserImage(String path, ImageView imageView, int defaultImage) {
        loadUserImage(path, imageView, defaultImage, false);
    }

    public static void loadUserImage(String path, ImageView imageView, int defaultImage, boolean cornoted) {

        if (isEmptyOrNull(path)) {
            imageView.setImageResource(defaultImage);
            return;
        }

        if (!path.startsWith("http://") && !path.startsWith("https://") && !path.startsWith("file://")) {
            path = LoginSdk.getUserImageUrl() + path;
        }
        LoginSdk.getInstance().getPicasso()
                .load(path)
                .resize(240, 240)
                .centerCrop()
                .placeholder(defaultImage)
                .transform(cornoted ? new RoundedTransformation(16, 16) : new CircleTransform()).into(imageView);
    }

    public static void loadUserImage(String path, ImageView imageView, boolean cornoted) {
        loadUserImage(path, imageView, R.drawable.ic_login_profile_place_holder, cornoted);
    }


    /**
     * The passed email is stored only when the Firebase account has none. The photo URL is written
     * only when present, so otherwise this call leaves any stored one unchanged. Login is flagged
     * complete on the SDK after all writes.
     */
    public static void saveData(FirebaseUser firebaseUser, String email, String loginProvider) {
        LoginSharedPrefUtil.setString("userEmail", TextUtils.isEmpty(firebaseUser.getEmail()) ? email : firebaseUser.getEmail());
        LoginSharedPrefUtil.setString("userUid", firebaseUser.getUid());
        LoginSharedPrefUtil.setString("userName", firebaseUser.getDisplayName());
        LoginSharedPrefUtil.setString("userPhoneVerified", firebaseUser.getPhoneNumber());
        LoginSharedPrefUtil.setString("login_provider", loginProvider);
        LoginSharedPrefUtil.setInt("userEmail_verified", firebaseUser.isEmailVerified() ? 1 : 0);
        if (firebaseUser.getPhotoUrl() != null) {
            LoginSharedPrefUtil.setString("photoUrl", firebaseUser.getPhotoUrl().toString());
        }
        LoginSdk.getInstance().setLoginComplete(true);
    }

    public static void setUserDetail(LibLoginModelLoginUser loginModelLoginUser) {
        LoginSharedPrefUtil.setUserDetail(loginModelLoginUser);
    }

    public static void setUserDetail(LibLoginModelLoginUser loginModelLoginUser, boolean isFirebaseUser, boolean isPhoneVerified) {
        LoginSharedPrefUtil.setUserDetail(loginModelLoginUser, isFirebaseUser, isPhoneVerified);
    }

    /**
     * A null context is skipped. Each call builds and shows its own dialog, separate from the
     * shared progress dialog, and OK only dismisses it.
     */
    public static void showAlertEmailVerify(Context context) {
        if (context == null) {
            return;
        }
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context, R.style.DialogTheme);
        builder.setTitle("Email Verification")
                .setMessage("Please verify the Email by click the link sended to your Email ID.")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        final android.app.AlertDialog dialog = builder.create();
        dialog.show();
    }

    public static void showProgressDialog(Context context, String message) {
        showProgressDialog(context, message, false);
    }

    /**
     * Does nothing while a dialog is held, so repeated calls never stack dialogs. The cancelable
     * flag goes to show(), while setCancelable is always given false. If building fails, the field
     * stays null and the exception is only printed.
     */
    public static void showProgressDialog(Context context, String message, boolean cancelable) {
        if (dialog == null && context != null) {
            try {
                dialog = PopupProgress.newInstance(context, message).setCancelable(false).show(cancelable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null context or message is ignored; the short toast is centred with no offset.
     */
    public static void showToastCentre(Context context, String toastMessage) {
        if (context == null || toastMessage == null) {
            return;
        }
        Toast toast = Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void updatePref(String key, String value) {
        LoginSharedPrefUtil.setString(key, value);
    }

}

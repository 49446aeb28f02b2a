package com.gallanor.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.config.util.ConfigUtil;
import com.google.android.material.snackbar.Snackbar;
import com.gallanor.R;
import com.gallanor.TimelineSdk;
import com.gallanor.fragments.TimelineProfileFragment;
import com.gallanor.model.IsInsertModel;
import com.gallanor.network.TLNetworkManager;
import com.gallanor.network.TimelineListener;

import retrofit2.HttpException;

/**
 * This Class Will Network Health And Handel PopUp Related Work
 */
public class NetworkUtils {
    private static final String TAG="NetworkUtils";
    /**
        static helper method to handel api error message
     */
    public static void handleNetworkError(String tag, Throwable e){
        // The error text is shown only when online. Offline, a fixed no-network toast is shown
        // instead. The stack trace is printed in both cases.
        if(isNetworkAvailable(TimelineSdk.getInstance().getContext())) {
            String msg = "onError Called for : " + tag + " with " + e.getLocalizedMessage();
            String toastMsg = e.getLocalizedMessage();
            // For HttpException errors, code() is appended to both toast and log, e.g. "timeout Error Code
            // :404". A null localized message shows as "null".
            if (e instanceof HttpException) {
                HttpException err = (HttpException) e;
                toastMsg = toastMsg +  " Error Code :" + err.code();
                msg = msg + " Error Code :" + err.code();
            }

            GeneralUtils.showToast(toastMsg);
            Logger.e(TAG, msg);
        }else{
            GeneralUtils.showToast("No Network Available. Check Your Internet Connection");
        }
        e.printStackTrace();
    }

    /**
     * Helper  method to check if network is available or not
     * @return boolean
     */
    public static boolean isNetworkAvailable(Context context) {
        return ConfigUtil.isConnected(context);
    }
    /**
     * Helper method to display network error
     * @param context App Context
     * @param view View to show snakeBar
     */
    public static void showNoNetworkPopUp(Context context, View view){
        // Without a view to anchor the snackbar, a toast is shown instead. The snackbar stays for
        // 3000 ms.
        if(view != null)
            Snackbar.make(view, "No Network Available", 3000).show();
        else
            TimelineUtil.showToastInternet(context);
    }

    /**
     * Helper method to show pop up for user information
     * @param context Activity Context
     * @param message Pop up message
     */
    public static void showPopUp(Context context, String message){
        // Needs an activity context to show the dialog. The OK button only closes it.
        AlertDialog.Builder adb = new AlertDialog.Builder(context, R.style.DialogTheme);
        adb.setTitle("Alert");
        adb.setMessage(message);
        adb.setNegativeButton(android.R.string.ok, (dialog, which) -> {

        });
        adb.setIcon(android.R.drawable.ic_dialog_alert);
        adb.show();
    }

    /**
     * Helper method to call Follow User Api
     * @param activity Activity Context
     * @param followedUserId Followed User id
     * @param callback interface to pass data from where this method is called
     */
    @SuppressLint("CheckResult")
    public static void followUser(Activity activity, String followedUserId, TimelineProfileFragment.OnUserFollowCallback callback){
        // If the user is not logged in, no request is made and the callback is never called.
        if (TimelineClassUtils.isUserLoggedInShowLoginPopUpIfNot(activity, TimelineConstants.StartActivityForResult.START_LOGIN_ACTIVITY_FOR_FOLLOW_USER)) {
            String senderId = TimelineUtil.getUserId();
            // The progress dialog opened here is closed on both the success and the failure path.
            TimelineUtil.showProgressDialog(true, activity);
            TLNetworkManager.followUser(senderId, followedUserId, new TimelineListener.Callback<IsInsertModel>() {
                @Override
                public void onSuccess(IsInsertModel isInsertModel) {
                    // The pop-up is shown before the callback receives the insert flag and current
                    // count. On failure the callback is not called.
                    showPopUp(activity, isInsertModel.getMessage());
                    TimelineUtil.showProgressDialog(false, activity);
                    callback.onUserFollowResponse(isInsertModel.getIs_insert(), isInsertModel.getCurrent_count());
                }

                @Override
                public void onFailure(Exception e) {
                    TimelineUtil.showProgressDialog(false, activity);
                    NetworkUtils.handleNetworkError("FOLLOW_USER", e);
                }
            });
        }

    }
}

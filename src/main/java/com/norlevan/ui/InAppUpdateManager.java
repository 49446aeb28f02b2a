/*
 * Asks the Play update service whether a newer build exists, then launches either a flexible or an
 * immediate update flow on whichever activity is current. The constructor starts the check at
 * once, and the async result goes to handleAppUpdateInfo. That method may start the flow and, in
 * flexible mode, register listener so a finished download brings up an install prompt. The prompt
 * is a Snackbar on the activity's content view, with a bottom-sheet dialog as fallback, and both
 * call completeUpdate. The activity field is shared, and it is refreshed from
 * ActivityLifecycleObserver before each UI step.
 */
package com.norlevan.ui;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norlevan.AppsFeature;
import com.norlevan.R;
import com.norlevan.utility.Utility;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.helper.application.ActivityLifecycleObserver;

public class InAppUpdateManager {
    /**
     * Passed to startUpdateFlowForResult for both update types, not only immediate ones, so any
     * result handling has to match this code whatever updateType is.
     */
    private static final int IMMEDIATE_APP_UPDATE_REQ_CODE = 124;
    private boolean updateTypeFlexible;
    private int updateType;
    private Activity activity;
    private AppUpdateManager appUpdateManager;

    public InAppUpdateManager(boolean updateTypeFlexible , Activity activity) {
        this.updateTypeFlexible = updateTypeFlexible;
        this.activity = activity;
        // 0 = flexible update, 1 = immediate update
        this.updateType = updateTypeFlexible ? 0 : 1;

        // Without an activity no manager is created, so appUpdateManager stays null and no check
        // runs.
        if(activity!=null) {
            appUpdateManager = AppUpdateManagerFactory.create(activity);
            checkUpdate();
        }else
            Log.e("appUpdateManager ", " activity == null ");
    }

    /**
     * Prefers the observer's current activity and caches it in the field, so flows and prompts
     * target the screen in front even if the constructor's activity has gone; if the observer has
     * none, the last stored activity is returned, which may be null.
     */
    private Activity getActivity() {
        if(ActivityLifecycleObserver.getInstance().getCurrentActivity() !=null)
            activity = ActivityLifecycleObserver.getInstance().getCurrentActivity();
        return activity;
    }

    private void checkUpdate() {
        Log.d("appUpdateManager ", " checkUpdate");
        // Only success is handled; a failed info lookup is neither logged nor retried.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(this::handleAppUpdateInfo);
    }

    //handle app update info
    private void handleAppUpdateInfo(AppUpdateInfo appUpdateInfo) {
        // An available update starts only if the configured type is allowed for it; for example, a
        // flexible request (0) when only immediate is allowed matches neither of the first two
        // branches and falls through to the downloaded check.
        if (appUpdateInfo.updateAvailability() == 2 && appUpdateInfo.isUpdateTypeAllowed(updateType)) {
            Log.d("appUpdateManager ", " UPDATE_AVAILABLE");
            startUpdateFlow(appUpdateInfo);
            // Only flexible mode registers the listener, because only there does the download
            // finish in the background and need a later install prompt.
            if (updateTypeFlexible)
                addListener();
        } else if (appUpdateInfo.updateAvailability() == 3) {
            Log.d("appUpdateManager ", " DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS");
            // An immediate update already in progress is resumed by relaunching the flow; flexible
            // mode offers the install prompt instead.
            if (!updateTypeFlexible) {
                startUpdateFlow(appUpdateInfo);
                return;
            }else{
                popupSnackbarForCompleteUpdate();
            }
        } else if (appUpdateInfo.installStatus() == 11) {
            Log.d("appUpdateManager ", " DOWNLOADED");
            if (!updateTypeFlexible)
                return;
            popupSnackbarForCompleteUpdate();
        }
    }

    private void addListener() {
        appUpdateManager.registerListener(listener);
    }

    /**
     * Kept in a field so that the same instance is handed to registerListener.
     */
    InstallStateUpdatedListener listener = this::handleInstallState;

    private void handleInstallState(InstallState installState) {
        // 11 = download finished
        if (installState.installStatus() == 11) {
            popupSnackbarForCompleteUpdate();
        }
    }

    private void popupSnackbarForCompleteUpdate() {
        try {
            // This local shadows the field with the freshest activity from getActivity.
            Activity activity = getActivity();
            if (activity != null) {
                View view = activity.findViewById(android.R.id.content);
                if (view != null) {
                    try {
                        Snackbar snackbar = Snackbar.make(view, "Update Pending", Snackbar.LENGTH_LONG);
                        snackbar.setAction("Install", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                appUpdateManager.completeUpdate();
                            }
                        });
                        snackbar.setTextColor(ContextCompat.getColor(activity, R.color.af_whiteColor));
                        snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.af_colorAccent));
                        snackbar.show();
                        // Returning here means the dialog fallback below runs only when the
                        // content view is missing or building the Snackbar threw.
                        return;
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                showDialog(activity, "Update Pending");
            } else{
                // With no activity at all, the integration hint is toasted through AppsFeature's
                // activity, if it has one.
                if(AppsFeature.get()!=null && AppsFeature.get().getActivity()!=null)
                    Utility.toast(AppsFeature.get().getActivity(),"AppFeature integration error : call ActivityLifecycleObserver.getInstance().register(this); in your Application class");
                Log.e("appUpdateManager ", " activity == null ");
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void startUpdateFlow(AppUpdateInfo info) {
        try {
            Activity activity = getActivity();
            if (activity != null) {
                // updateType selects flexible or immediate; without an activity the flow is
                // skipped and only logged.
                appUpdateManager.startUpdateFlowForResult(info, updateType, activity, IMMEDIATE_APP_UPDATE_REQ_CODE);
            }else
                Log.e("appUpdateManager ", " activity == null ");
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }
    /**
     * Fallback prompt: a cancellable bottom sheet inflated from dialog_snack_bar, whose title
     * shows message and whose button calls completeUpdate and closes the sheet. Missing views are
     * skipped, and any exception while building or showing is printed rather than thrown.
     */
    public void showDialog(Context context,String message) {
        try {
            final BottomSheetDialog dialog = new BottomSheetDialog(context);
            dialog.setCancelable(true);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_snack_bar);
            TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_dialog_title);
            View btnDialog = dialog.findViewById(R.id.btn_dialog);
            if (tvTitle != null) {
                tvTitle.setText(message);
            }
            if (btnDialog != null) {
                btnDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("appUpdateManager ", " Update started");
                        appUpdateManager.completeUpdate();
                        dialog.cancel();
                    }
                });
            }
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Turns network failures into feedback for the user. handleNetworkError checks connectivity
 * through the application context. When online it shows the throwable's message, plus the HTTP
 * status for a Retrofit HttpException; when offline it shows a fixed no-network toast. The other
 * helpers show a no-network snackbar or toast, or a plain message toast.
 */
package indian.education.system.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.config.util.ConfigUtil;
import com.google.android.material.snackbar.Snackbar;

import retrofit2.HttpException;

import indian.education.system.MyApplication;

public class NetworkUtils {
    private static final String TAG = "NetworkUtils";

    public static void handleNetworkError(String api, Throwable throwable) {
        // Connectivity is checked first, so an offline device gets the fixed message instead of
        // the exception text.
        boolean internetAvailable = NetworkUtils.isNetworkAvailable(MyApplication.get());
        if (internetAvailable) {
            String logMessage = "onError Called for : " + api + " with " + throwable.getLocalizedMessage();
            String toastMessage = throwable.getLocalizedMessage();
            if (throwable instanceof HttpException) {
                HttpException errorCodeException = (HttpException) throwable;
                // For an HttpException the code is appended to both the toast and the log
                // text, giving a message such as "Timeout Error Code :500".
                toastMessage += " Error Code :" + errorCodeException.code();
                logMessage += " Error Code :" + errorCodeException.code();
            }
            GeneralUtils.showToast(toastMessage);
            Logger.e(TAG, logMessage);
        } else {
            GeneralUtils.showToast("No Network Available. Check Your Internet Connection");
        }
        // This runs on both branches, so the stack trace is kept whether or not the device is
        // online.
        throwable.printStackTrace();
    }

    public static boolean isNetworkAvailable(Context context) {
        return ConfigUtil.isConnected(context);
    }

    public static void showNoNetworkPopUp(Context context, View v) {
        if (v != null) {
            // The duration is passed as 3000 milliseconds. Without a view to anchor a snackbar,
            // the method falls back to a toast.
            Snackbar.make(v, "No Network Available", 3000).show();
        } else {
            SupportUtil.showToastInternet(context);
        }
    }

    public static void showPopUp(Activity context, String msg) {
        if (context != null && msg != null) showToast(context, msg);
    }


    public static void showToast(Activity context, String msg) {
        // The activity argument is not used; the message goes through GeneralUtils.
        GeneralUtils.showToast(msg);
    }

}

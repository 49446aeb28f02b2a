package indian.education.system.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class RunTimePermissionUtility {

    /**
     * From Android 10 on, the app reads picked files and writes its own storage without it.
     */
    public static boolean doWeHaveWriteExternalStoragePermission(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestWriteExternalStoragePermission(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
    }

    /**
     * Tells why the permission is needed and asks again on OK.
     */
    public static void showReasonBoxForWriteExternalStoragePermission(Activity activity, int requestCode) {
        new AlertDialog.Builder(activity)
                .setTitle("Permission needed")
                .setMessage("Storage permission is needed to choose a photo from the gallery.")
                .setPositiveButton("OK", (dialog, which) -> requestWriteExternalStoragePermission(activity, requestCode))
                .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                .show();
    }
}

/*
 * Runs a runtime-permission check for one activity through a builder: with() creates the manager,
 * the setters fill in listener, rationale and permissions, and check() must be called last.
 * check() collects the permissions not yet granted and, if there are none, tells the listener at
 * once. Otherwise a set rationale opens an OK/Cancel dialog that chooses between requesting and
 * reporting them denied, and without one the request starts straight away. The request goes
 * through the activity's result registry, and its outcome is judged by checking the permissions
 * again rather than by reading the result map.
 */
package permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks runtime permissions for an activity: granted ones report at once; otherwise the
 * rationale is shown, the permissions are requested and the listener hears which were refused.
 */
public class PermissionManager {

    /**
     * Used only to build the registry key "permission" + code, so every request from this class
     * registers under the same key.
     */
    private static final int REQUEST_CODE = 2001;
    private final Activity activity;
    /**
     * check() and the result callback call this unguarded, so setListener must run before check().
     */
    private PermissionListener listener;
    private String rationaleMessage;
    /**
     * Starts empty, so check() without setPermissions finds nothing denied and reports granted at
     * once.
     */
    private String[] permissions = new String[0];

    private PermissionManager(Activity activity) {
        this.activity = activity;
    }

    public static PermissionManager with(Activity activity) {
        return new PermissionManager(activity);
    }

    public PermissionManager setListener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public PermissionManager setRationaleMessage(String rationaleMessage) {
        this.rationaleMessage = rationaleMessage;
        return this;
    }

    public PermissionManager setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void check() {
        // Final because both dialog buttons capture it, and Cancel reports this list as it was
        // collected before the dialog opened.
        final List<String> denied = denied();
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
            return;
        }
        if (rationaleMessage == null) {
            request(denied);
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(rationaleMessage)
                .setPositiveButton("OK", (dialog, which) -> request(denied))
                .setNegativeButton("Cancel", (dialog, which) -> listener.onPermissionDenied(denied))
                .show();
    }

    /**
     * The permissions that are not granted yet.
     */
    private List<String> denied() {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /**
     * The listener hears the user's answer once the activity's result registry hands it back,
     * read as the permissions still not granted.
     */
    private void request(List<String> denied) {
        // A one-element array lets the callback reach its own launcher, which does not exist yet
        // while the lambda is being built.
        final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        // The cast requires a ComponentActivity; registering on the registry without a lifecycle
        // owner leaves unregistering to the caller.
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register("permission" + REQUEST_CODE,
                new ActivityResultContracts.RequestMultiplePermissions(), answers -> {
                    // Unregistering first frees the shared key, so a later request can register it
                    // again.
                    launcher[0].unregister();
                    // Checks every configured permission again instead of reading the answers map;
                    // for example, if two were requested and one was granted, only the other is
                    // reported.
                    List<String> refused = denied();
                    if (refused.isEmpty()) {
                        listener.onPermissionGranted();
                    } else {
                        listener.onPermissionDenied(refused);
                    }
                });
        launcher[0].launch(denied.toArray(new String[0]));
    }
}

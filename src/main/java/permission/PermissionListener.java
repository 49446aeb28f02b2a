package permission;

import java.util.List;

/**
 * The answer to a PermissionManager check.
 */
public interface PermissionListener {
    void onPermissionGranted();

    void onPermissionDenied(List<String> deniedPermissions);
}

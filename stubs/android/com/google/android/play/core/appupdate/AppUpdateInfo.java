// Stand-in for Play In-App Update AppUpdateInfo (com.google.android.play:app-update): no update is available.
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {

    /** UpdateAvailability.UPDATE_NOT_AVAILABLE */
    private static final int UPDATE_NOT_AVAILABLE = 1;
    /** InstallStatus.UNKNOWN */
    private static final int UNKNOWN = 0;

    AppUpdateInfo() {
    }

    public int updateAvailability() {
        return UPDATE_NOT_AVAILABLE;
    }

    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return false;
    }

    public int installStatus() {
        return UNKNOWN;
    }
}

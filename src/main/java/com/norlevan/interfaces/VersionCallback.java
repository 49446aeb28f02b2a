package com.norlevan.interfaces;

import com.norlevan.utility.UIModel;

public interface VersionCallback {
    /**
     * @param forceStart true when the installed version is below the minimum, so the update may
     *                   not be skipped
     */
    void showVersionDialog(Boolean forceStart, UIModel model);
}

package com.norlevan.utility;

/**
 * App feature settings read from Remote Config: the latest and minimum version codes, whether to
 * update through Play in-app update, and the texts of the version prompt.
 */
public class RemoteModel {
    private int versionCode;
    private int minVersionCode;
    private boolean inAppUpdate;
    private UIModel ui;

    public int getVersionCode() {
        return versionCode;
    }

    public int getMinVersionCode() {
        return minVersionCode;
    }

    public boolean isInAppUpdate() {
        return inAppUpdate;
    }

    public UIModel getUi() {
        return ui == null ? new UIModel() : ui;
    }
}

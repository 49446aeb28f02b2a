// Stand-in for Play In-App Update InstallState (com.google.android.play:app-update).
package com.google.android.play.core.install;

public abstract class InstallState {
    public abstract int installStatus();
}

/*
 * Holds static methods that take a result-update listener, plus an activity flag when setting one;
 * each body shown returns without acting on its listener.
 */
package com.solvotix.socket;

public final class ResultUpdateCallbacks {

    public static void setListener(ResultUpdateManager.OnResultUpdateCallback listener, boolean isActivity) {
    }

    public static void addListener(ResultUpdateManager.OnResultUpdateCallback listener) {
    }

    public static void removeListener(ResultUpdateManager.OnResultUpdateCallback listener) {
    }

}

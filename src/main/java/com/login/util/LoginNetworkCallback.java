/*
 * Callback for a network call's result; errors are logged by default.
 */
package com.login.util;

public interface LoginNetworkCallback<T> {
    default void onError(Exception exc) {
        LoginNetworkErrorLogger.logError(this, exc);
    }

    void onSuccess(T result);
}

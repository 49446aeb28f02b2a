/*
 * Callback for config requests; errors go to ExceptionLogger unless overridden.
 */
package com.config.util;

public interface ConfigNetworkCallback<T> {
    void onSuccess(T result);

    default void onError(Exception error) {
        ExceptionLogger.logError(this, error);
    }
}

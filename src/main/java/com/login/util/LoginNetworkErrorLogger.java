/*
 * Prints the stack trace of a network error; the callback is ignored.
 */
package com.login.util;

public final class LoginNetworkErrorLogger<T> {

    public static void logError(LoginNetworkCallback callback, Exception error) {
        error.printStackTrace();
    }
}

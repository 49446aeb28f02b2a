/*
 * Static hook whose registerCallback accepts a callback and does nothing.
 */
package com.login.util;

public final class LoginCallbackNoOp {

    // Intentionally does nothing.
    public static void registerCallback(OnLoginCallback callback) {
    }
}

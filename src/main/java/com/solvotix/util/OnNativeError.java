/*
 * Single-method callback that passes a native result error on as text.
 */
package com.solvotix.util;

public interface OnNativeError {
    void onNativeError(String error);
}

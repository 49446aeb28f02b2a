package com.login.listeners;

/**
 * One answer with a status and its data (null when the status is false).
 */
public interface LibLoginCallback<T> {
    void onComplete(boolean status, T data);
}

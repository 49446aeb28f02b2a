package com.landelio.listeners;

/**
 * onCallback with the value on success, onResponseCallback with the value and a message when the
 * work failed.
 */
public interface MCQResponseCallback<T> extends MCQCallback<T> {

    void onResponseCallback(T t, String message);
}

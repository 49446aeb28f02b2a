package com.login.util;

/**
 * Outcome of a network request: a failure goes to onError, a typed result to onSuccess.
 */
public interface LoginNetworkCallback<T> {
    void onError(Exception exc);

    void onSuccess(T result);
}

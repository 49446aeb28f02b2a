package com.gallanor.network;

import com.config.config.ConfigManager;
import com.helper.callback.NetworkListener;

import http.HttpCall;
import http.HttpResponse;
import callbacks.CallbackHelper;

/**
 * Sends a request's completion to TLNetworkManager.onPostNotificationResponse together with the
 * stored callback.
 */
public final class CallbackRelayThree implements ConfigManager.OnNetworkCall {
    public final TimelineListener.Callback callback;

    public CallbackRelayThree(TimelineListener.Callback callback) {
        this.callback = callback;
    }

    @Override public final void onComplete(boolean success, String response) {
        // The success flag and raw response are passed on unchanged; this class never reads them.
        TLNetworkManager.onPostNotificationResponse(callback, success, response);
    }

    /**
     * This method and the three below hand off to CallbackHelper, passing this relay.
     */
    @Override public void onError(int errorCode, Throwable throwable) {
        CallbackHelper.onError(this, errorCode, throwable);
    }

    @Override public void onFailure(HttpCall call, Throwable throwable) {
        CallbackHelper.onFailure(this, call, throwable);
    }

    @Override public void onResponse(HttpCall call, HttpResponse response) {
        CallbackHelper.onResponse(this, call, response);
    }

    @Override public void onRetry(NetworkListener.Retry retry, Throwable throwable) {
        CallbackHelper.onRetry(this, retry, throwable);
    }
}

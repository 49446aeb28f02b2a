package com.gallanor.network;

import com.config.config.ConfigManager;
import com.helper.callback.NetworkListener;

import http.HttpCall;
import http.HttpResponse;
import callbacks.CallbackHelper;

/**
 * Sends completion to TLNetworkManager.onGetOtherUserListResponse. The manager is kept because
 * that static handler takes it as its first argument.
 */
public final class ManagerCallbackRelayThree implements ConfigManager.OnNetworkCall {
    public final TLNetworkManager manager;
    public final TimelineListener.Callback callback;

    public ManagerCallbackRelayThree(TLNetworkManager manager, TimelineListener.Callback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override public final void onComplete(boolean success, String response) {
        // The success flag and raw response are passed on unchanged.
        TLNetworkManager.onGetOtherUserListResponse(manager, callback, success, response);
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

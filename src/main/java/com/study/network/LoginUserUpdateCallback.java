/*
 * Forwards the success flag and response body of the server-uid update request to
 * StudyNetworkManager.onLoginUserUpdated.
 */
package com.study.network;

import com.config.config.ConfigManager;

public final class LoginUserUpdateCallback implements ConfigManager.OnNetworkCall {
    public LoginUserUpdateCallback() {
    }

    public final void onComplete(boolean flag, String s) {
        StudyNetworkManager.onLoginUserUpdated(flag, s);
    }
}

package com.login.util;

import com.config.config.ConfigManager;
import com.helper.callback.Response;

/**
 * Passes the network result, together with the stored callback, to
 * LoginNetworkManager.processLoginSignUpResult.
 */
public final class LoginSignUpRelay implements ConfigManager.OnNetworkCall {
	public final Response.Callback callback;

	public LoginSignUpRelay(Response.Callback callback) {
		this.callback = callback;
	}

	@Override
	public final void onComplete(boolean status, String data) {
		LoginNetworkManager.processLoginSignUpResult(this.callback, status, data);
	}
}

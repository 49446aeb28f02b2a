package com.login.util;

import com.config.config.ConfigManager;
import com.helper.callback.Response;

/**
 * Passes the network result, together with the stored callback, to
 * LoginNetworkManager.processVerifyOtpCodeOnly.
 */
public final class VerifyOtpCodeRelay implements ConfigManager.OnNetworkCall {
	public final Response.Callback callback;

	public VerifyOtpCodeRelay(Response.Callback callback) {
		this.callback = callback;
	}

	@Override
	public final void onComplete(boolean status, String data) {
		LoginNetworkManager.processVerifyOtpCodeOnly(this.callback, status, data);
	}
}

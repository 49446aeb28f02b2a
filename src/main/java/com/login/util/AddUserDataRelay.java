package com.login.util;

import com.config.config.ConfigManager;

/**
 * Passes the network result, together with the stored callback, to
 * LoginNetworkHelper.addUserDataResponse.
 */
public final class AddUserDataRelay implements ConfigManager.OnNetworkCall {
	public final LoginNetworkCallback callback;

	public AddUserDataRelay(LoginNetworkCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onComplete(boolean status, String data) {
		LoginNetworkHelper.addUserDataResponse(this.callback, status, data);
	}
}

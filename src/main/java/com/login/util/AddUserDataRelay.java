package com.login.util;

import com.config.config.ConfigManager;

/**
 * Passes the network result, together with the stored callback, to
 * LoginNetworkHelper.addUserDataCallback.
 */
public final class AddUserDataRelay implements ConfigManager.OnNetworkCall {
	public final LoginNetworkCallback callback;

	public AddUserDataRelay(LoginNetworkCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onComplete(boolean status, String data) {
		LoginNetworkHelper.addUserDataCallback(this.callback, status, data);
	}
}

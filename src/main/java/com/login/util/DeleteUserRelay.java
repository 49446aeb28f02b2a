package com.login.util;

import com.config.config.ConfigManager;

/**
 * Passes the network result, together with the stored callback, to
 * LoginNetworkHelper.deleteUserResponse.
 */
public final class DeleteUserRelay implements ConfigManager.OnNetworkCall {
	public final LoginNetworkCallback callback;

	public DeleteUserRelay(LoginNetworkCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onComplete(boolean status, String data) {
		LoginNetworkHelper.deleteUserResponse(this.callback, status, data);
	}
}

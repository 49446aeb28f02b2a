package com.login.util;

import com.config.config.ConfigManager;

/**
 * Passes the network result, together with the stored callback, to
 * LoginNetworkHelper.fetchUserSelectionDataCallback.
 */
public final class FetchUserSelectionDataRelay implements ConfigManager.OnNetworkCall {
	public final LoginNetworkCallback callback;

	public FetchUserSelectionDataRelay(LoginNetworkCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onComplete(boolean status, String data) {
		LoginNetworkHelper.fetchUserSelectionDataCallback(this.callback, status, data);
	}
}

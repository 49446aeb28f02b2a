package com.login.util;

import com.config.config.ConfigManager;

/**
 * Passes the network result, together with the stored callback, to
 * LoginNetworkHelper.fetchUserSelectionDataResponse.
 */
public final class FetchUserSelectionDataRelay implements ConfigManager.OnNetworkCall {
	public final LoginNetworkCallback callback;

	public FetchUserSelectionDataRelay(LoginNetworkCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onComplete(boolean status, String data) {
		LoginNetworkHelper.fetchUserSelectionDataResponse(this.callback, status, data);
	}
}

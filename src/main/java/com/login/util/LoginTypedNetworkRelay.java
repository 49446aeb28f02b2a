package com.login.util;

import com.config.config.ConfigManager;
import com.google.gson.reflect.TypeToken;
import com.helper.callback.Response;

/**
 * Holds the TypeToken and the response callback so both travel with the raw result to
 * LoginNetworkHelper.getDataFromJsonDataStoreResponse.
 */
public final class LoginTypedNetworkRelay implements ConfigManager.OnNetworkCall {
	public final TypeToken typeToken;
	public final Response.Callback responseCallback;

	public LoginTypedNetworkRelay(TypeToken typeToken, Response.Callback responseCallback) {
		this.typeToken = typeToken;
		this.responseCallback = responseCallback;
	}

	@Override
	public final void onComplete(boolean status, String data) {
		LoginNetworkHelper.getDataFromJsonDataStoreResponse(this.typeToken, this.responseCallback, status, data);
	}
}

/*
 * Routes a ConfigManager network completion to PMTNetworkApi.onGetTokenResponse, passing the
 * success flag and response text with the parent API, result listener and activity captured by the
 * constructor.
 */
package app.payment;

import android.app.Activity;

import com.config.config.ConfigManager;

public final class ParamNetworkCallback implements ConfigManager.OnNetworkCall {
	public final Activity activity;

	public final ResultCallback listener;

	public final PMTNetworkApi parent;

	public ParamNetworkCallback(PMTNetworkApi parent, ResultCallback listener, Activity activity) {
		this.parent = parent;
		this.listener = listener;
		this.activity = activity;
	}

	public final void onComplete(boolean success, String response) {
		PMTNetworkApi.onGetTokenResponse(this.parent, this.listener, this.activity, success, response);
	}
}

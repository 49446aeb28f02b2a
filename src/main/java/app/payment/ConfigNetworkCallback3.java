/*
 * Forwards a ConfigManager network completion to PMTNetworkApi.onSavePaymentFailure, along with
 * the owning PMTNetworkApi instance and the activity stored when the callback was built.
 */
package app.payment;

import android.app.Activity;

import com.config.config.ConfigManager;

public final class ConfigNetworkCallback3 implements ConfigManager.OnNetworkCall {
	public final Activity activity;

	public final PMTNetworkApi parent;

	public ConfigNetworkCallback3(PMTNetworkApi parent, Activity activity) {
		this.parent = parent;
		this.activity = activity;
	}

	public final void onComplete(boolean success, String response) {
		PMTNetworkApi.onSavePaymentFailure(this.parent, this.activity, success, response);
	}
}

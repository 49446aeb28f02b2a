/*
 * Adapts a ConfigManager network completion to PMTNetworkApi.onSubscribeResponse, passing along
 * the activity and result listener captured at construction.
 */
package app.payment;

import android.app.Activity;

import com.config.config.ConfigManager;

public final class ActivityNetworkCallback implements ConfigManager.OnNetworkCall {
  public final Activity activity;

  public final ResultCallback listener;

  public ActivityNetworkCallback(Activity activity, ResultCallback listener) {
    this.activity = activity;
    this.listener = listener;
  }

  public final void onComplete(boolean success, String response) {
    PMTNetworkApi.onSubscribeResponse(this.activity, this.listener, success, response);
  }
}

/*
 * Forwards the result of a config network call to PMTNetworkApi.onSavePaymentResponse. The
 * repository, result listener and activity given at construction are passed along with each error
 * flag and response string, so the same context is used every time.
 */
package app.payment;

import android.app.Activity;

import com.config.config.ConfigManager;

public final class ConfigNetworkCallback2 implements ConfigManager.OnNetworkCall {

    public final PMTNetworkApi repository;

    public final ResultCallback resultListener;

    public final Activity activity;

    public ConfigNetworkCallback2(PMTNetworkApi repository, ResultCallback resultListener, Activity activity) {
        this.repository = repository;
        this.resultListener = resultListener;
        this.activity = activity;
    }

    @Override
    public final void onComplete(boolean error, String response) {
        PMTNetworkApi.onSavePaymentResponse(repository, resultListener, activity, error, response);
    }
}

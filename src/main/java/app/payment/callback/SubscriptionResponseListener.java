/*
 * Forwards each network result, its success flag and raw response string, to the activity's static
 * deliverResponse, together with the activity held since construction.
 */
package app.payment.callback;

import com.config.config.ConfigManager;
import com.payment.activity.PMTMySubscriptionActivity;

/**
 * Hands the get-user-transactions answer to the My subscriptions screen.
 */
public final class SubscriptionResponseListener implements ConfigManager.OnNetworkCall {
    private final PMTMySubscriptionActivity activity;

    public SubscriptionResponseListener(PMTMySubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(boolean success, String response) {
        PMTMySubscriptionActivity.deliverResponse(activity, success, response);
    }
}

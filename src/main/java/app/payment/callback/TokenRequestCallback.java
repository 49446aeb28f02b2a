/*
 * On success, the parsed PaymentAuthInfo goes with the activity and API object held here to the
 * activity's static dispatchTokenSuccess. A failure is only logged.
 */
package app.payment.callback;

import com.payment.activity.PMTStartPaymentActivity;

import app.payment.ErrorHandler;
import app.payment.PMTNetworkApi;
import app.payment.ResultCallback;
import app.payment.model.PaymentAuthInfo;

/**
 * get-token result of the payment screen: on success the chain goes on with the payment request.
 */
public final class TokenRequestCallback implements ResultCallback<PaymentAuthInfo> {
    private final PMTStartPaymentActivity activity;
    private final PMTNetworkApi networkApi;

    public TokenRequestCallback(PMTStartPaymentActivity activity, PMTNetworkApi networkApi) {
        this.activity = activity;
        this.networkApi = networkApi;
    }

    @Override
    public void onSuccess(PaymentAuthInfo token) {
        PMTStartPaymentActivity.dispatchTokenSuccess(activity, networkApi, token);
    }

    /**
     * Only logs through ErrorHandler. Nothing reaches the activity, so the chain stops here after
     * a failed token request.
     */
    @Override
    public void onError(Exception e) {
        ErrorHandler.logError(this, e);
    }
}

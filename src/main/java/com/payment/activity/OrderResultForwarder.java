/*
 * Receives the create-order result and hands the PaymentToken back to its PaymentFlowCallback,
 * which stores the token and starts the server update. Errors are only logged, so the flow stops
 * there.
 */
package com.payment.activity;

import app.payment.ErrorHandler;
import app.payment.PMTNetworkApi;
import app.payment.ResultCallback;

import app.payment.model.PaymentToken;

public final class OrderResultForwarder implements ResultCallback {
    public final PaymentFlowCallback flowCallback;
    public final PMTNetworkApi paymentOrder;

    public OrderResultForwarder(PaymentFlowCallback paymentFlowCallback, PMTNetworkApi pmtNetworkApi) {
        this.flowCallback = paymentFlowCallback;
        this.paymentOrder = pmtNetworkApi;
    }

    @Override
    public void onError(Exception e) {
        ErrorHandler.logError(this, e);
    }

    @Override
    public final void onSuccess(Object o) {
        // This is a raw callback, so the Object is cast and any other result type throws
        // ClassCastException.
        PaymentFlowCallback.forwardTokenUpdate(flowCallback, paymentOrder, (PaymentToken) o);
    }
}

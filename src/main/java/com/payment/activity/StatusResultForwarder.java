/*
 * Receives the server-update result and passes the PaymentStatus to its PaymentFlowCallback for
 * the final check; errors are only logged.
 */
package com.payment.activity;

import app.payment.ErrorHandler;
import app.payment.ResultCallback;

import app.payment.model.PaymentStatus;

public final class StatusResultForwarder implements ResultCallback {
    public final PaymentFlowCallback flowCallback;

    public StatusResultForwarder(PaymentFlowCallback paymentFlowCallback) {
        this.flowCallback = paymentFlowCallback;
    }

    @Override
    public void onError(Exception e) {
        ErrorHandler.logError(this, e);
    }

    @Override
    public final void onSuccess(Object o) {
        // The Object is cast, so any other result type throws ClassCastException.
        PaymentFlowCallback.forwardStatusResult(flowCallback, (PaymentStatus) o);
    }
}

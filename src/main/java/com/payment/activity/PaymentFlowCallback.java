/*
 * Carries a payment through its network steps after the create-payment call. It stores the
 * transaction on the activity and requests an order; through OrderResultForwarder it then stores
 * the token and saves the subscription request, and through StatusResultForwarder it reports the
 * token once the status is Success. Every step reads or writes the same activity's fields, so the
 * calls only make sense in this order.
 */
package com.payment.activity;

import android.app.Activity;

import app.payment.ErrorHandler;
import app.payment.PMTNetworkApi;
import app.payment.PaymentTransaction;
import app.payment.ResultCallback;

import app.payment.model.PaymentStatus;
import app.payment.model.PaymentToken;

class PaymentFlowCallback implements ResultCallback<PaymentTransaction> {
    final PMTStartPaymentActivity activity;
    final PMTNetworkApi networkApi;

    PaymentFlowCallback(PMTStartPaymentActivity activity, PMTNetworkApi pmtNetworkApi) {
        this.activity = activity;
        this.networkApi = pmtNetworkApi;
    }

    @Override
    public void onSuccess(PaymentTransaction response) {
        PMTStartPaymentActivity.setOrderResponse(activity, response);
        PMTStartPaymentActivity.dispatchStatus(activity, "Create Order ID");
        networkApi.callCreateOrderAPI(PMTStartPaymentActivity.getActivityContext(activity), PMTStartPaymentActivity.getOrderResponse(activity), new OrderResultForwarder(this, networkApi));
    }

    @Override
    public void onError(Exception e) {
        ErrorHandler.logError(this, e);
        // Only errors shaped like 'phone...@@message' reach the activity, which clears the phone
        // and asks for details again; other errors are only logged.
        if (e.getMessage() != null && e.getMessage().startsWith("phone") && e.getMessage().contains("@@"))
            PMTStartPaymentActivity.dispatchSdkMessage(activity, e.getMessage());
    }

    public static void forwardStatusResult(PaymentFlowCallback paymentFlowCallback, PaymentStatus paymentStatus) {
        paymentFlowCallback.handleStatusResult(paymentStatus);
    }

    public static void forwardTokenUpdate(PaymentFlowCallback paymentFlowCallback, PMTNetworkApi pmtNetworkApi, PaymentToken paymentToken) {
        paymentFlowCallback.updateServer(pmtNetworkApi, paymentToken);
    }

    private void handleStatusResult(PaymentStatus paymentStatus) {
        // Case is ignored, so 'SUCCESS' also completes; any other status ends the flow silently.
        // The token must already have been stored by updateServer.
        if (paymentStatus.getStatus().equalsIgnoreCase("Success")) {
            activity.onResult(PMTStartPaymentActivity.getPaymentToken(activity).getToken());
        }
    }

    private void updateServer(PMTNetworkApi pmtNetworkApi, PaymentToken paymentToken) {
        PMTStartPaymentActivity.setPaymentToken(activity, paymentToken);
        PMTStartPaymentActivity.dispatchStatus(activity, "Update server");
        // Uses the order response stored by onSuccess, together with the request, source and
        // medium that the activity read from its intent.
        pmtNetworkApi.saveSubscribePaymentRequest(PMTStartPaymentActivity.getOrderResponse(activity), PMTStartPaymentActivity.getActivityContext(activity), activity.paymentRequest, activity.source, activity.medium, new StatusResultForwarder(this));
    }
}

package app.payment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * save-payment-request answer: the payment's status ("Success" once paid).
 */
public class PaymentStatus {
    @Expose
    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }
}

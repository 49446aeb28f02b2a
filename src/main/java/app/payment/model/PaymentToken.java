package app.payment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The gateway's order for a payment request; its id is the token handed to the payment callback.
 */
public class PaymentToken {
    @Expose
    @SerializedName("order_id")
    private String token;

    public String getToken() {
        return token;
    }
}

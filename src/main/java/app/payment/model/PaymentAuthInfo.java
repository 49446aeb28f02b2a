package app.payment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * get-token answer: the payment gateway's base URL, the Authorization header value for it and the
 * webhook URL sent with each payment request.
 */
public class PaymentAuthInfo {
    @Expose
    @SerializedName("base_url")
    private String baseUrl;
    @Expose
    @SerializedName("authorization")
    private String authorization;
    @Expose
    @SerializedName("webhook")
    private String webhook;

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getAuthorization() {
        return authorization;
    }

    public String getWebhook() {
        return webhook;
    }
}

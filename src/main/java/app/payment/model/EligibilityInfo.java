/*
 * Gson model whose int flags become booleans by comparing with 1. Any other value, including the 0
 * left by a missing key, reads as false.
 */
package app.payment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The subscription feature's settings (PaymentPrefs' default config shows the keys); flags are 0/1.
 */
public class EligibilityInfo {
    @Expose
    @SerializedName("disable_all")
    private int disableAll;
    @Expose
    @SerializedName("support_subscribe_user")
    private int supportSubscribeUser;
    @Expose
    @SerializedName("daily_popup_enable")
    private int dailyPopupEnable;
    @Expose
    @SerializedName("pmt_pending_retry_time")
    private int pendingRetryTime;

    public boolean isFeatureDisabled() {
        return disableAll == 1;
    }

    public boolean isSupportSubscribeUser() {
        return supportSubscribeUser == 1;
    }

    public boolean isPopupEnabled() {
        return dailyPopupEnable == 1;
    }

    /**
     * Returned as parsed, with no unit applied here; 0 when the key is absent.
     */
    public int getPendingRetryTime() {
        return pendingRetryTime;
    }
}

/*
 * Gson model whose data field has this same type, so one parsed answer can carry a nested
 * SubscriptionInfo. The outer and inner objects each have their own subscribed flag, expiry date
 * and plans.
 */
package app.payment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * get-ads-free-plans answer: texts of the card and sheet, the plans, and whether the user is
 * subscribed; data holds the current subscription (cached by PaymentPrefs).
 */
public class SubscriptionInfo {
    @Expose
    @SerializedName("subscribed")
    private boolean subscribed;
    /**
     * Null when the JSON has no data key, so callers must check it before reading through it.
     */
    @Expose
    @SerializedName("data")
    private SubscriptionInfo data;
    @Expose
    @SerializedName("plans")
    private List<PaymentRequest> plans;
    @Expose
    @SerializedName("expiry_date")
    private String expiryDate;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("users_title")
    private String usersTitle;
    /**
     * Kept as sent; imageBaseUrl is held separately, and nothing in this class joins the two.
     */
    @Expose
    @SerializedName("user_images")
    private List<String> userImages;
    @Expose
    @SerializedName("image_base_url")
    private String imageBaseUrl;

    public boolean isSubscribed() {
        return subscribed;
    }

    public SubscriptionInfo getData() {
        return data;
    }

    public List<PaymentRequest> getPlans() {
        return plans;
    }

    /**
     * Stores the given list reference itself, replacing whatever was parsed from plans.
     */
    public void setPlans(List<PaymentRequest> plans) {
        this.plans = plans;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getTitle() {
        return title;
    }

    public String getUsersTitle() {
        return usersTitle;
    }

    public List<String> getUserImages() {
        return userImages;
    }

    public String getImageBaseUrl() {
        return imageBaseUrl;
    }
}

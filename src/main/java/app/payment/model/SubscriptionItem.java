/*
 * Gson model of one transaction: the raw date strings come from JSON, and four transient fields
 * hold values derived from them. Parsing never fills those transient fields, so they stay null
 * until their setters run. Status stays the raw int, while is_expired becomes a boolean by
 * comparing with 1, so any other value reads as not expired.
 */
package app.payment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * One of the user's transactions (get-user-transactions). createdAt is "yyyy-MM-dd HH:mm:ss",
 * expiryAt "yyyy-MM-dd" or empty while unpaid; the dates and their display texts are filled in by
 * PMTMySubscriptionActivity.
 */
public class SubscriptionItem {
    @Expose
    @SerializedName("transaction_id")
    private String transactionId;
    @Expose
    @SerializedName("amount")
    private String amount;
    @Expose
    @SerializedName("status")
    private int status;
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("expiry_at")
    private String expiryAt;
    @Expose
    @SerializedName("is_expired")
    private int expired;

    /**
     * Transient: Gson skips them, and they hold only what the caller derives from createdAt and
     * expiryAt.
     */
    private transient Date createdDate;
    private transient Date expiryDate;
    private transient String createdDateFormatted;
    private transient String expiryDateFormatted;

    public String getTransactionId() {
        return transactionId;
    }

    public String getAmount() {
        return amount;
    }

    public int getStatus() {
        return status;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getExpiryAt() {
        return expiryAt;
    }

    public boolean isExpired() {
        return expired == 1;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public Date getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(Date expiryDate) {
        this.expiryDate = expiryDate;
    }

    /**
     * Returns createdDateFormatted, which is null until setCreatedDateFormatted stores it.
     */
    public String getPurchaseDate() {
        return createdDateFormatted;
    }

    public void setCreatedDateFormatted(String createdDateFormatted) {
        this.createdDateFormatted = createdDateFormatted;
    }

    /**
     * Returns expiryDateFormatted, which is null until setExpiryDateFormatted stores it. Nothing
     * here derives it from expiryAt.
     */
    public String getDisplayExpiryDate() {
        return expiryDateFormatted;
    }

    public void setExpiryDateFormatted(String expiryDateFormatted) {
        this.expiryDateFormatted = expiryDateFormatted;
    }
}

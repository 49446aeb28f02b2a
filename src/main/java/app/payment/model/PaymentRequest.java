/*
 * Gson model of a plan; implementing Serializable lets it travel as an Intent extra. Amount and
 * prices stay strings as sent, with no parsing here.
 */
package app.payment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One ads-free plan; sent to the payment screen as the "data" extra.
 */
public class PaymentRequest implements Serializable {
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("amount")
    private String amount;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("monthly_price")
    private String monthlyPrice;
    @Expose
    @SerializedName("price")
    private String price;
    @Expose
    @SerializedName("tag")
    private String tag;
    @Expose
    @SerializedName("selected")
    private int selected;

    public int getId() {
        return id;
    }

    public String getAmount() {
        return amount;
    }

    public String getTitle() {
        return title;
    }

    public String getMonthlyPrice() {
        return monthlyPrice;
    }

    public String getPrice() {
        return price;
    }

    public String getTag() {
        return tag;
    }

    /**
     * True only when selected is 1. setSelected(1) makes this return true, and setSelected(0) or
     * any other value makes it false.
     */
    public boolean isSelected() {
        return selected == 1;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}

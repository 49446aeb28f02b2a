/*
 * Gson-mapped model holding a transaction's amount and id, read from JSON keys "amount" and "id"
 * and exposed read-only through getters.
 */
package app.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentTransaction {
    @Expose
    @SerializedName("amount")
    private String amount;
    @Expose
    @SerializedName("id")
    private String transactionId;

    public String getAmount() {
        return amount;
    }

    public String getTransactionId() {
        return transactionId;
    }
}

/*
 * Read-only record of one order, with amount and update time kept as strings. With no constructor
 * or setters, its fields can only be set reflectively, for example by a JSON parser, and are null
 * or 0 otherwise.
 */
package gk.mokerlib.paid.model;

/**
 * One order of the user. paymentStatus "TXN_SUCCESS" marks a completed payment.
 */
public class TransactionHistoryBean {

    private int id;
    private String title;
    private String amount;
    private String orderId;
    private String paymentStatus;
    private String updatedAt;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAmount() {
        return amount;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }
}

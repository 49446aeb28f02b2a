/*
 * Holds one plan's offer values as read-only fields with no setters. Prices and the day count are
 * kept as text, so any arithmetic on them needs parsing first.
 */
package gk.mokerlib.paid.model;

/**
 * A subscription plan: sdays days for scost rupees; a discount shows the regular price struck
 * through.
 */
public class SubscriptionOffersBean {

    private int id;
    private String title;
    /**
     * An int, so it is 0 when never set; this class does not derive it from regularPrice and
     * scost.
     */
    private int discountPercentage;
    private String regularPrice;
    private String scost;
    private String sdays;
    private String discription;
    private String offerDiscription;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getDiscountPercentage() {
        return discountPercentage;
    }

    public String getRegularPrice() {
        return regularPrice;
    }

    public String getScost() {
        return scost;
    }

    public String getSdays() {
        return sdays;
    }

    public String getDiscription() {
        return discription;
    }

    public String getOfferDiscription() {
        return offerDiscription;
    }
}

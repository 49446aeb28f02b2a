package gk.mokerlib.paid.model;

import java.util.List;

/**
 * A package page (get-package-details-v3): the package with its description, price and mock
 * tests. isPurchased tells whether the user owns it.
 */
public class PackageInfo extends Package {

    private String description;
    private String price;
    private int validityDays;
    private boolean isPurchased;
    private List<MockInfo> mockTests;

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public int getValidityDays() {
        return validityDays;
    }

    public boolean isPurchased() {
        return isPurchased;
    }

    public List<MockInfo> getMockTests() {
        return mockTests;
    }
}

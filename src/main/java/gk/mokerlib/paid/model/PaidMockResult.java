package gk.mokerlib.paid.model;

/**
 * The answer of download-mock-test-v2: status is true only when the user may take the test, and
 * then paidMockTest holds it.
 */
public class PaidMockResult {

    private boolean status;
    private boolean hasUserSubscribed;
    private PaidMockTest paidMockTest;

    public boolean isStatus() {
        return status;
    }

    public boolean isHasUserSubscribed() {
        return hasUserSubscribed;
    }

    public PaidMockTest getPaidMockTest() {
        return paidMockTest;
    }
}

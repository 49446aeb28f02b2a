package gk.mokerlib.paid.data;

import gk.mokerlib.paid.model.PaidMockTest;
import gk.mokerlib.paid.model.TempResult;

/**
 * Hands a downloaded test to the instruction screen and a resume state to the test screen; both
 * are too large for an intent.
 */
public class DataHolder {

    private static PaidMockTest paidMockTest;
    private static TempResult tempResult;

    public static PaidMockTest getPaidMockTest() {
        return paidMockTest;
    }

    public static void setPaidMockTest(PaidMockTest paidMockTest) {
        DataHolder.paidMockTest = paidMockTest;
    }

    public static TempResult getTempResult() {
        return tempResult;
    }

    public static void setTempResult(TempResult tempResult) {
        DataHolder.tempResult = tempResult;
    }
}

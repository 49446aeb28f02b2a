/*
 * startVerifying first checks the loaded sections synchronously; bad data ends in onTestDataError.
 * A result that is null or has an id below 1 ends at once in onSuccess. Otherwise the stored row
 * for that result id is read through DbHelper.callDBFunction inside a TaskRunner task, and the
 * completion callback picks onResultError, syncResult or onSuccess from it. Each branch calls
 * exactly one callback method.
 */
package gk.mokerlib.paid.util;

import android.app.Activity;

import com.helper.task.TaskRunner;

import java.util.concurrent.Callable;

import gk.mokerlib.paid.MockerPaidSdk;
import gk.mokerlib.paid.model.PaidMockTest;
import gk.mokerlib.paid.model.PaidResult;
import gk.mokerlib.paid.model.PaidTestCat;

/**
 * Checks a test before it starts: every section must hold the questions it announces, and a
 * resumed attempt must still be stored. An attempt that was finished offline is sent instead of
 * being taken again.
 */
public class VerifyTestBeforeStart {

    private final Activity activity;
    private final PaidMockTest paidMockTest;
    private final int sectionCount;
    private final PaidResult result;
    private final OnVerifyTestCallback callback;

    public VerifyTestBeforeStart(Activity activity, PaidMockTest paidMockTest, int sectionCount, int seconds, PaidResult result, OnVerifyTestCallback callback) {
        this.activity = activity;
        this.paidMockTest = paidMockTest;
        this.sectionCount = sectionCount;
        this.result = result;
        this.callback = callback;
    }

    public void startVerifying() {
        if (!isTestDataValid()) {
            callback.onTestDataError();
            return;
        }
        if (result == null || result.getId() < 1) {
            callback.onSuccess();
            return;
        }
        final DbHelper dbHelper = MockerPaidSdk.getInstance(activity).getDBObject();
        // This is a one-element array because the anonymous classes can only capture final locals.
        // The background callable writes slot 0 and the completion callback reads it.
        final PaidResult[] stored = new PaidResult[1];
        TaskRunner.getInstance().executeAsync(new Callable<Void>() {
            @Override
            public Void call() {
                dbHelper.callDBFunction(new Callable<Void>() {
                    @Override
                    public Void call() {
                        stored[0] = dbHelper.fetchPaidResultById(result.getId());
                        return null;
                    }
                });
                return null;
            }
        }, new TaskRunner.Callback<Void>() {
            @Override
            public void onComplete(Void v) {
                // A missing row, or one whose mock id differs from this test's id, fails. Status 2
                // routes to syncResult; any other status goes to onSuccess.
                if (stored[0] == null || stored[0].getMockId() != paidMockTest.getId()) {
                    callback.onResultError();
                } else if (stored[0].getStatus() == 2) {
                    callback.syncResult();
                } else {
                    callback.onSuccess();
                }
            }
        });
    }

    private boolean isTestDataValid() {
        // sectionCount only has to be at least 1; the loop below inspects all ten section slots
        // whatever its value.
        if (sectionCount < 1) {
            return false;
        }
        PaidTestCat[] cats = {paidMockTest.getCat1(), paidMockTest.getCat2(), paidMockTest.getCat3(), paidMockTest.getCat4(),
                paidMockTest.getCat5(), paidMockTest.getCat6(), paidMockTest.getCat7(), paidMockTest.getCat8(),
                paidMockTest.getCat9(), paidMockTest.getCat10()};
        for (PaidTestCat cat : cats) {
            // Null slots and sections announcing zero or fewer questions are skipped. A section
            // announcing 25 questions with 24 loaded, or with a null list, fails the whole test.
            if (cat != null && cat.getNoOfQuestions() > 0
                    && (cat.getPaidQuestions() == null || cat.getPaidQuestions().size() != cat.getNoOfQuestions())) {
                return false;
            }
        }
        return true;
    }

    public interface OnVerifyTestCallback {
        void onTestDataError();

        void onResultError();

        void syncResult();

        void onSuccess();
    }
}

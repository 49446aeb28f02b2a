package gk.mokerlib.paid.tasks;

import com.helper.task.TaskRunner;

import java.util.concurrent.Callable;

import gk.mokerlib.paid.MockerPaidSdk;
import gk.mokerlib.paid.model.PaidMockTest;

/**
 * Reads a downloaded test as soon as it is made; the callback gets it (or null) on the main
 * thread.
 */
public class TaskFetchMockTest {

    public TaskFetchMockTest(final int mockId, TaskRunner.Callback<PaidMockTest> callback) {
        TaskRunner.getInstance().executeAsync(new Callable<PaidMockTest>() {
            @Override
            public PaidMockTest call() {
                return MockerPaidSdk.getInstance().getDBObject().fetchPaidMock(mockId);
            }
        }, callback);
    }
}

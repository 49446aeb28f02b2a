/*
 * Takes the DbHelper from MockerPaidSdk on the calling thread and hands TaskRunner one task that
 * runs both conditional deletes inside a single callDBFunction call. activity.finish() is called
 * only from the onComplete callback given to TaskRunner, never inline in execute(). The screen is
 * closed even when neither id is positive and nothing is deleted.
 */
package gk.mokerlib.paid.util;

import android.app.Activity;

import com.helper.task.TaskRunner;

import java.util.concurrent.Callable;

import gk.mokerlib.paid.MockerPaidSdk;

/**
 * Deletes a broken downloaded test (testId above 0) and/or its attempt (resultId above 0), then
 * closes the screen.
 */
public class TaskTestOrResultDeleteWithFinish {

    private final Activity activity;
    private final int testId;
    private final int resultId;

    public TaskTestOrResultDeleteWithFinish(Activity activity, int testId, int resultId) {
        this.activity = activity;
        this.testId = testId;
        this.resultId = resultId;
    }

    public void execute() {
        final DbHelper dbHelper = MockerPaidSdk.getInstance(activity).getDBObject();
        TaskRunner.getInstance().executeAsync(new Callable<Void>() {
            @Override
            public Void call() {
                dbHelper.callDBFunction(new Callable<Void>() {
                    @Override
                    public Void call() {
                        // An id of zero or below skips its delete. For example, (activity, 7, 0)
                        // removes mock 7 and makes no deletePaidResult call.
                        if (testId > 0) {
                            dbHelper.deletePaidMock(testId);
                        }
                        if (resultId > 0) {
                            dbHelper.deletePaidResult(resultId);
                        }
                        return null;
                    }
                });
                return null;
            }
        }, new TaskRunner.Callback<Void>() {
            @Override
            public void onComplete(Void result) {
                activity.finish();
            }
        });
    }
}

/*
 * Wraps one bookmark lookup: execute hands the database query to the shared TaskRunner for
 * background work and passes the Boolean it returns to the callback's onSuccess. The task keeps no
 * result, so each execute call runs a fresh query.
 */
package gk.mokerlib.paid.tasks;

import com.helper.task.TaskRunner;

import java.util.concurrent.Callable;

import gk.mokerlib.paid.listeners.PaidResponse;
import gk.mokerlib.paid.model.PaidQuestion;
import gk.mokerlib.paid.util.DbHelper;

/**
 * Tells on the main thread whether the question of the test is bookmarked.
 */
public class TaskBookmarkCheck {

    private final DbHelper dbHelper;
    private final PaidQuestion question;
    private final int mockId;
    private final PaidResponse.Callback<Boolean> callback;

    public TaskBookmarkCheck(DbHelper dbHelper, PaidQuestion question, int mockId, int secId, PaidResponse.Callback<Boolean> callback) {
        this.dbHelper = dbHelper;
        this.question = question;
        this.mockId = mockId;
        this.callback = callback;
    }

    public void execute() {
        TaskRunner.getInstance().executeAsync(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Runs off the calling thread. A bookmark is matched by question id together with
                // mockId, so the same question id under another test counts separately.
                return dbHelper.isPaidQuestionBookmarked(question.getId(), mockId);
            }
        }, new TaskRunner.Callback<Boolean>() {
            @Override
            public void onComplete(Boolean result) {
                callback.onSuccess(result);
            }
        });
    }
}

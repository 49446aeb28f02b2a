/*
 * Toggles one question's bookmark: execute runs DbHelper.updatePaidQuestionBookmark through
 * TaskRunner in the background, then hands the returned state to the callback's onSuccess. True
 * means a bookmark row now exists, false that one was removed.
 */
package gk.mokerlib.paid.tasks;

import com.helper.task.TaskRunner;

import java.util.concurrent.Callable;

import gk.mokerlib.paid.listeners.PaidResponse;
import gk.mokerlib.paid.model.PaidQuestion;
import gk.mokerlib.paid.util.DbHelper;

/**
 * Bookmarks the question, or removes its bookmark; tells on the main thread whether it is
 * bookmarked now.
 */
public class TaskBookmarkUpdate {

    private final DbHelper dbHelper;
    private final PaidQuestion question;
    private final int mockId;
    private final int secId;
    private final String secName;
    private final PaidResponse.Callback<Boolean> callback;

    public TaskBookmarkUpdate(DbHelper dbHelper, PaidQuestion question, int mockId, int secId, String secName, PaidResponse.Callback<Boolean> callback) {
        this.dbHelper = dbHelper;
        this.question = question;
        this.mockId = mockId;
        this.secId = secId;
        this.secName = secName;
        this.callback = callback;
    }

    public void execute() {
        TaskRunner.getInstance().executeAsync(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The toggle both checks and writes. When a bookmark is added, the question object
                // passed in gets the test id, section id, section name and creation date set on it
                // before it is saved as JSON, so the caller's object changes too.
                return dbHelper.updatePaidQuestionBookmark(question, mockId, secId, secName);
            }
        }, new TaskRunner.Callback<Boolean>() {
            @Override
            public void onComplete(Boolean result) {
                callback.onSuccess(result);
            }
        });
    }
}

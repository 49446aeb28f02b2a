/*
 * Records that an article has been read, away from the caller's thread. execute runs
 * ETDbHelper.updateArticle through callDBFunction inside a TaskRunner callable, setting
 * COLUMN_READ to INT_TRUE. onComplete then returns the pager position the caller passed in. The
 * listener may be null: the mark is still written and only the report is skipped.
 */
package com.jalvera.tasks;

import android.content.Context;

import com.jalvera.EditorialSdk;
import com.jalvera.listeners.EditorialCallback;
import com.jalvera.util.database.ETDbHelper;
import com.helper.task.TaskRunner;

import java.util.concurrent.Callable;

/**
 * Marks an article read off the main thread, then reports its pager position.
 */
public class TaskReadArticle {
    private final Context context;
    private final int position;
    private final int catId;
    private final int articleId;
    private final EditorialCallback.Status<Integer> listener;

    public TaskReadArticle(Context context, int position, int catId, int articleId, EditorialCallback.Status<Integer> listener) {
        this.context = context;
        this.position = position;
        this.catId = catId;
        this.articleId = articleId;
        this.listener = listener;
    }

    public void execute() {
        TaskRunner.getInstance().executeAsync(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                final ETDbHelper dbHelper = EditorialSdk.getInstance().getDBObject(context);
                dbHelper.callDBFunction(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        // The update is given the category id as well as the article id.
                        dbHelper.updateArticle(articleId, ETDbHelper.COLUMN_READ, ETDbHelper.INT_TRUE, catId);
                        return null;
                    }
                });
                return null;
            }
        }, new TaskRunner.Callback<Void>() {
            @Override
            public void onComplete(Void result) {
                // A null listener is allowed, so callers that need no report can pass none.
                if (listener != null) {
                    listener.onSuccess(position);
                }
            }
        });
    }
}

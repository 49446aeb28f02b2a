package com.jalvera.tasks;

import android.content.Context;

import com.jalvera.EditorialSdk;
import com.jalvera.listeners.EditorialCallback;
import com.jalvera.model.ETEditorialBean;
import com.jalvera.util.database.ETDbHelper;
import com.helper.task.TaskRunner;

import java.util.concurrent.Callable;

/**
 * Stores a point record for a word off the main thread, then reports the fixed string "Success".
 */
public class DataInsertPoints {
    private Context context;
    private ETDbHelper dbHelper;
    private ETEditorialBean mItem;
    private ETEditorialBean mEditorial;
    private CharSequence word;
    private int catId;
    private final EditorialCallback.Response<String> listener;

    public DataInsertPoints(Context context, ETEditorialBean mItem, ETEditorialBean mEditorial, CharSequence word, int catId, EditorialCallback.Response<String> listener) {
        this.context = context;
        this.mItem = mItem;
        this.mEditorial = mEditorial;
        this.word = word;
        this.catId = catId;
        this.listener = listener;
    }

    public void execute() {
        TaskRunner.getInstance().executeAsync(new Callable<Void>() {
            // Long running task or background task : done by use of java Callable Interface
            @Override
            public Void call() throws Exception {
                // The helper is fetched inside the background task, so the database lookup never
                // runs on the caller's thread.
                dbHelper = EditorialSdk.getInstance().getDBObject(context);
                dbHelper.callDBFunction(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        dbHelper.insertPoint(mItem, mEditorial, word, catId);
                        return null;
                    }
                });

                // Return some result
                return null;
            }
        }, new TaskRunner.Callback<Void>() {
            // The result carries no data, and the listener is called without a null check, so it
            // must be non-null.
            @Override
            // Result or output of long running or background task
            public void onComplete(Void result) {
                // Execute or return result to Main-Thread : Done with use of Java Callback Interface
                listener.onSuccess("Success");
            }
        });
    }
}

package com.jalvera.tasks;

import android.content.Context;

import com.jalvera.EditorialSdk;
import com.jalvera.listeners.EditorialCallback;
import com.jalvera.util.database.ETDbHelper;
import com.helper.task.TaskRunner;

import java.util.concurrent.Callable;

/**
 * Stores a word and its meaning off the main thread, then reports the fixed string "Success".
 */
public class DataInsertWord {
    private Context context;
    private ETDbHelper dbHelper;
    private CharSequence word;
    private CharSequence meaning;
    private final EditorialCallback.Response<String> listener;

    public DataInsertWord(Context context, CharSequence word, CharSequence meaning, EditorialCallback.Response<String> listener) {
        this.context = context;
        this.word = word;
        this.meaning = meaning;
        this.listener = listener;
    }

    public void execute() {
        TaskRunner.getInstance().executeAsync(new Callable<Void>() {
            // Long running task or background task : done by use of java Callable Interface
            @Override
            public Void call() throws Exception {
                // The helper is fetched inside the background task rather than in the constructor.
                dbHelper = EditorialSdk.getInstance().getDBObject(context);
                dbHelper.callDBFunction(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        dbHelper.insertWord(word, meaning);
                        return null;
                    }
                });
                // Return some result
                return null;
            }
        }, new TaskRunner.Callback<Void>() {
            // The listener is called without a null check, so callers must pass one. The string
            // carries no data.
            @Override
            // Result or output of long running or background task
            public void onComplete(Void result) {
                // Execute or return result to Main-Thread : Done with use of Java Callback Interface
                listener.onSuccess("Success");
            }
        });
    }
}

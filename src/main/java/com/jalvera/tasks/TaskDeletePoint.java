/*
 * Removes one saved point from the database away from the caller's thread. execute wraps
 * ETDbHelper.deletePoint in callDBFunction, runs that inside a TaskRunner callable, and the
 * callback's onComplete calls the listener once the callable returns. The position takes no part
 * in the deletion; the caller gets it back so it can drop that row from its own list.
 */
package com.jalvera.tasks;

import android.content.Context;

import com.jalvera.EditorialSdk;
import com.jalvera.listeners.EditorialCallback;
import com.jalvera.model.ETEditorialBean;
import com.jalvera.util.database.ETDbHelper;
import com.helper.task.TaskRunner;

import java.util.concurrent.Callable;

/**
 * Deletes a saved point (matched on its auto id) off the main thread, then reports the list
 * position it was given.
 */
public class TaskDeletePoint {
    private final Context context;
    private final int position;
    private final ETEditorialBean point;
    private final EditorialCallback.Response<Integer> listener;

    public TaskDeletePoint(Context context, int position, ETEditorialBean point, EditorialCallback.Response<Integer> listener) {
        this.context = context;
        this.position = position;
        this.point = point;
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
                        // The helper receives the whole bean; its auto id is what the row is
                        // matched on.
                        dbHelper.deletePoint(point);
                        return null;
                    }
                });
                return null;
            }
        }, new TaskRunner.Callback<Void>() {
            @Override
            public void onComplete(Void result) {
                // Runs only after the deletion callable has returned, so the caller removes the
                // row once the database step has run.
                listener.onSuccess(position);
            }
        });
    }
}

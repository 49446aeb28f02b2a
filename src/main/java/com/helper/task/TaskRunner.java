package com.helper.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a Callable on a background thread and hands its result to the callback on the main
 * thread. A task that throws is logged and its callback is not called.
 */
public class TaskRunner {

    private static TaskRunner instance;

    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface Callback<R> {
        void onComplete(R result);
    }

    public static TaskRunner getInstance() {
        if (instance == null) {
            synchronized (TaskRunner.class) {
                if (instance == null) {
                    instance = new TaskRunner();
                }
            }
        }
        return instance;
    }

    public Handler getHandler() {
        return handler;
    }

    public <R> void executeAsync(Callable<R> callable) {
        executeAsync(callable, null);
    }

    public <R> void executeAsync(Callable<R> callable, Callback<R> callback) {
        executor.execute(() -> {
            final R result;
            try {
                result = callable.call();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            if (callback != null) {
                handler.post(() -> callback.onComplete(result));
            }
        });
    }
}

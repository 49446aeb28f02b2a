/*
 * Checks that the singleton TaskRunner runs the supplied work on a thread other than the main one
 * and hands the result to its callback on the main looper. Under Robolectric the main looper runs
 * only when it is idled, so the test idles it in a loop for up to ten seconds until the callback
 * has stored a result.
 */
package com.helper.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskRunnerTest {

    @Test
    public void runsInBackgroundAndAnswersOnMainThread() throws InterruptedException {
        AtomicReference<Thread> worker = new AtomicReference<>();
        AtomicReference<Looper> answeredOn = new AtomicReference<>();
        AtomicReference<String> result = new AtomicReference<>();
        // The callable records the thread it ran on, and the callback records the looper it was
        // called on.
        TaskRunner.getInstance().executeAsync(() -> {
            worker.set(Thread.currentThread());
            return "done";
        }, value -> {
            answeredOn.set(Looper.myLooper());
            result.set(value);
        });
        long end = System.currentTimeMillis() + 10_000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            // Runs the task the worker posted to the main looper; without this the callback would
            // never fire.
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals("done", result.get());
        assertSame(Looper.getMainLooper(), answeredOn.get());
        assertNotNull(worker.get());
        // A worker thread other than the main looper's thread proves the work ran in the
        // background.
        assertNotSame(Looper.getMainLooper().getThread(), worker.get());
    }
}

package indian.education.system;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.config.config.ConfigManager;
import com.helper.application.ActivityLifecycleObserver;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import indian.education.system.ui.activity.MainActivity;
import indian.education.system.utils.SharedPrefUtil;

/**
 * The home tests: the start tests' fresh process (StartTestSupport), a board and class saved as the
 * board selection saves them, the app's libraries built and the config loaded as the splash does.
 */
public final class HomeTestSupport {
    public static final int CBSE = 1;
    public static final int CBSE_CLASS_10 = 11;

    public final StartTestSupport env;
    public final MyApplication app;

    public HomeTestSupport(boolean schoolRanking) throws Exception {
        env = new StartTestSupport();
        app = env.app;
        // the test JVM keeps statics: this test's application takes the place of an earlier one
        clear(MyApplication.class, "sMyApplication");
        clear(ActivityLifecycleObserver.class, "instance");
        clear(ConfigManager.class, "instance");
        app.onCreate();
        SharedPrefUtil.setBoardId(CBSE);
        SharedPrefUtil.setBoardName("CBSE");
        SharedPrefUtil.setSchoolRankingAvailable(schoolRanking);
        SharedPrefUtil.setClassSelected("Class");
        SharedPrefUtil.setClassId(CBSE_CLASS_10);
        app.init();
        await(() -> StartTestSupport.config().isConfigLoaded());
        // the app configuration (json data store) that the app reads once online
        await(() -> !SharedPrefUtil.getHomePYPData().isEmpty());
    }

    private static void clear(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** The home as SupportUtil.openHomePage opens it (the splash's intent, set to MainActivity). */
    public MainActivity openHome(Intent splashIntent) {
        Intent intent = new Intent(splashIntent).setClass(app, MainActivity.class);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Lays the list out (tall enough for every row) and gives each row's visible texts. */
    public static List<List<String>> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            texts(list.getChildAt(i), texts);
            rows.add(texts);
        }
        return rows;
    }

    /** The row (a child of the list) that shows this text. */
    public static View row(RecyclerView list, String text) {
        List<List<String>> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows \"" + text + "\": " + rows);
    }

    public static void texts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public static TextView textView(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A database read, off the main thread as Room wants it. */
    public static <T> T db(Callable<T> query) {
        ExecutorService thread = Executors.newSingleThreadExecutor();
        try {
            return thread.submit(query).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        } finally {
            thread.shutdown();
        }
    }

    /**
     * Runs the main looper (answers come from OkHttp's, Room's and the task runner's threads) until
     * done, about 10 s at most. It counts its 10 ms sleeps (TimeUnit's: the sandbox makes the clock
     * and Thread.sleep of test code run ahead).
     */
    public static void await(BooleanSupplier done) {
        boolean isDone = done.getAsBoolean();
        for (int i = 0; i < 1000 && !isDone; i++) {
            settle(10);
            isDone = done.getAsBoolean();
        }
        assertTrue("not done within 10 s", isDone);
    }

    /** Runs the main looper for a while (for answers that change nothing on screen). */
    public static void settle(int millis) {
        for (int i = 0; i < millis; i += 10) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                TimeUnit.MILLISECONDS.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The next activity this activity (or the application) starts, waiting for it. */
    public static Intent nextStarted(ContextWrapper from) {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The next activity this one starts, built and shown. */
    public static Activity next(Activity from) {
        return StartTestSupport.startedActivity(nextStarted(from));
    }

    public void stop() {
        env.stop();
    }
}

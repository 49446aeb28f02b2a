package app.core;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.config.config.ConfigManager;
import com.config.config.ConfigPreferences;
import com.landelio.MCQSdk;
import com.landelio.MCQTestHandler;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.data.AppPreferences;
import app.data.BooksDbHelper;
import app.model.Category;
import standin.StandInServer;

/** The stand-in server, the loaded config and the books SDK as the study SDK builds it. */
public class NcertTestSupport {
    public static final String HOST = "host_study";

    public final StandInServer server;
    public final Application app;
    public final ConfigManager configManager;
    public final NcertSdk sdk;
    /** The categories the SDK handed to the app's click listener. */
    public final List<Category> clicked = new ArrayList<>();

    public NcertTestSupport() throws Exception {
        server = new StandInServer().start();
        app = RuntimeEnvironment.getApplication();
        ConfigPreferences.setBaseUrl(app, server.getBaseUrl());
        configManager = ConfigManager.getInstance(app, "code", null, false);
        configManager.loadConfig();
        await(configManager::isConfigLoaded);
        // the SDK, its database helper and the preferences are process singletons: start them afresh
        reset(NcertSdk.class, "instance");
        reset(BooksDbHelper.class, "instance");
        reset(BooksDbHelper.class, "database");
        reset(AppPreferences.class, "preferences");
        sdk = NcertSdk.getInstance2(app)
                .setMcqSdk(MCQSdk.getInstance().setConfigManager(configManager))
                .setHelper((activity, category) -> clicked.add(category))
                .setTestHandler(new MCQTestHandler(app));
    }

    private static void reset(Class<?> cls, String field) throws Exception {
        java.lang.reflect.Field f = cls.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    public static Category category(int id, String title) {
        return new Category().setId(id).setTitle(title).setHostAlias(HOST);
    }

    /** Runs the main looper until the condition holds (answers come from OkHttp's and TaskRunner's threads). */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The row titles (view R.id.tvTitle) the list shows, after a layout pass. */
    public static List<String> titles(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tvTitle);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    /** The row of the list that shows the title. */
    public static View row(RecyclerView list, String title) {
        titles(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(R.id.tvTitle);
            if (view != null && title.contentEquals(view.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title + " in " + titles(list));
    }

    public static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** The intent the code under test started last. */
    public Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** Waits for the code under test to start an activity, and gives its intent. */
    public Intent awaitStarted() {
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        return nextStarted();
    }

    public void stop() {
        server.stop();
    }
}

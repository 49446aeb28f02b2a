package indian.education.system;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.config.ConfigProvider;
import com.config.config.ConfigManager;
import com.landelio.MCQSdk;
import com.landelio.McqTestEnv;
import com.landelio.network.MCQNetworkUtil;
import com.landelio.util.database.MCQDbHelper;
import com.squareup.picasso.PicassoProvider;
import com.study.StudySdk;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import indian.education.system.utils.SharedPrefUtil;
import standin.StandInServer;

/**
 * The app (MyApplication from the manifest) pointed at the stand-in server, with board 40 (CBSE)
 * and class 10 chosen, as the study page, notices, PDF and profile screens find it.
 */
public class StudyPageTestSupport {

    public final StandInServer server;
    public final MyApplication app;

    public StudyPageTestSupport() throws Exception {
        // the SDK singletons of an earlier test's application (the test JVM keeps statics)
        McqTestEnv.reset(StudySdk.class, "studySdk");
        for (Class<?> type : new Class<?>[]{MCQSdk.class, MCQDbHelper.class, MCQNetworkUtil.class}) {
            McqTestEnv.reset(type, "instance");
        }
        server = new StandInServer().start();
        app = (MyApplication) RuntimeEnvironment.getApplication();
        // providers that a device creates at start (the test application does not)
        Robolectric.buildContentProvider(ConfigProvider.class).create();
        Robolectric.buildContentProvider(PicassoProvider.class).create();
        StartTestSupport.useStandIn(app, server);
        SharedPrefUtil.setInt("board_id", 40);
        SharedPrefUtil.setInt("class_id", 10);
        ConfigManager manager = app.getConfigManager();
        manager.loadConfig();
        await("config", manager::isConfigLoaded);
    }

    public void stop() {
        server.stop();
        // lets the screens' last database answers land here, not in the next test's start
        HomeTestSupport.settle(500);
    }

    /**
     * Runs the main looper (answers come from OkHttp's and Rx's threads) until the condition holds,
     * 10 s at most.
     */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        boolean done;
        while (!(done = condition.getAsBoolean()) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        assertTrue("waited in vain for " + what, done);
    }

    public static Intent awaitStarted(Activity activity) {
        final Intent[] started = new Intent[1];
        await("a screen to open", () -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The texts of a view of each row shown. */
    public static List<String> rows(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(id) != null) {
                texts.add(text(row, id));
            }
        }
        return texts;
    }

    /** Taps the row whose view id shows the text. */
    public static void tapRow(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(id) != null && text.equals(text(row, id))) {
                row.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + rows(list, id));
    }

    public static void click(View view) {
        assertNotNull(view);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }
}

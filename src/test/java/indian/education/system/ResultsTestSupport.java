package indian.education.system;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.config.config.ConfigManager;
import com.login.util.LoginSharedPrefUtil;
import com.solvotix.UPResultSdk;
import com.solvotix.socket.NetworkSocket;
import com.solvotix.socket.ResultUpdateManager;
import com.solvotix.util.NTPSharedPrefUtil;

import java.util.ArrayList;
import java.util.List;

import indian.education.system.utils.SharedPrefUtil;

/**
 * The results screens' process: the real MyApplication with its libraries started (as the splash
 * screen starts them) against a fresh stand-in server, the result SDK's singletons cleared, the
 * board and class chosen.
 */
public final class ResultsTestSupport {
    public final StartTestSupport start;
    public final MyApplication app;

    public ResultsTestSupport(int boardId, int classId) throws Exception {
        start = new StartTestSupport();
        app = start.app;
        for (Class<?> cls : new Class<?>[]{UPResultSdk.class, NTPSharedPrefUtil.class, ResultUpdateManager.class, NetworkSocket.class}) {
            for (String name : new String[]{"upResultSdk", "sharedPreferences", "resultUpdateManager", "networkSocket"}) {
                try {
                    java.lang.reflect.Field field = cls.getDeclaredField(name);
                    field.setAccessible(true);
                    field.set(null, null);
                } catch (NoSuchFieldException ignored) {
                    // each class has one of these names
                }
            }
        }
        app.initLibs();
        StartTestSupport.await(() -> ConfigManager.getInstance() != null && ConfigManager.getInstance().isConfigLoaded());
        SharedPrefUtil.setBoardId(boardId);
        SharedPrefUtil.setClassId(classId);
    }

    /** What the login screens store for a signed-in user. */
    public void login(String firebaseId) {
        LoginSharedPrefUtil.setString("userUid", firebaseId);
    }

    /** The next screen the activity starts (waiting for it), built and shown. */
    public static Activity next(Activity from) {
        return StartTestSupport.startedActivity(nextIntent(from));
    }

    /** The next intent started from the activity or, through a context of its own, from the app. */
    public static Intent nextIntent(Activity from) {
        final Intent[] started = new Intent[1];
        StartTestSupport.await(() -> {
            if (started[0] == null) {
                started[0] = shadowOf(from).getNextStartedActivity();
            }
            if (started[0] == null) {
                started[0] = shadowOf(from.getApplication()).getNextStartedActivity();
            }
            return started[0] != null;
        });
        // the same start may be recorded twice (activity and instrumentation): drop the copy
        Intent copy = shadowOf(from.getApplication()).peekNextStartedActivity();
        if (copy != null && copy.filterEquals(started[0])) {
            shadowOf(from.getApplication()).getNextStartedActivity();
        }
        return started[0];
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of each row of a list, row by row (waiting until it has rows). */
    public static List<List<String>> rows(RecyclerView list) {
        StartTestSupport.await(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 4000);
            return list.getChildCount() > 0;
        });
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            HomeTestSupport.texts(list.getChildAt(i), texts);
            rows.add(texts);
        }
        return rows;
    }

    public void stop() {
        start.stop();
    }
}

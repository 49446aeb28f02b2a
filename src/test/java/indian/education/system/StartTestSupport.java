package indian.education.system;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.config.ConfigProvider;
import com.config.config.ConfigManager;
import com.config.config.ConfigPreferences;
import com.gallanor.TimelineSdk;
import com.google.firebase.auth.FirebaseAuth;
import com.login.LoginSdk;
import com.login.util.LoginNetworkManager;
import com.login.util.LoginSharedPrefUtil;
import com.midanix.AdsSDK;
import com.norlevan.AppsFeature;
import com.squareup.picasso.PicassoProvider;
import com.study.StudySdk;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import indian.education.system.utils.SharedPrefUtil;
import standin.StandInServer;

/**
 * A fresh app process for the start tests with the real MyApplication: the SDK singletons that
 * MyApplication.initLibs builds are cleared (the test JVM keeps statics between tests), the
 * manifest's providers are started (Robolectric does not start them), and "api_url" and the file
 * hosts point at a new stand-in server.
 */
public final class StartTestSupport {
    public final StandInServer server;
    public final MyApplication app;

    public StartTestSupport() throws Exception {
        clear(StudySdk.class, "studySdk", null);
        clear(TimelineSdk.class, "instance", null);
        clear(LoginSdk.class, "ourInstance", null);
        clear(LoginSharedPrefUtil.class, "sharedPreferences", null);
        clear(LoginNetworkManager.class, "isRequestRunning", false);
        clear(FirebaseAuth.class, "instance", null);
        clear(AdsSDK.class, "adsSDK", null);
        clear(AppsFeature.class, "instance", null);
        app = (MyApplication) RuntimeEnvironment.getApplication();
        server = new StandInServer().start();
        Robolectric.setupContentProvider(ConfigProvider.class, app.getPackageName() + ".configprovider");
        Robolectric.setupContentProvider(PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-14");
        useStandIn(app, server);
    }

    /**
     * Points the app at the stand-in server: "api_url", and the hosts of the site's files
     * (host_app: PDFs and images) and of the board icons (host_board_result).
     */
    public static void useStandIn(MyApplication app, StandInServer server) {
        ConfigPreferences.setBaseUrl(app, server.getBaseUrl());
        SharedPrefUtil.setString("host_app", server.getBaseUrl());
        SharedPrefUtil.setString("host_board_result", server.getBaseUrl());
    }

    private static void clear(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Runs the main looper (answers come from OkHttp's and the task runner's threads) until done, 1000 rounds at
     * most; the condition is asked once a round, so one that takes something (a started intent) keeps it.
     */
    public static void await(BooleanSupplier done) {
        boolean ok = false;
        for (int round = 0; round < 1000 && !(ok = done.getAsBoolean()); round++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("not done within 1000 rounds", ok);
    }

    /** The launcher as the system starts it. */
    public static Activity launch() {
        return show(Robolectric.buildActivity(
                indian.education.system.ui.activity.SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)));
    }

    public static Activity show(ActivityController<? extends Activity> controller) {
        return controller.setup().get();
    }

    /** The next screen this activity has started (waiting for it), built and shown. */
    public static Activity next(Activity from) {
        final Intent[] started = new Intent[1];
        await(() -> started[0] != null || (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return startedActivity(started[0]);
    }

    @SuppressWarnings("unchecked")
    public static Activity startedActivity(Intent intent) {
        assertNotNull(intent.getComponent());
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return show(Robolectric.buildActivity(cls, intent));
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the visible TextViews (buttons and fields included), in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text == null || text.length() == 0) {
                text = ((TextView) view).getHint();
            }
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static File writePng(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    public void stop() {
        // A background read still running (the home's cache read) would post its answer into the next test,
        // before that test's app exists: let it finish and run here.
        ThreadPoolExecutor tasks;
        try {
            Field pool = com.helper.task.TaskRunner.class.getDeclaredField("executor");
            pool.setAccessible(true);
            tasks = (ThreadPoolExecutor) pool.get(com.helper.task.TaskRunner.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        await(() -> tasks.getActiveCount() == 0);
        server.stop();
    }

    /** ConfigManager's current instance (MyApplication builds it in initLibs). */
    public static ConfigManager config() {
        return ConfigManager.getInstance();
    }
}

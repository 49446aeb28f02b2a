package gk.mokerlib.paid;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.config.ConfigProvider;
import com.config.config.ConfigManager;
import com.config.config.ConfigPreferences;
import com.login.LoginSdk;
import com.login.util.LoginSharedPrefUtil;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import gk.mokerlib.paid.listeners.MCQPaidLoginCallback;
import gk.mokerlib.paid.model.PaidMockTestResult;
import gk.mokerlib.paid.model.PaidResult;
import gk.mokerlib.paid.util.DbHelper;
import gk.mokerlib.paid.util.SupportNetworkUtil;
import standin.PaidService;
import standin.StandInServer;

/** The stand-in server, the loaded config and the paid SDK as the study SDK builds it. */
public class PaidTestSupport {
    public final StandInServer server;
    public final PaidService paid;
    public final Application app;
    public final MockerPaidSdk sdk;

    public PaidTestSupport() throws Exception {
        server = new StandInServer().start();
        paid = PaidService.of(server);
        app = RuntimeEnvironment.getApplication();
        // what the app's ConfigProvider keeps at start, for the SDKs built without a context
        ConfigProvider.context = app;
        ConfigPreferences.setBaseUrl(app, server.getBaseUrl());
        ConfigManager configManager = ConfigManager.getInstance(app, "code", null, false);
        configManager.loadConfig();
        await(configManager::isConfigLoaded);
        // process singletons: each test starts with a fresh store and a fresh login
        clear(DbHelper.class, "instance");
        clear(LoginSdk.class, "ourInstance");
        clear(LoginSharedPrefUtil.class, "sharedPreferences");
        // the app's providers start with the process: Picasso.get() takes its context from its provider
        Robolectric.setupContentProvider(PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        LoginSdk.getInstance(app, configManager);
        sdk = MockerPaidSdk.newInstance(app)
                .setDisableHomeMenu(true)
                .setProfileBookmarkViewVisible(true)
                .setConfigManager(configManager)
                .setLoginCallback(new MCQPaidLoginCallback() {
                    @Override
                    public void openLoginWindow(android.content.Context context, LoginSuccessful successful) {
                    }

                    @Override
                    public void openProfileWindow(android.content.Context context, boolean isLoginCompletedVisible) {
                    }
                });
    }

    private static void clear(Class<?> owner, String name) throws Exception {
        java.lang.reflect.Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** The user the login SDK reports as signed in ("" for nobody). */
    public void signIn(String userId, String name) {
        LoginSdk.getInstance().setLoginComplete(!userId.isEmpty());
        LoginSharedPrefUtil.setString("auto_id", userId);
        LoginSharedPrefUtil.setString("userName", name);
    }

    /** Runs the main looper until the condition holds (network answers come from OkHttp's and TaskRunner's threads). */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            // advances the clock too, so delayed posts and frames (layout passes) run
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Waits for the next screen the code starts and brings it up with that intent. */
    public <T extends Activity> T open(Class<T> cls) {
        final Intent[] next = new Intent[1];
        await(() -> next[0] != null || (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertTrue("started " + next[0].getComponent(), next[0].getComponent().getClassName().equals(cls.getName()));
        ActivityController<T> controller = Robolectric.buildActivity(cls, next[0]).setup();
        layout(controller.get());
        return controller.get();
    }

    public Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /** The texts of the shown text views under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The shown view under root whose text is text. */
    public static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown text, or the row around it that takes the taps. */
    public static void tap(View root, String text) {
        View view = withText(root, text);
        assertTrue(text, view != null);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Lays the screen out, then looks for the text. */
    public static boolean shows(Activity activity, String text) {
        layout(activity);
        return withText(activity.getWindow().getDecorView(), text) != null;
    }

    /**
     * Runs a layout pass of the screen. The tests' screens are very tall (see their qualifiers):
     * the shared ad card layout is thousands of pixels high, and a list keeps the height of a
     * hidden ad row.
     */
    public static void layout(Activity activity) {
        activity.getWindow().getDecorView().requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
    }

    /**
     * Downloads Bank PO Mock 1 (free) and sends an attempt of it as the user, the way the test
     * screen does: all six marks, or only the first answer right (one mark). Gives the attempt sent.
     */
    public PaidResult submitBankPoMock1(String userId, String name, boolean allRight) {
        signIn(userId, name);
        DbHelper db = sdk.getDBObject();
        if (db.fetchPaidMock(1001) == null) {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            final boolean[] downloaded = new boolean[1];
            gk.mokerlib.paid.util.SupportUtil.downloadMockTest(1001, (ok, test) -> downloaded[0] = ok, host);
            await(() -> downloaded[0]);
            nextStarted();
        }
        PaidResult result = db.updatePaidResult(new PaidResult(), db.fetchPaidMock(1001));
        result.setMockId(1001);
        result.setTitle("Bank PO Mock 1");
        result.setPackageId(101);
        result.setPackageTitle("Bank PO Test Series");
        result.setTimeTaken(allRight ? 300000 : 120000);
        List<List<PaidMockTestResult>> answers = result.getPaidMockTestResults();
        answers.get(0).get(0).setStatus(2);
        if (allRight) {
            answers.get(0).get(1).setStatus(7);
            answers.get(0).get(1).handleMultiMcqAnswerList(3);
            answers.get(0).get(1).handleMultiMcqAnswerList(1);
            answers.get(1).get(0).setStatus(7);
            answers.get(1).get(0).setSubjectiveAnswer("12");
            answers.get(1).get(1).setStatus(2);
        }
        final boolean[] done = new boolean[1];
        new SupportNetworkUtil(app).sendUserResult(app, 1, result, 101, new SupportNetworkUtil.UserResultCallback() {
            public void onResultUpdate(PaidResult updatedResult) {
            }

            public void onUpdateTestData(int action) {
            }

            public void onTestSubmitted(boolean resultFinish) {
                done[0] = true;
            }

            public void onDeleteGlobalData(boolean success) {
            }

            public void onFailedToSubmitTest(Exception e) {
                throw new AssertionError(e.getMessage());
            }
        });
        await(() -> done[0]);
        return result;
    }

    /** The paid home page with its bottom menu (the app itself turns the menu off). */
    public gk.mokerlib.paid.activity.PaidHomeActivity openHomeWithMenu() {
        sdk.setDisableHomeMenu(false);
        sdk.open(0);
        return open(gk.mokerlib.paid.activity.PaidHomeActivity.class);
    }

    /** Selects a page of the home page's bottom menu; returns the page's view. */
    public static View selectPage(androidx.fragment.app.FragmentActivity home, int itemId) {
        ((com.google.android.material.bottomnavigation.BottomNavigationView) home.findViewById(gk.mokerlib.paid.R.id.paid_bottom_navigation))
                .setSelectedItemId(itemId);
        layout(home);
        for (androidx.fragment.app.Fragment page : home.getSupportFragmentManager().getFragments()) {
            if (!page.isHidden()) {
                return page.getView();
            }
        }
        return null;
    }

    /** Waits until the screen shows the text. */
    public static void awaitText(Activity activity, String text) {
        await(() -> shows(activity, text));
    }

    public void stop() {
        server.stop();
    }
}

package com.landelio;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.config.ConfigProvider;
import com.config.config.ConfigManager;
import com.landelio.activity.MCQInstructionActivity;
import com.landelio.activity.MCQMockCategoryActivity;
import com.landelio.activity.MCQResultActivity;
import com.landelio.activity.MCQTestActivity;
import com.landelio.bean.MCQCategoryProperty;
import com.config.config.ConfigPreferences;
import com.landelio.network.MCQNetworkUtil;
import com.landelio.util.database.MCQDbHelper;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * The MCQ SDK as the app sets it up (StudySdk), against the stand-in server, and what the tests
 * do on its screens.
 */
public class McqTestEnv {

    public final StandInServer server;
    public final Application app;

    public McqTestEnv() throws Exception {
        resetSdk();
        server = new StandInServer().start();
        app = RuntimeEnvironment.getApplication();
        // providers that a device creates at start (the test application does not)
        Robolectric.buildContentProvider(ConfigProvider.class).create();
        Robolectric.buildContentProvider(PicassoProvider.class).create();
        ConfigPreferences.setBaseUrl(app, server.getBaseUrl());
        ConfigManager manager = ConfigManager.getInstance(app, "code", null, false);
        manager.loadConfig();
        await("config", manager::isConfigLoaded);
        MCQSdk.getInstance().setConfigManager(manager).setBookmarkViewVisible(true).setEnableTestReformEffect(false)
                .setMcqTheme(MCQTheme.Builder().setDesign(10002));
    }

    /**
     * Stops the server and forgets the SDK's singletons (they belong to one test's application).
     */
    public void stop() throws Exception {
        server.stop();
        resetSdk();
    }

    private static void resetSdk() throws Exception {
        for (Class<?> type : new Class<?>[]{MCQSdk.class, MCQDbHelper.class, MCQNetworkUtil.class}) {
            reset(type, "instance");
        }
    }

    public static void reset(Class<?> type, String field) throws Exception {
        java.lang.reflect.Field singleton = type.getDeclaredField(field);
        singleton.setAccessible(true);
        singleton.set(null, null);
    }

    /**
     * Runs the main looper (answers come from OkHttp's and the task runner's threads) until the
     * condition holds, 1000 rounds (10 s of sleeps) at most.
     */
    public static void await(String what, BooleanSupplier condition) {
        boolean done;
        for (int i = 0; !(done = condition.getAsBoolean()) && i < 1000; i++) {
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

    /**
     * Lets the seconds pass on the main looper's clock (the test's timer runs on it).
     */
    public static void passTime(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    public static Intent awaitStarted(Activity activity) {
        final Intent[] started = new Intent[1];
        await("a screen to open", () -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    public Intent awaitStartedFromApp() {
        final Intent[] started = new Intent[1];
        await("a screen to open", () -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * The texts of a view of each row shown.
     */
    public static List<String> rows(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(text(list.getChildAt(i), id));
        }
        return texts;
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void clickDialogButton(int which) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no dialog", dialog);
        dialog.getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The category "History" (id 100) as the study section opens it: Latest (its tests), Category,
     * Result.
     */
    public MCQMockCategoryActivity openCategory() {
        MCQSdk.getInstance().openMockCategory(app, MCQCategoryProperty.Builder().setCatId(100).setHost("gk_main_host")
                .setTitle("History").setType(7).setSubCat(true));
        MCQMockCategoryActivity category = Robolectric.buildActivity(MCQMockCategoryActivity.class, awaitStartedFromApp()).setup().get();
        await("the tests", () -> testRows(category).getChildCount() == 2);
        return category;
    }

    public static RecyclerView testRows(MCQMockCategoryActivity category) {
        return category.getSupportFragmentManager().getFragments().get(0).requireView().findViewById(R.id.rv_list);
    }

    /**
     * Taps a test of the list: row 0 is Freedom Struggle Test 1 (4 questions, answers A B C D,
     * 10 minutes, 1 mark each, 0.25 taken for a wrong one), row 1 Rivers of India (2 questions,
     * answers C A, 5 minutes, no negative marking). A new test opens on its instruction screen.
     */
    public MCQTestActivity openTest(int row, int questions) {
        MCQMockCategoryActivity category = openCategory();
        testRows(category).getChildAt(row).performClick();
        Intent intent = awaitStarted(category);
        if (intent.getComponent().getClassName().equals(MCQInstructionActivity.class.getName())) {
            MCQInstructionActivity instruction = Robolectric.buildActivity(MCQInstructionActivity.class, intent).setup().get();
            click(instruction, R.id.tv_start);
            intent = awaitStarted(instruction);
        }
        MCQTestActivity test = Robolectric.buildActivity(MCQTestActivity.class, intent).setup().get();
        await("the first question", () -> ("1/" + questions).equals(text(test, R.id.tv_count)));
        return test;
    }

    /**
     * Answers the questions in order (null skips one), then submits after the seconds given.
     */
    public static MCQResultActivity answerAndSubmit(MCQTestActivity test, long seconds, Integer... options) {
        int[] rows = {R.id.ll_option_a, R.id.ll_option_b, R.id.ll_option_c, R.id.ll_option_d};
        for (int i = 0; i < options.length; i++) {
            if (options[i] != null) click(test, rows[options[i]]);
            if (i < options.length - 1) click(test, R.id.ll_next);
        }
        passTime(seconds);
        click(test, R.id.ib_submit);
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        return Robolectric.buildActivity(MCQResultActivity.class, awaitStarted(test)).setup().get();
    }
}

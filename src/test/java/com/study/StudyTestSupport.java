/*
 * Gives each study test the state of a newly started app. The constructor first resets static
 * singletons by reflection. It then starts a new server, points the config base URL at it and
 * waits for the config to load. Only then does it build StudySdk and LoginSdk, with listeners that
 * record what they receive in public fields. The static helpers pump the main looper while
 * waiting, read row texts from a laid-out RecyclerView, tap rows by their text and walk the exam
 * list as a user does. Tests call stop at the end to shut the server down.
 */
package com.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.config.config.ConfigManager;
import com.config.config.ConfigPreferences;
import com.config.util.ConfigUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.jalvera.EditorialSdk;
import com.jalvera.util.database.ETDbHelper;
import com.landelio.MCQSdk;
import com.landelio.util.database.MCQDbHelper;
import com.login.LoginSdk;
import com.login.util.LoginNetworkManager;
import com.login.util.LoginSharedPrefUtil;
import com.midanix.AdsSDK;
import com.squareup.picasso.PicassoProvider;
import com.study.Listeners.Study;
import com.study.adapter.BaseNativeAdsAdapter;
import com.study.database.ExamModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.core.NcertSdk;
import app.data.AppPreferences;
import app.data.BooksDbHelper;
import standin.StandInServer;

/**
 * A fresh app process for the study tests: the SDK singletons cleared (the test JVM keeps statics),
 * a new stand-in server with the config loaded from it, and StudySdk built as MyApplication builds
 * it (getStudyModel), with its listeners recording what they get.
 */
public class StudyTestSupport {
    /**
     * Started in the constructor; its base URL is both the config base URL and the address tests
     * call directly.
     */
    public final StandInServer server;
    public final Application app;
    public final StudySdk sdk;
    /** onExamSelectionChanged calls: "classId,title,groupId". */
    public final List<String> examSelections = new ArrayList<>();
    /** The app's exam click listener calls (registerOnExamSelectionClickListener). */
    public final List<ExamModel> examClicks = new ArrayList<>();
    /**
     * Incremented on each openLoginPage call, so tests can check that a login prompt was asked
     * for.
     */
    public int loginPageOpened;

    public StudyTestSupport() throws Exception {
        // Each reset names a private static field, so renaming one makes getDeclaredField throw
        // and the constructor fail. All are set to null except isRequestRunning, which is set to
        // false.
        clear(StudySdk.class, "studySdk", null);
        clear(NcertSdk.class, "instance", null);
        clear(BooksDbHelper.class, "instance", null);
        clear(BooksDbHelper.class, "database", null);
        clear(AppPreferences.class, "preferences", null);
        clear(MCQSdk.class, "instance", null);
        clear(MCQDbHelper.class, "instance", null);
        clear(EditorialSdk.class, "_instance", null);
        clear(ETDbHelper.class, "instance", null);
        clear(LoginSdk.class, "ourInstance", null);
        clear(LoginSharedPrefUtil.class, "sharedPreferences", null);
        clear(LoginNetworkManager.class, "isRequestRunning", false);
        clear(FirebaseAuth.class, "instance", null);
        clear(AdsSDK.class, "adsSDK", null);
        server = new StandInServer().start();
        app = RuntimeEnvironment.getApplication();
        // Picasso gets its context from this provider. It is created here by hand under the
        // authority Picasso looks up.
        Robolectric.setupContentProvider(PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        // A fixed ANDROID_ID makes anything derived from the device id the same on every run.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
        // The base URL must be set before ConfigManager is built, so that the config load goes to
        // this server.
        ConfigPreferences.setBaseUrl(app, server.getBaseUrl());
        ConfigManager configManager = ConfigManager.getInstance(app, ConfigUtil.getSecurityCode(app), null, false);
        configManager.loadConfig();
        // Blocks until the config is loaded, since the SDKs built next read it.
        await(configManager::isConfigLoaded);
        // The API key of the default FirebaseApp is what the YouTube feature is given below.
        String key = FirebaseApp.getInstance().getOptions().getApiKey();
        sdk = StudySdk.newInstance(app)
                .setEnableYoutubeFeature(key, 50).setLoginListener(new Study.LoginListener() {
                    @Override
                    public void onWebUrlClick(Activity activity, String url, String title) {
                    }

                    @Override
                    public void openLoginPage() {
                        loginPageOpened++;
                    }

                    @Override
                    public void openProfilePage(boolean showEditButton) {
                    }

                    @Override
                    public void initOperations() {
                    }
                })
                .setAnalyticsListener((eventName, eventValue) -> {
                })
                .setExamSelectionListener((classId, title, groupId) -> examSelections.add(classId + "," + title + "," + groupId));
        // With ads on, lists may hold native-ad rows, which texts leaves out.
        StudySdk.setIsAdsEnabled(true);
        StudySdk.getInstance().registerOnExamSelectionClickListener((fragment, position, model) -> examClicks.add(model));
        // LoginSdk is built last, from the same loaded config.
        LoginSdk.getInstance(app, configManager);
    }

    /**
     * Sets a static field whatever its access; the null receiver is what Field.set takes for a
     * static field.
     */
    private static void clear(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper (answers come from OkHttp's and TaskRunner's threads) until the condition holds, 10 s at most. */
    public static void await(BooleanSupplier condition) {
        // The deadline is fixed once, so the whole wait lasts at most 10 s however slow each poll
        // is.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Runs the main-thread tasks posted so far by background callbacks, so results
            // delivered to the main thread reach the UI before the next check.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag; the loop goes on until the condition holds or the
                // deadline passes.
                Thread.currentThread().interrupt();
            }
        }
        // One last idle and check, so a condition made true by the final posted tasks still
        // passes.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("not done within 10 s", condition.getAsBoolean());
    }

    /** The texts of the views with id textId in the list's rows, after a layout pass. */
    public static List<String> texts(RecyclerView list, int textId) {
        // Exact 1080 × 4000 measure and layout make the RecyclerView attach its rows. Only rows
        // that fit in that height become children, so a longer list yields just its first rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textId);
            // Native-ad rows are skipped even when they contain a view with textId.
            boolean isAd = list.getChildViewHolder(list.getChildAt(i)).getItemViewType() == BaseNativeAdsAdapter.ITEM_NATIVE_AD;
            if (text != null && !isAd) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** Clicks the row of the list whose view textId shows text. */
    public static void click(RecyclerView list, int textId, String text) {
        // Called first so the list is laid out before its children are searched; the texts also
        // fill the error message.
        List<String> texts = texts(list, textId);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(textId);
            // contentEquals compares with whatever CharSequence the view holds, spans included,
            // rather than needing a String.
            if (view != null && text.contentEquals(view.getText())) {
                list.getChildAt(i).performClick();
                // Runs the work the click posted, such as a dialog or a started activity, before
                // returning.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + texts);
    }

    /** Picks the class of the board (a school board's) in the exam list under root, as a person does. */
    public static void pick(View root, String board, String examClass) {
        RecyclerView groups = root.findViewById(R.id.recycler_view);
        // Waits until both groups are laid out, which means the exam data has arrived.
        await(() -> texts(groups, R.id.tv_category).size() == 2);
        assertEquals(Arrays.asList("School Boards", "Competitive Exams"), texts(groups, R.id.tv_category));
        // The board is looked for in the nested list of the first group.
        click(groups.getChildAt(0).findViewById(R.id.recycler_view), R.id.tv_title, board);
        // Tapping a board opens a bottom sheet; being the latest dialog is how it is found.
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        RecyclerView classes = sheet.findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList("Class 10", "Class 12"), texts(classes, R.id.tv_study_title));
        click(classes, R.id.tv_study_title, examClass);
    }

    /** The intent the code under test started last (null when none). */
    public Intent nextStarted() {
        // Robolectric removes the Intent from its queue when returning it, so each call yields the
        // next one started.
        return shadowOf(app).getNextStartedActivity();
    }

    public void stop() {
        server.stop();
    }
}

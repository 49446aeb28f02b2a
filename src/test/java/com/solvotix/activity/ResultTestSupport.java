/*
 * Sets up each result-screen test. It starts a StandInServer, points the config base URL at it and
 * waits for ConfigManager to load. It then nulls the static fields of UPResultSdk,
 * NTPSharedPrefUtil, ResultUpdateManager and NetworkSocket by reflection, so these are rebuilt for
 * this test. Tests also get a bare launcher activity, the result host URL, BoardProperty
 * construction, a clock-advancing await and a flattening of RecyclerView rows into strings; stop()
 * shuts the server down.
 */
package com.solvotix.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.config.config.ConfigManager;
import com.config.config.ConfigPreferences;
import com.solvotix.UPResultSdk;
import com.solvotix.model.BoardProperty;
import com.solvotix.socket.NetworkSocket;
import com.solvotix.socket.ResultUpdateManager;
import com.solvotix.util.NTPSharedPrefUtil;
import com.solvotix.util.NativeBoardResultUtil;
import com.solvotix.util.SupportUtil;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** The stand-in server, the loaded config and the result SDK's process singletons started afresh. */
public class ResultTestSupport {
    public final StandInServer server;
    public final Application app;
    /** The screen the program's own code starts the result screens from. */
    public final Activity launcher;
    /**
     * Computed once in the constructor from the server's base URL, so it stays readable after
     * stop().
     */
    private final String host;

    public ResultTestSupport() throws Exception {
        server = new StandInServer().start();
        app = RuntimeEnvironment.getApplication();
        ConfigPreferences.setBaseUrl(app, server.getBaseUrl());
        ConfigManager manager = ConfigManager.getInstance(app, "code", null, false);
        manager.loadConfig();
        // The config loads off the main thread; nothing below runs until it is ready.
        await(manager::isConfigLoaded);
        reset(UPResultSdk.class, "upResultSdk");
        reset(NTPSharedPrefUtil.class, "sharedPreferences");
        reset(ResultUpdateManager.class, "resultUpdateManager");
        reset(NetworkSocket.class, "networkSocket");
        // Picasso.get() takes its context from its provider, which a device creates at start
        Robolectric.buildContentProvider(PicassoProvider.class).create();
        launcher = Robolectric.buildActivity(Activity.class).setup().get();
        host = server.getBaseUrl() + "board_parser_host/";
    }

    /**
     * Works only on static fields, since the target object is null; a renamed field fails with
     * NoSuchFieldException.
     */
    private static void reset(Class<?> cls, String field) throws Exception {
        java.lang.reflect.Field f = cls.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** The result host, as the category's native_url names it (also once the server is stopped). */
    public String host() {
        return host;
    }

    /** The board as SupportUtil.openUpBoardNativeResult builds it for a class. */
    public static BoardProperty board(int classId, int boardId, String host, String backupUrl) {
        // Builds the board from the class and board ids, then the host, backup URL and current
        // year replace whatever it held, so tests choose the host, including null.
        BoardProperty board = NativeBoardResultUtil.getBoardTypeFromCategoryId(classId, boardId, 140);
        board.setApiHostUrl(host);
        board.setBackupUrl(backupUrl);
        board.setYear(SupportUtil.getCurrentYear());
        return board;
    }

    public Intent nextStarted(Activity activity) {
        // Removes and returns the next intent the activity started, or null if none was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Runs the main looper (and its clock) until the condition holds; network answers come from other threads. */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            // Unlike a plain idle, idleFor advances the looper clock by 20 ms each round, so
            // delayed posts such as countdown ticks run. With 250 rounds, that is about 5 s.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The rows a list shows, nested tables included: each row's texts joined with " | ". */
    public static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            addRow(list.getChildAt(i), rows);
        }
        return rows;
    }

    private static void addRow(View row, List<String> rows) {
        if (row instanceof RecyclerView) {
            // Rows of a nested list are added as rows of their own rather than joined into one
            // cell.
            rows.addAll(rows((RecyclerView) row));
            return;
        }
        List<String> cells = new ArrayList<>();
        collectTexts(row, cells);
        // A row with no visible text adds nothing, so spacers and empty rows do not appear in the
        // list.
        if (!cells.isEmpty()) {
            rows.add(TextUtils.join(" | ", cells));
        }
    }

    private static void collectTexts(View view, List<String> cells) {
        // Only visible, non-empty text views count; cells are trimmed and joined, e.g. "BENGALI",
        // "88" and "A+" become "BENGALI | 88 | A+".
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE
                && !TextUtils.isEmpty(((TextView) view).getText())) {
            cells.add(((TextView) view).getText().toString().trim());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), cells);
            }
        }
    }

    public void stop() {
        server.stop();
    }
}

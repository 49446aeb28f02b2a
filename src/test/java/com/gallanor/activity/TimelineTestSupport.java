package com.gallanor.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.config.config.ConfigManager;
import com.config.config.ConfigPreferences;
import com.gallanor.TimelineSdk;
import com.gallanor.network.TimelineListener;
import com.login.LoginSdk;
import com.login.util.LoginSharedPrefUtil;
import com.squareup.picasso.Picasso;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * The stand-in server, the loaded config, the login SDK and the timeline SDK built as MyApplication
 * builds them (result category 5, study category 12, ads off); the listener records what it is asked.
 */
public class TimelineTestSupport {
    public final StandInServer server;
    public final Application app;
    public final List<String> listenerCalls = new ArrayList<>();
    /** A plain screen the program's own "open ..." helpers are called from. */
    public final Activity host;

    public TimelineTestSupport() throws Exception {
        server = new StandInServer().start();
        app = RuntimeEnvironment.getApplication();
        ConfigPreferences.setBaseUrl(app, server.getBaseUrl());
        ConfigManager configManager = ConfigManager.getInstance(app, "code", null, false);
        configManager.loadConfig();
        await(configManager::isConfigLoaded);
        try {
            // Picasso.get() takes its context from PicassoProvider, which the test application does not start
            Picasso.setSingletonInstance(new Picasso.Builder(app).build());
        } catch (IllegalStateException alreadySet) {
        }
        // both SDKs (and the login preferences) are process singletons: each test builds them afresh
        reset(LoginSdk.class, "ourInstance");
        reset(LoginSharedPrefUtil.class, "sharedPreferences");
        reset(TimelineSdk.class, "instance");
        TimelineSdk.appDatabase = null;
        LoginSdk.getInstance(app, configManager);
        TimelineSdk.newInstance(app).setCategoryIds(5, 12).setTimelineListener(new TimelineListener.PostListener() {
            public void openProfileActivity(Activity activity) { listenerCalls.add("profile"); }
            public void openFacebookPage(Activity activity) { listenerCalls.add("facebook"); }
            public void openUrl(Context activity, String url) { listenerCalls.add("url " + url); }
            public void openPrivacyPolicy(Activity activity) { listenerCalls.add("privacy"); }
            public void openLeaderBoardActivity(Activity activity) { listenerCalls.add("leaderboard"); }
            public void openLoginActivity(Activity activity) { listenerCalls.add("login"); }
            public void reInitConfig() { listenerCalls.add("config"); }
        });
        TimelineSdk.setIsAdsEnabled(false);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void reset(Class<?> cls, String field) throws Exception {
        java.lang.reflect.Field f = cls.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** What the login screens store for a logged-in user. */
    public void login(String uuid) {
        LoginSharedPrefUtil.setString("userUid", uuid);
    }

    /** Runs the main looper until the condition holds (network answers come from OkHttp's threads). */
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

    /** The intent the code under test started last. */
    public Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** Lays the list out tall enough for every row to be bound. */
    public static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /** The bound row at a position. */
    public static View row(RecyclerView list, int position) {
        return layout(list).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of the view textId (or the second id, for rows without the first) in every row. */
    public static List<String> rowTexts(RecyclerView list, int textId, int otherTextId) {
        layout(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            TextView text = row.findViewById(textId) != null ? row.findViewById(textId) : row.findViewById(otherTextId);
            texts.add(text.getText().toString());
        }
        return texts;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Picks an item of the pop-up menu shown last (the row menus are shown by MenuPopupHelper). */
    public static void pickMenuItem(String title) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = findList(popup.getContentView());
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (items.getAdapter().getItem(i).toString().equals(title)) {
                items.performItemClick(null, i, items.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView list = findList(group.getChildAt(i));
                if (list != null) return list;
            }
        }
        return null;
    }

    public void stop() {
        server.stop();
    }
}

package com.jalvera;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.config.config.ConfigManager;
import com.config.config.ConfigPreferences;
import com.landelio.MCQSdk;
import com.landelio.MCQTestHandler;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** The stand-in server, the loaded config and the editorial SDK as the study SDK builds it. */
public class EditorialTestSupport {
    public final StandInServer server;
    public final Application app;
    public final ConfigManager configManager;
    public final EditorialSdk sdk;

    public EditorialTestSupport() throws Exception {
        server = new StandInServer().start();
        app = RuntimeEnvironment.getApplication();
        Robolectric.buildContentProvider(PicassoProvider.class).create();
        ConfigPreferences.setBaseUrl(app, server.getBaseUrl());
        configManager = ConfigManager.getInstance(app, "code", null, false);
        configManager.loadConfig();
        await(configManager::isConfigLoaded);
        // the SDK and its database helper are process singletons: each test starts them afresh
        reset(EditorialSdk.class, "_instance");
        reset(com.jalvera.util.database.ETDbHelper.class, "instance");
        sdk = EditorialSdk.getInstance()
                .setMcqSdk(MCQSdk.getInstance())
                .setMcqTestHandler(new MCQTestHandler(app))
                .initUtils(app);
    }

    private static void reset(Class<?> cls, String field) throws Exception {
        java.lang.reflect.Field f = cls.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Runs the main looper until the condition holds (network answers come from OkHttp's threads). */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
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

    public void stop() {
        server.stop();
    }
}

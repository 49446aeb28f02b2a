package com.login;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.provider.Settings;

import com.config.config.ConfigManager;
import com.config.config.ConfigPreferences;
import com.config.util.ConfigUtil;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.helper.callback.Response;
import com.login.model.LibLoginModelLoginUser;
import com.login.model.LoginRequestStatus;
import com.login.util.LoginAuthUtil;
import com.login.util.LoginNetworkManager;
import com.login.util.LoginSharedPrefUtil;
import com.login.util.LoginUtil;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * A fresh app process for the login tests: the login SDK's singletons cleared (the test JVM keeps
 * statics between tests), a new stand-in server, the config loaded from it and LoginSdk built the
 * way MyApplication builds it.
 */
public final class LoginTestEnv {
    public final StandInServer server;
    public final Application app;

    private LoginTestEnv(StandInServer server, Application app) {
        this.server = server;
        this.app = app;
    }

    public static LoginTestEnv start() throws Exception {
        clear(LoginSdk.class, "ourInstance", null);
        clear(LoginSharedPrefUtil.class, "sharedPreferences", null);
        clear(LoginUtil.class, "dialog", null);
        clear(LoginAuthUtil.class, "instance", null);
        clear(LoginNetworkManager.class, "isRequestRunning", false);
        clear(FirebaseAuth.class, "instance", null);
        StandInServer server = new StandInServer().start();
        Application app = RuntimeEnvironment.getApplication();
        // the app's providers start with the process: Picasso.get() takes its context from its provider
        Robolectric.setupContentProvider(PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
        ConfigPreferences.setBaseUrl(app, server.getBaseUrl());
        ConfigManager configManager = ConfigManager.getInstance(app, ConfigUtil.getSecurityCode(app), null, false);
        configManager.loadConfig();
        await(configManager::isConfigLoaded);
        LoginSdk.getInstance(app, configManager);
        return new LoginTestEnv(server, app);
    }

    private static void clear(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper (network answers are posted there) until done, 10 s at most. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("not done within 10 s", done.getAsBoolean());
    }

    /** Asks the stand-in server directly, to see what it stored. */
    public JsonObject ask(String host, String endpoint, String... keyValues) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        AtomicReference<String> body = new AtomicReference<>();
        ConfigManager.getInstance().getData(1, host, endpoint, params, (success, response) -> body.set(response));
        await(() -> body.get() != null);
        return JsonParser.parseString(body.get()).getAsJsonObject();
    }

    /** A new Firebase account (the stand-in signs it in), email name-N@example.com. */
    public static FirebaseUser newUser(String name) {
        String email = name + "-" + System.nanoTime() + "@example.com";
        return FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1").getResult().getUser();
    }

    /** A signed-in user registered on the login server the way the login screen does it. */
    public FirebaseUser registerUser(String name) {
        FirebaseUser user = newUser(name);
        LoginUtil.saveData(user, null, "password");
        loginRegister();
        return user;
    }

    /** login-register for the stored user; the reply is stored as the login screen stores it. */
    public void loginRegister() {
        AtomicReference<Object> answer = new AtomicReference<>();
        LoginNetworkManager.requestLoginSignup(app, false, new Response.Callback<LibLoginModelLoginUser>() {
            @Override
            public void onSuccess(LibLoginModelLoginUser response) {
                answer.set(response);
            }

            @Override
            public void onFailure(Exception e) {
                answer.set(e);
            }
        });
        await(() -> answer.get() != null);
        assertTrue(String.valueOf(answer.get()), answer.get() instanceof LibLoginModelLoginUser);
    }

    /** The login settings of the data store, loaded as the splash screen loads them. */
    public static void loadLoginSettings(Activity activity) {
        AtomicReference<Object> answer = new AtomicReference<>();
        LoginNetworkManager.getLoginRequestStatusOld(activity, "host_login_fast_result", new Response.Callback<LoginRequestStatus>() {
            @Override
            public void onSuccess(LoginRequestStatus response) {
                answer.set(response);
            }

            @Override
            public void onFailure(Exception e) {
                answer.set(e);
            }
        });
        await(() -> answer.get() != null);
        assertTrue(String.valueOf(answer.get()), answer.get() instanceof LoginRequestStatus);
    }

    public void stop() {
        server.stop();
    }
}

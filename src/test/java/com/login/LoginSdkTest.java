/*
 * Exercises LoginSdk against a freshly started LoginTestEnv. It checks which screen openLogin
 * starts or which callback it fires for each login state, and the registration of a signed-in user
 * on the result server. It also checks the flags of a login started for a result and the stored
 * user data the app reads back. Callback outcomes are recorded as words in results, so each test
 * compares the exact sequence of outcomes.
 */
package com.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.config.R;
import com.google.firebase.auth.FirebaseUser;
import com.google.gson.JsonObject;
import com.login.activity.LibLoginUserDataActivity;
import com.login.activity.LoginActivity;
import com.login.model.LibLoginModelLoginUser;
import com.login.model.LoginProperty;
import com.login.model.LoginRequestStatus;
import com.login.util.LoginSharedPrefUtil;
import com.login.util.LoginUtil;
import com.login.util.OnLoginCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginSdkTest {
    private LoginTestEnv env;
    /**
     * Filled by callback() with one word per outcome, in order, and empty at the start of each
     * test.
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        env = LoginTestEnv.start();
    }

    @After
    public void tearDown() {
        env.stop();
    }

    @Test
    public void loggedOutUserGetsTheLoginScreenAndItsSkipReachesTheCallback() {
        // A real host activity lets shadowOf report the activity started next.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoginSdk.getInstance().setLoginCallback(callback()).openLogin(host);

        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // Skip reports "skipped" to the callback and finishes the login screen.
        login.findViewById(R.id.tv_skip).performClick();
        assertEquals(Collections.singletonList("skipped"), results);
        assertTrue(login.isFinishing());
    }

    @Test
    public void loggedInUserIsRegisteredOnTheResultServerThenSucceeds() {
        FirebaseUser user = LoginTestEnv.newUser("ravi");
        LoginUtil.saveData(user, null, "password");
        LoginProperty property = LoginSdk.getInstance().getLoginProperty();
        // The property is changed and then set back on the SDK before openLogin runs.
        property.setFastResultUserIdSync(true);
        LoginSdk.getInstance().setLoginProperty(property).setLoginCallback(callback()).openLogin(env.app);

        // Replies arrive on the main looper, so the callback outcome is awaited.
        LoginTestEnv.await(() -> !results.isEmpty());
        assertEquals(Collections.singletonList("success"), results);
        assertTrue(LoginSdk.getInstance().isUserLoginComplete());
        // the server's id is kept as the user id, and sent back as the top coaching login id
        JsonObject stored = env.ask("login_host", "login-register", "firebase_id", user.getUid()).getAsJsonObject("user");
        // ask reads the record straight from the server, so this compares the server's copy with
        // what the SDK stored locally.
        assertEquals(stored.get("id").getAsString(), LoginSdk.getUserId(env.app));
        assertEquals(user.getEmail(), stored.get("email").getAsString());
        // server_uids appears only after success has been reported, so it is polled for
        // separately.
        LoginTestEnv.await(() -> env.ask("login_host", "login-register", "firebase_id", user.getUid())
                .getAsJsonObject("user").has("server_uids"));
    }

    @Test
    public void loginFlagsPickTheOutcome() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoginSdk sdk = LoginSdk.getInstance();
        // With both flags set, openLogin reports success directly and starts no screen.
        sdk.setLoginComplete(true);
        sdk.setRegComplete(true);
        sdk.setLoginCallback(callback()).openLogin(host);
        assertEquals(Collections.singletonList("success"), results);
        assertNull(shadowOf(host).getNextStartedActivity());

        // registered but logged out: the profile opens, except on the splash screen
        sdk.setLoginComplete(false);
        sdk.openLogin(host, true, false);
        assertNull(shadowOf(host).getNextStartedActivity());
        // Registered but logged out, the one-argument form starts LibLoginUserDataActivity.
        sdk.openLogin(host);
        assertEquals(LibLoginUserDataActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginForResultStaysInTheCallersTask() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoginSdk.getInstance().openLoginPageCallBack(host, host, false, LoginSdk.INTENT_LOGIN);
        // a new task would hand the caller a cancelled result at once
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        // Masking the flags with FLAG_ACTIVITY_NEW_TASK must give 0.
        assertEquals(0, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void storedLoginStateIsWhatTheAppReads() {
        // before the server's settings are stored, the OTP sheet reads the built-in ones
        assertEquals(30, LoginSdk.getGson().fromJson(LoginSharedPrefUtil.getLoginRequestStatusJson(env.app),
                LoginRequestStatus.class).getSmsResendTime());
        // registerUser signs in a new account and registers it on the server the way the login
        // screen does.
        FirebaseUser user = env.registerUser("meera");
        LibLoginModelLoginUser stored = LoginUtil.getUserDetail();
        // The leaderboard id from registration is positive and is also what getUserId returns.
        assertTrue(stored.getLeaderboardId() > 0);
        assertEquals(String.valueOf(stored.getLeaderboardId()), LoginSdk.getUserId(env.app));
        assertEquals(user.getUid(), LoginSdk.getUserFirebaseId(env.app));
        assertEquals(user.getEmail(), LoginSdk.getInstance().getUserProfile().getEmailId());
        assertTrue(LoginSdk.getInstance().isUserLoginComplete());

        // the phone as the app's profile screens read it
        LoginSharedPrefUtil.setString("userPhoneVerified", "9876543210");
        // The phone is saved as a string, and getUserDetail reads it back as a Long while
        // getUserPhoneNumber returns the same string.
        assertEquals(Long.valueOf(9876543210L), LoginUtil.getUserDetail().getPhoneVerified());
        assertEquals("9876543210", LoginSdk.getUserPhoneNumber(env.app));

        LoginSdk.getInstance().logout();
        assertFalse(LoginSdk.getInstance().isLoginComplete());
        // After logout the login flag is cleared and the stored Firebase id reads as empty.
        assertEquals("", LoginSdk.getUserFirebaseId(env.app));
    }

    /**
     * Each outcome appends one word to results, so the assertions can compare the exact list.
     */
    private OnLoginCallback callback() {
        return new OnLoginCallback() {
            @Override
            public void onLoginSuccess() {
                results.add("success");
            }

            @Override
            public void onLoginFailure(Exception e) {
                results.add("failure");
            }

            @Override
            public void onLoginSkipped() {
                results.add("skipped");
            }
        };
    }
}

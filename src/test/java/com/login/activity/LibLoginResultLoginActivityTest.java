/*
 * Checks that LibLoginResultLoginActivity collects a student's roll data and reports the outcome
 * to an OnLoginCallback. The activity is opened through LoginClassUtil.openLoginResult for the
 * class id stored in shared preferences. Every callback is written into results as a string, so
 * each assertion compares the exact order of success, failure and skipped calls. A plain host
 * Activity launches the form, and the intent it recorded is built into the activity under test.
 * LoginTestEnv is started before each test and stopped after it.
 */
package com.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.config.R;
import com.config.config.ConfigManager;
import com.google.firebase.auth.FirebaseUser;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.login.LoginTestEnv;
import com.login.model.LibLoginSignUpResponseFastResult;
import com.login.util.LibLoginUtil;
import com.login.util.LoginClassUtil;
import com.login.util.LoginSharedPrefUtil;
import com.login.util.OnLoginCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LibLoginResultLoginActivityTest {
    private LoginTestEnv env;
    private Activity host;
    /**
     * Outcomes in arrival order; JUnit builds a new instance for each test, so every test starts
     * with an empty list.
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        env = LoginTestEnv.start();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        env.stop();
    }

    @Test
    public void formSignsInWithGoogleAndSavesTheStudentData() {
        // Class 12 has an enabled form, and its content appears only after the form setup loads,
        // so the test waits for the scroll view.
        LibLoginResultLoginActivity activity = open(12);
        LoginTestEnv.await(() -> activity.findViewById(R.id.lib_login_nsv_content).getVisibility() == View.VISIBLE);
        assertEquals("Class 12 Board Result", text(activity, R.id.lib_login_tv_login_result_title));
        assertEquals("Roll number", text(activity, R.id.lib_login_tv_input_1));
        // The data fields stay hidden until a Google sign-in has filled the email.
        assertEquals(View.GONE, activity.findViewById(R.id.lib_login_ll_data_container).getVisibility());
        // the device offers no phone number hint
        activity.findViewById(R.id.lib_login_et_mobile).performClick();
        // A click with no hint available leaves the mobile field empty, and nothing else is filled
        // in.
        assertEquals("", text(activity, R.id.lib_login_et_mobile));

        activity.findViewById(R.id.lib_login_et_email).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // Tapping the email field starts sign-in for a result; keeping that intent lets the test
        // answer it.
        Intent signIn = shadow.getNextStartedActivityForResult().intent;
        FirebaseUser user = LoginTestEnv.newUser("asha");   // the Google sign-in screen signs the account in
        // The account is already signed in through LoginTestEnv.newUser, so an OK result with an
        // empty intent is enough for the activity to read the user and show the fields.
        shadow.receiveResult(signIn, Activity.RESULT_OK, new Intent());
        LoginTestEnv.await(() -> activity.findViewById(R.id.lib_login_ll_data_container).getVisibility() == View.VISIBLE);
        assertEquals(user.getEmail(), text(activity, R.id.lib_login_et_email));

        ((TextView) activity.findViewById(R.id.lib_login_et_input_1)).setText("2451789");
        ((TextView) activity.findViewById(R.id.lib_login_et_input_2)).setText("1107");
        activity.findViewById(R.id.lib_login_tv_profile_save).performClick();
        // The save runs asynchronously and finishes only through the callback, so the test waits
        // for the first entry.
        LoginTestEnv.await(() -> !results.isEmpty());
        assertEquals(Arrays.asList("success"), results);
        assertTrue(activity.isFinishing());
        assertTrue(LibLoginUtil.checkIfUserDataPreSet());
        JsonObject stored = env.ask("host_login_fast_result", "login-signup-mobile-user", "firebase_id", user.getUid());
        // student_roll_number holds JSON as a string inside app_user, so it is parsed a second
        // time to reach roll_number, roll_code and email.
        JsonObject data = JsonParser.parseString(stored.getAsJsonObject("app_user").get("student_roll_number").getAsString())
                .getAsJsonObject();
        assertEquals("2451789", data.get("roll_number").getAsString());
        assertEquals("1107", data.get("roll_code").getAsString());
        assertEquals(user.getEmail(), data.get("email").getAsString());
    }

    @Test
    public void disabledMissingAndPresetFormsAnswerAtOnce() {
        // The three opens share one results list, so the expected list below is in order: class 10
        // skipped, class 11 failed, then the preset class 12 succeeded.
        open(10);       // the form is off for this class
        LoginTestEnv.await(() -> results.size() == 1);
        open(11);       // no form for this class
        LoginTestEnv.await(() -> results.size() == 2);
        // A saved fast-result whose app_user already carries student_roll_number counts as data
        // already set.
        LoginSharedPrefUtil.saveRawModelLoginUserFastResult(ConfigManager.getGson().fromJson(
                "{\"app_user\":{\"uid\":\"u-1\",\"student_roll_number\":\"{\\\"roll_number\\\":\\\"77\\\"}\"}}",
                LibLoginSignUpResponseFastResult.class));
        LibLoginResultLoginActivity preset = open(12);
        // With data preset, the activity finishes during setup and reports success without showing
        // the form.
        assertTrue(preset.isFinishing());
        assertEquals(Arrays.asList("skipped", "failure: Error, Data not found", "success"), results);
    }

    @Test
    public void aDataStoreAnswerThatIsNotJsonIsAFailure() {
        // The data-store endpoint answers with plain text; that reply gives the same failure
        // message as a class with no form.
        env.server.addEndpoint("get-data-from-json-data-store", request -> "Service Unavailable");
        open(12);
        LoginTestEnv.await(() -> !results.isEmpty());
        assertEquals(Arrays.asList("failure: Error, Data not found"), results);
    }

    /** As SupportUtil.openStudentDataGatherPage opens it for the stored class. */
    private LibLoginResultLoginActivity open(int classId) {
        // The class id must be stored before openLoginResult, because the form and its fields are
        // chosen by the stored class.
        LoginSharedPrefUtil.setClassId(classId);
        LoginClassUtil.openLoginResult(host, new OnLoginCallback() {
            @Override
            public void onLoginSuccess() {
                results.add("success");
            }

            @Override
            public void onLoginFailure(Exception e) {
                results.add("failure: " + e.getMessage());
            }

            @Override
            public void onLoginSkipped() {
                results.add("skipped");
            }
        });
        // Robolectric records the started intent instead of launching it; building the activity
        // from that intent and calling setup runs its create, start and resume steps.
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(LibLoginResultLoginActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

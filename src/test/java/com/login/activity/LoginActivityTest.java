/*
 * Checks LoginActivity's three sign-in routes: email sign-up with verification, the Firebase UI
 * sign-in screen followed by registration through login-register, and mobile OTP. setUp sets a
 * callback on the LoginSdk singleton that writes success or failure into results, so each test can
 * check which callback fired and how often. Toast messages are read from the text view in the
 * toast's own layout. Feature switches such as email or mobile login are set on the singleton
 * before the activity is built, because the activity reads them when it is created.
 */
package com.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.config.R;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthProvider;
import com.login.LoginSdk;
import com.login.LoginTestEnv;
import com.login.util.OnLoginCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginActivityTest {
    private LoginTestEnv env;
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        env = LoginTestEnv.start();
        LoginSdk.getInstance().setLoginCallback(new OnLoginCallback() {
            @Override
            public void onLoginSuccess() {
                results.add("success");
            }

            @Override
            public void onLoginFailure(Exception e) {
                results.add("failure");
            }
        });
    }

    @After
    public void tearDown() {
        env.stop();
    }

    @Test
    public void emailSignUpSendsVerificationAndUnverifiedLoginIsHeldBack() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // nanoTime makes the address different on every run, so sign-up always creates a new
        // account.
        String email = "tara-" + System.nanoTime() + "@example.com";
        activity.findViewById(R.id.tvCreateNewAccount).performClick();
        type(activity, R.id.email, email);
        type(activity, R.id.password, "secret1");
        activity.findViewById(R.id.bt_sign_up).performClick();
        assertEquals("Verification email sent to " + email, toastText());
        // After sign-up the login view is shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.v_login).getVisibility());

        type(activity, R.id.password, "wrong");
        activity.findViewById(R.id.bLogin).performClick();
        // A wrong password shows an error toast and does not log in.
        assertEquals("Wrong Email or Password.", toastText());
        type(activity, R.id.password, "secret1");
        activity.findViewById(R.id.bLogin).performClick();
        // The right password for an unverified address opens the Email Verification dialog instead
        // of logging in.
        assertEquals("Email Verification", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        activity.findViewById(R.id.tv_forgot_password).performClick();
        assertEquals("Email is send to your Email : " + email, toastText());
        assertFalse(LoginSdk.getInstance().isLoginComplete());
        // No callback fired anywhere in the email flow.
        assertTrue(results.isEmpty());
    }

    @Test
    public void signInScreenAnswerRegistersTheUserWithLoginRegister() {
        // With email login off, the email section is hidden and the Google button is the way in.
        LoginSdk.getInstance().setEnabledEmailLogin(false);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_email).getVisibility());
        activity.findViewById(R.id.bSignUpGPlus).performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent signIn = shadow.getNextStartedActivityForResult().intent;
        // The action confirms that the button launched the Firebase UI sign-in screen.
        assertEquals("com.firebase.ui.auth.SIGN_IN", signIn.getAction());

        // the sign-in screen signs the account in and answers OK
        FirebaseUser user = LoginTestEnv.newUser("kiran");
        shadow.receiveResult(signIn, Activity.RESULT_OK, new Intent());
        LoginTestEnv.await(() -> !results.isEmpty());
        assertEquals(Collections.singletonList("success"), results);
        assertTrue(activity.isFinishing());
        // The user id the SDK saved is the id that login-register stored for this Firebase uid.
        assertEquals(env.ask("login_host", "login-register", "firebase_id", user.getUid())
                .getAsJsonObject("user").get("id").getAsString(), LoginSdk.getUserId(env.app));
        // The SDK keeps the signed-in account's email.
        assertEquals(user.getEmail(), LoginSdk.getInstance().getEmailId());
    }

    @Test
    public void aFailedRegistrationAfterSignInHidesTheProgress() {
        LoginSdk.getInstance().setEnabledEmailLogin(false);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.bSignUpGPlus).performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent signIn = shadow.getNextStartedActivityForResult().intent;
        LoginTestEnv.newUser("meera");
        // Stopping the environment before the result arrives makes the registration request fail,
        // which must call onLoginFailure and hide the progress layout.
        env.stop();   // the server can't be reached
        shadow.receiveResult(signIn, Activity.RESULT_OK, new Intent());
        LoginTestEnv.await(() -> !results.isEmpty());
        assertEquals(Collections.singletonList("failure"), results);
        assertEquals(View.GONE, activity.findViewById(R.id.progress_layout).getVisibility());
    }

    @Test
    public void mobileOtpSignInRefusesAWrongCodeThenLogsIn() throws Exception {
        LoginSdk.getInstance().setEnableMobileAuthentication(true).setEnableMobileAuthSuggestions(false);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The number is 9,000,000,000 plus a value from 0 to 999,999,999, so it always has ten
        // digits starting with 9. For example, a nanoTime ending in 123456789 gives 9123456789.
        String mobile = String.valueOf(9_000_000_000L + System.nanoTime() % 1_000_000_000L);
        type(activity, R.id.et_mobile, mobile);
        activity.findViewById(R.id.btn_mobile_otp_send).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_mobile_otp_verify).getVisibility());
        // Sending starts the resend countdown at 01:30, and the verify button appears.
        assertEquals("01:30", ((TextView) activity.findViewById(R.id.btn_resend_otp)).getText().toString());

        // The code is looked up under the number with the +91 prefix added.
        String code = sentCode("+91" + mobile);
        // Picks a code that differs from the sent one: 111111 if the sent code is 000000,
        // otherwise 000000.
        type(activity, R.id.et_mobile_code, code.equals("000000") ? "111111" : "000000");
        activity.findViewById(R.id.btn_mobile_otp_verify).performClick();
        assertEquals("The verification code entered was invalid", toastText());
        assertFalse(LoginSdk.getInstance().isLoginComplete());

        type(activity, R.id.et_mobile_code, code);
        activity.findViewById(R.id.btn_mobile_otp_verify).performClick();
        LoginTestEnv.await(() -> !results.isEmpty());
        assertEquals(Collections.singletonList("success"), results);
        // The right code completes the login, and the phone number is saved with its +91 prefix.
        assertTrue(LoginSdk.getInstance().isUserLoginComplete());
        assertEquals("+91" + mobile, LoginSdk.getUserPhoneNumber(env.app));
    }

    /** The code the Firebase stand-in "sent" by SMS to that number. */
    @SuppressWarnings("unchecked")
    private static String sentCode(String phone) throws Exception {
        // Reads the private static sentCodes map through reflection; each value is an array
        // holding the phone number and then the code.
        Field field = PhoneAuthProvider.class.getDeclaredField("sentCodes");
        field.setAccessible(true);
        for (String[] sent : ((Map<String, String[]>) field.get(null)).values()) {
            // The first entry for the number is returned; a number with no code sent fails the
            // test.
            if (sent[0].equals(phone)) return sent[1];
        }
        throw new AssertionError("no code sent to " + phone);
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** LoginToast's own toast view shows the message. */
    private static String toastText() {
        // LoginToast uses its own layout, so the message is read from its tv_title; assertNotNull
        // fails early if the latest toast has no such view.
        TextView title = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_title);
        assertNotNull(title);
        return title.getText().toString();
    }
}

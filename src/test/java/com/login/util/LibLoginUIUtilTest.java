/*
 * Robolectric tests of the mobile-number verification sheet on the login profile page. Each test
 * gets a fresh LoginTestEnv, registers a user, stores a phone number and a class 12 selection, and
 * opens the profile activity through LoginClassUtil.openProfileActivity from a bare host activity.
 * Clicking the verify card opens the OTP sheet. Codes are read back from the SMS list the test
 * server keeps for the phone, so one test can enter a wrong code and then the right one, then
 * check the SDK's verified flag and the page.
 */
package com.login.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.config.R;
import com.google.gson.JsonArray;
import com.login.LoginSdk;
import com.login.LoginTestEnv;
import com.login.activity.LibLoginUserDataActivity;
import com.login.model.LoginUserDataSelectModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LibLoginUIUtilTest {
    /**
     * Stored as userPhoneVerified before the profile opens; lastSms asks the server for messages
     * sent to this number, and the final assertion expects it on the page.
     */
    private static final String PHONE = "9876501234";
    /**
     * Created in setUp and stopped in tearDown, so each test has its own environment; registerUser
     * and ask both go through it.
     */
    private LoginTestEnv env;

    @Before
    public void setUp() throws Exception {
        env = LoginTestEnv.start();
    }

    @After
    public void tearDown() {
        env.stop();
    }

    @Test
    public void serverOtpVerifiesTheMobileNumberAndAWrongCodeIsRefused() {
        LibLoginUserDataActivity activity = openClass12Profile("omkar");
        View verify = activity.findViewById(R.id.lib_login_cv_profile_verify_number);
        assertEquals(View.VISIBLE, verify.getVisibility());

        Dialog sheet = openSheet(verify);
        TextView resend = sheet.findViewById(R.id.btn_resend_otp);
        // The pattern accepts any reading from 00:20 to 00:39, so the check holds however many
        // seconds ticked before this line runs.
        assertTrue(resend.getText().toString().matches("00:[23]\\d"));   // the 30 s resend wait
        assertFalse(resend.isEnabled());
        // Keeps the first run of digits: non-digits become spaces, the ends are trimmed and the
        // first token is taken, e.g. "Code 0421 sent" becomes "0421". lastSms(1) also asserts that
        // exactly one SMS was sent so far.
        String code = lastSms(1).replaceAll("\\D+", " ").trim().split(" ")[0];
        // Adds one modulo 10000 and pads to four digits, so 0421 becomes "0422" and 9999 becomes
        // "0000"; the result always differs from the real code and keeps its length.
        enterCode(sheet, String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        // The sheet closes on a wrong code too, so the toast is read only after it is gone.
        LoginTestEnv.await(() -> !sheet.isShowing());
        assertEquals("The OTP you entered is not valid.",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_title)).getText().toString());
        assertFalse(LoginSdk.getInstance().isMobileVerify());

        // Reopening the sheet sends a second SMS, which is why lastSms(2) expects two messages and
        // takes the newer code.
        Dialog again = openSheet(verify);
        enterCode(again, lastSms(2).replaceAll("\\D+", " ").trim().split(" ")[0]);
        LoginTestEnv.await(() -> !again.isShowing());
        assertTrue(LoginSdk.getInstance().isMobileVerify());
        // Once the number is verified, the verify card is hidden and the number is shown instead.
        assertEquals(View.GONE, verify.getVisibility());
        assertEquals(PHONE, ((TextView) activity.findViewById(R.id.lib_login_tv_number)).getText().toString());
    }

    @Test
    public void verifyWithNoCodeAsksForTheCodeAndKeepsTheSheet() {
        LibLoginUserDataActivity activity = openClass12Profile("neha");
        Dialog sheet = openSheet(activity.findViewById(R.id.lib_login_cv_profile_verify_number));
        enterCode(sheet, "");
        // An empty code is refused on the form itself: the error sits on otp_view and the sheet
        // stays open.
        assertEquals("Enter the 4 digit code", String.valueOf(((TextView) sheet.findViewById(R.id.otp_view)).getError()));
        assertTrue(sheet.isShowing());
    }

    /** A registered class 12 user's profile page, opened as the login SDK opens it. */
    private LibLoginUserDataActivity openClass12Profile(String user) {
        env.registerUser(user);
        LoginSharedPrefUtil.setString("userPhoneVerified", PHONE);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Login settings are loaded with the host activity before the class selection is stored
        // over them.
        LoginTestEnv.loadLoginSettings(host);
        // class 12 asks for a verified number (the server's login settings)
        LoginSharedPrefUtil.setLoginUserDataSelectModel("lib_login_metadata_data_class", new LoginUserDataSelectModel(12, "Class 12", 2, 1));
        LoginSdk.getInstance().setDesignType(1);
        LoginClassUtil.openProfileActivity(host, false);
        // Robolectric does not launch the started activity, so the intent is taken from the host
        // and built here with setup() to run its lifecycle.
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(LibLoginUserDataActivity.class, intent).setup().get();
    }

    private static Dialog openSheet(View verify) {
        verify.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Callers read the resend timer and type codes only after the sheet's main content is
        // visible, so each open waits for that.
        LoginTestEnv.await(() -> sheet.findViewById(R.id.lib_login_ll_main_content).getVisibility() == View.VISIBLE);
        return sheet;
    }

    private static void enterCode(Dialog sheet, String code) {
        ((TextView) sheet.findViewById(R.id.otp_view)).setText(code);
        // Clicking verify after setText submits exactly the given text, including an empty one.
        sheet.findViewById(R.id.lib_login_btn_verify_otp).performClick();
    }

    /** The n-th SMS the stand-in sent to the phone. */
    private String lastSms(int count) {
        // Asks the server for every SMS sent to PHONE, not just new ones.
        JsonArray messages = env.ask("host_login_otp", "get-sent-sms", "phone", PHONE).getAsJsonArray("messages");
        // Because the count must match the total so far, the entry returned is both the n-th and
        // the latest.
        assertEquals(count, messages.size());
        return messages.get(count - 1).getAsString();
    }
}

/*
 * Tests the login screen the launcher opens once a board, a class and a login type are saved,
 * against the StartTestSupport server and the test FirebaseAuth. setUp saves board 1, class 12 and
 * its name as the board choice would. loginScreen then sets login type 1, launches, and waits for
 * the config to load before any button is used. The tests cover email login and registration, a
 * wrong password, sign-up refusals, a resent phone code, a failed password reset, the skip to the
 * home, and login type 2 handing over to the login SDK's own screen. alertMessage reads alerts
 * after waiting for the latest dialog.
 */
package indian.education.system.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.login.util.LoginSharedPrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import indian.education.system.HomeTestSupport;
import indian.education.system.R;
import indian.education.system.StartTestSupport;
import indian.education.system.utils.SharedPrefUtil;

/**
 * Job 3: the login the launcher opens once a board and class are saved (login type 1), its skip,
 * and login type 2, which goes through the login SDK's mobile OTP screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.config.util.CryptoUtil")
public class LoginActivityTest {
    private StartTestSupport env;

    @Before
    public void setUp() throws Exception {
        env = new StartTestSupport();
        // what the board choice saved
        SharedPrefUtil.setBoardId(1);
        SharedPrefUtil.setClassId(12);
        SharedPrefUtil.setBoardName("CBSE");
    }

    @After
    public void tearDown() {
        env.stop();
    }

    private Activity loginScreen() {
        SharedPrefUtil.setLoginType(1);
        Activity screen = StartTestSupport.next(StartTestSupport.launch());
        assertEquals(LoginActivity.class, screen.getClass());
        // The config is awaited so that every test starts with it loaded.
        StartTestSupport.await(() -> StartTestSupport.config().isConfigLoaded());
        return screen;
    }

    @Test
    public void emailLoginRegistersTheUserOnTheServerThenOpensTheStudentForm() {
        Activity screen = loginScreen();
        // The account is created in FirebaseAuth first so that the sign-in below can succeed.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("asha@example.com", "secret1");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llEmailPassword).getVisibility());
        ((EditText) screen.findViewById(R.id.etEmailId)).setText("asha@example.com");
        ((EditText) screen.findViewById(R.id.etPassword)).setText("secret1");
        screen.findViewById(R.id.bLogin).performClick();

        // login-signup-mobile-user answered with the stored user: the e-mail in its email field
        StartTestSupport.await(() -> "User".equals(LoginSharedPrefUtil.getUserDetail().getName()));
        assertEquals("asha@example.com", LoginSharedPrefUtil.getUserDetail().getEmail());
        // logged in: the login SDK's student-data form for the saved class comes next
        assertTrue(StartTestSupport.next(screen).getClass().getName().startsWith("com.login.activity."));
    }

    @Test
    public void wrongPasswordStaysOnTheLoginScreen() {
        Activity screen = loginScreen();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ravi@example.com", "secret1");
        ((EditText) screen.findViewById(R.id.etEmailId)).setText("ravi@example.com");
        ((EditText) screen.findViewById(R.id.etPassword)).setText("wrong-1");
        screen.findViewById(R.id.bLogin).performClick();
        assertEquals("The password is invalid or the user does not have a password.", alertMessage());
        // The stored name stays empty, so no user detail was saved after the failed sign-in.
        assertEquals("", LoginSharedPrefUtil.getUserDetail().getName());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void signUpShowsTheServiceRefusalOfABadEmailOrAShortPassword() {
        Activity screen = loginScreen();
        ((EditText) screen.findViewById(R.id.etEmailId)).setText("not an email");
        ((EditText) screen.findViewById(R.id.etPassword)).setText("secret1");
        screen.findViewById(R.id.bSignUp).performClick();
        // The alert shows the auth service's own error text for each refusal.
        assertEquals("The email address is badly formatted.", alertMessage());
        ((EditText) screen.findViewById(R.id.etEmailId)).setText("kiran@example.com");
        ((EditText) screen.findViewById(R.id.etPassword)).setText("x");
        screen.findViewById(R.id.bSignUp).performClick();
        assertEquals("The given password is invalid. [ Password should be at least 6 characters ]", alertMessage());
        // Neither refused sign-up leaves a signed-in user behind.
        assertEquals(null, FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void resentCodeGoesToTheSameNumber() {
        Activity screen = loginScreen();
        screen.findViewById(R.id.bSignInWithPhone).performClick();
        EditText phone = screen.findViewById(R.id.etPhone);
        phone.setText("9876543210");
        screen.findViewById(R.id.bStartPhoneVerification).performClick();
        screen.findViewById(R.id.bReSendPhoneCode).performClick();
        // The resend uses the number already entered, so the field shows no error and the status
        // line reads Code sent.
        assertEquals(null, phone.getError());
        assertEquals("Code sent.", ((TextView) screen.findViewById(R.id.tvPhoneGeneralMessage)).getText().toString());
    }

    @Test
    public void failedPasswordResetHidesTheProgress() {
        Activity screen = loginScreen();
        screen.findViewById(R.id.tvForgetPassword).performClick();
        ((EditText) screen.findViewById(R.id.etForgetPassword)).setText("nobody@example.com");
        screen.findViewById(R.id.bForgetPassword).performClick();
        // The progress overlay must be hidden again once the reset for an unknown address fails.
        assertEquals(View.GONE, screen.findViewById(R.id.progress_layout).getVisibility());
    }

    private static String alertMessage() {
        // The dialog can appear only after the auth task completes, so it is awaited before its
        // message is read.
        StartTestSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void skipOpensTheHome() {
        Activity screen = loginScreen();
        screen.findViewById(R.id.btn_skip).performClick();
        // The skip flag is already stored by the time the home is started.
        assertTrue(SharedPrefUtil.isLoginSkipped());
        Activity home = StartTestSupport.next(screen);
        assertEquals(MainActivity.class, home.getClass());
        // Home, Study, Posts and Profile must all be among the texts visible on the home.
        assertTrue(StartTestSupport.visibleTexts(home).containsAll(java.util.List.of("Home", "Study", "Posts", "Profile")));
        // the home list is loaded before the test ends, so none of its loading runs into the next test
        RecyclerView list = home.findViewById(R.id.recycler_view);
        StartTestSupport.await(() -> HomeTestSupport.rows(list).toString().contains("Board Website"));
    }

    @Test
    public void loginTypeTwoOpensTheLoginSdkMobileLogin() {
        SharedPrefUtil.setLoginType(2);
        Activity splash = StartTestSupport.launch();
        Activity otp = StartTestSupport.next(splash);
        // Login type 2 sends the splash straight to the login SDK's own LoginActivity, not the
        // app's, and the splash finishes.
        assertEquals("com.login.activity.LoginActivity", otp.getClass().getName());
        assertTrue(splash.isFinishing());
    }
}

/*
 * Checks LibLoginUserDeleteActivity, which LoginSdk.deleteUser opens for the user id stored in
 * preferences. A success answer finishes the screen and clears the login state. An unknown account
 * or a reply that is not JSON leaves the user logged in and the delete button enabled. The account
 * comes either from LoginTestEnv.registerUser or from a userUid written directly into preferences.
 */
package com.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.config.R;
import com.google.firebase.auth.FirebaseUser;
import com.login.LoginSdk;
import com.login.LoginTestEnv;
import com.login.util.LoginSharedPrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LibLoginUserDeleteActivityTest {
    private LoginTestEnv env;
    private Activity host;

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
    public void deleteRemovesTheAccountAndLogsOut() {
        FirebaseUser user = env.registerUser("lata");
        LibLoginUserDeleteActivity activity = openDelete();
        activity.findViewById(R.id.lib_login_btn_delete).performClick();
        LoginTestEnv.await(activity::isFinishing);
        // After a successful delete the SDK reports no completed login, and the stored Firebase id
        // is empty.
        assertFalse(LoginSdk.getInstance().isLoginComplete());
        assertEquals("", LoginSdk.getUserFirebaseId(env.app));
        // A second delete for the same uid answers failure, which shows that the server no longer
        // has the account.
        assertEquals("failure", env.ask("login_host", "delete-user", "uuid", user.getUid()).get("status").getAsString());
    }

    @Test
    public void onlyASuccessAnswerLogsOut() {
        // With no stored uid, deleteUser opens nothing and only shows a toast.
        LoginSdk.deleteUser(host);
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals("You are not logged in.", ShadowToast.getTextOfLatestToast());

        // This uid is stored locally but unknown to the server, so the delete request is refused.
        LoginSharedPrefUtil.setString("userUid", "uid-unknown-to-the-server");
        LibLoginUserDeleteActivity activity = openDelete();
        activity.findViewById(R.id.lib_login_btn_delete).performClick();
        TextView message = activity.findViewById(R.id.lib_login_tv_delete_message);
        // The server's refusal message is shown on the screen; the test waits for it because the
        // request is asynchronous.
        LoginTestEnv.await(() -> message.getText().toString().equals("No account found for this user."));
        assertFalse(activity.isFinishing());
        assertTrue(activity.findViewById(R.id.lib_login_btn_delete).isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_layout).getVisibility());
        // A refused delete keeps the stored uid, so the user stays logged in.
        assertEquals("uid-unknown-to-the-server", LoginSdk.getUserFirebaseId(env.app));
    }

    @Test
    public void anAnswerThatIsNotJsonLetsTheUserTryAgain() {
        // The delete endpoint answers with plain text.
        env.server.addEndpoint("delete-user", request -> "Service Unavailable");
        LoginSharedPrefUtil.setString("userUid", "u-1");
        LibLoginUserDeleteActivity activity = openDelete();
        activity.findViewById(R.id.lib_login_btn_delete).performClick();
        // Re-enabling the button is the sign that the request ended; the screen stays open for
        // another try.
        LoginTestEnv.await(() -> activity.findViewById(R.id.lib_login_btn_delete).isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_layout).getVisibility());
        assertEquals("u-1", LoginSdk.getUserFirebaseId(env.app));
    }

    /** As the settings screen opens it. */
    private LibLoginUserDeleteActivity openDelete() {
        // With a uid stored, deleteUser starts the delete screen from host; the recorded intent is
        // built into the activity.
        LoginSdk.deleteUser(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(LibLoginUserDeleteActivity.class, intent).setup().get();
    }
}

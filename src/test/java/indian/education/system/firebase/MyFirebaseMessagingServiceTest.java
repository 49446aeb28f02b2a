/*
 * Checks that a messaging token given to the push service before any login is later sent to the
 * login server with the user's registration. A Robolectric-built service receives the token, a
 * user registers through the login test environment, and the server's record for that user is read
 * back for its token.
 */
package indian.education.system.firebase;

import static org.junit.Assert.assertEquals;

import com.google.firebase.auth.FirebaseUser;
import com.login.LoginTestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The push service's token reaches the login server with the user's registration. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.config.util.CryptoUtil")
public class MyFirebaseMessagingServiceTest {

    @Test
    public void aNewTokenGoesWithTheUsersRegistration() throws Exception {
        LoginTestEnv env = LoginTestEnv.start();
        // The environment is stopped in the finally block, so a failed assertion does not leave it
        // running into later tests.
        try {
            // Firebase hands the service a new token
            Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("token-7");
            FirebaseUser user = env.registerUser("push");
            assertEquals("token-7", env.ask("login_host", "login-register", "firebase_id", user.getUid())
                    .getAsJsonObject("user").get("fcm_token").getAsString());
        } finally {
            env.stop();
        }
    }
}

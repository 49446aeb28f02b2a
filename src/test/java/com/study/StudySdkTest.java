/*
 * Checks StudySdk.registerStudyUser for a signed-in Firebase user. The test creates the user
 * through FirebaseAuth, saves it with LoginUtil.saveData and registers it. It then asks the login
 * server directly for that uid's record until the record carries server_uids, and expects the
 * stored login id to equal LoginSdk's user id. A second registration of the same user must fail
 * with the server's message.
 */
package com.study;

import static com.study.StudyTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.helper.callback.Response;
import com.login.LoginSdk;
import com.login.util.LoginUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.config.util.CryptoUtil")
public class StudySdkTest {
    /**
     * A fresh environment per test, with singletons cleared and a new server.
     */
    private StudyTestSupport env;

    @Before
    public void setUp() throws Exception {
        env = new StudyTestSupport();
    }

    @After
    public void tearDown() {
        env.stop();
    }

    /**
     * Turns the callback into one value: the Boolean on success or the exception's message on
     * failure, so one assertEquals covers either outcome. A failure whose message is null leaves
     * the reference null, and await then fails after 10 s.
     */
    private Object register() {
        AtomicReference<Object> answer = new AtomicReference<>();
        env.sdk.registerStudyUser(new Response.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {
                answer.set(response);
            }

            @Override
            public void onFailure(Exception e) {
                answer.set(e.getMessage());
            }
        });
        await(() -> answer.get() != null);
        return answer.get();
    }

    /** The user record the login server keeps for the Firebase uid (asked directly). */
    private JsonObject serverUser(String uid) throws Exception {
        // Posts firebase_id as a form field to the login endpoint and returns the "user" object
        // from the JSON answer.
        Request request = new Request.Builder().url(env.server.getBaseUrl() + "login_host/login-register")
                .post(new FormBody.Builder().add("firebase_id", uid).build()).build();
        // try-with-resources closes the OkHttp response, and with it the body, once it has been
        // read.
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("user");
        }
    }

    @Test
    public void signedInUserIsRegisteredAndItsStudyUidStoredOnce() throws Exception {
        FirebaseUser user = FirebaseAuth.getInstance()
                .createUserWithEmailAndPassword("study-" + System.nanoTime() + "@example.com", "secret1").getResult().getUser();
        LoginUtil.saveData(user, null, "password");

        assertEquals(Boolean.TRUE, register());
        String userId = LoginSdk.getInstance().getUserId();
        assertTrue(LoginSdk.getInstance().isLoginComplete());
        // server_uids may appear only after the success callback, so it is polled for up to 10 s
        // with 20 ms pauses before the assertion.
        long end = System.currentTimeMillis() + 10_000;
        while (!serverUser(user.getUid()).has("server_uids") && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(userId, serverUser(user.getUid()).getAsJsonObject("server_uids").get("top_coaching_login_id").getAsString());

        // a registered user is not registered again
        assertEquals("Invalid User Detail", register());
    }
}

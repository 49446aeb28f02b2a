/*
 * Checks the profile pages of LibLoginUserDataActivity that LoginClassUtil.openProfileActivity
 * opens, with the LoginSdk design type selecting the page. Type 1 shows a completion summary, type
 * 0 a classic editable form, and type 2 the student roll data. Data is seeded through shared
 * preferences, LoginTestEnv and endpoint overrides on env.server. Two tests call
 * LoginNetworkHelper directly and collect each result or error through outcomesTo. profile returns
 * the ActivityController so that a test can pause and resume the page.
 */
package com.login.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.config.R;
import com.config.util.EncryptData;
import com.google.firebase.auth.FirebaseUser;
import com.login.LoginSdk;
import com.login.LoginTestEnv;
import com.login.activity.LibLoginUserDataActivity;
import com.login.model.LibLoginSignUpResponseFastResult;
import com.login.model.LoginUserDataSelectModel;
import com.login.util.LoginClassUtil;
import com.login.util.LoginNetworkCallback;
import com.login.util.LoginNetworkHelper;
import com.login.util.LoginSharedPrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProfilePagesTest {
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
    public void summaryShowsTheStoredProfileAndItsCompletion() {
        FirebaseUser user = env.registerUser("isha");
        LoginSharedPrefUtil.setString("userName", "Isha Rao");
        // Seeds the class, stream and state selections into preferences under the metadata keys
        // that the summary reads.
        LoginSharedPrefUtil.setLoginUserDataSelectModel("lib_login_metadata_data_class", new LoginUserDataSelectModel(12, "Class 12", 2, 1));
        LoginSharedPrefUtil.setLoginUserDataSelectModel("lib_login_metadata_data_stream", new LoginUserDataSelectModel(121, "Science", 1, 12));
        LoginSharedPrefUtil.setLoginUserDataSelectModel("lib_login_metadata_data_state", new LoginUserDataSelectModel(9, "Uttar Pradesh", 1, 0));
        // Login settings are loaded on a separate activity before the page opens.
        LoginTestEnv.loadLoginSettings(Robolectric.buildActivity(Activity.class).setup().get());
        Activity page = openProfile(1);
        // The page stays hidden until its data is loaded, so the test waits for the parent layout.
        LoginTestEnv.await(() -> page.findViewById(R.id.ll_lib_login_parent).getVisibility() == View.VISIBLE);

        View status = page.findViewById(R.id.lib_login_fl_container_status);
        // name 15 + email 20 + class 15 + stream 10 + state 7.5 + gender 5; the mobile that class 12 must verify is not filled, so nothing is taken off
        assertEquals("Profile Completed: 72.5%", text(status, R.id.lib_login_tv_profile_complete_status));
        RecyclerView fields = status.findViewById(R.id.lib_login_rv_profile_complete_status);
        fields.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        fields.layout(0, 0, 480, 2000);
        // One row for each profile field: the fourth row, Class, is Added, and the seventh row
        // still shows Add because that field is empty.
        assertEquals(9, fields.getChildCount());
        assertEquals("Class", text(fields.getChildAt(3), R.id.lib_login_tv_title));
        assertEquals("Added", text(fields.getChildAt(3), R.id.lib_login_tv_status));
        assertEquals("Add", text(fields.getChildAt(6), R.id.lib_login_tv_status));

        View summary = page.findViewById(R.id.lib_login_fl_container);
        assertEquals("Isha Rao", text(summary, R.id.lib_login_tv_title_select));
        // The summary shows the completion as a whole number, so 72.5 becomes 72%.
        assertEquals("72%", text(summary, R.id.lib_login_tv_profile_complete_status));
        assertEquals(user.getEmail(), text(summary, R.id.lib_login_tv_email));
        assertEquals("Class 12", text(summary, R.id.lib_login_tv_profile_class));
        assertEquals("Science", text(summary, R.id.lib_login_tv_profile_stream));
        // An unset city shows as two spaces followed by --.
        assertEquals("  --", text(summary, R.id.lib_login_tv_profile_city));
    }

    @Test
    public void classicProfileSavesTheTypedPhone() {
        FirebaseUser user = env.registerUser("arjun");
        Activity page = openProfile(0);
        assertEquals(user.getEmail(), text(page.getWindow().getDecorView(), R.id.email));
        // The edit icon makes the fields editable; after a successful save it becomes visible
        // again.
        page.findViewById(R.id.iv_edit_profile).performClick();
        ((TextView) page.findViewById(R.id.name)).setText("Arjun Mehta");
        ((TextView) page.findViewById(R.id.mobile)).setText("9123456780");
        page.findViewById(R.id.save).performClick();
        LoginTestEnv.await(() -> page.findViewById(R.id.progress_layout).getVisibility() == View.GONE);
        assertEquals("9123456780", LoginSdk.getUserPhoneNumber(env.app));
        // The server stores the phone as a number, so 9123456780 is read as a long.
        assertEquals(9123456780L, env.ask("login_host", "login-register", "firebase_id", user.getUid())
                .getAsJsonObject("user").get("phone").getAsLong());
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_edit_profile).getVisibility());
    }

    @Test
    public void aFailedSaveKeepsTheEditsWhenTheUserComesBack() {
        env.registerUser("kiran");
        LoginSharedPrefUtil.setString("user_about_me", "Likes maths");
        // Every profile update fails with HTTP 500.
        env.server.addEndpoint("update-user-profile-v2", request -> {
            throw new StandInServer.HttpError(500, "Server busy");
        });
        ActivityController<LibLoginUserDataActivity> controller = profile(0);
        Activity page = controller.get();
        page.findViewById(R.id.iv_edit_profile).performClick();
        TextView aboutMe = page.findViewById(R.id.about_me);
        aboutMe.setText("");
        page.findViewById(R.id.save).performClick();
        LoginTestEnv.await(() -> page.findViewById(R.id.progress_layout).getVisibility() == View.GONE);
        // Pausing and resuming the page keeps the cleared field empty rather than restoring the
        // stored about-me text. The edit icon stays hidden, so the page is still in edit mode.
        controller.pause().resume();
        assertEquals("", aboutMe.getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.iv_edit_profile).getVisibility());
    }

    @Test
    public void answersThatAreNotJsonReachOnError() {
        // Metadata is seeded first, so the last check shows that a failed fetch keeps the stored
        // metadata.
        LoginSharedPrefUtil.setDataProfileMetadataSelectModels("{\"class_exams\":[]}");
        env.server.addEndpoint("get-profile-basic-data", request -> "Service Unavailable");
        env.server.addEndpoint("add-student-roll-no-data", request -> "Service Unavailable");
        List<Object> outcomes = new ArrayList<>();
        LoginNetworkHelper.getInstance().fetchUserSelectionData(outcomesTo(outcomes));
        // An empty data string is enough here, because the endpoint answers with plain text
        // whatever is sent.
        LoginNetworkHelper.getInstance().addUserData("u-1", "", outcomesTo(outcomes));
        LoginTestEnv.await(() -> outcomes.size() == 2);
        // The two requests can finish in either order; both must reach onError.
        assertTrue(outcomes.get(0) instanceof Exception && outcomes.get(1) instanceof Exception);
        assertNotNull(LoginSharedPrefUtil.getDataProfileMetadataSelectModels());
    }

    @Test
    public void resultProfileShowsTheStudentDataTheServerKeeps() {
        FirebaseUser user = env.registerUser("sana");
        AtomicReference<LibLoginSignUpResponseFastResult> added = new AtomicReference<>();
        LoginNetworkHelper.getInstance().addUserData(user.getUid(),
                EncryptData.encodeNoWrap("{\"roll_number\":\"2451789\",\"roll_code\":\"1107\"}"),
                new LoginNetworkCallback<LibLoginSignUpResponseFastResult>() {
                    @Override
                    public void onSuccess(LibLoginSignUpResponseFastResult result) {
                        added.set(result);
                    }
                });
        LoginTestEnv.await(() -> added.get() != null);
        // Registration runs again after the roll data is added and before the page opens.
        env.loginRegister();
        Activity page = openProfile(2);
        View root = page.getWindow().getDecorView();
        assertEquals("2451789", text(root, R.id.tv_roll_number));
        assertEquals("1107", text(root, R.id.tv_roll_code));
        // The edit button is hidden on this page once roll data is shown.
        assertEquals(View.GONE, page.findViewById(R.id.btn_edit).getVisibility());
    }

    private static Activity openProfile(int designType) {
        return profile(designType).get();
    }

    /** As LoginSdk.openLogin opens the profile of a registered user, for the SDK's design type. */
    private static ActivityController<LibLoginUserDataActivity> profile(int designType) {
        // The design type is set on the singleton before the page opens, because it decides which
        // layout the page uses.
        LoginSdk.getInstance().setDesignType(designType);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The second argument is passed as false for a registered user's profile.
        LoginClassUtil.openProfileActivity(host, false);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(LibLoginUserDataActivity.class, intent).setup();
    }

    /** Collects what a request reports: its result or its error. */
    private static <T> LoginNetworkCallback<T> outcomesTo(List<Object> outcomes) {
        // Each outcome is added to the shared list, a result or an exception, in the order it
        // arrives.
        return new LoginNetworkCallback<T>() {
            @Override
            public void onSuccess(T result) {
                outcomes.add(result);
            }

            @Override
            public void onError(Exception e) {
                outcomes.add(e);
            }
        };
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}

/*
 * Checks that LibLoginUserDataActivity, opened as the profile form by
 * LoginClassUtil.openUserProfileEdit, saves what the user enters. The inputs are choices in
 * selection dialogs, a cropped photo and the terms checkbox. Each test registers a user through
 * LoginTestEnv, opens the form, waits until its content is visible, and reads the stored user back
 * through env.ask on the login-register endpoint. The pick helper drives a selection dialog by
 * laying out its RecyclerView so that rows exist to click, and it fails if no row has the wanted
 * title.
 */
package com.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canhub.cropper.CropImage;
import com.config.R;
import com.google.firebase.auth.FirebaseUser;
import com.google.gson.JsonObject;
import com.login.LoginTestEnv;
import com.login.util.LoginClassUtil;
import com.login.util.LoginSharedPrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LibLoginUserDataActivityTest {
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
    public void profileFormSavesNameClassStreamAndPhoto() throws IOException {
        FirebaseUser user = env.registerUser("neha");
        // The user must be registered before the form opens, because the form loads that user's
        // data.
        LibLoginUserDataActivity activity = openProfileForm();
        type(activity, R.id.login_et_name, "Neha Sharma");
        pick(activity, R.id.login_v_select_class, "Class 12");
        assertEquals("Class 12", text(activity, R.id.login_et_select_class));
        // Choosing Class 12 reveals the stream selector; the stream is picked only after that.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_rl_select_stream).getVisibility());
        pick(activity, R.id.login_v_select_stream, "Science");
        pick(activity, R.id.login_v_select_state, "Uttar Pradesh");
        pick(activity, R.id.login_v_select_city, "Lucknow");

        // a cropped photo comes back from the image cropper
        activity.findViewById(R.id.lib_login_cv_upload_image).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // The upload card starts the image cropper for a result, and this intent is the one
        // answered below.
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        File picked = new File(activity.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // Five known bytes let the wait below tell the copied photo apart from any other jpg.
            out.write(new byte[]{1, 2, 3, 4, 5});
        }
        // The cropper's result travels under the CROP_IMAGE_EXTRA_RESULT extra; only the Uri of
        // the picked file matters here, so the other fields are empty or null.
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT",
                new CropImage.ActivityResult(null, Uri.fromFile(picked), null, new float[8], new Rect(), 0, new Rect(), 1)));
        File photos = activity.getExternalFilesDir("");
        // The photo is copied into the app's external files directory in the background; the check
        // waits until exactly one jpg of length 5 exists.
        LoginTestEnv.await(() -> photos.listFiles((dir, name) -> name.endsWith(".jpg") && new File(dir, name).length() == 5).length == 1);

        ((CheckBox) activity.findViewById(R.id.lib_login_cb_accept)).setChecked(true);
        activity.findViewById(R.id.lib_login_tv_profile_save).performClick();
        LoginTestEnv.await(activity::isFinishing);
        JsonObject stored = storedUser(user);
        assertEquals("Neha Sharma", stored.get("name").getAsString());
        assertEquals(121, stored.get("class_id").getAsInt());   // the stream is sent as the class
        // State and city are stored by the ids of the rows picked, 9 for Uttar Pradesh and 901 for
        // Lucknow.
        assertEquals(9, stored.get("state_id").getAsInt());
        assertEquals(901, stored.get("city_id").getAsInt());
        // The photoUrl preference ends with the photo_url the server stored, so the local and
        // server records point to the same file.
        assertTrue(LoginSharedPrefUtil.getString("photoUrl").endsWith(stored.get("photo_url").getAsString()));
    }

    @Test
    public void saveNeedsTheTermsAcceptedAndANameTheServerAccepts() {
        FirebaseUser user = env.registerUser("dev");
        LibLoginUserDataActivity activity = openProfileForm();
        pick(activity, R.id.login_v_select_class, "Class 10");
        // No name is typed and the terms are not accepted, so save starts no request and the
        // progress layout stays hidden.
        activity.findViewById(R.id.lib_login_tv_profile_save).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.progress_layout).getVisibility());

        ((CheckBox) activity.findViewById(R.id.lib_login_cb_accept)).setChecked(true);
        activity.findViewById(R.id.lib_login_tv_profile_save).performClick();
        // Once the terms are accepted, save shows the progress layout and sends the request.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progress_layout).getVisibility());
        // The server refuses a profile with no name. Progress is hidden again, the form stays open
        // and class_id is never stored.
        LoginTestEnv.await(() -> activity.findViewById(R.id.progress_layout).getVisibility() == View.GONE);
        assertFalse(activity.isFinishing());
        assertFalse(storedUser(user).has("class_id"));
    }

    /** As the profile card and the complete-profile prompt open it. */
    private LibLoginUserDataActivity openProfileForm() {
        // Each call gets its own host, so getNextStartedActivity returns the intent from this call
        // only.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoginClassUtil.openUserProfileEdit(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        LibLoginUserDataActivity activity = Robolectric.buildActivity(LibLoginUserDataActivity.class, intent).setup().get();
        LoginTestEnv.await(() -> activity.findViewById(R.id.lib_login_nsv_content).getVisibility() == View.VISIBLE);
        return activity;
    }

    /** Taps the field, then the row with that title in the selection dialog. */
    private static void pick(Activity activity, int field, String title) {
        activity.findViewById(field).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.login_dlg_rv_user_select);
        // A RecyclerView has no child rows until it is measured and laid out. A fixed 480 by 1600
        // size creates the rows that fit, and a title below that height is not found.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.login_tv_user_select)).getText().toString())) {
                row.performClick();
                // Tapping a row is expected to close the dialog as well as to set the field.
                assertFalse(dialog.isShowing());
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    private JsonObject storedUser(FirebaseUser user) {
        // Reads the user object that login-register returns for this Firebase uid.
        return env.ask("login_host", "login-register", "firebase_id", user.getUid()).getAsJsonObject("user");
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

/*
 * Runs the profile screen and its edit form for a signed-in user, checking the shown fields, a
 * photo picked and then cropped, the refreshed name on return, and form validation. setUp clears
 * the login and timeline SDK singletons by reflection and rebuilds them, so each test starts from
 * fresh shared preferences and a fresh database. login writes the user record that both screens
 * read. openEditFromProfile checks the shown profile, taps edit and builds the edit activity from
 * the intent the profile started. The photo flow follows the screen's own order: the gallery
 * result comes first and starts the crop, then the crop result is delivered.
 */
package indian.education.system.ui.activity;

import static indian.education.system.StudyPageTestSupport.await;
import static indian.education.system.StudyPageTestSupport.awaitStarted;
import static indian.education.system.StudyPageTestSupport.click;
import static indian.education.system.StudyPageTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.Settings;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageOptions;
import com.config.config.ConfigManager;
import com.gallanor.TimelineSdk;
import com.login.LoginSdk;
import com.login.model.LibLoginModelLoginUser;
import com.login.util.LoginSharedPrefUtil;
import com.login.util.LoginUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

import indian.education.system.R;
import indian.education.system.StudyPageTestSupport;

/**
 * The profile (ProfileActivity / ProfileFragment) and its edit form with photo crop, for user 7
 * against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {

    private StudyPageTestSupport env;

    @Before
    public void setUp() throws Exception {
        env = new StudyPageTestSupport();
        // the login and timeline SDKs are process singletons: built afresh as MyApplication builds them
        reset(LoginSdk.class, "ourInstance");
        reset(LoginSharedPrefUtil.class, "sharedPreferences");
        reset(TimelineSdk.class, "instance");
        // The static database is cleared too, so getTimelineSdk below opens a new one rather than
        // keeping the previous test's.
        TimelineSdk.appDatabase = null;
        LoginSdk.getInstance(env.app, ConfigManager.getInstance());
        env.app.getTimelineSdk();
        // a device has one (the profile form sends it)
        Settings.Secure.putString(env.app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
    }

    @After
    public void tearDown() {
        env.stop();
    }

    private static void reset(Class<?> cls, String field) throws Exception {
        // getDeclaredField also finds private fields, and set with a null target writes the static
        // field; a wrong field name throws NoSuchFieldException and fails setUp.
        java.lang.reflect.Field f = cls.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    private static void login(String name, String providerId) {
        LibLoginModelLoginUser user = new LibLoginModelLoginUser();
        user.setLeaderboardId(7);
        user.setUuid("uid-7");
        user.setName(name);
        user.setEmail("asha@mail.example");
        // Gender 2 is shown as Female on the profile, as openEditFromProfile checks.
        user.setDob("2008-5-1");
        user.setGender(2);
        // The provider id decides which fields the form requires: with phone, the phone field must
        // be filled, as invalidProfileFormIsNotSent shows.
        user.setProviderId(providerId);
        LoginUtil.setUserDetail(user);
    }

    private ProfileEditActivity openEditFromProfile() {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        Fragment fragment = profile.getSupportFragmentManager().findFragmentById(R.id.fl_profile_container);
        assertEquals("Asha", text(fragment.requireView(), R.id.tvValueName));
        assertEquals("asha@mail.example", text(fragment.requireView(), R.id.tvValueEmail));
        assertEquals("Female", text(fragment.requireView(), R.id.tvValueGender));
        click(fragment.requireView().findViewById(R.id.ibEditProfile));
        // awaitStarted waits for the intent the profile started, so the edit screen is built with
        // the extras the profile put in it.
        return Robolectric.buildActivity(ProfileEditActivity.class, awaitStarted(profile)).setup().get();
    }

    @Test
    public void editedProfileWithCroppedPhotoIsSaved() throws Exception {
        login("Asha", "google.com");
        ProfileEditActivity edit = openEditFromProfile();
        ((EditText) edit.findViewById(R.id.etPinCode)).setText("110001");
        ((EditText) edit.findViewById(R.id.etAddress)).setText("Delhi");

        // photo: picked from the gallery, then cropped
        click(edit.findViewById(R.id.ivUserPhoto));
        // Tapping the photo starts an activity for result; the test takes that request and answers
        // it itself, because no gallery app runs under Robolectric.
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        File picked = new File(edit.getCacheDir(), "picked.jpg");
        // A real file is written so that the picked URI points at existing bytes.
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals("com.canhub.cropper.CropImageActivity", crop.getComponent().getClassName());
        // The crop output location comes from the options the screen put into the crop intent, so
        // the test writes its bytes exactly where the screen expects the result.
        CropImageOptions options = crop.getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE).getParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS);
        Uri cropped = options.customOutputUri;
        Files.write(new File(cropped.getPath()).toPath(), new byte[]{4, 5, 6, 7});
        // The result carries both the picked and the cropped URI, and the photo URL check below
        // shows the screen keeps the cropped one.
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT,
                new CropImage.ActivityResult(Uri.fromFile(picked), cropped, null, new float[0], new Rect(), 0, new Rect(), 1)));

        click(edit.findViewById(R.id.bSave));
        // The wait polls until the edit screen finishes, which the test treats as the save having
        // completed before it reads the stored user.
        await("the profile saved", edit::isFinishing);
        LibLoginModelLoginUser saved = LoginUtil.getUserDetail();
        assertEquals("Asha", saved.getName());
        assertEquals(2, saved.getGender());
        assertEquals(cropped.toString(), saved.getPhotoUrl());
    }

    @Test
    public void profileShowsTheEditedNameOnReturn() {
        login("Asha", "google.com");
        ActivityController<ProfileActivity> controller = Robolectric.buildActivity(ProfileActivity.class).setup();
        Fragment fragment = controller.get().getSupportFragmentManager().findFragmentById(R.id.fl_profile_container);
        click(fragment.requireView().findViewById(R.id.ibEditProfile));
        ProfileEditActivity edit = Robolectric.buildActivity(ProfileEditActivity.class, awaitStarted(controller.get())).setup().get();
        ((EditText) edit.findViewById(R.id.etFullName)).setText("Asha Rao");
        click(edit.findViewById(R.id.bSave));
        await("the profile saved", edit::isFinishing);
        // Cycling through stop, restart and resume runs the fragment's return path, which must
        // reread the stored user for the new name to appear.
        controller.pause().stop().restart().start().resume();
        assertEquals("Asha Rao", text(fragment.requireView(), R.id.tvValueName));
    }

    @Test
    public void invalidProfileFormIsNotSent() {
        // a phone sign-in without a phone number: the server would take the form, the screen must not send it
        login("Asha", "phone");
        ProfileEditActivity edit = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();
        click(edit.findViewById(R.id.bSave));
        assertEquals("Phone can not be Blank", ((EditText) edit.findViewById(R.id.etPhone)).getError().toString());
        // The half-second wait gives any request time to finish the screen; the activity still
        // running afterwards shows that nothing was sent.
        long end = System.currentTimeMillis() + 500;
        await("half a second", () -> System.currentTimeMillis() > end);
        assertFalse(edit.isFinishing());

        ((EditText) edit.findViewById(R.id.etFullName)).setText("");
        click(edit.findViewById(R.id.bSave));
        assertEquals("Name can not be Blank", ((EditText) edit.findViewById(R.id.etFullName)).getError().toString());
    }
}

/*
 * Lets the signed-in user edit a profile that is prefilled from PreferenceUtils, optionally attach
 * a gallery photo, and upload it as a multipart request. onCreate builds the views, wires the
 * buttons and fills the fields. The photo button goes through the storage permission check to the
 * RxImagePicker gallery, which stores the chosen file path in imagePath. submitProfile reads that
 * path along with the form fields, validates them, tags the device in OneSignal and calls
 * updateProfile on the cached ApiService. A success response is written back into the same
 * preference keys that populateFields reads, and the activity then finishes.
 */
package in.fastresult.android.ui.activity;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import board.boardresult2017.R;

import com.mlsdev.rximagepicker.RxImagePicker;
import com.mlsdev.rximagepicker.Sources;
import com.onesignal.OneSignal;

import in.fastresult.android.BaseActivity;
import in.fastresult.android.MyApplication;
import in.fastresult.android.api.ApiService;
import in.fastresult.android.firebase.AnalyticsLogger;
import in.fastresult.android.model.AppUser;
import in.fastresult.android.model.LoginSignUpResponse;
import in.fastresult.android.utils.AdUtils;
import in.fastresult.android.utils.DatePickerHelper;
import in.fastresult.android.utils.FileUtils;
import in.fastresult.android.utils.Logger;
import in.fastresult.android.utils.NetworkUtils;
import in.fastresult.android.utils.PermissionUtils;
import in.fastresult.android.utils.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * This class handles Update profile details process
 */
public class ProfileEditActivity extends BaseActivity {

    /**
     * Bound in initViews, which must run before populateFields or submitProfile touch them.
     */
    EditText fullNameEdit, emailEdit, phoneEdit, dobEdit, pinCodeEdit, aboutMeEdit, addressEdit;
    Button changePhotoButton, saveButton;
    RadioGroup genderGroup;
    DatePickerHelper dateHelper;
    public ProgressDialog progressDialog;
    /**
     * Gender code sent to the server: the index of the checked radio button within genderGroup, or
     * -1 if none has been checked. It is only overwritten when a button is checked, so it keeps
     * its last value between submits.
     */
    int gender = -1;
    private String logTag = ProfileEditActivity.class.getSimpleName();
    /**
     * Filesystem path of the photo picked in the gallery; while it is null, submitProfile sends no
     * image part.
     */
    private String imagePath;

    /**
     * Request for the read storage permission.
     * If the permission is already granted the gallery picker is opened, otherwise it is requested.
     */
    private void requestStoragePermission(int ACTION_PICK) {
        // Check if the Read_external_storage permission is already available.
        if (PermissionUtils.hasStoragePermission(ProfileEditActivity.this)) {
            Logger.log("--", "ReadExternalStorage Permission is already granted");
            openGalleryPicker();

        } else {
            Logger.log("--", "Do not have ReadExternalStorage Permission So going to request Same");
            // The answer arrives in onRequestPermissionsResult, which opens the gallery if the
            // permission is granted; ACTION_PICK is the request code, 101 from the photo button.
            PermissionUtils.requestStoragePermission(ProfileEditActivity.this, ACTION_PICK);

        }
    }

    /**
     * Copies the user returned by a successful update into the preference keys populateFields
     * reads, so reopening the screen shows the saved values, then closes the screen. A null photo
     * URL is stored as an empty string.
     */
    private void saveUser(LoginSignUpResponse responseLoginSignUp) {

        AppUser appUser = responseLoginSignUp.getAppUser();
        int userId = appUser.getId();
        String userEmail = appUser.getEmail();
        String userName = appUser.getName();
        String userPhone = appUser.getPhone();
        String userAboutMe = appUser.getAboutMe();
        String userDob = appUser.getDob();
        String userAddress = appUser.getAddress();
        String userPinCode = appUser.getPostal();
        int userGender = appUser.getGender();
        String userPhotoUrl = "";
        if (appUser.getPhotoUrl() != null) {
            userPhotoUrl = appUser.getPhotoUrl();
        }

        AnalyticsLogger.logEvent("profile_edit_click", userId);
        PreferenceUtils.put("user_id", userId);
        PreferenceUtils.put("userGender", userGender);
        PreferenceUtils.put("userEmail", userEmail);
        PreferenceUtils.put("userName", userName);
        PreferenceUtils.put("userPhone", userPhone);
        PreferenceUtils.put("userPhotoUrl", userPhotoUrl);
        PreferenceUtils.put("userAboutMe", userAboutMe);
        PreferenceUtils.put("userDob", userDob);
        PreferenceUtils.put("userAddress", userAddress);
        PreferenceUtils.put("userPinCode", userPinCode);
        finish();
    }

    /**
     * Must run after setContentView because it looks up views in the inflated layout; it ends by
     * filling the fields from preferences.
     */
    private void initViews() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        fullNameEdit = findViewById(R.id.etFullName);
        emailEdit = findViewById(R.id.etEmailId);
        phoneEdit = findViewById(R.id.etPhone);
        dobEdit = findViewById(R.id.etDOB);
        pinCodeEdit = findViewById(R.id.etPinCode);
        aboutMeEdit = findViewById(R.id.etAboutMe);
        addressEdit = findViewById(R.id.etAddress);
        changePhotoButton = findViewById(R.id.bChangePhoto);
        saveButton = findViewById(R.id.bSave);
        genderGroup = findViewById(R.id.rgGender);

        // The helper is bound to the DOB field, and submitProfile reads the date from the helper
        // rather than from dobEdit's text.
        dateHelper = new DatePickerHelper(this,R.id.etDOB);

        saveButton.setOnClickListener(V -> submitProfile());

        changePhotoButton.setOnClickListener(V -> {
            // 101 is the permission request code, reused when the permission is asked for again.
            requestStoragePermission(101);
        });

        populateFields();
    }

    /**
     * Validates the form and sends it. The progress dialog is shown before validation, so every
     * early return after showProgress has to call hideProgress.
     */
    private void submitProfile() {

        if (!NetworkUtils.isNetworkAvailable(this)) {
            NetworkUtils.showNetworkError(ProfileEditActivity.this, null);
            return;
        }

        showProgress();

        // Gender is the position of the checked button among the group's children, so the layout
        // order defines the codes. With the child at index 2 checked, gender becomes 2, the value
        // populateFields maps back to child 2.
        if (genderGroup.getCheckedRadioButtonId() != -1) {
            int id = genderGroup.getCheckedRadioButtonId();
            View radioButton = genderGroup.findViewById(id);
            int radioId = genderGroup.indexOfChild(radioButton);
            gender = radioId;
        }

        File file;

        final String fullName = fullNameEdit.getText().toString();
        String email = emailEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        String dob = dateHelper.getDate();
        String pinCode = pinCodeEdit.getText().toString();
        String aboutMe = aboutMeEdit.getText().toString();
        String address = addressEdit.getText().toString();

        // These three tags are sent before any validation, so they reach OneSignal even when the
        // name, email or phone check below rejects the form.
        OneSignal.sendTag("gender", ""+gender);
        OneSignal.sendTag("postcode", pinCode);
        OneSignal.sendTag("birthdate", dob);

        if (fullName.equalsIgnoreCase("")) {
            fullNameEdit.setError("Name can not be Blank");
            hideProgress();
            return;
        } else {
            OneSignal.sendTag("name", fullName);
        }

        // Which contact field is mandatory depends on the stored "phone" preference. When it
        // equals "userProviderId" (ignoring case) the phone is required, otherwise the email is.
        // The same test decides which field populateFields locks.
        if (email.equalsIgnoreCase("") && !PreferenceUtils.getString("phone").equalsIgnoreCase("userProviderId")) {
            emailEdit.setError("Email can not be Blank");
            hideProgress();
            return;
        }
        if (phone.equalsIgnoreCase("") && PreferenceUtils.getString("phone").equalsIgnoreCase("userProviderId")) {
            phoneEdit.setError("Phone can not be Blank");
            hideProgress();
            return;
        }

        RequestBody requestname = RequestBody.create(MediaType.parse("text/plain"), fullName);
        MultipartBody.Part body = null;
        ApiService cachedService = MyApplication.getInstance().getCachedApiService();

        // Without a picked photo the image part stays null and the request goes out with only the
        // text fields.
        if (imagePath != null) {
            file = new File(imagePath);
            RequestBody requestFile = RequestBody.create(MediaType.parse("*/*"), file);
            body = MultipartBody.Part.createFormData("image", file.getName(), requestFile);
        }

        // The upload runs on the IO scheduler and its result is handled on the main thread, where
        // the dialog and views can be touched. Status 1 means success. Any other status shows the
        // server's message and keeps the screen open for correction. An error only hides the
        // dialog.
        cachedService
                .updateProfile(
                        requestname,
                        body,
                        PreferenceUtils.getInt("user_id"),
                        phone,
                        email,
                        dob,
                        gender,
                        pinCode,
                        aboutMe,
                        address,
                        PreferenceUtils.getString("playerId"),
                        AdUtils.getDeviceId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Logger.log(logTag, "onCompleted Called;");
                    hideProgress();
                    if (response.getStatus() == 1) {
                        saveUser(response);
                    } else {
                        NetworkUtils.showMessage(ProfileEditActivity.this, response.getMessage());
                    }
                }, throwable -> {
                    Logger.log(logTag, "onError Called");
                    hideProgress();
                });
    }

    /**
     * Open GalleryPicker Activity
     */
    private void openGalleryPicker() {

        // Resolves the chosen image to a file path for the upload and shows the URI's last path
        // segment on the photo button as confirmation.
        RxImagePicker.with(ProfileEditActivity.this).requestImage(Sources.GALLERY).subscribe(new Consumer<Uri>() {
            public void accept(Uri uri) {
                imagePath = FileUtils.getPathFromUri(ProfileEditActivity.this, uri);
                if (!uri.getLastPathSegment().equalsIgnoreCase("")) {
                    changePhotoButton.setText(uri.getLastPathSegment());
                }
            }
        });
    }

    /**
     * Fills the form from the preference keys saveUser writes, then locks fields that already hold
     * a value. The name is locked once it is set, the phone for "userProviderId" accounts and the
     * email for the rest.
     */
    private void populateFields() {

        String userPhone = PreferenceUtils.getString("userPhone");
        String userEmail = PreferenceUtils.getString("userEmail");
        String userName = PreferenceUtils.getString("userName");

        fullNameEdit.setText(userName);
        emailEdit.setText(userEmail);
        phoneEdit.setText(userPhone);
        dobEdit.setText(PreferenceUtils.getString("userDob"));
        pinCodeEdit.setText(PreferenceUtils.getString("userPinCode"));
        aboutMeEdit.setText(PreferenceUtils.getString("userAboutMe"));
        addressEdit.setText(PreferenceUtils.getString("userAddress"));
        RadioButton rBtn;

        if (PreferenceUtils.getString("phone").equalsIgnoreCase("userProviderId") && !userPhone.equalsIgnoreCase("")) {
            phoneEdit.setEnabled(false);
        }

        if (!userName.equalsIgnoreCase("")) {
            fullNameEdit.setEnabled(false);
        }
        if (!PreferenceUtils.getString("phone").equalsIgnoreCase("userProviderId") && !userEmail.equalsIgnoreCase("")) {
            emailEdit.setEnabled(false);
        }

        // A stored gender of 1 or 2 selects the child at that index. Any other value, including
        // the default, leaves the group unchecked and returns early.
        if (PreferenceUtils.getInt("userGender") == 1) {
            rBtn = (RadioButton) genderGroup.getChildAt(1);

        } else if (PreferenceUtils.getInt("userGender") == 2) {
            rBtn = (RadioButton) genderGroup.getChildAt(2);
        } else {
            return;
        }
        rBtn.setChecked(true);
    }


    /**
     * The dialog is created on first use and reused on later submits.
     */
    public void showProgress() {

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.setIndeterminate(true);
        }
        progressDialog.show();
    }

    /**
     * Does nothing when the dialog was never created or is already hidden, so the error paths and
     * onStop can call it unconditionally.
     */
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_edit);
        initViews();

        RelativeLayout relativeLayout = findViewById(R.id.rlContentAds);
        MainActivity.loadBanner(relativeLayout);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The action-bar up arrow, enabled in initViews, behaves like the back button.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        Logger.log("--", "requestCode : " + requestCode + ", permissions :" + permissions + ",grantResults : " + grantResults);
        // The request code is not checked: a single granted result is taken as the storage grant.
        // Any other outcome, including an empty result array, asks again with code 101.
        if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Received permission result for storage permission.
            Logger.log("Permission", "WRITE_EXTERNAL permission has now been granted. Showing result.");
            openGalleryPicker();

        } else {
            Logger.log("Permission", "WRITE_EXTERNAL permission was NOT granted.");
            PermissionUtils.requestPermissionAgain(ProfileEditActivity.this, 101);

        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismisses the dialog when the screen leaves the foreground, so it is not left showing
        // while a request may still be running.
        hideProgress();
    }
}

/*
 * Lets the signed-in user edit their profile and upload a new photo. onCreate loads the stored
 * login user into mProfile, and initLayout fills the form from it, locking fields whose values are
 * already known. Tapping the photo runs storage permission check, gallery picker (code 200),
 * optional read-permission request (201), then cropper (203); the cropped uri becomes imagePath.
 * Saving checks the form, sends OneSignal tags, then posts a multipart request with the form map
 * and an optional image; a parsed user in the reply is stored and the screen closes.
 */
package indian.education.system.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.config.config.ConfigManager;
import com.google.gson.reflect.TypeToken;
import com.helper.callback.NetworkListener;
import com.helper.util.BaseUtil;
import com.login.LoginSdk;
import com.login.model.LibLoginModelLoginUser;
import com.login.util.LoginUtil;
import com.onesignal.OneSignal;
import com.squareup.picasso.Picasso;
import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;
import com.gallanor.TimelineSdk;

import com.google.gson.JsonParseException;

import retrofit2.Call;
import retrofit2.Response;

import indian.education.system.MyApplication;
import indian.education.system.R;
import indian.education.system.model.AppUser;
import indian.education.system.utils.EditTextDatePicker;
import com.login.util.FilePath;
import indian.education.system.utils.Logger;
import indian.education.system.utils.NetworkUtils;
import indian.education.system.utils.RunTimePermissionUtility;
import indian.education.system.utils.SecurityUtils;
import indian.education.system.utils.SharedPrefUtil;
import indian.education.system.utils.SupportUtil;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ProfileEditActivity extends AppCompatActivity {

    /**
     * Request code for the storage permission request and its reason box;
     * onRequestPermissionsResult reopens the picker for any granted code except 201 with a pending
     * uri.
     */
    private static final int WRITE_EXTERNAL_REQUEST_CODE_FOR_GALLERY = 101;
    Button bSave;
    EditText etFullName, etEmailId, etPhone, etDOB, etPinCode, etAboutMe, etAddress;
    RadioGroup rgGender;
    /**
     * Index of the checked child within rgGender, or -1 when nothing is checked; it is sent as the
     * "gender" value, so an unchosen gender goes out as "-1".
     */
    int rbGenderValue = -1;
    EditTextDatePicker editTextDatePicker;
    /**
     * Holds the picked image while read permission is requested under 201, and afterwards the uri
     * of the cropped output.
     */
    private Uri mCropImageUri;
    private LibLoginModelLoginUser mProfile;
    private String TAG = "ProfileEditActivity";
    /**
     * String form of the cropped image uri, null until a crop succeeds; it decides whether the
     * upload attaches a file and which photo url is saved.
     */
    private String imagePath;
    private ImageView ivUserPhoto;

    /**
     * With permission already held the picker opens at once; otherwise the outcome arrives later
     * in onRequestPermissionsResult under the given code.
     */
    private void getReadWritePermission(int requestCodeForGallery) {
        if (RunTimePermissionUtility.doWeHaveWriteExternalStoragePermission(this)) {
            Logger.e("--", "ReadExternalStorage Permission is already granted");
            pickImageFromGallery();
        } else {
            Logger.e("--", "Do not have ReadExternalStorage Permission So going to request Same");
            RunTimePermissionUtility.requestWriteExternalStoragePermission(this, requestCodeForGallery);
        }
    }

    private void initLayout() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        etFullName = findViewById(R.id.etFullName);
        etEmailId = findViewById(R.id.etEmailId);
        etPhone = findViewById(R.id.etPhone);
        etDOB = findViewById(R.id.etDOB);
        etPinCode = findViewById(R.id.etPinCode);
        etAboutMe = findViewById(R.id.etAboutMe);
        etAddress = findViewById(R.id.etAddress);

        ivUserPhoto = findViewById(R.id.ivUserPhoto);
        bSave = findViewById(R.id.bSave);
        rgGender = findViewById(R.id.rgGender);

        // The picker is bound to etDOB, and saving reads the date from it via getDate rather than
        // from the field's text.
        editTextDatePicker = new EditTextDatePicker(ProfileEditActivity.this, R.id.etDOB);

        bSave.setOnClickListener(v -> {
            sendUpdatedProfileDataToServer();
        });

        ivUserPhoto.setOnClickListener(view -> {
            getReadWritePermission(WRITE_EXTERNAL_REQUEST_CODE_FOR_GALLERY);
        });
        // Runs only after every view above is found because it writes into them, and it needs
        // mProfile already set by onCreate.
        setUIFromSharedPref();
    }

    private void pickImageFromGallery() {
        // Code 200 is what onActivityResult matches to take the chosen image on to cropping.
        startActivityForResult(Intent.createChooser(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), "Select Picture"), 200);
    }

    /**
     * Read permission is needed only when the picked image can't be opened without it.
     */
    private boolean isReadExternalStoragePermissionsRequired(Uri uri) {
        // Below Marshmallow there are no runtime permissions, and a granted permission needs no
        // request, so both cases return false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        // Opening a stream is the test: if it opens, the uri is readable without the permission;
        // any exception is taken to mean the permission is needed.
        try (InputStream stream = getContentResolver().openInputStream(uri)) {
            return false;
        } catch (Exception e) {
            return true;
        }
    }

    private void saveServerUserToSharedPref(String whiteboardImagePath, AppUser user) {
        // A freshly cropped local image wins as the photo url; otherwise SupportUtil.getImagePath
        // combines the server's whiteboard path with the user's photo url.
        user.setPhotoUrl((imagePath == null) ? SupportUtil.getImagePath(whiteboardImagePath, user.getPhotoUrl()) : imagePath);
        MyApplication.get().updateUserDetail(user);
        finish();
    }

    @SuppressLint("CheckResult")
    private void sendUpdatedProfileDataToServer() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            NetworkUtils.showNoNetworkPopUp(this, null);
            return;
        }

        // Every path after this hides the dialog again: the failed-validation return below, and
        // onComplete before it reads the reply.
        showProgressDialog();

        // The value kept is the child position, so it matches setUIFromSharedPref, which checks
        // child 1 for stored gender 1 and child 2 for gender 2.
        if (rgGender.getCheckedRadioButtonId() != -1) {
            int id = rgGender.getCheckedRadioButtonId();
            View radioButton = rgGender.findViewById(id);
            rbGenderValue = rgGender.indexOfChild(radioButton);
        }
        String fullName = etFullName.getText().toString();
        String emailId = etEmailId.getText().toString();
        String phone = etPhone.getText().toString();
        String dob = editTextDatePicker.getDate();
        String pincode = etPinCode.getText().toString();
        String aboutMe = etAboutMe.getText().toString();
        String address = etAddress.getText().toString();


        // Tags go out before validation runs, so they are sent even when the form is then
        // rejected.
        if (rbGenderValue != -1) {
            OneSignal.sendTag("gender", rbGenderValue + "");
        }
        if (!SupportUtil.isEmptyOrNull(pincode)) {
            OneSignal.sendTag("postcode", pincode);
        }

        if (!SupportUtil.isEmptyOrNull(dob)) {
            OneSignal.sendTag("birthdate", dob);
        }

        // These checks mark each blank field with an error; an invalid form is not sent.
        boolean isValid = true;
        if (fullName.equalsIgnoreCase("")) {
            etFullName.setError("Name can not be Blank");
            isValid = false;
        } else {
            OneSignal.sendTag("name", fullName);
        }

        // Email is required only when the login provider is not "phone", and phone only when it
        // is; a phone login with an empty email passes.
        if (emailId.equalsIgnoreCase("") && !mProfile.getProviderId().equalsIgnoreCase("phone")) {
            etEmailId.setError("Email can not be Blank");
            isValid = false;
        }
        if (phone.equalsIgnoreCase("") && mProfile.getProviderId().equalsIgnoreCase("phone")) {
            etPhone.setError("Phone can not be Blank");
            isValid = false;
        }
        if (!isValid) {
            hideProgressDialog();
            return;
        }

        // This text part, named id here, carries the full name and is passed to getData beside the
        // field map.
        RequestBody id = RequestBody.create(MediaType.parse("text/plain"), fullName);

        MultipartBody.Part requestFileBodyFile = null;
        if (!SupportUtil.isEmptyOrNull(imagePath)) {
            File file;
            // Uris beginning with "file", such as the cache output of the cropper, are turned into
            // a filesystem path by FilePath.getPath; other strings are used as paths directly.
            if (imagePath.startsWith("file")) {
                file = new File(FilePath.getPath(this, Uri.parse(this.imagePath)));
            } else {
                file = new File(imagePath);
            }
            // A path with no file behind it leaves requestFileBodyFile null, so the profile is
            // sent without an image part.
            if (file.exists()) {
                // create RequestBody instance from file
                RequestBody requestFile = RequestBody.create(MediaType.parse("*/*"), file);
                requestFileBodyFile = MultipartBody.Part.createFormData("image", file.getName(), requestFile);
            }
        }

        // Every form value is sent even when empty, together with the user id, the Firebase uid
        // and the device id.
        final Map<String, String> map = new HashMap<>();
        map.put("id", "" + LoginUtil.getUserId(this));
        map.put("phone", phone);
        map.put("email", emailId);
        map.put("dob", dob);
        map.put("name", fullName);
        map.put("gender", rbGenderValue + "");
        map.put("postal", pincode);
        map.put("about_me", aboutMe);
        map.put("address", address);
        map.put("uuid", LoginSdk.getUserFirebaseId(this));
        map.put("device_id", SecurityUtils.getDeviceId());

        // Multipart POST to the "update-mobile-user-profile" endpoint on the host keyed
        // "host_fastresult"; the reply comes back through the callback below.
        TimelineSdk.getInstance().getConfigManager().getData(ConfigManager.POST_MULTIPART, "host_fastresult", "update-mobile-user-profile", map, id, requestFileBodyFile,
                new ConfigManager.OnNetworkCall() {

                    @Override
                    public void onComplete(boolean success, String result) {
                        hideProgressDialog();
                        // A failed call or an empty body ends with the "No Data" popup and nothing
                        // saved.
                        if (!success || SupportUtil.isEmptyOrNull(result)) {
                            showErrorMessage("No Data");
                            return;
                        }
                        try {
                            JSONObject response = new JSONObject(result);

                            // The reply is a JSON object whose "user" member is read as a string
                            // and parsed by Gson; a missing member gives "", for which Gson
                            // returns null and "No Data" shows.
                            String whiteboardImagePath = response.optString("whiteboard_image_path");
                            String jsonArrayMp = response.optString("user");
                            AppUser user = ConfigManager.getGson().fromJson(jsonArrayMp, new TypeToken<AppUser>() {
                            }.getType());
                            if (user != null) {
                                saveServerUserToSharedPref(whiteboardImagePath, user);
                            } else {
                                showErrorMessage("No Data");

                            }
                        } catch (JsonParseException | JSONException e) {
                            e.printStackTrace();
                            showErrorMessage("No Data");
                        }
                    }

                    @Override
                    public void onError(int errorCode, Throwable throwable) {
                        // The remaining callbacks only defer to the interface's default behaviour.
                        ConfigManager.OnNetworkCall.super.onError(errorCode, throwable);
                    }

                    @Override
                    public void onFailure(Call httpCall, Throwable throwable) {
                        ConfigManager.OnNetworkCall.super.onFailure(httpCall, throwable);
                    }

                    @Override
                    public void onResponse(Call httpCall, Response httpResponse) {
                        ConfigManager.OnNetworkCall.super.onResponse(httpCall, httpResponse);
                    }

                    @Override
                    public void onRetry(NetworkListener.Retry retry, Throwable throwable) {
                        ConfigManager.OnNetworkCall.super.onRetry(retry, throwable);
                    }
                });
    }

    private void setLocalProfileImageToImageView() {
        // imagePath is set only after a successful crop, so this shows the new local image, not
        // the stored one.
        if (imagePath != null) {
            SupportUtil.loadUserImage(imagePath, ivUserPhoto);
            Picasso.get().load(imagePath).placeholder(R.drawable.tl_post_profilepic).resize(160, 160).centerCrop().into(ivUserPhoto);
        }
    }

    private void setUIFromSharedPref() {
        String phone = "";
        // The verified phone value is turned into text; a null leaves the field empty.
        if (mProfile.getPhoneVerified() != null) {
            phone = mProfile.getPhoneVerified() + "";
        }
        String email = mProfile.getEmail();
        String name = mProfile.getName();
        // A name equal to "User" in any case is left out, so the field stays empty and, by the
        // rule below, editable.
        if (!name.equalsIgnoreCase("User")) {
            etFullName.setText(name);
        }
        String imageUrl;
        etEmailId.setText(email);
        etPhone.setText(phone);

        etDOB.setText(mProfile.getDob());
        // Locking rules: phone is locked for a phone login with a known number, name whenever it
        // is filled, and email for non-phone logins with a known email.
        if (mProfile.getProviderId().equalsIgnoreCase("phone") &&
                !phone.equalsIgnoreCase("")) {
            etPhone.setEnabled(false);
        }
        if (etFullName.getText() == null || etFullName.getText().toString().equalsIgnoreCase("")) {
            etFullName.setEnabled(true);
        } else {
            etFullName.setEnabled(false);
        }
        if (!mProfile.getProviderId().equalsIgnoreCase("phone")) {
            if (!email.equalsIgnoreCase("")) {
                etEmailId.setEnabled(false);
            }
        }
        // Only stored genders 1 and 2 check a button; any other value leaves the group unchecked,
        // so saving sends -1 unless the user picks one.
        if (mProfile.getGender() == 1) {
            ((RadioButton) rgGender.getChildAt(1)).setChecked(true);
        } else if (mProfile.getGender() == 2) {
            ((RadioButton) rgGender.getChildAt(2)).setChecked(true);
        }
        // A non-empty stored picture url is passed through the one-argument getUserProfilePicUrl
        // before loading at 160 by 160, center-cropped.
        imageUrl = SharedPrefUtil.getUserProfilePicUrl();
        if (!SupportUtil.isEmptyOrNull(imageUrl)) {
            imageUrl = SharedPrefUtil.getUserProfilePicUrl(imageUrl);
            Picasso.get().load(imageUrl)
                    .placeholder(R.drawable.tl_post_profilepic)
                    .resize(160, 160)
                    .centerCrop()
                    .into(ivUserPhoto);
        }
    }

    private void showErrorMessage(String msg) {
        NetworkUtils.showPopUp(this, msg);
    }

    /**
     * Start crop image activity for the given image.
     */
    private void startCropImageActivity(Uri imageUri) {
        // The cropped image is written to a file in the cache, whose file uri comes back.
        CropImageOptions options = new CropImageOptions();
        // The timestamp gives each crop its own file name, so a later crop does not write over an
        // earlier file.
        options.customOutputUri = Uri.fromFile(new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg"));
        // Code 203 is what onActivityResult matches to read the crop result.
        startActivityForResult(new CropImageContract().createIntent(this, new CropImageContractOptions(imageUri, options)), 203);
    }

    public void hideProgressDialog() {
        BaseUtil.hideDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK) {
                // Only a successful pick goes on; a cancelled picker does nothing.
                Uri imageUri = data.getData();
                if (isReadExternalStoragePermissionsRequired(imageUri)) {
                    // read permission is needed before the image can be cropped
                    mCropImageUri = imageUri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 201);
                    }
                } else {
                    // no permissions required or already granted, can start crop image activity
                    startCropImageActivity(imageUri);
                }
            }
        } else if (requestCode == 203) {
            // The contract turns the raw result code and intent back into a crop result holding
            // the output uri or an error.
            CropImageView.CropResult result = new CropImageContract().parseResult(resultCode, data);
            if (resultCode == Activity.RESULT_OK) {

                // The cropped image's uri replaces the picked one, and its string form is what the
                // save step uploads.
                mCropImageUri = result.getUriContent();

                imagePath = mCropImageUri.toString();
                setLocalProfileImageToImageView();

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                result.getError();
                showErrorMessage("Unable to crop the selected image");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_edit);
        // Must be loaded before initLayout, because setUIFromSharedPref reads the profile straight
        // away.
        mProfile = LoginUtil.getUserDetail();
        initLayout();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A granted 201 (read permission for the picked image) crops that image; any other granted
     * result reopens the picker, anything else shows the reason box for the gallery request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        Logger.e("--", "requestCode : " + requestCode + ", permissions :" + permissions + ",grantResults : " + grantResults);

        // Exactly one granted result counts as success; an empty array, as from a cancelled
        // request, is treated as denial.
        if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Logger.e("Permission", "WRITE_EXTERNAL permission has now been granted. Showing result.");
            if (requestCode == 201 && mCropImageUri != null) {
                startCropImageActivity(mCropImageUri);
            } else {
                pickImageFromGallery();
            }

        } else {
            Logger.e("Permission", "WRITE_EXTERNAL permission was NOT granted.");
            // The reason box always gets the gallery code, even when the denied request was 201
            // for the picked image.
            RunTimePermissionUtility.showReasonBoxForWriteExternalStoragePermission(this, WRITE_EXTERNAL_REQUEST_CODE_FOR_GALLERY);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hiding here stops the loading dialog from staying up when the screen is left during an
        // upload.
        hideProgressDialog();
    }

    public void showProgressDialog() {
        // Shows the shared loading dialog with the app's loading text; hideProgressDialog closes
        // it.
        BaseUtil.showDialog(this, getString(R.string.loading), true);
    }
}

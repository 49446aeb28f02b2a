/*
 * Drives a profile screen that shows user fields from shared preferences and switches between a
 * read-only mode and an edit mode. onCreateView inflates the subclass layout, binds the views,
 * fills them from preferences and then applies one of the two modes. onResume refreshes the login
 * overlay and reports registration status. Saving writes the form back to preferences and sends it
 * through LoginNetworkManager, then returns to read-only mode or finishes the activity on success.
 * Subclasses supply the layout and control behaviour through abstract hooks for edit clicks,
 * validation, arguments and finishing.
 */
package com.login.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CalendarView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.config.R;
import com.helper.callback.Response;
import com.login.LoginSdk;
import com.login.model.LibLoginModelLoginUser;
import com.login.util.LoginNetworkManager;
import com.login.util.LoginSharedPrefUtil;
import com.login.util.LoginToast;
import com.login.util.LoginUtil;

import java.util.Calendar;
import java.util.Locale;

/**
 * Both the calendar callback and the date dialog write the same zero-padded year-month-day text
 * into the birth field.
 */
public abstract class BaseProfileFragment extends Fragment implements View.OnClickListener, CalendarView.OnDateChangeListener {

    /**
     * True while in edit mode. It is set from the "isOpenEditProfile" argument or by the edit
     * button, and cleared by a successful save and by cancel.
     */
    protected boolean isProfileTypeEditable = false;
    /**
     * Within this class it is only written in onResume, from LoginSdk, and then passed to
     * onLoginUpdateStatus.
     */
    protected boolean isRegComplete = false;
    protected boolean isRoundedTransform = false;
    /**
     * Used by setImage through LoginUtil.loadUserImage. The public setters change this value and
     * isRoundedTransform; they affect the first bind only if called before the view is created.
     */
    protected int placeHolderIcon = R.drawable.ic_login_profile_place_holder;

    protected AutoCompleteTextView tvName, tvEmail, tvPhone, tvAddress, tvPinCode, tvState, tvGender,
            tvBirth, tvAboutMe;
    protected RadioGroup radioGroup;
    protected RadioButton rbFemale, rbMale;
    protected ImageView ivProfilePic, ivEditImage;
    protected Spinner spinnerState;
    protected TextView tvActionBarTitle;
    protected View view, progressLayout, loginOverlay, btnProfileEdit, layoutBottomActionButtons;
    protected Activity activity;
    protected Uri mCropImageUri;
    protected String selectedDate, userGender, photoUri;
    /**
     * Labels held in userGender and shown in tvGender. Preferences store gender as 1 for male and
     * 2 for female instead.
     */
    protected String GENDER_MALE = "MALE";
    protected String GENDER_FEMALE = "FEMALE";
    /**
     * Recreated on each date pick, so it never carries text from an earlier selection.
     */
    protected StringBuilder builder;

    /**
     * Runs on each onCreateView. When LoginSdk reports that login is done but registration is not,
     * it requests signup and toasts the outcome. A failure without a message shows nothing.
     */
    private void handleRegProcess() {
        if (LoginSdk.getInstance().isLoginComplete() && !LoginSdk.getInstance().isRegComplete()) {
            LoginNetworkManager.requestLoginSignup(activity, false, new Response.Callback<LibLoginModelLoginUser>() {
                @Override
                public void onFailure(Exception e) {
                    if (e != null && e.getMessage() != null)
                        LoginToast.failure(activity, e.getMessage());
                }

                @Override
                public void onSuccess(LibLoginModelLoginUser user) {
                    LoginToast.success(activity, "Account Creation Successful.");
                }
            });
        }
    }

    private void initDataFromArgs() {
        if (getArguments() != null) {
            isProfileTypeEditable = getArguments().getBoolean("isOpenEditProfile", false);
            onGetDataFromArguments(getArguments());
        }
    }

    /**
     * The overlay with the login button covers the profile until registration completes. Once
     * registration is complete, the overlay is hidden and the fields are reloaded from
     * preferences.
     */
    private void updateLoginUi() {
        if (!LoginSdk.getInstance().isRegComplete()) {
            if (loginOverlay != null)
                loginOverlay.setVisibility(View.VISIBLE);
        } else {
            if (loginOverlay != null)
                loginOverlay.setVisibility(View.GONE);

            updateUI();
        }
    }

    private void updateUI() {
        setDataInViews();
    }

    /**
     * Read-only mode: every text field loses focusability, so taps cannot open the keyboard, and
     * the subclass is told through onEditModeUpdate(false). updateTitle needs tvActionBarTitle, so
     * setupToolbar must run first.
     */
    protected void disableTouch() {
        updateTitle("Profile");
        disableViewTouch(tvEmail);
        disableViewTouch(tvName);
        disableViewTouch(tvPhone);
        disableViewTouch(tvPinCode);
        disableViewTouch(tvAboutMe);
        disableViewTouch(tvAddress);
        disableViewTouch(tvGender);
        disableViewTouch(tvState);
        disableViewTouch(tvBirth);

        onEditModeUpdate(false);
    }

    protected void disableViewTouch(AutoCompleteTextView view) {
        view.setFocusable(false);
        view.setFocusableInTouchMode(false);
    }

    /**
     * Swaps the edit widgets for their read-only counterparts, so gender and state show as text.
     * Showing the edit button again also stops the birth field from opening the date dialog.
     */
    protected void disableViews() {
        btnProfileEdit.setVisibility(View.VISIBLE);
        layoutBottomActionButtons.setVisibility(View.GONE);
        tvGender.setVisibility(View.VISIBLE);
        tvState.setVisibility(View.VISIBLE);
        radioGroup.setVisibility(View.GONE);
        ivEditImage.setVisibility(View.GONE);
        spinnerState.setVisibility(View.GONE);
    }

    /**
     * Email, phone and name become editable only while empty, so a value that is already shown
     * stays locked. State and birth stay unfocusable because the spinner and the date dialog edit
     * them instead.
     */
    protected void enableTouch() {
        updateTitle("Edit Profile");
        if (LoginUtil.isEmptyOrNull(tvEmail.getText().toString())) enableViewTouch(tvEmail);
        if (LoginUtil.isEmptyOrNull(tvPhone.getText().toString())) enableViewTouch(tvPhone);
        if (LoginUtil.isEmptyOrNull(tvName.getText().toString())) enableViewTouch(tvName);
        enableViewTouch(tvPinCode);
        enableViewTouch(tvAboutMe);
        enableViewTouch(tvAddress);
        enableViewTouch(tvGender);
        onEditModeUpdate(true);
    }

    protected void enableViewTouch(AutoCompleteTextView view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
    }

    /**
     * Hiding btnProfileEdit here is what onClick checks before it opens the date dialog for the
     * birth field.
     */
    protected void enableViews() {
        ivEditImage.setVisibility(View.VISIBLE);
        btnProfileEdit.setVisibility(View.GONE);
        layoutBottomActionButtons.setVisibility(View.VISIBLE);
        tvGender.setVisibility(View.GONE);
        tvState.setVisibility(View.GONE);
        radioGroup.setVisibility(View.VISIBLE);
        spinnerState.setVisibility(View.VISIBLE);
    }

    /**
     * Empty text is skipped, so clearing a field in the form keeps the previously stored value
     * instead of erasing it.
     */
    protected void getDataFromTextView(TextView textView, String key) {
        String data = textView.getText().toString();
        if (!LoginUtil.isEmptyOrNull(data)) {
            LoginSharedPrefUtil.setString(key, data);
        }
    }

    /**
     * Writes the form under the same keys that setDataInViews reads, so a rebind after saving
     * shows the saved values. Gender and state are always written; the photo is written only when
     * photoUri is set.
     */
    protected void getDataInView() {
        getDataFromTextView(tvEmail, "userEmail");
        getDataFromTextView(tvName, "userName");
        getDataFromTextView(tvPhone, "userPhoneVerified");
        getDataFromTextView(tvBirth, "user_date_of_birth");
        getDataFromTextView(tvAboutMe, "user_about_me");
        getDataFromTextView(tvAddress, "userAddress");
        getDataFromTextView(tvPinCode, "userPostalCode");
        handleGenderForSaving();
        LoginSharedPrefUtil.setInt("userState", spinnerState.getSelectedItemPosition());
        if (photoUri != null)
            LoginSharedPrefUtil.setString("photoUrl", photoUri);
    }

    /**
     * 1 gives MALE, 2 gives FEMALE, and any other number gives an empty string.
     */
    protected String getGender(int genderNumber) {
        return genderNumber == 1 ? GENDER_MALE : (genderNumber == 2 ? GENDER_FEMALE : "");
    }

    protected abstract int getLayoutFile();

    /**
     * Any stored number above 1 checks the female button. Every other value checks male, including
     * one that getGender turns into an empty label.
     */
    protected void handleGender() {
        int gender = LoginSharedPrefUtil.getInt("user_gender");
        userGender = getGender(gender);
        tvGender.setText(userGender);

        if (gender > 1) {
            rbFemale.setChecked(true);
            rbMale.setChecked(false);
        } else {
            rbFemale.setChecked(false);
            rbMale.setChecked(true);
        }

    }

    /**
     * Only the female button is read: if it is checked, 2 and FEMALE are stored, otherwise 1 and
     * MALE.
     */
    protected void handleGenderForSaving() {
        userGender = rbFemale.isChecked() ? GENDER_FEMALE : GENDER_MALE;
        tvGender.setText(userGender);
        LoginSharedPrefUtil.setInt("user_gender", rbFemale.isChecked() ? 2 : 1);
    }

    /**
     * The stored number is used directly as an index into state_names and as the spinner position,
     * so it must lie within that array. getDataInView stores the spinner's selected position under
     * this key.
     */
    protected void handleSpinner() {
        int stateLocal = LoginSharedPrefUtil.getInt("userState");
        tvState.setText(getResources().getStringArray(R.array.state_names)[stateLocal]);
        spinnerState.setSelection(stateLocal);
    }

    protected void hideProgress() {
        if (progressLayout != null)
            progressLayout.setVisibility(View.GONE);
    }

    /**
     * Requires view to be inflated first. All button clicks go through this fragment's onClick.
     */
    protected void initView() {
        progressLayout = view.findViewById(R.id.progress_layout);
        loginOverlay = view.findViewById(R.id.rl_login);

        tvEmail = view.findViewById(R.id.email);
        tvPhone = view.findViewById(R.id.mobile);
        tvName = view.findViewById(R.id.name);
        tvAddress = view.findViewById(R.id.address);
        tvPinCode = view.findViewById(R.id.pincode);
        tvBirth = view.findViewById(R.id.birth);
        tvGender = view.findViewById(R.id.gender);
        tvAboutMe = view.findViewById(R.id.about_me);
        tvState = view.findViewById(R.id.state);
        spinnerState = view.findViewById(R.id.spinnerState);
        ivProfilePic = view.findViewById(R.id.ivProfilePic);
        ivEditImage = view.findViewById(R.id.iv_edit_image);
        rbFemale = view.findViewById(R.id.rbFemale);
        rbMale = view.findViewById(R.id.rbMale);

        btnProfileEdit = view.findViewById(R.id.iv_edit_profile);
        layoutBottomActionButtons = view.findViewById(R.id.bottom_action);
        radioGroup = view.findViewById(R.id.rg_gender);

        btnProfileEdit.setOnClickListener(this);
        tvBirth.setOnClickListener(this);
        view.findViewById(R.id.cancel_button).setOnClickListener(this);
        view.findViewById(R.id.save).setOnClickListener(this);
        view.findViewById(R.id.iv_edit_image).setOnClickListener(this);
        view.findViewById(R.id.btn_login).setOnClickListener(this);

        // These listeners keep userGender in step with the radio buttons while editing.
        // handleGenderForSaving recomputes it on save in any case.
        rbMale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                userGender = isChecked ? GENDER_MALE : GENDER_FEMALE;
            }
        });

        rbFemale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                userGender = isChecked ? GENDER_FEMALE : GENDER_MALE;
            }
        });

    }

    protected abstract boolean isDisableProfileEditSwitchOption();

    protected abstract boolean isFinishWhenEditCompleted();

    protected abstract boolean isHideDefaultValidationAlert();

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_edit_image) {
            // The image edit button has no action here
        } else if (v.getId() == R.id.iv_edit_profile) {
            // A subclass returning true handles the edit button itself, and the in-place edit mode
            // is not entered.
            if (isDisableProfileEditSwitchOption()) {
                onEditButtonClicked();
            } else {
                isProfileTypeEditable = true;
                enableTouch();
                enableViews();
            }
        } else if (v.getId() == R.id.save) {
            LoginUtil.hideKeyboard(activity);
            saveData();
        } else if (v.getId() == R.id.cancel_button) {
            // Cancel leaves edit mode. It then either reloads the read-only form from preferences,
            // dropping unsaved edits, or closes the activity when the subclass asks to finish.
            isProfileTypeEditable = false;
            LoginUtil.hideKeyboard(activity);
            if (!isFinishWhenEditCompleted()) {
                disableTouch();
                disableViews();
                setDataInViews();
            } else if (activity != null) {
                activity.finish();
            }
        } else if (v.getId() == R.id.birth) {
            // The birth field opens the date dialog only in edit mode, which enableViews marks by
            // hiding the edit button.
            if (btnProfileEdit.getVisibility() == View.GONE) {
                openDateDialog();
            }
        } else if (v.getId() == R.id.btn_login) {
            if (LoginSdk.getInstance() != null) {
                LoginSdk.getInstance().openLoginPage(activity, false);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and before the arguments are read, so a subclass can set
        // options such as the placeholder first. initDataFromArgs may then switch straight into
        // edit mode.
        onProfileConfigurationUpdate();
        super.onCreate(savedInstanceState);
        initDataFromArgs();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters. activity is needed by listeners and dialogs, and setupToolbar finds
        // the title view that enableTouch and disableTouch use. initView binds the widgets that
        // setDataInViews fills, and the data is loaded before enableTouch checks which of email,
        // phone and name are empty.
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(getLayoutFile(), container, false);
        activity = getActivity();
        setupToolbar();
        initView();
        setDataInViews();
        if (isProfileTypeEditable) {
            enableTouch();
            enableViews();
        } else {
            disableTouch();
            disableViews();
        }
        handleRegProcess();
        // This is the abstract one-argument hook, called with the inflated view before the view is
        // returned.
        onViewCreated(view);
        return view;
    }

    protected abstract void onEditButtonClicked();

    protected abstract void onEditModeUpdate(boolean isEnabled);

    protected abstract void onGetDataFromArguments(Bundle arguments);

    protected abstract void onLoginUpdateStatus(boolean isLogin);

    protected abstract void onProfileConfigurationUpdate();

    @Override
    public void onResume() {
        super.onResume();

        // While editing, updateLoginUi is skipped because it reloads fields from preferences and
        // would overwrite unsaved input. The registration status is still refreshed and passed on.
        if (!isProfileTypeEditable)
            updateLoginUi();

        isRegComplete = LoginSdk.getInstance().isRegComplete();
        onLoginUpdateStatus(isRegComplete);
    }

    @Override
    public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
        builder = new StringBuilder();
        // month is zero-based, so it is incremented first. For example, year Y, month 0 and day 5
        // give the text Y-01-05.
        builder.append(year).append(String.format(Locale.ENGLISH, "-%02d-", (month + 1)))
                .append(String.format(Locale.ENGLISH, "%02d", dayOfMonth));

        selectedDate = builder.toString();

        tvBirth.setText(selectedDate);
    }

    protected abstract boolean onValidationNotPassed();

    protected abstract void onViewCreated(View view);

    /**
     * The dialog opens on today's date rather than the stored birth date, and formats the pick the
     * same way as onSelectedDayChange.
     */
    protected void openDateDialog() {
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(activity,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        builder = new StringBuilder();
                        builder.append(year).append(String.format(Locale.ENGLISH, "-%02d-", (month + 1)))
                                .append(String.format(Locale.ENGLISH, "%02d", dayOfMonth));

                        selectedDate = builder.toString();

                        tvBirth.setText(selectedDate);
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    protected void saveData() {
        // When the subclass reports failed validation, nothing is stored or sent. The generic
        // toast is shown unless the subclass hides it.
        if (onValidationNotPassed()) {
            if (!isHideDefaultValidationAlert())
                LoginToast.failure(activity, "Validation failed.");
            return;
        }

        showProgress();
        // Preferences are written before the request is sent, so local values change even if the
        // network call fails.
        getDataInView();
        LibLoginModelLoginUser loginModel = LoginUtil.getUserDetail();
        LoginNetworkManager.requestUpdateProfile(activity, loginModel, photoUri, false, new Response.Callback<LibLoginModelLoginUser>() {
            @Override
            public void onFailure(Exception e) {
                hideProgress();
                if (e != null && e.getMessage() != null)
                    LoginToast.failure(activity, e.getMessage());
            }

            @Override
            public void onSuccess(LibLoginModelLoginUser libModelLoginUser) {
                LoginToast.success(activity, "Success in syncing Data.");
                hideProgress();
                // A null user leaves the form in edit mode, even though the success toast has
                // already been shown.
                if (libModelLoginUser != null) {
                    isProfileTypeEditable = false;
                    if (!isFinishWhenEditCompleted()) {
                        disableTouch();
                        disableViews();
                        setDataInViews();
                    } else if (activity != null) {
                        activity.finish();
                    }

                }
            }
        });

    }

    /**
     * Phone uses LoginUtil.isEmptyOrNullOrNotZero instead of isEmptyOrNull. Only values that pass
     * that check replace the field text; otherwise the field keeps its current text.
     */
    protected void setDataInMobileView(TextView textView, String key) {
        String data = LoginSharedPrefUtil.getString(key);
        if (!LoginUtil.isEmptyOrNullOrNotZero(data)) {
            textView.setText(data);
        }
    }

    /**
     * An empty stored value leaves the field's existing text in place, so this never clears a
     * field.
     */
    protected void setDataInTextView(TextView textView, String key) {
        String data = LoginSharedPrefUtil.getString(key);
        if (!LoginUtil.isEmptyOrNull(data)) {
            textView.setText(data);
        }
    }

    protected void setDataInViews() {
        setDataInTextView(tvEmail, "userEmail");
        setDataInTextView(tvName, "userName");
        setDataInMobileView(tvPhone, "userPhoneVerified");
        setDataInTextView(tvBirth, "user_date_of_birth");
        setDataInTextView(tvAboutMe, "user_about_me");
        setDataInTextView(tvAddress, "userAddress");
        setDataInTextView(tvPinCode, "userPostalCode");
        handleSpinner();
        handleGender();
        setImage(LoginSharedPrefUtil.getString("photoUrl"));
    }

    protected void setImage(String image) {
        LoginUtil.loadUserImage(image, ivProfilePic, placeHolderIcon, isRoundedTransform);
    }

    public void setPlaceHolderIcon(int placeHolderIcon) {
        this.placeHolderIcon = placeHolderIcon;
    }

    public void setRoundedTransform(boolean roundedTransform) {
        isRoundedTransform = roundedTransform;
    }

    /**
     * Back is passed on to the activity's onBackPressed. tvActionBarTitle must be set here before
     * updateTitle is first called.
     */
    protected void setupToolbar() {
        view.findViewById(R.id.ib_action_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
        tvActionBarTitle = view.findViewById(R.id.tv_action_bar);
    }

    protected void showProgress() {
        if (progressLayout != null)
            progressLayout.setVisibility(View.VISIBLE);
    }

    protected void updateTitle(String title) {
        tvActionBarTitle.setText(title);
    }

}

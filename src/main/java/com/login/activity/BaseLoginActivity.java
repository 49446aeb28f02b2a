/*
 * Abstract login screen that drives three Firebase sign-in routes: email and password (sign-up,
 * sign-in, verification and reset mails), Google through the FirebaseUI drop-in, and phone OTP
 * through MobileAuthentication, whose callbacks toggle the mobile widgets. onCreate builds
 * FirebaseAuth and the mobile helper, then reads intent extras, binds views and wires click
 * handling. Clicks are routed by numeric view tags in onClick. Each successful route ends in
 * handleFireBaseUser, which saves the user, calls the backend and reports the outcome to LoginSdk
 * listeners before finishing or opening the profile screen. Subclasses supply the layout and hooks
 * for extras, view setup, mode switching and the email-verification dialog.
 */
package com.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.config.R;
import com.config.util.Logger;
import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.IdpResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.helper.callback.Response;
import com.helper.util.BaseUtil;
import com.login.LoginSdk;
import com.login.model.LibLoginModelLoginUser;
import com.login.util.LoginClassUtil;
import com.login.util.LoginNetworkManager;
import com.login.util.LoginToast;
import com.login.util.LoginUtil;
import com.login.util.MobileAuthentication;

import java.util.Arrays;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseLoginActivity extends AppCompatActivity implements
        View.OnClickListener, MobileAuthentication.MobileAuthListener {

    // Constants
    protected static final String MSG_API_FAILURE = "Api Response : Failure";

    /**
     * Request code for the FirebaseUI drop-in. onActivityResult handles a result itself only when
     * it matches this code and carries data.
     */
    protected static final int RC_SIGN_IN = 123;
    /**
     * Codes compared against the numeric tags of clickable views in onClick, so the tag values in
     * the layout must equal these numbers.
     */
    protected static final int SIGN_UP = 0;
    protected static final int SIGN_IN = 1;
    protected static final int TV_LOGIN = 4;
    protected static final int TV_SIGN_UP = 5;
    protected static final int TV_SKIP = 6;
    protected static final int SEND_MAIL = 7;
    protected static final int TV_FORGOT_PASSWORD = 8;

    protected static final int GOOGLE = 3;

    // Data Members (protected)
    protected AutoCompleteTextView etEmail;
    protected AutoCompleteTextView etPassword;
    protected Button btnMobileSend, btnMobileVerify, btnResendOtp;
    protected EditText etMobile;
    protected EditText etMobileCode;
    protected FirebaseAuth mAuth;
    protected View progressLayout;
    protected TextView tvLogin;
    protected TextView tvCreateAccount;
    protected MobileAuthentication mMobileAuth;
    protected View vLogin;
    protected TextView tvForgotPassword;
    protected TextView btnSendMail;
    protected Button btSignUp;
    private View llMobileCode;
    /**
     * emailIdpResponse is the email FirebaseUI returned. provider is set to "password" or
     * "google.com" by onClick. Both are handed on by saveData. The phone route never sets
     * provider, so it keeps any earlier value, or null.
     */
    protected String emailIdpResponse, provider;
    /**
     * Read from the isOpenEditProfile extra. After a successful backend call it decides between
     * opening the profile screen and finishing with RESULT_OK.
     */
    protected boolean openEditProfile;
    /**
     * titlePre is "Login" or "Sign Up", set by setViewLogin and used in the sign-up progress
     * message. email and password hold the last text read from the fields. isTextEmailPassword
     * overwrites both, and the two mail methods overwrite email.
     */
    protected String titlePre, email, password;
    // Methods

    private void handleViewSettings() {
 // Check if SDK is initialized
            if (LoginSdk.getInstance() != null) {

                // Hide the email view if email login is disabled
                if (!LoginSdk.getInstance().isEmailLogin()) {
                    // Runs after initView in onCreate, so this overrides the visibility initView
                    // gave the email section.
                    findViewById(R.id.ll_email).setVisibility(View.GONE);
                }

                // Hide the Google sign-up button if Google login is disabled
                if (!LoginSdk.getInstance().isGoogleLogin()) {
                    findViewById(R.id.bSignUpGPlus).setVisibility(View.GONE);
                }
            }

    }

    /**
     * Runs before initView, so subclasses receive the extras in onGetDataFromArguments before any
     * view field is bound. A missing extra leaves openEditProfile false. getExtras returns null
     * when the intent has no extras, and that null is passed through as is.
     */
    private void initDataFromArgs() {
        if (getIntent() != null) {
            openEditProfile = getIntent().getBooleanExtra("isOpenEditProfile", false);
            onGetDataFromArguments(getIntent().getExtras());
        }
    }

    /**
     * Binds every view field and sets up the mobile/email switch. LoginSdk.getInstance() must be
     * non-null here because it is dereferenced without a check. onInitView runs last, so
     * subclasses see all fields bound.
     */
    private void initView() {
        progressLayout = findViewById(R.id.progress_layout);
        etEmail = findViewById(R.id.email);
        etPassword = findViewById(R.id.password);
        tvLogin = findViewById(R.id.tv_login);
        tvForgotPassword = findViewById(R.id.tv_forgot_password);
        tvCreateAccount = findViewById(R.id.tvCreateNewAccount);
        tvLogin.setText(LoginUtil.fromHtml("Have an account? <font color=#3b5998>Login</font>"));
        vLogin = findViewById(R.id.v_login);
        btnSendMail = findViewById(R.id.b_send_mail);
        btSignUp = findViewById(R.id.bt_sign_up);
        etMobile = findViewById(R.id.et_mobile);
        llMobileCode = findViewById(R.id.ll_mobile_code);
        etMobileCode = findViewById(R.id.et_mobile_code);
        btnMobileSend = findViewById(R.id.btn_mobile_otp_send);
        btnMobileVerify = findViewById(R.id.btn_mobile_otp_verify);
        btnResendOtp = findViewById(R.id.btn_resend_otp);
        final View llMobile = findViewById(R.id.ll_mobile);
        final View llEmail = findViewById(R.id.ll_email);
        final TabLayout tabLayout = findViewById(R.id.tab_layout);
        String appName = getString(R.string.app_name);
        tvCreateAccount.setText(getString(R.string.new_to_app_sign_up, appName));
        // With mobile authentication on, a two-tab layout starts on the mobile section. Tab
        // position 0 is Mobile because it is added first, and any other position shows the email
        // section.
        if (LoginSdk.getInstance().isEnableMobileAuthentication()) {
            tabLayout.addTab(tabLayout.newTab().setText("Mobile"));
            tabLayout.addTab(tabLayout.newTab().setText("Email"));
            tabLayout.setVisibility(View.VISIBLE);
            llMobile.setVisibility(View.VISIBLE);
            llEmail.setVisibility(View.GONE);
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (tab.getPosition() == 0) {
                        llMobile.setVisibility(View.VISIBLE);
                        llEmail.setVisibility(View.GONE);
                    } else {
                        llMobile.setVisibility(View.GONE);
                        llEmail.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            // Called only in this branch, so the OTP buttons get listeners and mMobileAuth is
            // initialised only when mobile authentication is enabled.
            addingMobileAuthentication();
        } else {
            tabLayout.setVisibility(View.GONE);
            llMobile.setVisibility(View.GONE);
            llEmail.setVisibility(View.VISIBLE);
        }
        onInitView();
    }

    /**
     * Routes all these views to onClick, which tells them apart by tag, so each needs a numeric
     * tag matching one of the constants above.
     */
    private void setListenerOnView() {
        tvLogin.setOnClickListener(this);
        tvCreateAccount.setOnClickListener(this);
        tvForgotPassword.setOnClickListener(this);
        btSignUp.setOnClickListener(this);
        findViewById(R.id.bLogin).setOnClickListener(this);
        btnSendMail.setOnClickListener(this);
        findViewById(R.id.tv_skip).setOnClickListener(this);
        findViewById(R.id.bSignUpGPlus).setOnClickListener(this);
    }

    /**
     * mMobileAuth must already exist, which onCreate ensures by creating it before initView. The
     * send and resend buttons read the current mobile field text on each click, and verify reads
     * the code field.
     */
    protected void addingMobileAuthentication() {
        mMobileAuth.init(LoginSdk.getInstance().isEnableMobileAuthSuggestions());
        btnMobileSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMobileAuth.sendVerificationCode(etMobile.getText().toString());
            }
        });
        btnMobileVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMobileAuth.verifyCode(etMobileCode.getText().toString());
            }
        });
        btnResendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMobileAuth.resendVerificationCode(etMobile.getText().toString());
            }
        });
    }

    /**
     * Progress is logged as "Sign Up...." when titlePre is "Sign Up". On success the progress
     * stays visible because sendVerificationEmail takes over and hides it when the mail request
     * finishes. On failure the completion listener hides it and shows the exception message, while
     * the failure listener only prints the stack trace.
     */
    protected void createUserWithEmailPassword(String email, String password) {
        showProgress(titlePre + "....");
        mAuth.createUserWithEmailAndPassword(email, password).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                if (task.isSuccessful() && task.getResult() != null && task.getResult().getUser() != null) {
                    LoginToast.success(BaseLoginActivity.this, "Account is successfully created. Please verify Email to Login Successfully.");
                    sendVerificationEmail();
                } else {
                    hideProgress();
                    if (task.getException() != null) {
                        LoginToast.failure(BaseLoginActivity.this, task.getException().getMessage());
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Only finishes; the progress layout goes away with the activity.
     */
    protected void finishWithHideProgress() {
        finish();
    }

    protected abstract int getLayoutFile();

    /**
     * isTextEmailPassword refreshes the email and password fields first, so the calls below use
     * the text just typed. With an empty field nothing is sent and that field shows an error.
     */
    protected void handleEmailPassword(boolean isSignUp) {
        if (isTextEmailPassword()) {
            if (isSignUp) {
                createUserWithEmailPassword(email, password);
            } else {
                signInWithEmailPassword(email, password, false);
            }
        }
    }

    protected void handleEmptyView(String fieldName, AutoCompleteTextView et) {
        et.setError("Invalid " + fieldName);
    }

    /**
     * Shared end point for the email, Google and phone routes. User data is saved before the
     * backend request is made. On success listeners get true, then either the profile screen opens
     * or the activity finishes with RESULT_OK. On failure the progress is hidden, listeners get
     * false and any exception message is shown.
     */
    protected void handleFireBaseUser(FirebaseUser user) {

        if (LoginSdk.getInstance() != null) {
            LoginSdk.getInstance().reInitFirebaseUser();
        }
        showProgress("Completing Registration Process...");
        saveData(user);

        LoginNetworkManager.requestLoginSignup(BaseLoginActivity.this, false, new Response.Callback<LibLoginModelLoginUser>() {
            @Override
            public void onSuccess(LibLoginModelLoginUser user) {
                LoginToast.success(BaseLoginActivity.this, "Account Creation Successful.");
                updateListener(true, MSG_API_FAILURE);
                if (openEditProfile) {
                    openProfile();
                } else {
                    setResult(RESULT_OK);
                    finishWithHideProgress();
                }
            }

            @Override
            public void onFailure(Exception exception) {
                hideProgress();
                updateListener(false, MSG_API_FAILURE);
                if (exception != null && exception.getMessage() != null)
                    LoginToast.failure(BaseLoginActivity.this, exception.getMessage());
            }
        });
    }

    protected void hideProgress() {
        if (progressLayout != null)
            progressLayout.setVisibility(View.GONE);
    }

    protected abstract boolean isNotShowDefaultAlertEmailVerify();

    protected abstract boolean isShowViewLogin();

    /**
     * Returns true when both fields have text. Email is checked first, so only one field shows an
     * error at a time. The raw text is stored in the email and password fields either way.
     */
    protected boolean isTextEmailPassword() {
        boolean isFilled = true;
        email = etEmail.getText().toString();
        password = etPassword.getText().toString();
        String fieldName = null;
        AutoCompleteTextView et = null;
        if (LoginUtil.isEmptyOrNull(email)) {
            fieldName = "Email";
            et = etEmail;
            isFilled = false;
        } else if (LoginUtil.isEmptyOrNull(password)) {
            fieldName = "Password";
            et = etPassword;
            isFilled = false;
        }
        if (!isFilled)
            handleEmptyView(fieldName, et);
        return isFilled;
    }

    /**
     * Only a FirebaseUI result that carries data is handled here. A Google sign-in returning
     * RESULT_OK with a current user continues in handleFireBaseUser; otherwise the progress is
     * hidden and failure is reported. Any other result, including RC_SIGN_IN without data, is
     * passed to mMobileAuth.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The RC_SIGN_IN is the request code you passed into startActivityForResult(...) when starting the sign in flow.
        if (requestCode == RC_SIGN_IN && data != null) {
            showProgress("");
            IdpResponse response = IdpResponse.fromResultIntent(data);
            if (response != null) {
                // Kept for saveData, which stores it with the user.
                emailIdpResponse = response.getEmail();
            }

            if (resultCode == RESULT_OK && mAuth != null) {
                // Successfully signed in
                FirebaseUser user = mAuth.getCurrentUser();
                if (user != null) {
                    handleFireBaseUser(user);
                } else
                    hideProgress();
            } else {
                hideProgress();
                LoginToast.failure(BaseLoginActivity.this, "Sign in failed");
                if (response != null && response.getError() != null) {
                    String errorMsg = response.getError().toString();
                    Log.e(BaseLoginActivity.class.getName(), errorMsg);
                }
            }
        } else {
            mMobileAuth.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAutofillCode(String code) {
        // Fills the OTP field with the code MobileAuthentication reports and closes the keyboard.
        if (etMobileCode != null) {
            etMobileCode.setText(code);
        }
        BaseUtil.hideKeyboard(this);
    }

    @Override
    public void onAutofillMobile(String mobileNumber) {
        if (etMobile != null) {
            etMobile.setText(mobileNumber);
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first, and listeners are then told the login did not
        // complete.
        super.onBackPressed();
        updateListener(false, "User Action : Back pressed");
    }

    @Override
    public void onClick(View v) {
        BaseUtil.hideKeyboard(this);
        // Each click closes the keyboard, then parses the view tag as an int. A view without a tag
        // throws NullPointerException, a non-numeric tag throws NumberFormatException, and a
        // number with no matching case does nothing.
        switch (Integer.parseInt(v.getTag().toString())) {
            case TV_LOGIN:
                setViewLogin(true);
                break;
            case TV_SIGN_UP:
                setViewLogin(false);
                break;
            case SIGN_IN:
                // provider is set before the flow starts so that saveData later records how the
                // user signed in.
                provider = "password";
                handleEmailPassword(false);
                break;
            case SIGN_UP:
                provider = "password";
                handleEmailPassword(true);
                break;
            case TV_SKIP:
                // finish does not stop this method, so updateListener still runs afterwards.
                this.finish();
                updateListener(false, "User Action : Skipped");
                break;
            case SEND_MAIL:
                provider = "password";
                sendVerificationEmail();
                break;
            case GOOGLE:
                // Progress is shown before the drop-in opens, and onActivityResult hides it on
                // failure.
                showProgress("");
                provider = "google.com";
                openDropInUi();
                break;
            case TV_FORGOT_PASSWORD:
                sendResetPasswordMail();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here. Views exist only after setContentView, MobileAuthentication needs
        // mAuth, and initView may call addingMobileAuthentication, which uses mMobileAuth.
        // setListenerOnView, setViewLogin and handleViewSettings must follow initView because they
        // use the bound views.
        setContentView(getLayoutFile());
        mAuth = FirebaseAuth.getInstance();
        mMobileAuth = new MobileAuthentication(this, mAuth);
        initDataFromArgs();
        initView();
        setListenerOnView();
        setViewLogin(isShowViewLogin());
        handleViewSettings();
        onViewCreated();
    }

    @Override
    public void onEdittextOtpVisibility(int visibility) {
        // Shows or hides the code field and its container together, then focuses the field while
        // keeping the keyboard closed.
        if (etMobileCode != null) {
            etMobileCode.setVisibility(visibility);
            if (llMobileCode != null) {
                llMobileCode.setVisibility(visibility);
            }
            etMobileCode.requestFocus();
            BaseUtil.hideKeyboard(this);
        }
    }

    protected abstract void onGetDataFromArguments(Bundle bundle);

    protected abstract void onInitView();

    @Override
    public void onMobileAuthFailure(String msg) {
        LoginToast.failure(this, msg);
    }

    @Override
    public void onMobileAuthSuccessful(FirebaseUser user) {
        handleFireBaseUser(user);
        // Once the phone user is verified the resend button is hidden.
        if (btnResendOtp != null) {
            btnResendOtp.setVisibility(View.GONE);
        }
    }

    protected abstract void onOpenDialogEmailVerification(Activity activity, String email);

    @Override
    public void onResendButtonEnable(boolean enable) {
        if (btnResendOtp != null) {
            btnResendOtp.setEnabled(enable);
        }
    }

    @Override
    public void onResendButtonText(String text) {
        if (btnResendOtp != null) {
            btnResendOtp.setText(text);
        }
    }

    @Override
    public void onResendButtonVisibility(int visibility) {
        if (btnResendOtp != null) {
            btnResendOtp.setVisibility(visibility);
        }
    }

    @Override
    public void onSendButtonVisibility(int visibility) {
        if (btnMobileSend != null) {
            btnMobileSend.setVisibility(visibility);
        }
    }

    protected abstract void onUpdateLoginSelectionTabLayout(boolean isSelected);

    protected abstract void onUpdateLoginSelectionUI(boolean isSelected);

    @Override
    public void onVerifyButtonVisibility(int visibility) {
        if (btnMobileVerify != null) {
            btnMobileVerify.setVisibility(visibility);
        }
    }

    protected abstract void onViewCreated();

    // Open Dialog of Google Authentication provided by Firebase
    protected void openDropInUi() {
        // Only Google is offered, and the result comes back to onActivityResult under RC_SIGN_IN.
        List<AuthUI.IdpConfig> providers = Arrays.asList(
                new AuthUI.IdpConfig.GoogleBuilder().build()
        );
        // Create and launch sign-in intent
        startActivityForResult(
                AuthUI.getInstance()
                        .createSignInIntentBuilder()
                        .setAvailableProviders(providers)
                        .setTheme(R.style.FirebaseUI)
                        .build(),
                RC_SIGN_IN);
    }

    protected void openProfile() {
        // The profile screen is started first, and this activity finishes 10 ms later from a
        // handler on the current thread's looper, so the new screen is launched before this one
        // closes.
        LoginClassUtil.openUserDataSelection(this);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finishWithHideProgress();
            }
        }, 10);
    }

    /**
     * Passes the IdP email and provider gathered during sign-in along with the Firebase user.
     */
    protected void saveData(FirebaseUser firebaseUser) {
        LoginUtil.saveData(firebaseUser, emailIdpResponse, provider);
    }

    protected void sendResetPasswordMail() {
        // Reads the email field again rather than reusing an earlier value. An empty field only
        // shows an error and sends nothing.
        email = etEmail.getText().toString();
        if (!LoginUtil.isEmptyOrNull(email)) {
            showProgress("Sending Reset Password Mail....");
            mAuth.sendPasswordResetEmail(email)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            hideProgress();
                            if (task.isSuccessful()) {
                                LoginToast.success(BaseLoginActivity.this, "Email is send to your Email : " + email);
                            } else {
                                LoginToast.failure(BaseLoginActivity.this, "Error in sending.");
                            }
                        }
                    });
        } else
            handleEmptyView("Email", etEmail);
    }

    protected void sendVerificationEmail() {
        // With a signed-in user, a verification mail goes to that user's address. The toast shows
        // user.getEmail(), while the dialog hook gets the typed email. Without a current user it
        // signs in with the typed credentials and isSendMail false, so an unverified account gets
        // the verification dialog rather than a new mail.
        email = etEmail.getText().toString();

        if (!LoginUtil.isEmptyOrNull(email)) {
            showProgress("Sending Verification Mail....");

            final FirebaseUser user = mAuth.getCurrentUser();
            if (user != null) {
                user.sendEmailVerification()
                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                hideProgress();
                                if (task.isSuccessful()) {
                                    // After the mail is sent the screen switches to login mode so
                                    // the user can sign in once verified.
                                    setViewLogin(true);
                                    onOpenDialogEmailVerification(BaseLoginActivity.this, email);
                                    LoginToast.success(BaseLoginActivity.this, "Verification email sent to " + user.getEmail());
                                } else {
                                    LoginToast.failure(BaseLoginActivity.this, "Failed to send verification email.");
                                }
                            }
                        });
            } else {
                if (isTextEmailPassword()) {
                    signInWithEmailPassword(email, password, false);
                }
            }
        } else
            handleEmptyView("Email", etEmail);
    }

    // Shows Signup and Login View
    protected void setViewLogin(boolean isViewLogin) {
        // Same as the two-argument form with isSet true.
        setViewLogin(isViewLogin, true);
    }

    protected void setViewLogin(boolean isViewLogin, boolean isSet) {
        // Login mode shows the create-account link, the login block and the forgot-password link,
        // and hides the login link and the sign-up button; sign-up mode reverses each. With isSet
        // false only onUpdateLoginSelectionTabLayout is skipped, and onUpdateLoginSelectionUI runs
        // in both cases.
        tvCreateAccount.setVisibility(isViewLogin ? View.VISIBLE : View.GONE);
        vLogin.setVisibility(isViewLogin ? View.VISIBLE : View.GONE);
        tvLogin.setVisibility(isViewLogin ? View.GONE : View.VISIBLE);
        tvForgotPassword.setVisibility(isViewLogin ? View.VISIBLE : View.GONE);
        btSignUp.setVisibility(isViewLogin ? View.GONE : View.VISIBLE);
        titlePre = isViewLogin ? "Login" : "Sign Up";

        if (isSet)
            onUpdateLoginSelectionTabLayout(isViewLogin);
        onUpdateLoginSelectionUI(isViewLogin);
    }

    protected void showProgress(String message) {
        if (progressLayout != null)
            progressLayout.setVisibility(View.VISIBLE);

        // The message is only logged; no text is put on the progress layout here.
        Logger.d(message);
    }

    // Sign In Using Email Password
    protected void signInWithEmailPassword(String email, String password, final boolean isSendMail) {
        // Progress is hidden when the task completes and shown again by handleFireBaseUser or
        // sendVerificationEmail if the flow continues. A verified user finishes login. An
        // unverified one gets a new mail when isSendMail is true, though every call in this class
        // passes false. Otherwise the dialog hook runs, plus the default alert unless the subclass
        // suppresses it.
        showProgress("Processing, Please wait....");
        mAuth.signInWithEmailAndPassword(email, password).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {

            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                hideProgress();
                if (task.isSuccessful()) {

                    FirebaseUser user = mAuth.getCurrentUser();
                    if (user != null && user.isEmailVerified()) {
                        handleFireBaseUser(user);
                    } else if (isSendMail) {
                        sendVerificationEmail();
                    } else {
                        onOpenDialogEmailVerification(BaseLoginActivity.this, email);
                        if (!isNotShowDefaultAlertEmailVerify()) {
                            LoginUtil.showAlertEmailVerify(BaseLoginActivity.this);
                        }
                    }
                } else {
                    LoginToast.failure(BaseLoginActivity.this, "Wrong Email or Password.");
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                hideProgress();
                e.printStackTrace();
            }
        });
    }

    /**
     * Reports the outcome to the callbacks LoginSdk holds, wrapping msg in an Exception on success
     * as well. Any exception thrown while reporting is caught and logged, so it does not end the
     * login flow.
     */
    protected void updateListener(boolean isSuccess, String msg) {
        try {
            if (LoginSdk.getInstance() != null)
                LoginSdk.getInstance().updateOnLoginCallbackArrayList(isSuccess, new Exception(msg));
        } catch (NullPointerException e) {
            Log.e(BaseLoginActivity.class.getName(), e.toString());
        } catch (Exception e) {
            Log.e(BaseLoginActivity.class.getName(), e.toString());
        }
    }
}

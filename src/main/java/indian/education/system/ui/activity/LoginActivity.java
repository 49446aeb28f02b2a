/*
 * Runs the sign-in screen. One layout holds the email/password login and sign-up form, a
 * forgot-password block, an email-verification block and a phone-code block, and showView switches
 * among them by toggling visibility for an integer mode. onClick checks input and passes the real
 * work to a LoginViewModel, to Firebase phone auth or to the Google sign-in intent. The model gets
 * this activity at creation and reports back through the Response.LoginCallback methods. Phone
 * login takes two steps: onCodeSent stores a verification id and a resend token, which the verify
 * and resend buttons read later.
 */
package indian.education.system.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

import indian.education.system.MyApplication;
import indian.education.system.R;
import indian.education.system.network.Response;
import indian.education.system.utils.Logger;
import indian.education.system.utils.SharedPrefUtil;
import indian.education.system.utils.SupportUtil;
import indian.education.system.viewmodels.LoginViewModel;

import java.util.concurrent.TimeUnit;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener, Response.LoginCallback {

    /**
     * Public because other classes ask showView for this mode. It must differ from the private
     * mode constants.
     */
    public static final int SHOW_EMAIL_VERIFICATION = 13;

    /**
     * Request code sent with the Google sign-in intent. The result comes back through
     * onActivityResult, which passes the raw code on to the view model.
     */
    public static final int RC_SIGN_IN = 101;
    /**
     * Set only in onCodeSent and combined with the typed code by bVerifyPhoneCode, so it stays
     * null until a code has been sent.
     */
    private String mVerificationId;
    /**
     * Token from the latest onCodeSent, handed back to Firebase when the user asks for the code
     * again.
     */
    private PhoneAuthProvider.ForceResendingToken mResendToken;
    /**
     * Built once in phoneAuthInitLayout and shared by the first send and every resend, so both
     * report to the same handlers.
     */
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks;
    private String TAG = "LoginActivity";
    private View bSignUp;
    private EditText etEmailId;
    private EditText etPassword;
    private TextView bVerifyEmailId;
    private LinearLayout llLoginParentView;
    private LinearLayout llEmailPassword, llPhoneAuth;
    private LinearLayout bLogin, bStartPhoneVerification, bVerifyPhoneCode;
    private View progressLayout;

    private LinearLayout llEmailVerification;
    private LinearLayout llForgetPassword;
    private LinearLayout llLoginSignUpButtons;
    private EditText etForgetPassword;
    private TextView tvLoginTitle, tvCreateNewAccount;
    private TextView tvForgetPasswordTitle, tvForgetPassword, tvEmailVerificationMessage;
    private TextView tvPhoneGeneralMessage;
    private LinearLayout bSignUpWithEmailPassword;

    private TextView bReSendPhoneCode;
    private TextView tvAlreadyHaveAccount, tvSignUpTitle;
    private TextInputLayout tilVerificationCode;
    private EditText etPhone;
    private EditText etVerificationCode;
    private LoginViewModel loginModel;

    /**
     * Private modes for showView. Together with SHOW_EMAIL_VERIFICATION they are cases of one
     * switch, so no two values may be equal.
     */
    private final int SHOW_SIGN_UP_FORM = 11;
    private final int SHOW_LOGIN_FORM = 12;
    private final int LOGIN_WITH_PHONE = 14;
    private final int PHONE_CODE_SENT = 15;
    private final int SHOW_FORGET_PASSWORD_BLOCK = 16;

    /**
     * Reads the forgot-password field and asks Firebase to send a reset email. On success it
     * returns to the login form and clears the password field. The progress overlay is hidden
     * inside the completion listener on both branches, because the request finishes after this
     * method has returned.
     */
    private void forgetEmailPassword() {
        String emailId = etForgetPassword.getText().toString();
        // Only an exactly empty string is stopped here; an address of only spaces is passed on to
        // Firebase.
        if (emailId.equalsIgnoreCase("")) {
            showSnakeBar(tvForgetPasswordTitle, "Please Enter Email-Id");
        } else {
            showProgressDialog();
            FirebaseAuth auth = FirebaseAuth.getInstance();
            auth.sendPasswordResetEmail(emailId).addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    showSnakeBar(tvForgetPasswordTitle, "Password Reset Email Sent.");
                    showView(SHOW_LOGIN_FORM);
                    etPassword.setText("");
                    hideProgressDialog();
                } else {
                    hideProgressDialog();
                    showSnakeBar(tvForgetPasswordTitle, "Password Reset Failed. Please Try Again.");
                }
            });
        }
    }

    /**
     * Looks up every view, sets this activity as the click listener for all buttons, and then
     * picks the first mode. It needs setContentView to have run, since every findViewById reads
     * the inflated layout.
     */
    private void initLayout() {

        llLoginParentView = (LinearLayout) findViewById(R.id.llLoginParentView);
        progressLayout = findViewById(R.id.progress_layout);

        llPhoneAuth = (LinearLayout) findViewById(R.id.llPhoneAuth);
        llEmailVerification = (LinearLayout) findViewById(R.id.llEmailVerification);
        llForgetPassword = (LinearLayout) findViewById(R.id.llForgetPassword);
        llEmailPassword = (LinearLayout) findViewById(R.id.llEmailPassword);
        llLoginSignUpButtons = (LinearLayout) findViewById(R.id.llLoginSignUpButtons);
        tvLoginTitle = (TextView) findViewById(R.id.tvLoginTitle);
        tvSignUpTitle = (TextView) findViewById(R.id.tvSignUpTitle);
        tvForgetPasswordTitle = (TextView) findViewById(R.id.tvForgetPasswordTitle);

        etForgetPassword = (EditText) findViewById(R.id.etForgetPassword);
        etEmailId = (EditText) findViewById(R.id.etEmailId);
        etPassword = (EditText) findViewById(R.id.etPassword);
        bSignUp = findViewById(R.id.bSignUp);
        View bSignUpFacebook = findViewById(R.id.bSignUpFacebook);
        View bSignInWithPhone = findViewById(R.id.bSignInWithPhone);
        View bSignUpGPlus = findViewById(R.id.bSignUpGPlus);
        View bUseOtherMethod = findViewById(R.id.bUseOtherMethod);
        bVerifyEmailId = (TextView) findViewById(R.id.bVerifyEmailId);
        bLogin = (LinearLayout) findViewById(R.id.bLogin);
        View bForgetPassword = findViewById(R.id.bForgetPassword);
        View bAlreadyVerified = findViewById(R.id.bAlreadyVerified);

        bSignUpWithEmailPassword = (LinearLayout) findViewById(R.id.bSignUpWithEmailPassword);
        tvPhoneGeneralMessage = (TextView) findViewById(R.id.tvPhoneGeneralMessage);
        tvAlreadyHaveAccount = (TextView) findViewById(R.id.tvAlreadyHaveAccount);
        tvForgetPassword = (TextView) findViewById(R.id.tvForgetPassword);
        tvCreateNewAccount = (TextView) findViewById(R.id.tvCreateNewAccount);
        tvEmailVerificationMessage = (TextView) findViewById(R.id.tvEmailVerificationMessage);

        bStartPhoneVerification = (LinearLayout) findViewById(R.id.bStartPhoneVerification);
        bVerifyPhoneCode = (LinearLayout) findViewById(R.id.bVerifyPhoneCode);
        bReSendPhoneCode = (TextView) findViewById(R.id.bReSendPhoneCode);
        tilVerificationCode = (TextInputLayout) findViewById(R.id.tilVerificationCode);

        View skip = findViewById(R.id.btn_skip);
        // The skip button appears only when the stored preference allows it. Its listener is set
        // either way.
        skip.setVisibility(SharedPrefUtil.isSkipEnable() ? View.VISIBLE : View.GONE);
        skip.setOnClickListener(this);

        bSignUp.setOnClickListener(this);
        bVerifyEmailId.setOnClickListener(this);
        bAlreadyVerified.setOnClickListener(this);
        bLogin.setOnClickListener(this);
        bForgetPassword.setOnClickListener(this);

        bSignInWithPhone.setOnClickListener(this);

        bSignUpGPlus.setOnClickListener(this);
        bSignUpFacebook.setOnClickListener(this);

        tvAlreadyHaveAccount.setOnClickListener(this);
        tvForgetPassword.setOnClickListener(this);
        tvCreateNewAccount.setOnClickListener(this);
        bUseOtherMethod.setOnClickListener(this);

        // Must follow the lookups above, because phoneAuthInitLayout attaches listeners to
        // bStartPhoneVerification, bVerifyPhoneCode and bReSendPhoneCode found there.
        phoneAuthInitLayout();

        // If an email is already stored, the user is taken to email verification instead of login.
        // That mode also reads the stored email to fill its message.
        if (!TextUtils.isEmpty(SharedPrefUtil.getUserEmail())) {
            etEmailId.setText(SharedPrefUtil.getUserEmail());
            showView(SHOW_EMAIL_VERIFICATION);
        } else {
            showView(SHOW_LOGIN_FORM);
        }
    }

    /**
     * Builds Google sign-in options that ask for an ID token for the web client id in resources,
     * plus email and profile, then launches the sign-in intent under RC_SIGN_IN.
     */
    private void loginWithGPlus() {
        // Configure Google Sign In
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(getString(R.string.default_web_client_id)).requestEmail().requestProfile().build();

        Intent signInIntent = GoogleSignIn.getClient(this, gso).getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    private void phoneAuthInitLayout() {
        etPhone = (EditText) findViewById(R.id.etPhone);
        etVerificationCode = (EditText) findViewById(R.id.etVerificationCode);

        bStartPhoneVerification.setOnClickListener(this);
        bVerifyPhoneCode.setOnClickListener(this);
        bReSendPhoneCode.setOnClickListener(this);
        bSignUpWithEmailPassword.setOnClickListener(this);

        // Three outcomes of a phone verification request. Each one hides the overlay that
        // startPhoneNumberVerification or resendVerificationCode showed.
        mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            @Override
            public void onVerificationCompleted(PhoneAuthCredential credential) {
                // Reached when Firebase completes verification without a typed code, so the
                // credential goes straight to the model.
                hideProgressDialog();
                loginModel.signInWithPhoneAuthCredential(credential);
            }

            @Override
            public void onVerificationFailed(FirebaseException e) {
                hideProgressDialog();
                // An invalid number is marked on the phone field and the status text. A quota
                // error only shows a popup and logs. Any other error shows a popup and puts its
                // message in the status text.
                if (e instanceof FirebaseAuthInvalidCredentialsException) {
                    etPhone.setError("Invalid phone number");
                    tvPhoneGeneralMessage.setText(getString(R.string.invalid_phone_number));
                } else if (e instanceof FirebaseTooManyRequestsException) {
                    loginModel.showPopUp("This Login Method is not Available Currently, Please Use Other Method or Try Again Later");
                    Logger.e(TAG, "Quota exceeded : " + e.getMessage());
                } else {
                    loginModel.showPopUp("VerificationFailed : " + e.getMessage());
                    tvPhoneGeneralMessage.setText(e.getMessage());
                }
            }

            @Override
            public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
                hideProgressDialog();
                Logger.e(TAG, "onCodeSent: " + verificationId);
                // Stored for the verify and resend buttons, then the view switches to code entry.
                mVerificationId = verificationId;
                mResendToken = token;
                showView(PHONE_CODE_SENT);
            }
        };
    }

    /**
     * phoneNumber must already carry the country prefix; onClick adds it before calling. Passing
     * the token marks the request as a resend of the earlier one.
     */
    private void resendVerificationCode(String phoneNumber, PhoneAuthProvider.ForceResendingToken token) {
        showProgressDialog();
        // 60-second timeout. Passing this activity ties the callbacks to its lifecycle.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(phoneNumber, 60, TimeUnit.SECONDS, this, mCallbacks, token);
    }

    private void showProgressDialog() {
        if (progressLayout != null) progressLayout.setVisibility(View.VISIBLE);
    }

    private void showSnakeBar(View root, String msg) {
        // 3000 is a custom duration in milliseconds, not one of the Snackbar length constants.
        Snackbar.make(root, msg, 3000).show();
    }

    private void startPhoneNumberVerification(String phoneNumber) {
        showProgressDialog();
        // The number is entered without country code; +91 is prepended
        PhoneAuthProvider.getInstance().verifyPhoneNumber("+91" + phoneNumber, 60, TimeUnit.SECONDS, this, mCallbacks);
    }

    private boolean validateForm(String email, String password) {
        boolean valid = true;

        if (TextUtils.isEmpty(email)) {
            etEmailId.setError("Required.");
            valid = false;
        } else {
            etEmailId.setError(null);
        }

        if (TextUtils.isEmpty(password)) {
            etPassword.setError("Required.");
            valid = false;
        } else {
            etPassword.setError(null);
        }

        return !valid;
    }

    /**
     * Checks only that the field is not empty. A badly formed number is reported later by Firebase
     * through onVerificationFailed.
     */
    private boolean validatePhoneNumber() {
        String phoneNumber = etPhone.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            etPhone.setError("Invalid phone number.");
            return false;
        }
        return true;
    }

    /**
     * Builds the credential from the stored verification id and the typed code, then leaves
     * sign-in to the model. The overlay shown here is not hidden in this method.
     */
    private void verifyPhoneNumberWithCode(String verificationId, String code) {
        showProgressDialog();
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);
        loginModel.signInWithPhoneAuthCredential(credential);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_login);
        // The model is fetched and given this activity before initLayout, so it is ready for any
        // callback the layout setup can trigger.
        loginModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        loginModel.initialize(this);
        initLayout();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, Google sign-in under RC_SIGN_IN included, is forwarded to the model
        // untouched.
        loginModel.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Hides the overlay, shows a generic popup whatever the error was, and prints the stack trace.
     */
    public void handleError(Throwable e) {
        hideProgressDialog();
        loginModel.showPopUp("Currently this functionality is not working. Please try after some time.");
        e.printStackTrace();
    }

    @Override
    public void onClick(View view) {
        int resId = view.getId();
        switch (resId) {
            case R.id.bSignUp:
                // Sign-up and login read the same two fields. Which button is visible depends on
                // the current showView mode.
                String email = etEmailId.getText().toString();
                String password = etPassword.getText().toString();
                if (validateForm(email, password)) {
                    return;
                }
                loginModel.signUpWithPassword(email, password);
                break;
            case R.id.bVerifyEmailId:
                loginModel.sendEmailVerification();
                break;
            case R.id.bAlreadyVerified:
                loginModel.alreadyVerifiedEmail();
                break;
            case R.id.bLogin:
                // Reuses the variables declared in the bSignUp case, since every case shares the
                // switch's scope.
                email = etEmailId.getText().toString();
                password = etPassword.getText().toString();
                if (validateForm(email, password)) {
                    return;
                }
                loginModel.loginWithPassword(email, password);
                break;
            case R.id.bForgetPassword:
                forgetEmailPassword();
                break;
            case R.id.bSignInWithPhone:
                showView(LOGIN_WITH_PHONE);

                break;
            case R.id.bSignUpGPlus:
                loginWithGPlus();
                break;
            case R.id.bSignUpFacebook:
                break;
            case R.id.bStartPhoneVerification:
                // The number is sent without its country code; startPhoneNumberVerification adds
                // it.
                if (!validatePhoneNumber()) return;
                startPhoneNumberVerification(etPhone.getText().toString());
                break;
            case R.id.bVerifyPhoneCode:
                String code = etVerificationCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    etVerificationCode.setError("Cannot be empty.");
                    return;
                }
                verifyPhoneNumberWithCode(mVerificationId, code);
                break;
            case R.id.bReSendPhoneCode:
                // Clears the old code and its error, then rebuilds the full number from the
                // current field text and resends with the token from the last onCodeSent.
                etVerificationCode.setText("");
                etVerificationCode.setError(null);
                resendVerificationCode("+91" + etPhone.getText().toString(), mResendToken);
                break;
            case R.id.tvCreateNewAccount:
            case R.id.bUseOtherMethod:
                showView(SHOW_SIGN_UP_FORM);
                break;
            case R.id.bSignUpWithEmailPassword:
            case R.id.tvAlreadyHaveAccount:
                showView(SHOW_LOGIN_FORM);
                break;
            case R.id.tvForgetPassword:
                showView(SHOW_FORGET_PASSWORD_BLOCK);
                break;
            // Logs the skip, saves the skipped flag and starts the next screen only when the model
            // is not in study-login mode. The activity finishes in every case.
            case R.id.btn_skip:
                MyApplication.get().getAppAnalytics().setContentEventLogin("SkipLogin");
                SharedPrefUtil.setLoginSkipped(true);
                if (!loginModel.isStudyLogin) {
                    Log.d("@TestLogin", "btn_skip.openActivity()");
                    SupportUtil.validateUserAndStartActivity(this);
                }
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, not just the first creation, so coming back to this screen calls
        // goToProfilePage(false) again.
        loginModel.goToProfilePage(false);
    }

    @Override
    public void showView(int viewId) {
        switch (viewId) {
            case SHOW_LOGIN_FORM:
                tvSignUpTitle.setVisibility(View.GONE);
                llPhoneAuth.setVisibility(View.GONE);
                llEmailVerification.setVisibility(View.GONE);
                tvForgetPasswordTitle.setVisibility(View.GONE);

                tvLoginTitle.setVisibility(View.VISIBLE);
                llForgetPassword.setVisibility(View.GONE);
                llEmailPassword.setVisibility(View.VISIBLE);
                llLoginSignUpButtons.setVisibility(View.VISIBLE);
                bSignUp.setVisibility(View.GONE);
                bLogin.setVisibility(View.VISIBLE);
                tvAlreadyHaveAccount.setVisibility(View.GONE);
                tvForgetPassword.setVisibility(View.VISIBLE);
                tvCreateNewAccount.setVisibility(View.VISIBLE);
                break;
            case SHOW_SIGN_UP_FORM:
                tvLoginTitle.setVisibility(View.GONE);
                llPhoneAuth.setVisibility(View.GONE);
                llEmailVerification.setVisibility(View.GONE);
                tvForgetPasswordTitle.setVisibility(View.GONE);

                tvSignUpTitle.setVisibility(View.VISIBLE);
                llForgetPassword.setVisibility(View.GONE);
                llEmailPassword.setVisibility(View.VISIBLE);
                llLoginSignUpButtons.setVisibility(View.VISIBLE);
                bSignUp.setVisibility(View.VISIBLE);
                bLogin.setVisibility(View.GONE);
                tvAlreadyHaveAccount.setVisibility(View.VISIBLE);
                tvForgetPassword.setVisibility(View.VISIBLE);
                tvCreateNewAccount.setVisibility(View.GONE);
                break;
            case LOGIN_WITH_PHONE:
                tvSignUpTitle.setVisibility(View.GONE);
                llEmailPassword.setVisibility(View.GONE);
                llEmailVerification.setVisibility(View.GONE);
                llForgetPassword.setVisibility(View.GONE);
                llLoginSignUpButtons.setVisibility(View.GONE);
                tvForgetPasswordTitle.setVisibility(View.GONE);

                tvLoginTitle.setVisibility(View.VISIBLE);
                llPhoneAuth.setVisibility(View.VISIBLE);
                break;
            case PHONE_CODE_SENT:
                // Changes only the phone buttons, the code field and two forget-password views, so
                // it relies on LOGIN_WITH_PHONE having already shown the phone block.
                bStartPhoneVerification.setVisibility(View.GONE);
                bVerifyPhoneCode.setVisibility(View.VISIBLE);
                bReSendPhoneCode.setVisibility(View.VISIBLE);
                tilVerificationCode.setVisibility(View.VISIBLE);

                llForgetPassword.setVisibility(View.GONE);
                tvForgetPasswordTitle.setVisibility(View.GONE);

                tvPhoneGeneralMessage.setText(R.string.status_code_sent);
                break;
            case SHOW_FORGET_PASSWORD_BLOCK:
                tvLoginTitle.setVisibility(View.GONE);
                tvSignUpTitle.setVisibility(View.GONE);
                llPhoneAuth.setVisibility(View.GONE);
                llEmailVerification.setVisibility(View.GONE);
                tvForgetPasswordTitle.setVisibility(View.VISIBLE);

                llForgetPassword.setVisibility(View.VISIBLE);
                llEmailPassword.setVisibility(View.GONE);
                llLoginSignUpButtons.setVisibility(View.GONE);
                bSignUp.setVisibility(View.GONE);
                bLogin.setVisibility(View.GONE);
                tvAlreadyHaveAccount.setVisibility(View.GONE);
                tvForgetPassword.setVisibility(View.VISIBLE);
                tvCreateNewAccount.setVisibility(View.VISIBLE);
                break;
            case LoginActivity.SHOW_EMAIL_VERIFICATION:
                tvLoginTitle.setVisibility(View.GONE);
                llPhoneAuth.setVisibility(View.GONE);
                llEmailPassword.setVisibility(View.GONE);
                llForgetPassword.setVisibility(View.GONE);
                tvForgetPasswordTitle.setVisibility(View.GONE);

                llEmailVerification.setVisibility(View.VISIBLE);
                tvSignUpTitle.setVisibility(View.VISIBLE);
                llLoginSignUpButtons.setVisibility(View.GONE);
                // Puts the stored email into the resource message, so the text matches what
                // initLayout copied into the email field.
                tvEmailVerificationMessage.setText(String.format(getString(R.string.email_verification_message), SharedPrefUtil.getUserEmail()));
                break;
            default:
                break;
        }

    }

    @Override
    public void onStartProgressBar() {
        showProgressDialog();
    }

    @Override
    public void onStopProgressBar() {
        hideProgressDialog();
    }

    /**
     * Public, unlike showProgressDialog, and like it skips the change when the overlay view was
     * not found in the layout.
     */
    public void hideProgressDialog() {
        if (progressLayout != null) progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFacebookLoginError(Exception exception) {
        MyApplication.get().getAppAnalytics().setContentEventLoginFailure("FacebookLoginError");
    }

    @Override
    public void onEmailFieldUpdate(boolean enable) {
        bVerifyEmailId.setEnabled(enable);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the overlay so a request still running does not leave it on screen when the user
        // comes back.
        hideProgressDialog();
    }

    @Override
    public void onVerificationCodeError(String errorMsg) {
        // Marks the code field and updates the phone status text. The overlay is not hidden here.
        etVerificationCode.setError(errorMsg);
        tvPhoneGeneralMessage.setText(R.string.incorrect_verification_code);
    }

    @Override
    public void onEmailVerificationComplete(String message) {
        showSnakeBar(llLoginParentView, message);
    }

    @Override
    public void onFailure(Exception e) {
        // Hides the overlay first. A toast appears only when the exception and its message are
        // both non-null.
        onStopProgressBar();
        MyApplication.get().getAppAnalytics().setContentEventLoginFailure("FacebookLoginError");
        if (e != null && e.getMessage() != null) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}

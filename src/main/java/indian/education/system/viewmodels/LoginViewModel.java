/*
 * Drives an Activity's login screen through Firebase Auth, covering email sign-up and sign-in,
 * phone-credential sign-in and Google sign-in. initialize must run first: it binds the activity,
 * uses it as the Response.LoginCallback, reads the is_study_login extra and obtains FirebaseAuth,
 * and the other public methods rely on these fields. Each successful Firebase sign-in goes through
 * saveUserToSharedPref, which stores local login data and registers the user with the app's
 * server. The server response then goes to saveServerUserToSharedPref, which chooses email
 * verification, study login, the profile flow or closing the activity. Progress, errors and view
 * changes are reported back to the activity through callback or shown in showPopUp dialogs.
 */
package indian.education.system.viewmodels;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.ViewModel;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.PhoneAuthCredential;
import com.login.LoginSdk;
import com.login.model.LibLoginModelLoginUser;
import com.login.util.LoginSharedPrefUtil;
import com.login.util.LoginUtil;
import com.login.util.OnLoginCallback;
import com.onesignal.OneSignal;

import indian.education.system.MyApplication;
import indian.education.system.R;
import indian.education.system.model.LoginSignUpResponse;
import indian.education.system.network.NetworkManager;
import indian.education.system.network.Response;
import indian.education.system.ui.activity.LoginActivity;
import indian.education.system.utils.SecurityUtils;
import indian.education.system.utils.SharedPrefUtil;
import indian.education.system.utils.SupportUtil;

public class LoginViewModel extends ViewModel {

    /**
     * Flag sent to the server as the string "0" or "1"; it is recomputed on every
     * saveUserToSharedPref call.
     */
    private int isUserVerified = 1;
    private FirebaseAuth mAuth;
    private NetworkManager networkHandler;
    /**
     * Defaults to true and is overwritten by the "is_study_login" intent extra. When false, a
     * successful server login goes to the profile flow instead of the study login.
     */
    public boolean isStudyLogin = true;
    private Activity activity;
    private String phoneNumber = "";
    /**
     * The same object as activity, cast to the callback interface; all progress, error and view
     * updates go through it.
     */
    private Response.LoginCallback callback;

    public void initialize(Activity activity) {
        this.activity = activity;
        // The cast throws ClassCastException if the activity does not implement
        // Response.LoginCallback.
        callback = (Response.LoginCallback) activity;
        // With no intent or no extras, isStudyLogin keeps its default of true.
        getArguments(activity);
        // Created lazily on first use and reused on later calls.
        networkHandler = getNetworkManager();
        mAuth = FirebaseAuth.getInstance();
        initilizeFacebook();
    }

    private void getArguments(Activity activity) {
        if (activity != null && activity.getIntent() != null) {
            Bundle arguments = activity.getIntent().getExtras();
            if (arguments != null) {
                isStudyLogin = arguments.getBoolean("is_study_login", true);
            }
        }
    }

    private NetworkManager getNetworkManager() {
        if (networkHandler == null) {
            networkHandler = new NetworkManager();
        }
        return networkHandler;
    }

    private void initilizeFacebook() {
    }

    /**
     * Creates the Firebase account but does not contact the app server yet. On success it stores
     * the email, sends a verification mail and shows the verification view; alreadyVerifiedEmail
     * later completes registration. A failed task with a null exception shows nothing.
     */
    public void signUpWithPassword(String email, String password) {
        callback.onStartProgressBar();
        mAuth.createUserWithEmailAndPassword(email, password)
                .addOnCompleteListener(activity, task -> {
                    callback.onStopProgressBar();
                    if (task.isSuccessful()) {
                        FirebaseUser user = mAuth.getCurrentUser();
                        SharedPrefUtil.setUserEmail(email);
                        if (user != null) {
                            sendEmailVerification();
                            callback.showView(LoginActivity.SHOW_EMAIL_VERIFICATION);

                        } else {
                            callback.onFacebookLoginError(new Exception("Invalid User"));
                        }
                    } else {
                        Exception e = task.getException();
                        if (e != null) showPopUp(e.getMessage());
                    }
                });
    }

    /**
     * The cached FirebaseUser does not see a verification done in a mail client, so it is reloaded
     * before isEmailVerified is read. The flag is read after the reload completes, whether or not
     * the reload succeeded. Only a verified user reaches server registration, with login type
     * "password".
     */
    public void alreadyVerifiedEmail() {
        FirebaseUser user = mAuth.getCurrentUser();
        if (user != null) {
            user.reload().addOnCompleteListener(activity, reloadTask -> {
                if (user.isEmailVerified()) {
                    LoginSharedPrefUtil.setInt("userEmail_verified", 1);
                    saveUserToSharedPref(user, "password");
                } else {
                     callback.onEmailVerificationComplete("You have Not Verified Email, Please Verify or Re-Send Verification Email or Click Again");
                }
            });
        } else {
             callback.onEmailVerificationComplete("Please Login Now");
        }
    }

    public void loginWithPassword(String email, String password) {
        // Only the empty string is rejected, so whitespace-only input is sent to Firebase. A null
        // argument throws here.
        if (!email.equalsIgnoreCase("") && !password.equalsIgnoreCase("")) {
            callback.onStartProgressBar();
            mAuth.signInWithEmailAndPassword(email, password)
                    .addOnCompleteListener(activity, task -> {
                                callback.onStopProgressBar();
                                if (task.isSuccessful()) {
                                    FirebaseUser user = mAuth.getCurrentUser();
                                    if (user != null) {
                                        saveUserToSharedPref(user, "password");
                                    } else {
                                        callback.onFacebookLoginError(new Exception("Invalid User"));
                                    }
                                } else {
                                    Exception e = task.getException();
                                    if (e != null) {
                                        showPopUp(e.getMessage());
                                    }
                                }
                            }
                    );
        } else {
            Toast.makeText(activity, "Please Enter Email & Password", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The user comes from the task result rather than mAuth. A
     * FirebaseAuthInvalidCredentialsException (for example a wrong SMS code) goes to
     * onVerificationCodeError so the code field can react; other errors are shown in a dialog.
     */
    public void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        callback.onStartProgressBar();
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(activity, task -> {
                    callback.onStopProgressBar();
                    if (task.isSuccessful() && task.getResult() != null) {
                        FirebaseUser user = task.getResult().getUser();
                        if (user != null) {
                            saveUserToSharedPref(user, "phone");

                        } else {
                            callback.onFacebookLoginError(new Exception("Invalid User"));
                        }
                    } else {
                        Exception e = task.getException();
                        if (e != null) {
                            if (e instanceof FirebaseAuthInvalidCredentialsException) {
                                callback.onVerificationCodeError("Invalid code.");
                            } else {
                                showPopUp("Login Failed : " + e.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Failure, skip and success all end in validateUserAndStartActivity, so the home page opens
     * whatever the data-gathering page returns.
     */
    public void openStudentDataGatherPage() {
        SupportUtil.openStudentDataGatherPage(activity, new OnLoginCallback() {
            @Override
            public void onLoginFailure(Exception e) {
                validateUserAndStartActivity();
            }

            @Override
            public void onLoginSkipped() {
                // The interface's default skip handling runs before navigation.
                OnLoginCallback.super.onLoginSkipped();
                validateUserAndStartActivity();
            }

            @Override
            public void onLoginSuccess() {
                validateUserAndStartActivity();
            }
        });
    }

    /**
     * Finishing after opening home removes the login screen from the back stack.
     */
    public void validateUserAndStartActivity() {
        SupportUtil.openHomePage(activity);
        activity.finish();
    }

    public void sendEmailVerification() {
        // Disables the email field while the request is pending and enables it again when the
        // request completes, whatever the outcome.
        callback.onEmailFieldUpdate(false);
        FirebaseUser user = mAuth.getCurrentUser();
        if (user != null) {
            user.sendEmailVerification()
                    .addOnCompleteListener(activity, task -> {
                        callback.onEmailFieldUpdate(true);
                        if (task.isSuccessful()) {
                            callback.onEmailVerificationComplete("Verification email sent to " + user.getEmail());
                        } else {
                            callback.onEmailVerificationComplete("Failed to send verification email.");
                        }
                    });
        }
    }

    /**
     * Routes on the server status. Status 2 sends a verification mail and shows that view. Status
     * 1 stores the user and navigates. Any other value shows the server's message. For example,
     * status 1 with isStudyLogin true and no top-coaching id calls handleStudyLogin; with that id
     * set, the activity finishes.
     */
    private void saveServerUserToSharedPref(final LoginSignUpResponse response) {
        if (!isStudyLogin) {
            MyApplication.get().getAppAnalytics().setContentEventLogin("UseLogin");
            callback.onStopProgressBar();
        }
        int responseStatus = response.getStatus();
        if (responseStatus == 2) {
            callback.onStopProgressBar();
            sendEmailVerification();
            callback.showView(LoginActivity.SHOW_EMAIL_VERIFICATION);
        } else if ((responseStatus == 1)) {
            final LibLoginModelLoginUser user = response.getAppUser();
            final String photo = response.getImagePath();
            String profileImage = user.getPhotoUrl();
            // The combined path replaces the user's photo URL before the user is stored in
            // MyApplication.
            String imgaePath = SupportUtil.getImagePath(photo, profileImage);
            // OneSignal tags are sent only for a non-zero leaderboard id and a non-empty name.
            if (user.getLeaderboardId() != 0) {
                OneSignal.sendTag("user_id", "" + user.getLeaderboardId());
            }

            if (!TextUtils.isEmpty(user.getName())) {
                OneSignal.sendTag("name", user.getName());
            }
            user.setPhotoUrl(imgaePath);
            MyApplication.get().updateUserDetail(user);
            LoginSharedPrefUtil.setInt("userEmail_verified", 1);

            String topUserId = null;
            // topUserId stays null unless ServerUIds exists and holds a non-empty id. In that case
            // the id is also pushed into LoginSdk and registration is marked complete.
            if (user.getServerUIds() != null && !TextUtils.isEmpty(user.getServerUIds().getTopCoachingLoginId())) {
                topUserId = user.getServerUIds().getTopCoachingLoginId();
                LoginSdk.getInstance().setUserId(topUserId);
                LoginSdk.getInstance().setRegComplete(true);
            }
            // The non-study check comes first, so a non-study login goes to the profile flow even
            // when topUserId is set.
            if (!isStudyLogin) {
                callback.onStopProgressBar();
                goToProfilePage(true);
            } else if (TextUtils.isEmpty(topUserId)) {
                handleStudyLogin();
            } else {
                callback.onStopProgressBar();
                finishActivity(activity);
            }
        } else {
            callback.onStopProgressBar();
            showPopUp(response.getMessage());
        }
    }

    /**
     * Delegates to MyApplication.loginStudyUser. The progress bar stops on both outcomes; success
     * closes the activity and failure shows the exception message.
     */
    private void handleStudyLogin() {
        MyApplication.get().loginStudyUser(new com.helper.callback.Response.Callback<Boolean>() {
            @Override
            public void onFailure(Exception e) {
                callback.onStopProgressBar();
                showPopUp(e.getMessage());
            }

            @Override
            public void onSuccess(Boolean response) {
                callback.onStopProgressBar();
                finishActivity(activity);
            }
        });
    }

    private void saveUserToSharedPref(final FirebaseUser user, final String loginType) {
        saveUserToSharedPref(user, loginType, null);
    }

    /**
     * The progress bar started here is stopped in onFailure or in one of the branches of
     * saveServerUserToSharedPref. The LoginSdk calls are wrapped so that an exception there only
     * prints a trace and server registration still runs.
     */
    private void saveUserToSharedPref(final FirebaseUser user, final String loginType, String accountEmail) {
        callback.onStartProgressBar();
        try {
            if (LoginSdk.getInstance() != null) {
                LoginSdk.getInstance().reInitFirebaseUser();
                // The uid is stored only when LoginSdk.getInstance() returns an instance.
                LoginSharedPrefUtil.setString("userUid", user.getUid());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A non-empty accountEmail wins over the Firebase user's own e-mail; the Google path passes
        // the account's. Null or empty falls back to the user's value.
        String email = (TextUtils.isEmpty(accountEmail)) ? user.getEmail() : accountEmail;
        String name = user.getDisplayName();
        String phone = user.getPhoneNumber();
        // providerId holds the Firebase uid of the user.
        String providerId = user.getUid();
        String photoUrl = "";
        if (user.getPhotoUrl() != null) {
            photoUrl = user.getPhotoUrl().toString();
        }
        // Only the "password" login type can send the verified flag as 0. Other login types send 1.
        isUserVerified = loginType.equalsIgnoreCase("password") && !user.isEmailVerified() ? 0 : 1;
        LoginSharedPrefUtil.setString("login_provider", loginType);
        LoginUtil.saveData(user, email, loginType);
        // Sends the login type, device id, profile fields, the verified flag as text, the fixed
        // value "1" and the stored "player_id". Success passes the response on; failure logs a
        // "LoginFailure" analytics event and reports the exception through callback.onFailure.
        NetworkManager.loginSignUp(loginType, SecurityUtils.getDeviceId(), email, name, phone, providerId, photoUrl, "" + isUserVerified, "1", SharedPrefUtil.getString("player_id"), new Response.Callback<LoginSignUpResponse>() {
            @Override
            public void onFailure(Exception e) {
                MyApplication.get().getAppAnalytics().setContentEventLogin("LoginFailure");
                callback.onStopProgressBar();
                callback.onFailure(e);
            }

            @Override
            public void onSuccess(LoginSignUpResponse loginSignUpResponse) {
                saveServerUserToSharedPref(loginSignUpResponse);


            }
        });
    }

    /**
     * Only RC_SIGN_IN is handled; other request codes are ignored and resultCode is only logged.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("resultCode", "" + resultCode);
        if (requestCode == LoginActivity.RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    public void showPopUp(String msg) {
        new AlertDialog.Builder(activity, R.style.DialogTheme)
                .setTitle("Alert")
                .setMessage(msg)
                .setNegativeButton(android.R.string.ok, (dialogInterface, i) -> {
                        }
                )
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * Any ApiException, such as a cancelled or failed Google sign-in, becomes a null account,
     * which firebaseAuthWithGoogle shows as "SignIn Error.".
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            firebaseAuthWithGoogle(account);
        } catch (ApiException e) {
            firebaseAuthWithGoogle(null);
        }
    }

    private void firebaseAuthWithGoogle(GoogleSignInAccount account) {
        if (account == null) {
            showPopUp("SignIn Error.");
            return;
        }
        callback.onStartProgressBar();
        // The Google ID token is exchanged for a Firebase credential; the access token argument is
        // null.
        AuthCredential credential = GoogleAuthProvider.getCredential(account.getIdToken(), null);
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(activity, task -> {
                    if (task.isSuccessful()) {
                        callback.onStopProgressBar();
                        // Sign in success, update UI with the signed-in user's information
                        FirebaseUser user = mAuth.getCurrentUser();

                        if (user != null) {
                            // The Google account's email is passed so that it overrides the
                            // Firebase user's email when it is non-empty.
                            saveUserToSharedPref(user, "google", account.getEmail());
                        } else {
                            showPopUp("Empty Email " + user);
                            callback.onFacebookLoginError(new Exception("Invalid User"));
                        }
                    } else {
                        // If sign in fails, display a message to the user.
                        callback.onStopProgressBar();
                        Exception e = task.getException();
                        if (e != null)
                            showPopUp(e.getMessage());
                    }
                });
    }

    /**
     * Null-guarded, because the activity may not be set.
     */
    private void finishActivity(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Opens the data-gathering page only when LoginSdk has a Firebase id for this activity.
     * Otherwise it reports "Invalid User" when shouldShowError is true; with false it does
     * nothing.
     */
    public void goToProfilePage(boolean shouldShowError) {
        if (!TextUtils.isEmpty(LoginSdk.getUserFirebaseId(activity))) {
            Log.d("@TestLogin", "goToProfilePage.openActivity()");
            openStudentDataGatherPage();
        } else if (shouldShowError) {
            callback.onFailure(new Exception("Invalid User"));
        }
    }
}

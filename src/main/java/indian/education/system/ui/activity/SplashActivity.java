/*
 * Runs the launch screen: it makes sure the app config is loaded and the network is usable, then
 * routes the user onward. onCreate either routes at once when a board and class are already saved
 * (config keeps loading in the background) or goes through callConfig. callConfig routes if the
 * config is loaded; otherwise initConfig registers this activity as a connectivity listener and
 * asks the server for the config. Once the network is connected and reachable,
 * onNetworkStateChanged calls openActivity. Several paths reach openActivity, but the isFirstHit
 * flag lets routing run once. When offline, a Retry button replaces the progress bar.
 */
package indian.education.system.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.config.network.ConnectivityListener;
import com.helper.callback.Response;
import com.login.LoginSdk;
import com.login.model.LoginRequestStatus;

import indian.education.system.MyApplication;
import indian.education.system.R;
import indian.education.system.network.NetworkManager;
import indian.education.system.utils.SharedPrefUtil;
import indian.education.system.utils.SupportUtil;

public class SplashActivity extends AppCompatActivity implements ConnectivityListener {
    String TAG = "SplashActivity";
    private ProgressBar pbProgress;
    private TextView tvRetry;
    /**
     * Guards openActivity so it routes only once, even though onCreate, callConfig and
     * onNetworkStateChanged can all call it.
     */
    private boolean isFirstHit = true;

    private void callConfig() {
        if (SupportUtil.isConnected(this)) {
            // If validConfig() is false, nothing more happens here: no error is shown and the
            // progress bar stays.
            if (MyApplication.validConfig()) {
                if (MyApplication.get().getConfigManager().isConfigLoaded()) {
                    Log.d("@TestLogin", "callConfig.openActivity()");
                    openActivity();
                } else {
                    initConfig();
                }
            }
        } else {
            showNetworkError();
        }
    }

    private Intent getPreviousIntent() {
        // Falls back to an empty Intent, so isExtraDataEmpty sees no data and no extras instead of
        // dereferencing null.
        return getIntent() == null ? new Intent() : getIntent();
    }

    /**
     * The text is set while the view is gone; showNetworkError sets it back to "Retry" before the
     * view is shown again.
     */
    private void hideNetworkError(String text) {
        pbProgress.setVisibility(View.VISIBLE);
        tvRetry.setVisibility(View.GONE);
        tvRetry.setText(text);
    }


    private void initConfig() {
        if (SupportUtil.isConnected(this)) {
            if (MyApplication.validConfig()) {
                // When the config is already loaded, initConfig does nothing, and routing is left
                // to the caller.
                if (!MyApplication.get().getConfigManager().isConfigLoaded()) {
                    // Registers under this activity's hashCode(), the same key openActivity later
                    // uses to remove the listener.
                    MyApplication.get().getConfigManager()
                            .getNetworkMonitor().setConnectivityListener(hashCode(), this);
                    MyApplication.get().loadConfigFromServer();
                }
            }
        } else {
            showNetworkError();
        }
    }

    private void initUi() {
        pbProgress = findViewById(R.id.player_progressbar);
        tvRetry = findViewById(R.id.tv_no_data);
        tvRetry.setTextColor(Color.WHITE);
        tvRetry.setBackgroundResource(R.drawable.bg_button_retry);
        // Retry shows the progress bar again and reruns the whole config check.
        tvRetry.setOnClickListener(v -> {
            hideNetworkError("Retry");
            callConfig();
        });
    }

    private boolean isExtraDataEmpty() {
        // Counts as empty only when the intent has no data URI and also no non-empty
        // "notificationJsonData" extra; a data URI alone is enough to make it non-empty.
        return getPreviousIntent().getData() == null && (getPreviousIntent().getExtras() == null || TextUtils.isEmpty(getPreviousIntent().getExtras().getString("notificationJsonData", "")));
    }

    private void openActivity() {
        if (isFirstHit) {
            Log.d("@TestLogin", "openActivity()");
            isFirstHit = false;
            // A launch that carries notification data or a URI goes straight to the home page and
            // skips all login checks.
            if (!isExtraDataEmpty()) {
                SupportUtil.openHomePage(this);
            } else {
                // The server is asked only when login was skipped and no Firebase user id is
                // stored; every other user goes to the normal validation path.
                if (SharedPrefUtil.isLoginSkipped() && TextUtils.isEmpty(LoginSdk.getUserFirebaseId(this))) {
                    NetworkManager.fetchSplashLoginMetadata(SplashActivity.this, new Response.Callback<LoginRequestStatus>() {
                        @Override
                        public void onFailure(Exception e) {
                            // A failed metadata fetch falls back to normal validation, so the
                            // splash still moves on.
                            SupportUtil.validateUserAndStartActivity(SplashActivity.this);
                        }

                        @Override
                        public void onSuccess(LoginRequestStatus response) {
                            // A login-splash value of 1 opens the login page; any other value
                            // continues as normal.
                            if (response.getLoginSplash() == 1) {
                                SupportUtil.openLoginPage(SplashActivity.this);
                            } else {
                                SupportUtil.validateUserAndStartActivity(SplashActivity.this);
                            }
                        }
                    });
                } else {
                    SupportUtil.validateUserAndStartActivity(this);
                }
            }
            // Removes the listener registered in initConfig under the same hashCode() key. This
            // runs right after routing starts, even when routing is still waiting on the async
            // metadata call.
            if (MyApplication.get() != null && MyApplication.get().getConfigManager() != null) {
                MyApplication.get().getConfigManager()
                        .getNetworkMonitor().removeConnectivityListener(hashCode());
            }
        }
    }

    private void showNetworkError() {
        pbProgress.setVisibility(View.GONE);
        tvRetry.setVisibility(View.VISIBLE);
        tvRetry.setText("Retry");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Initializes the application before any path here reads its config manager.
        MyApplication.get().init();
        // Must run before anything that can call showNetworkError or hideNetworkError, because
        // both dereference pbProgress and tvRetry.
        initUi();

        // When both ids are non-zero, a board and class are already saved, so routing does not
        // wait for the config. initConfig still starts loading the config, or shows Retry when
        // offline, and openActivity runs in either case.
        if (SharedPrefUtil.getBoardId() != 0 && SharedPrefUtil.getClassId() != 0) {
            initConfig();
            Log.d("@TestLogin", "onCreate.openActivity()");
            openActivity();
        } else {
            callConfig();
        }
    }

    @Override
    public void onNetworkStateChanged(boolean isConnected, boolean reachable) {
        // Both flags must be true; a connection that is up but not reachable still shows Retry.
        if (reachable && isConnected) {
            hideNetworkError("Success");
            Log.d("@TestLogin", "onNetworkStateChanged.openActivity()");
            openActivity();
        } else {
            showNetworkError();
        }
    }

}

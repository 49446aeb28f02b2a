/*
 * Drives one payment from user details to a confirmed subscription. On creation it requires a
 * stored name, email and verified phone, and collects any that are missing in a non-cancelable
 * dialog. Once all three exist, it reads the PaymentRequest from the intent, takes the payment
 * listener from ConfigManager and requests a token. PaymentFlowCallback and the two forwarders
 * then chain the create-payment, create-order and server-update calls, storing the order response
 * and token on this activity through its static accessors and showing each step as the title. A
 * 'Success' status ends in onResult, which hands the token to the listener.
 */
package com.payment.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.config.R;
import com.config.config.ConfigManager;
import com.helper.util.BaseUtil;

import app.payment.Listener;
import app.payment.ListenerUtil;
import app.payment.PMTNetworkApi;
import app.payment.PaymentPrefs;
import app.payment.PaymentTransaction;
import app.payment.PaymentUtils;

import app.payment.callback.TokenRequestCallback;

import app.payment.model.PaymentAuthInfo;
import app.payment.model.PaymentRequest;
import app.payment.model.PaymentToken;

public class PMTStartPaymentActivity extends AppCompatActivity implements Listener {

    /**
     * Kept so both dialog buttons can dismiss it; replaced each time the dialog is shown.
     */
    private Dialog userCredDialog;
    private Activity activity;
    private ProgressBar progressBar;
    String source, medium;
    /**
     * Set from ConfigManager only after the request checks pass; while it stays null, onResult
     * does nothing.
     */
    Listener paymentListener;
    /**
     * Written by PaymentFlowCallback after the create-order step and read once the final status is
     * Success.
     */
    private PaymentToken paymentToken;
    /**
     * Set after create-payment succeeds, then passed both to create-order and to the server
     * update.
     */
    private PaymentTransaction orderResponse;
    private TextView titleView;
    PaymentRequest paymentRequest;
    String errorMessage = "Error from the server, please try later.";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pmt_start_payment);
        activity = this;
        titleView = findViewById(R.id.pmt_tv_title);
        progressBar = findViewById(R.id.pmt_pb_start_payment);
        checkUserDetails();
    }

    // Clears the stored phone number and asks for the user details again
    private void handleSdkMessage(String s) {
        // For example, 'phone@@Number already used' splits into two parts and the toast shows the
        // second; a message with no '@@' is ignored.
        String[] split = s.split("@@");
        if (split.length < 2) return;
        PaymentPrefs.setUserPhoneVerified(activity, "");
        // Posted to the UI thread because it may show a dialog and a toast.
        runOnUiThread(() -> showServerMessage(split));
    }

    /**
     * These package-private static accessors let PaymentFlowCallback read and write this
     * activity's private state between network steps.
     */
    static PaymentToken getPaymentToken(PMTStartPaymentActivity pmtStartPaymentActivity) {
        return pmtStartPaymentActivity.paymentToken;
    }

    static PaymentTransaction getOrderResponse(PMTStartPaymentActivity pmtStartPaymentActivity) {
        return pmtStartPaymentActivity.orderResponse;
    }

    static void setPaymentToken(PMTStartPaymentActivity pmtStartPaymentActivity, PaymentToken paymentToken) {
        pmtStartPaymentActivity.paymentToken = paymentToken;
    }

    static void setOrderResponse(PMTStartPaymentActivity pmtStartPaymentActivity, PaymentTransaction orderResponse) {
        pmtStartPaymentActivity.orderResponse = orderResponse;
    }

    static void dispatchSdkMessage(PMTStartPaymentActivity pmtStartPaymentActivity, String message) {
        pmtStartPaymentActivity.handleSdkMessage(message);
    }

    static void dispatchStatus(PMTStartPaymentActivity pmtStartPaymentActivity, String creating_payment_id) {
        pmtStartPaymentActivity.showStatus(creating_payment_id);
    }

    private void showServerMessage(String[] split) {
        // With the phone just cleared, this reopens the details dialog with the phone field
        // editable.
        checkUserDetails();
        BaseUtil.showToast(activity, split[1]);
    }

    /**
     * Besides submitting, this is the only way out of the non-cancelable details dialog, and it
     * ends the whole payment screen.
     */
    private void onCancelPayment(View v) {
        try {
            if (userCredDialog != null && userCredDialog.isShowing()) {
                userCredDialog.dismiss();
            }
            if (activity != null) activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onSubmitUserCred(EditText pmtDlgEtName, EditText pmtDlgEtEmail, EditText pmtDlgEtNumber, View v) {
        try {
            // Fields are checked in the order name, email, phone; the first empty one is reported
            // by showing its own hint as the toast.
            if (TextUtils.isEmpty(pmtDlgEtName.getText().toString().trim())) {
                BaseUtil.showToast(activity, pmtDlgEtName.getHint().toString());
                return;
            }
            if (TextUtils.isEmpty(pmtDlgEtEmail.getText().toString().trim())) {
                BaseUtil.showToast(activity, pmtDlgEtEmail.getHint().toString());
                return;
            }
            if (TextUtils.isEmpty(pmtDlgEtNumber.getText().toString().trim())) {
                BaseUtil.showToast(activity, pmtDlgEtNumber.getHint().toString());
                return;
            }
            // A hint such as 'Enter your number' becomes 'Enter valid number' for the
            // invalid-phone toast.
            if (!PaymentUtils.isValidPhone(pmtDlgEtNumber.getText().toString())) {
                BaseUtil.showToast(activity, pmtDlgEtNumber.getHint().toString().replace("your", "valid"));
                return;
            }
            // Values are stored trimmed, matching the trimmed emptiness checks above.
            PaymentPrefs.setUserName(activity, pmtDlgEtName.getText().toString().trim());
            PaymentPrefs.setUserEmail(activity, pmtDlgEtEmail.getText().toString().trim());
            PaymentPrefs.setUserPhoneVerified(activity, pmtDlgEtNumber.getText().toString().trim());


            // With all three values saved, this normally goes on to init and the token request;
            // the dialog is dismissed only afterwards.
            checkUserDetails();
            if (userCredDialog != null && userCredDialog.isShowing()) {
                userCredDialog.dismiss();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The token itself is not used here, since the next step only needs the PaymentRequest read in
     * initData.
     */
    private void handleTokenSuccess(PMTNetworkApi pmtNetworkApi, PaymentAuthInfo token) {

        Log.e("PaymentProcess", "callTokenAPI success");

        showStatus("Create Payment Id");
        // A fresh PaymentFlowCallback carries this activity and the same network instance through
        // the remaining steps.
        pmtNetworkApi.callCreatePaymentAPI(this, paymentRequest, new PaymentFlowCallback(this, pmtNetworkApi));
    }


    private void showStatus(String status) {
        Log.e("PaymentProcess", status);
        // runOnUiThread lets network callbacks call this from any thread while the TextView is
        // touched only on the UI thread.
        runOnUiThread(() -> setTitleText(status));
    }

    private void setTitleText(String title) {
        if (titleView != null)
            titleView.setText(title);
    }

    private void generateToken() {
        progressBar.setVisibility(View.VISIBLE);

        showStatus("Generate Token");

        PMTNetworkApi network = PMTNetworkApi.getInstance();
        network.getToken(this, new TokenRequestCallback(this, network));
    }


    public void showUserCredDialog() {
        try {
            userCredDialog = new Dialog(activity, R.style.DialogThemeFullScreen);
            userCredDialog.setContentView(R.layout.layout_pmt_dlg_user_cred);
            View ll = userCredDialog.findViewById(R.id.ll_pmt_dialog_user_cred);
            String name = PaymentPrefs.getUserName2(activity);
            String email = PaymentPrefs.getUserEmail(activity);
            String number = PaymentPrefs.getUserPhoneVerified(activity);
            EditText pmtDlgEtName = ll.findViewById(R.id.pmt_dlg_et_name);
            // Each field that is already stored is filled in and locked, both disabled and with no
            // key listener, so only missing values can be typed.
            if (!TextUtils.isEmpty(name)) {
                pmtDlgEtName.setText(name);
                pmtDlgEtName.setEnabled(false);
                pmtDlgEtName.setKeyListener(null);
            }
            EditText pmtDlgEtEmail = ll.findViewById(R.id.pmt_dlg_et_email);
            if (!TextUtils.isEmpty(email)) {
                pmtDlgEtEmail.setText(email);
                pmtDlgEtEmail.setEnabled(false);
                pmtDlgEtEmail.setKeyListener(null);
            }
            EditText pmtDlgEtNumber = ll.findViewById(R.id.pmt_dlg_et_number);
            if (!TextUtils.isEmpty(number)) {
                pmtDlgEtNumber.setText(number);
                pmtDlgEtNumber.setEnabled(false);
                pmtDlgEtNumber.setKeyListener(null);
            }

            ll.findViewById(R.id.tv_pmt_dialog_payment_cancel).setOnClickListener(v -> onCancelPayment(v));
            ll.findViewById(R.id.tv_pmt_dialog_payment_action).setOnClickListener(v -> onSubmitUserCred(pmtDlgEtName, pmtDlgEtEmail, pmtDlgEtNumber, v));
            // Back cannot dismiss the dialog; the user must either cancel, which closes the
            // screen, or submit valid details.
            userCredDialog.setCancelable(false);
            userCredDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResult(String message) {
        // PaymentFlowCallback calls this with the token after a 'Success' status; without a
        // listener the result is dropped.
        Log.e("PaymentProcess", "openPaymentSDK");
        if (paymentListener != null) {
            paymentListener.onResult(message);
        }
    }

    private void checkUserDetails() {
        // An empty value in any of the three preferences sends the user to the dialog instead of
        // starting payment.
        if (TextUtils.isEmpty(PaymentPrefs.getUserName2(activity)) ||
                TextUtils.isEmpty(PaymentPrefs.getUserEmail(activity)) ||
                TextUtils.isEmpty(PaymentPrefs.getUserPhoneVerified(activity))) {
            showUserCredDialog();
        } else {
            this.init();
        }
    }

    private void init() {
        initData();
        if (paymentListener != null) {
            // Registers this activity with the configured listener once initData has set it.
            paymentListener.onChildAdded(this);
        }
    }

    private void initData() {
        try {
            // Returns right after finish(), so the error is shown only once.
            if (getIntent().getSerializableExtra("data") == null) {
                //show error
                PaymentUtils.showFetchError(this);
                finish();
                return;
            }

            // The same extra is read again and cast; a value that is not a PaymentRequest throws
            // here and is caught below.
            paymentRequest = (PaymentRequest) getIntent().getSerializableExtra("data");
            source = getIntent().getStringExtra("source");
            medium = getIntent().getStringExtra("medium");

            if (TextUtils.isEmpty(source)) source = "default";
            if (TextUtils.isEmpty(medium)) medium = "default";

            if (paymentRequest == null) {
                PaymentUtils.showFetchError(this);
                finish();
                return;
            }

            // Without the payment callback nothing can receive the result, so the screen closes
            // before any network call.
            if (ConfigManager.getInstance() == null || ConfigManager.getInstance().getPmtInstamojoPaymentCallback() == null) {
                BaseUtil.showToast(activity, "Error in initializing. Please restart app.");
                finish();
                return;
            }

            paymentListener = ConfigManager.getConfigManager().getPmtInstamojoPaymentCallback();
            generateToken();
        } catch (Exception e) {
            // Any exception during setup, including one thrown by the token request, shows the
            // fetch error and closes the screen.
            e.printStackTrace();
            PaymentUtils.showFetchError(this);
            finish();
        }
    }

    /**
     * Static entry to the private handleTokenSuccess, taking the network instance that will run
     * the following calls.
     */
    public static void dispatchTokenSuccess(PMTStartPaymentActivity pmtStartPaymentActivity, PMTNetworkApi pmtNetworkApi, PaymentAuthInfo token) {
        pmtStartPaymentActivity.handleTokenSuccess(pmtNetworkApi, token);
    }

    static Activity getActivityContext(PMTStartPaymentActivity pmtStartPaymentActivity) {
        return pmtStartPaymentActivity.activity;
    }

    @Override
    public void onChildAdded(Listener listener) {
        ListenerUtil.linkListeners(this, listener);
    }
}

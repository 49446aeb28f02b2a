/*
 * Wires a delete button and a cancel button. Delete shows a progress layout, disables its own
 * button and asks LoginNetworkHelper to delete the user. The callback hides the progress layout in
 * every outcome. On a deleted result it also shows a success toast, sets RESULT_OK and finishes;
 * otherwise, and on error, it re-enables the button and puts the message in the text view.
 */
package com.login.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.config.R;
import com.login.LoginSdk;
import com.login.model.LIBLoginUserDelete;
import com.login.util.LoginNetworkCallback;
import com.login.util.LoginNetworkHelper;
import com.login.util.LoginToast;

/**
 * Asks to confirm, then deletes the account on the login server. Only a "success" answer logs the
 * user out here and closes the screen; any other answer shows its message.
 */
public class LibLoginUserDeleteActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * These views are found in onCreate and then updated from the network callback.
     */
    private View progressLayout;
    private View btnDelete;
    private TextView tvMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_login_activity_user_delete);
        progressLayout = findViewById(R.id.progress_layout);
        tvMessage = findViewById(R.id.lib_login_tv_delete_message);
        btnDelete = findViewById(R.id.lib_login_btn_delete);
        btnDelete.setOnClickListener(this);
        findViewById(R.id.lib_login_btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lib_login_btn_delete) {
            deleteUser();
        } else if (v.getId() == R.id.lib_login_btn_cancel) {
            finish();
        }
    }

    private void deleteUser() {
        progressLayout.setVisibility(View.VISIBLE);
        // The button stays disabled while the request runs, so a second tap cannot send another
        // delete. Both failure paths re-enable it.
        btnDelete.setEnabled(false);
        LoginNetworkHelper.getInstance().deleteUser(this, new LoginNetworkCallback<LIBLoginUserDelete>() {
            @Override
            public void onSuccess(LIBLoginUserDelete result) {
                progressLayout.setVisibility(View.GONE);
                // The decision rests only on isUserDeleted; the server message is shown in both
                // branches, as a toast or as text.
                if (result.isUserDeleted()) {
                    LoginSdk.getInstance().logout();
                    LoginToast.success(LibLoginUserDeleteActivity.this, result.getMessage());
                    // RESULT_OK tells a caller that started this screen for a result that the
                    // account was deleted.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    btnDelete.setEnabled(true);
                    tvMessage.setText(result.getMessage());
                }
            }

            @Override
            public void onError(Exception e) {
                progressLayout.setVisibility(View.GONE);
                btnDelete.setEnabled(true);
                // TextView shows a null exception message as empty text.
                tvMessage.setText(e.getMessage());
            }
        });
    }
}

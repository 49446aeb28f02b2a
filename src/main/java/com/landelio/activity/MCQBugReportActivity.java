/*
 * Collects a bug report or suggestion with a reply email. It sends them through the SDK's config
 * manager, together with the question id and the app package name. onCreate sets the layout,
 * initView binds the fields and prefills the email from the login SDK, and initData reads the
 * question id and sets up the action bar. The submit button validates both fields in onClick.
 * handleSubmit then shows a progress dialog, sends the request, and reports the result in a
 * centred toast after the callback hides the dialog.
 */
package com.landelio.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.config.config.ConfigManager;
import com.login.LoginSdk;
import com.landelio.MCQSdk;
import com.landelio.R;
import com.landelio.bean.MCQSuccessBean;
import com.landelio.util.Logger;
import com.landelio.util.MCQUtil;

import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.Map;

public class MCQBugReportActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * HTML heading rendered through MCQUtil.fromHtml, with the key words in bold and colour.
     */
    String bugTitle = "Found a <b><font color='#3F51B5'>bug?</font></b>" +
            "<br>Have a <b><font color='#3F51B5'>suggestion?</font></b>" +
            "<br>Else <b><font color='#3F51B5'>share</font></b> your feeling here!";
    private Activity activity;
    private EditText bugReport;
    private EditText email;
    /**
     * Question the report refers to; 0 when the intent carries no question id.
     */
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mcq_activity_bug_report);
        // Kept so the network callback can show its toasts against this activity.
        activity = this;
        initView();
        initData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initData() {
        String question_id = getIntent().getStringExtra("question_id");
        // A missing or empty extra gives 0. Any other value goes through Integer.parseInt, so it
        // must be a decimal integer string; for example "42" gives 42.
        id = MCQUtil.isEmptyOrNull(question_id) ? 0 : Integer.parseInt(question_id);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Bug Report");
        }
    }

    private void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(MCQUtil.fromHtml(bugTitle));
        bugReport = findViewById(R.id.et_bug_report);
        email = findViewById(R.id.et_email);
        // The email field is prefilled only when the login SDK returns a non-empty email id, and
        // the user can still edit it.
        if (MCQSdk.getInstance() != null && !MCQUtil.isEmptyOrNull(LoginSdk.getInstance().getEmailId()))
            email.setText(LoginSdk.getInstance().getEmailId());
        findViewById(R.id.bt_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String message = bugReport.getText().toString();
        String error = "";
        // The message is checked before the email, so at most one error is shown, and for an empty
        // message the email is never read. A valid pair starts the submission and leaves error
        // empty, so no toast appears here.
        if (MCQUtil.isEmptyOrNull(message))
            error = "Please enter the error details.";
        else {
            String emailId = email.getText().toString();
            if (!MCQUtil.isEmptyOrNull(emailId))
                handleSubmit(message, emailId);
            else
                error = "Please enter the email id.";
        }
        if (!MCQUtil.isEmptyOrNull(error))
            Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }

    private void handleSubmit(final String message, final String emailId) {
        // The dialog shown here is hidden on every path: in the callback once a request is sent,
        // or in the else branch when none is sent.
        MCQUtil.showDialog(activity, getString(R.string.submitting));
        final Map<String, String> values = new HashMap<>(4);
        values.put("message", message);
        values.put("email_id", emailId);
        // Sent as text, so a report with no question goes out with "0".
        values.put("question_id", id + "");
        values.put("app_id", getPackageName());
        // The request is sent only when the SDK and its config manager exist. Otherwise the dialog
        // is hidden at once and an error is shown.
        if (MCQSdk.getInstance() != null && MCQSdk.getInstance().getConfigManager() != null)
            MCQSdk.getInstance().getConfigManager().getData(ConfigManager.GET, "gk_main_host", "send-error", values,
                    new ConfigManager.OnNetworkCall() {
                        @Override
                        public void onComplete(boolean isSuccess, String response) {
                            // The dialog is hidden before the response is checked, whatever the
                            // outcome.
                            MCQUtil.hideDialog();
                            if (isSuccess && !MCQUtil.isEmptyOrNull(response))
                                try {
                                    // Only an isinsert value equal to "Success", ignoring case,
                                    // counts as submitted. A JsonSyntaxException from parsing is logged and shown
                                    // as an error.
                                    MCQSuccessBean successBean = ConfigManager.getGson().fromJson(response, MCQSuccessBean.class);
                                    if (successBean != null && !MCQUtil.isEmptyOrNull(successBean.getIsinsert()) &&
                                            successBean.getIsinsert().equalsIgnoreCase("Success")) {
                                        MCQUtil.showToastCentre(activity, "Your Report is submitted successfully");
                                    } else
                                        MCQUtil.showToastCentre(activity, "Error, please try later.");
                                } catch (JsonSyntaxException e) {
                                    MCQUtil.showToastCentre(activity, "Error, please try later.");
                                    Logger.d(Logger.getClassPath(MCQBugReportActivity.this.getClass(), "handleSubmit"), e.toString());
                                }
                            else
                                MCQUtil.showToastCentre(activity, "Error, please try later.");
                        }
                    });
        else {
            MCQUtil.hideDialog();
            MCQUtil.showToastCentre(activity, "Error, please try later.");
        }
    }
}

/*
 * Collects an error report about one question and posts it to the "send-error" endpoint. The
 * question id and report type come from intent extras at creation. onClick checks that both text
 * fields are filled before handleSubmit builds the parameters and shows a progress dialog. The
 * screen closes only when the server replies with an isinsert of "1". Any other reply, a parse
 * failure or a failed call shows an error toast and keeps the form with its text.
 */
package gk.mokerlib.paid.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.config.config.ConfigManager;
import com.google.gson.JsonSyntaxException;
import com.helper.util.BaseUtil;
import com.login.LoginSdk;

import java.util.HashMap;
import java.util.Map;

import gk.mokerlib.paid.MockerPaidSdk;
import gk.mokerlib.paid.R;
import gk.mokerlib.paid.model.SuccessBean;
import gk.mokerlib.paid.util.SupportUtil;

/**
 * Reports an error in a question ("cat_id" its id, "Title" its text, "type" the report kind).
 */
public class BugReportActivity extends BaseAdAppCompatActivity implements View.OnClickListener {

    /**
     * HTML heading, converted with BaseUtil.fromHtml in onCreate.
     */
    private final String bugTitle = "Found an <b><font color='#3F51B5'>error</font></b> in this question?"
            + "<br>Tell us <b><font color='#3F51B5'>here</font></b>!";
    private EditText etBugReport, etEmail;
    private int questionId;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paid_activity_bug_report);
        // Defaults to 0 when the extra is missing, and that 0 is then sent as the question id.
        questionId = getIntent().getIntExtra("cat_id", 0);
        type = getIntent().getStringExtra("type");
        ((TextView) findViewById(R.id.tv_title)).setText(BaseUtil.fromHtml(bugTitle));
        etBugReport = findViewById(R.id.et_bug_report);
        etEmail = findViewById(R.id.et_email);
        findViewById(R.id.bt_submit).setOnClickListener(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Report Error");
        }
    }

    @Override
    public void onClick(View v) {
        String message = etBugReport.getText().toString();
        String email = etEmail.getText().toString();
        // The message is checked first, so when both fields are empty only the message prompt
        // appears.
        if (SupportUtil.isEmptyOrNull(message)) {
            Toast.makeText(this, "Please enter the error details.", Toast.LENGTH_LONG).show();
        } else if (SupportUtil.isEmptyOrNull(email)) {
            Toast.makeText(this, "Please enter the email id.", Toast.LENGTH_LONG).show();
        } else {
            handleSubmit(message, email);
        }
    }

    private void handleSubmit(String message, String email) {
        SupportUtil.showDialog("Submitting...", this);
        Map<String, String> params = new HashMap<>(6);
        params.put("message", message);
        params.put("email_id", email);
        // Concatenating with an empty string turns the int id into the string the map needs, so 42
        // becomes "42".
        params.put("question_id", "" + questionId);
        params.put("type", type);
        // Sends an empty user id unless MockerPaidSdk reports valid login details, so a report can
        // be sent without signing in.
        params.put("user_id", MockerPaidSdk.isValidLoginDetails() ? LoginSdk.getInstance().getUserId() : "");
        params.put("app_id", getPackageName());
        MockerPaidSdk.getInstance(this).getConfigManager().getData(ConfigManager.POST, "gk_paid", "send-error", params, new ConfigManager.OnNetworkCall() {
            @Override
            public void onComplete(boolean isSuccess, String response) {
                // The dialog is hidden before any outcome is handled, so it closes on success and
                // on failure.
                SupportUtil.hideDialog();
                if (isSuccess && !SupportUtil.isEmptyOrNull(response)) {
                    try {
                        SuccessBean bean = ConfigManager.getGson().fromJson(response, SuccessBean.class);
                        // The literal comes first in a case-insensitive comparison, so a null
                        // isinsert simply counts as failure.
                        if (bean != null && "1".equalsIgnoreCase(bean.getIsinsert())) {
                            SupportUtil.showToastCentre(BugReportActivity.this, "Your Report is submitted successfully");
                            // The return skips the generic error toast below, which every other
                            // path reaches.
                            finish();
                            return;
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
                SupportUtil.showToastCentre(BugReportActivity.this, "Error, please try later.");
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Returns true so the up arrow is handled here and not passed on to super.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

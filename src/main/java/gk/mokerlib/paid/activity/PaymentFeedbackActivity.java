/*
 * Collects a free-text feedback message and an email address and posts them to the "send-feedback"
 * endpoint through the SDK's ConfigManager. The request also carries an order id taken from the
 * "cat_id" intent extra and the app's package name. onCreate binds the views first, filling in the
 * email from the logged-in account when there is one, then reads the intent and sets up the action
 * bar. On submit, both fields are checked and a progress popup is shown. The network callback
 * dismisses it and reports success only when the reply parses to a SuccessBean whose isinsert is
 * "1", ignoring case.
 */
package gk.mokerlib.paid.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.config.config.ConfigManager;
import com.helper.util.BaseUtil;
import com.helper.widget.PopupProgress;
import com.login.LoginSdk;

import com.google.gson.JsonSyntaxException;

import gk.mokerlib.paid.MockerPaidSdk;
import gk.mokerlib.paid.R;
import gk.mokerlib.paid.model.SuccessBean;
import gk.mokerlib.paid.util.SupportUtil;

import java.util.HashMap;
import java.util.Map;

public class PaymentFeedbackActivity extends BaseAdAppCompatActivity implements View.OnClickListener {


	private EditText mEtBugReport, mEtEmail;
	private int catId;
	private String que;
	private AlertDialog popupProgress;
	/**
	 * HTML heading shown at the top of the form, rendered through BaseUtil.fromHtml in initView.
	 */
	private String tTitle = "Error in <b><font color='#3F51B5'>Transaction?</font></b><br>Report <b><font color='#3F51B5'>here?</font></b><br>Else <b><font color='#3F51B5'>share</font></b> your feeling here!";
	String oId;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.paid_activity_bug_report);
		initView();
		initData();
	}


	/**
	 * Runs after initView; assumes the theme supplies an action bar, since getSupportActionBar is
	 * used without a null check.
	 */
	private void initData() {
		que = getIntent().getStringExtra("Title");
		oId = getIntent().getStringExtra("cat_id");
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Feedback");
	}


	private void initView() {
		((TextView)findViewById(R.id.tv_title)).setText(BaseUtil.fromHtml(tTitle));
		mEtBugReport = findViewById(R.id.et_bug_report);
		mEtEmail = findViewById(R.id.et_email);
		// The login email is only filled in when it is non-empty, and the field stays editable.
		if(!SupportUtil.isEmptyOrNull(LoginSdk.getInstance().getEmailId()))mEtEmail.setText(LoginSdk.getInstance().getEmailId());
		findViewById(R.id.bt_submit).setOnClickListener(this);
	}

	/**
	 * Showing the popup is wrapped in try/catch, so if it fails the request is still sent;
	 * popupProgress then stays as before.
	 */
	private void showDialog(String msg) {
		try {
			popupProgress = PopupProgress.newInstance(PaymentFeedbackActivity.this, msg)
					.setCancelable(true)
					.show(true);
		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void hideDialog() {
		// Null when the popup never showed, so there is nothing to dismiss.
		if(popupProgress!=null) popupProgress.dismiss();
	}

	/**
	 * Handle Submit operations
	 */
	private void handleSubmit(String message, String email) {
		//Show in progress
		showDialog("Submitting...");


		final PaymentFeedbackActivity context=this;
		Map<String, String> params= new HashMap<>(4);
		params.put("message", message);
		params.put("email_id", email);
		params.put("order_id", oId);
		params.put("app_id", getPackageName());
		MockerPaidSdk.getInstance(this).getConfigManager().getData(1, "gk_paid", "send-feedback", params, new ConfigManager.OnNetworkCall() {
			@Override
			public void onComplete(boolean isOkay, String response) {
				//dismiss and show message
				hideDialog();

				// A failed call, an empty body, invalid JSON or an isinsert other than "1" all end
				// in the same error toast.
				if(isOkay && !SupportUtil.isEmptyOrNull(response)) {
					try {
						SuccessBean successBean = ConfigManager.getGson().fromJson(response, SuccessBean.class);
						if(successBean!=null && !SupportUtil.isEmptyOrNull(successBean.getIsinsert()) && successBean.getIsinsert().equalsIgnoreCase("1")) {
							SupportUtil.showToastCentre(context, "Your Feedback is submitted successfully");
						}else SupportUtil.showToastCentre(context, "Error, please try later.");
					} catch (JsonSyntaxException e) {
						SupportUtil.showToastCentre(context, "Error, please try later.");
						e.printStackTrace();
					}
				}else SupportUtil.showToastCentre(context, "Error, please try later.");
			}
		});


	}

	@Override
	public void onClick(View v) {
		// The message is checked first; the email is only read and checked once the message is
		// non-empty.
		String message = mEtBugReport.getText().toString();
		String email;
		if (SupportUtil.isEmptyOrNull(message)) {
			Toast.makeText(this, "Please enter the feedback details.", Toast.LENGTH_LONG).show();
		} else if(SupportUtil.isEmptyOrNull(email = mEtEmail.getText().toString())){
			Toast.makeText(this, "Please enter the email id.", Toast.LENGTH_LONG).show();
		}else{
			//call for server
			handleSubmit(message, email);
		}

	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == android.R.id.home) {
			// Up is handled like Back and consumed here.
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}

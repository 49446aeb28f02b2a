/*
 * Runs a phone-number OTP check inside a bottom sheet and also shows or hides a profile-completion
 * card. The sheet sends a code to the stored number, counts down before a resend is allowed, and
 * submits the typed code for verification. The code can also be filled in from an SMS through the
 * SMS User Consent flow: Play services broadcasts a consent intent, the receiver launches it
 * through resultLauncherSMS, and the result is parsed and passed to smsOTPCallback, which fills
 * the sheet's OTP field. The consent path depends on registerReciever being called first, and the
 * countdown fields are shared by every sheet this instance opens.
 */
package com.login.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.config.R
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.helper.callback.Response
import com.helper.util.BaseUtil
import com.login.LoginSdk
import com.login.listeners.LibLoginCallback
import com.login.listeners.LibLoginVerifyOTPCallback
import com.login.model.LIBLoginBottomSheetVerifyOtpView
import com.login.model.LoginRequestStatus
import com.otpview.OTPTextView
import progressbutton.ProgressButton
import progressbutton.ProgressButtonBuilder
import otp.OTPListener
import java.util.Locale
import java.util.regex.Pattern

/**
 * The activity is the context for every dialog, receiver, preference read and network call, and it
 * also registers the activity-result launcher.
 */
class LibLoginUIUtil(val activity: AppCompatActivity) {
    /**
     * Stays null until registerReciever runs. While it is null, consent intents that arrive are
     * silently dropped.
     */
    private var resultLauncherSMS: ActivityResultLauncher<Intent>? = null
    /**
     * Each call to handleBottomSheetVerifyOtp replaces this callback, so a code read from an SMS
     * fills only the most recently opened sheet.
     */
    private var smsOTPCallback: LibLoginCallback<String?>? = null
    /**
     * Serves as the register-once flag checked in registerSmsReceiver.
     */
    private var smsVerificationReceiver: BroadcastReceiver? = null
    /**
     * Returns the first run of four digits anywhere in the message, since the empty alternative
     * matches at any position; "Your code is 4821" gives "4821". With no four digits, an empty
     * string is returned.
     */
    private fun getOtpFromMessage(otpSmsMassage: String): String {
        val otpPattern = Pattern.compile("(|^)\\d{4}")
        val matcher = otpPattern.matcher(otpSmsMassage)
        var otp: String = ""
        if (matcher.find()) {
            otp = matcher.group(0)
        }
        return otp
    }

    /**
     * Set in handleBottomSheetVerifyOtp from smsResendTime, which is in seconds; a value of 30
     * becomes 30000 here.
     */
    private var RESEND_WAITING_TIME_IN_MILLIS: Long = 0
    /**
     * Starts at the full wait and is overwritten on each timer tick; updateCountDownText reads it
     * to build the button label.
     */
    private var mTimeLeftInMillis: Long = 0
    private fun onResendButtonEnable(enable: Boolean, btnResendOtp: LIBLoginBottomSheetVerifyOtpView) {
        btnResendOtp.btnResendOtp.isEnabled = enable
    }

    private fun onResendButtonText(text: String, btnResendOtp: LIBLoginBottomSheetVerifyOtpView) {
        btnResendOtp.btnResendOtp.text = text
    }

    /**
     * Only registers on API 26 and above; on older versions no consent prompt is ever launched. The
     * receiver is registered once, on the first call.
     */
    private fun registerSmsReceiver(){
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O && smsVerificationReceiver == null) {
            val smsVerificationReceiver: BroadcastReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    try {
                        // Broadcasts without extras or with another action are ignored.
                        if (intent.extras != null) {
                            if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                                val extras = intent.extras
                                val status: Status?
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                                    status = intent.getParcelableExtra(SmsRetriever.EXTRA_STATUS, Status::class.java)
                                } else{
                                    status = intent.getParcelableExtra(SmsRetriever.EXTRA_STATUS)
                                }
                                val intentData: Intent? = extras.run {
                                    if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU){
                                        this?.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT, Intent::class.java)
                                    } else {
                                        this?.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT)
                                    }
                                }
                                // The consent screen is launched only when the status is SUCCESS,
                                // a consent intent is present and the activity is not finishing.
                                // Any other status code leads to nothing.
                                status?.let {
                                    if (it.statusCode == CommonStatusCodes.SUCCESS) {
                                        intentData?.let {
                                            if(activity != null && !activity!!.isFinishing){
                                                resultLauncherSMS?.launch(it)
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }
            }

            val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
            // The consent broadcast comes from Play services, another app, so the receiver is exported.
            ContextCompat.registerReceiver(activity, smsVerificationReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null, ContextCompat.RECEIVER_EXPORTED)
            this.smsVerificationReceiver = smsVerificationReceiver
        }
    }
    /**
     * Asks the input method manager to hide the soft keyboard for the view's window. A null view
     * does nothing.
     */
    fun hideKeyboard(v: View?) {
        try {
            if (v != null) {
                val imm = v.context.getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
            }
        }catch (ex:Exception){
            ex.printStackTrace()
        }

    }
    /**
     * The container is looked up from the window's root view. It is hidden once progress reaches
     * 100. Below that, it is shown only when the stored metadata enables the sticky flag. The
     * percentage is truncated, so 72.6 is shown as "Profile Completed : 72%". A tap opens profile
     * editing for registered users and the login screen otherwise.
     */
    fun bindCardStickyHomePageStatus(){
        val view: View? = activity.window.decorView.rootView
        view?.let {

        val mainContainer : RelativeLayout = it.findViewById(R.id.lib_login_card_profile_status_container)
        val profileComplete = LibLoginUtil.getProfileProgress(activity)
            if(profileComplete >= 100.0){
                mainContainer.visibility = View.GONE
            }else{
                val profileMetaData = LoginSharedPrefUtil.getLibLoginProfileMetadata(activity)
                if(profileMetaData != null && profileMetaData.is_sticky_home_page_profile_status){
                    mainContainer.visibility = View.VISIBLE
                    val tvStatus: TextView = mainContainer.findViewById(R.id.lib_login_card_tv_profile_complete_status)
                    tvStatus.text = "Profile Completed : ${profileComplete.toInt()}%"
                    mainContainer.setOnClickListener{
                        if(LoginSdk.getInstance().isRegComplete){
                            LoginClassUtil.openUserProfileEdit(activity)
                        }else{
                            LoginSdk.getInstance().openLogin(activity)
                        }
                    }
                }
                else
                    mainContainer.visibility = View.GONE
            }
        }
    }
    /**
     * Returns early, with a toast, when no phone number is stored or there is no connection.
     * Otherwise it builds the sheet in a loading state, sends the first code, and shows the sheet
     * right away. The caller hears the outcome only through verifycallback, with true after a
     * successful verification and false after any send or verify failure.
     */
    fun handleBottomSheetVerifyOtp(verifycallback: LibLoginVerifyOTPCallback?)
    {
        try {
            val phoneNumber = LoginSharedPrefUtil.getUserPhoneNumber(activity)
            if (TextUtils.isEmpty(phoneNumber)) {
                LoginUtil.showToastCentre(
                    activity,
                    "Please update Phone Number",
                )
                return
            }

            if (!BaseUtil.isConnected(activity)) {
                BaseUtil.showToastCentre(activity, "No Internet Connection")
                return
            }
            // The resend wait is read from the stored login request status JSON and converted from
            // seconds to milliseconds; 45 becomes 45000.
            RESEND_WAITING_TIME_IN_MILLIS = LoginSdk.getGson()
                .fromJson(
                    LoginSharedPrefUtil.getLoginRequestStatusJson(activity),
                    LoginRequestStatus::class.java
                ).smsResendTime * 1000L

            val bottomSheetDialog = BottomSheetDialog(activity, R.style.BottomSheetDialog)
            val bottomSheetView: View = LayoutInflater.from(activity).inflate(
                R.layout.lib_login_layout_verify_otp_bottom_sheet,
                null
            )
            val btnResendOtp: Button = bottomSheetView.findViewById(R.id.btn_resend_otp)
            val btnResendOtpView  = LIBLoginBottomSheetVerifyOtpView(btnResendOtp)
            val otpView: OTPTextView = bottomSheetView.findViewById(R.id.otp_view)
            otpView.otpListener = object : OTPListener{
                override fun onInteractionListener() {

                }

                override fun onOTPComplete(otp: String) {
                    hideKeyboard(otpView)
                }
            }
            // Reports the result of verification. The send callback also forwards its failures
            // here, so a failed send likewise reports false and dismisses the sheet.
            val verifyCallback: Response.Callback<String?> =
                object : Response.Callback<String?> {
                    override fun onFailure(e: Exception?) {
                        if (e != null) {
                            val message = e.message
                            if (message != null) {
                                LibLoginUtil.showErrorMessage(message, activity)
                            }
                        }
                        verifycallback?.onComplete(false)
                        if (bottomSheetDialog.isShowing) {
                            bottomSheetDialog.dismiss()
                        }
                    }

                    override fun onSuccess(respomse: String?) {
                        LoginToast.success(
                            activity,
                            "Congratulations! Your mobile number is now verified."
                        )

                        verifycallback?.onComplete(true)
                        if (bottomSheetDialog.isShowing) {
                            bottomSheetDialog.dismiss()
                        }
                    }
                }
             // Declared before the click listener so the listener can start progress on a button
             // that is built afterwards.
             var progressButton:ProgressButton? = null
            val clickListener: ProgressButton.ClickListener = object : ProgressButton.ClickListener {
                override fun onClicked(view: View?) {
                    // An empty or partly entered code is rejected here
                    if(TextUtils.isEmpty(otpView.otp) || otpView.otp!!.length < 4) {
                        otpView.showError()
                        return
                    }
                    // The progress state is not reset here; on either outcome the sheet is
                    // dismissed instead.
                    progressButton?.startProgress()
                    LoginNetworkManager.verifyOtpCodeOnly(activity,phoneNumber , otpView.otp,
                        "host_login_otp" , verifyCallback)

                }

            }
            progressButton = ProgressButtonBuilder.create(
                activity,
                bottomSheetView
            )
                .setEnabled(true)
                .setText(activity.getString(R.string.verify_the_code))
                .build(clickListener)

            // The content stays hidden behind the progress layout until the send request succeeds.
            val mainContentLayout: LinearLayout = bottomSheetView.findViewById(R.id.lib_login_ll_main_content)
            mainContentLayout.visibility = View.GONE
            val progressLayout: LinearLayout = bottomSheetView.findViewById(R.id.progress_layout)
            progressLayout.visibility = View.VISIBLE

            // Shared by the first send and every resend. Each success shows the content, starts a
            // new consent request and restarts the countdown.
            val callback: Response.Callback<String?> =
                object : Response.Callback<String?> {
                    override fun onSuccess(response: String?) {
                        progressLayout.visibility = View.GONE
                        mainContentLayout.visibility = View.VISIBLE
                        startSmsUserConsent()
                        resetTimerAndStartTimer(btnResendOtpView)
                    }

                    override fun onFailure(exception: Exception?) {
                        verifyCallback.onFailure(exception)
                    }
                }
            LoginNetworkManager.sendVerificationCode(
                activity,phoneNumber, "host_login_otp",
                callback
            )
            // A resend switches the sheet back to its loading state until the shared callback
            // answers.
            btnResendOtpView.btnResendOtp.setOnClickListener {
                LoginNetworkManager.sendVerificationCode(
                    activity,phoneNumber, "host_login_otp",
                    callback
                )
                progressLayout.visibility = View.VISIBLE
                mainContentLayout.visibility = View.GONE
            }
            // Fills the OTP field with the code read from the SMS
            smsOTPCallback = object : LibLoginCallback<String?> {
                override fun onComplete(status: Boolean, data: String?) {
                    if (status && data != null) {
                        otpView.setOTP(data)
                    }
                }
            }
            bottomSheetDialog.setContentView(bottomSheetView)
            bottomSheetDialog.show()

        }catch (ex:Exception){
            ex.printStackTrace()
        }
    }
    fun onResendButtonVisibility(visibility: Int, btnResendOtp: LIBLoginBottomSheetVerifyOtpView) { btnResendOtp.btnResendOtp.visibility = visibility }
    /**
     * Handles the consent screen's result. Only RESULT_OK is processed, and the SMS text comes
     * from EXTRA_SMS_MESSAGE. A message with four digits yields onComplete(true, code); a missing
     * message or one without four digits yields onComplete(false, null). Because this registers an
     * activity-result launcher, AndroidX requires the call before the activity is started.
     */
    fun registerReciever(){
        resultLauncherSMS = activity.registerForActivityResult(StartActivityForResult()) { result ->
            if (result.resultCode == AppCompatActivity.RESULT_OK) {
                try {
                    // Get SMS message content
                    val smsMessage: String? =
                        result?.data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE) // extract the message.
                    // A null message gives a null code, which isEmpty below treats the same as an
                    // empty one.
                    val otpCode: String? = smsMessage.run {
                        if(this != null){
                            getOtpFromMessage(this)
                        } else {
                            null
                        }
                    }

                    if (!TextUtils.isEmpty(otpCode)) {
                        smsOTPCallback?.onComplete(true, otpCode)
                    } else {
                        smsOTPCallback?.onComplete(false, null)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
    /**
     * Restarts the wait from the full value. With 60000, the label first reads "01:00" and the
     * button is disabled until the timer finishes.
     */
    fun resetTimerAndStartTimer(btnResendOtp: LIBLoginBottomSheetVerifyOtpView) {
        mTimeLeftInMillis = RESEND_WAITING_TIME_IN_MILLIS
        updateCountDownText(btnResendOtp)
        onResendButtonEnable(false, btnResendOtp)
        startTimer(btnResendOtp)
    }
    private fun startTimer(btnResendOtp: LIBLoginBottomSheetVerifyOtpView) {
        onResendButtonVisibility(View.VISIBLE, btnResendOtp)
        // A new timer is created on every call and no reference is kept, so it cannot be cancelled
        // from here. It ticks once per second.
        object : CountDownTimer(mTimeLeftInMillis, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                mTimeLeftInMillis = millisUntilFinished
                updateCountDownText(btnResendOtp)
            }

            // When the wait ends, the countdown label is replaced with a prompt and the button is
            // enabled again.
            override fun onFinish() {
                onResendButtonText("Resend OTP", btnResendOtp)
                onResendButtonEnable(true, btnResendOtp)
            }

        }.start()
    }
    private fun updateCountDownText(btnResendOtp: LIBLoginBottomSheetVerifyOtpView) {
        // Whole seconds are split into minutes and seconds; 95000 ms gives 95 s, which is
        // formatted as "01:35".
        val minutes = (mTimeLeftInMillis / 1000).toInt() / 60
        val seconds = (mTimeLeftInMillis / 1000).toInt() % 60
        val timeLeftFormatted =
            String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
        onResendButtonText(timeLeftFormatted, btnResendOtp)
    }


    /**
     * Asks Play services to watch for one incoming code SMS and then makes sure the receiver that
     * catches the consent broadcast is registered. Success and failure of the request are both
     * ignored, so when it fails the code must be typed by hand.
     */
    fun startSmsUserConsent() {
        val client = SmsRetriever.getClient(activity)
        // A null sender number means the consent request accepts a message from any sender.
        val senderPlaceHolder = null
        //We can add sender phone number or leave it blank
        //this API starts listening for SMS and returns Task<Void>
        client.startSmsUserConsent(senderPlaceHolder)
            .addOnSuccessListener {
            }
            .addOnFailureListener {
                //If something goes wrong don't do anything.
            }
        registerSmsReceiver()
    }

}

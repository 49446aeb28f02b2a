/*
 * Collects profile details for a signed-in user and reports one outcome to LoginSdk before
 * closing. onCreate finishes at once if the user data is already set. Otherwise fetchMetadata
 * hides the content and loads the screen description; if the server does not yet hold the user,
 * fetchUser signs them up first, and then createUI binds the views and fills them from the
 * metadata. The Google email and verified phone are kept in the shared-pref keys "userEmail" and
 * "userPhoneVerified", which handleClickSave and proceedToSave read back. Every exit goes through
 * finishPage: 1 after success, 2 after a failure, 3 on skip or unusable metadata.
 */
package com.login.activity

import android.app.Activity
import android.app.DatePickerDialog
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.InputType
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.payment.ValueCallback
import com.config.R
import com.config.util.ConfigUtil
import com.config.util.EncryptData
import com.google.firebase.auth.FirebaseUser
import com.helper.callback.Response
import com.helper.util.BaseUtil
import com.login.LoginSdk
import com.login.model.LIBLoginMetadataResultLogin
import com.login.model.LIBLoginMetadataResultLoginUI
import com.login.model.LIBLoginMetadataResultLoginUIInputField
import com.login.model.LibLoginSignUpResponseFastResult
import com.login.util.LibLoginUtil
import com.login.util.LoginAuthUtil
import com.login.util.LoginNetworkCallback
import com.login.util.LoginNetworkErrorLogger
import com.login.util.LoginNetworkHelper
import com.login.util.LoginNetworkManager
import com.login.util.LoginSharedPrefUtil
import com.login.util.LoginToast
import com.login.util.LoginUtil
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Login Ui for Result providers
 */
class LibLoginResultLoginActivity : AppCompatActivity(),
    View.OnClickListener,
    View.OnTouchListener {

    /**
     * Holds this activity so the anonymous callbacks below have a context for toasts and network
     * calls.
     */
    private lateinit var activity: Activity

    /**
     * The view fields are assigned only in initViews, which runs from createUI after the metadata
     * arrives; reading one earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var etEmail: EditText
    private lateinit var etMobile: EditText
    private lateinit var etInput1: EditText
    private lateinit var etInput2: EditText
    private lateinit var etInput3: EditText
    private lateinit var ivBoardImage: ImageView

    private lateinit var tvPolicy: TextView
    private lateinit var tvGuide: TextView
    private lateinit var tvTitle: TextView
    private lateinit var tvEmail: TextView
    private lateinit var tvMobile: TextView
    private lateinit var tvInput1: TextView
    private lateinit var tvInput2: TextView
    private lateinit var tvInput3: TextView
    private lateinit var llInput2: LinearLayout
    private lateinit var llInput3: LinearLayout
    private lateinit var vDataContainer: View
    private lateinit var vProgressContainer: View
    private lateinit var vContainer: View

    /**
     * Set only when the fetched metadata is a result login with ui_data; while it is null,
     * handleClickSave and processMetadataUI return without doing anything.
     */
    private var metadata: LIBLoginMetadataResultLoginUI? = null
    /**
     * One calendar serves every date field, so each picker opens on the last date chosen in any
     * field.
     */
    private val myCalendar: Calendar = Calendar.getInstance()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lib_login_result_login)
        activity = this
        checkIfUserDataPreSet()
        // checkIfUserDataPreSet may already have called finish(); returning here keeps the
        // metadata request from starting for a closing activity.
        if (isFinishing) return
        fetchMetadata()
        LoginAuthUtil.get().register(this)
    }

    /**
     * Routes clicks by view id. The three input fields reach this method only when
     * handleUserInputFieldUI made them date fields (data_type 3). Skip ends the flow with status
     * 3.
     */
    override fun onClick(view: View?) {
        if (view != null) {
            when (view.id) {
                R.id.lib_login_et_email -> handleClickEmailLogin()

                R.id.lib_login_et_mobile -> handleClickMobileLogin()

                R.id.lib_login_et_input_1 -> handleClickInputField(etInput1)

                R.id.lib_login_et_input_2 -> handleClickInputField(etInput2)

                R.id.lib_login_et_input_3 -> handleClickInputField(etInput3)

                R.id.lib_login_tv_profile_save -> handleClickSave()

                R.id.lib_login_skip -> finishPage(3, null)

            }
        }
    }

    /**
     * Opens a picker seeded from the shared calendar and writes the picked date into the given
     * field. The month is zero-based, and the dd-MM-yyyy pattern pads day and month to two digits,
     * so day 5 of month index 2 shows as "05-03-" followed by the four-digit year.
     */
    private fun handleClickInputField(editText: EditText) {
        val date =
            DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                myCalendar.set(Calendar.YEAR, year)
                myCalendar.set(Calendar.MONTH, monthOfYear)
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                val formattedDate = sdf.format(myCalendar.time)
                editText.setText(formattedDate)
            }
        DatePickerDialog(
            activity, date, myCalendar.get(Calendar.YEAR),
            myCalendar.get(Calendar.MONTH),
            myCalendar.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    /**
     * Once a verified phone is stored, this returns at once, so the number cannot be changed from
     * this screen. A new number is written to the field and to prefs, where proceedToSave reads
     * it.
     */
    private fun handleClickMobileLogin() {
        val userPhoneVerifiedEarlier = LoginSharedPrefUtil.getString("userPhoneVerified")
        if (!TextUtils.isEmpty(userPhoneVerifiedEarlier)) return
        LoginAuthUtil.get().openDropInUIPhoneNumber(this, object : ValueCallback<String> {
            override fun onSuccessCallback(phoneNumber: String) {
                etMobile.setText(phoneNumber)
                LoginSharedPrefUtil.setString("userPhoneVerified", phoneNumber)
            }
        })
    }

    /**
     * When the metadata asks for an email, a stored email is required first. A null input_fields
     * list saves right away and an empty list saves nothing. Otherwise only the first field must
     * be non-empty; the second and third are not checked.
     */
    private fun handleClickSave() {
        val metadata = metadata ?: return
        val email = metadata.input_email
        if (email != null) {
            // email not verified
            if (!isEmailLoginComplete()) {
                BaseUtil.showToastCentre(activity, "Please add ${email.title}")
                return
            }
        }
        val inputFields = metadata.input_fields

        if (inputFields == null) {
            // nothing to add
            proceedToSave(metadata)
            return
        } else if (inputFields.isEmpty()) {
            return
        } else if (!TextUtils.isEmpty(etInput1.text)) {
            proceedToSave(metadata)
            return
        }
        BaseUtil.showToastCentre(activity, "Please add ${inputFields[0].title}")
    }

    private fun checkIfUserDataPreSet() {
        // Ends the flow with status 1 when the user data is already present. It is called from
        // onCreate and again after a server sign-up succeeds.
        if (LibLoginUtil.checkIfUserDataPreSet()) {
            finishPage(1, null)
            return
        }
    }

    private fun finishPage(status: Int, e: Exception?) {
        // The SDK callback is notified before finish(), so the caller learns the status while this
        // screen is still closing.
        LoginSdk.getInstance().notifyResultLoginCallback(status, e)
        finish()
    }

    /**
     * Does nothing once an email is stored. Otherwise it shows the progress view and opens Google
     * sign-in. On success the email is shown and stored, and, if a Firebase user exists, it is
     * sent to the server, whose callback hides the progress view again.
     */
    private fun handleClickEmailLogin() {
        val userEmailVerifiedEarlier = LoginSharedPrefUtil.getString("userEmail")
        if (!TextUtils.isEmpty(userEmailVerifiedEarlier)) return
        val callback = object : ValueCallback<String> {
            override fun onSuccessCallback(email: String) {
                etEmail.setText(email)
                LoginSharedPrefUtil.setString("userEmail", email)
                val auth = LoginSdk.getInstance().firebaseAuth.currentUser
                if (auth != null)
                    saveUserToSharedPrefAndServer(auth, email)
            }
        }
        vProgressContainer.visibility = View.VISIBLE
        LoginAuthUtil.get().openDropInUiGoogle(callback)
    }


    /**
     * Completion is judged only by a non-empty "userEmail" pref, not by the current Firebase user.
     */
    private fun isEmailLoginComplete(): Boolean {
        val userEmailVerifiedEarlier = LoginSharedPrefUtil.getString("userEmail")
        return !TextUtils.isEmpty(userEmailVerifiedEarlier)
    }

    private fun handleEmailLogin() {
        // Hides the data fields until an email exists; saveUserToSharedPrefAndServer shows them
        // again after a successful sign-up.
        vDataContainer.visibility = View.GONE
    }

    private fun handleMobileAndStudentData() {
        // Fills the email and, if one was verified earlier, the phone from prefs, then reveals the
        // data fields.
        etEmail.setText(LoginSharedPrefUtil.getString("userEmail"))
        val phoneStored = LoginSharedPrefUtil.getString("userPhoneVerified")
        if (!TextUtils.isEmpty(phoneStored))
            etMobile.setText(phoneStored)
        vDataContainer.visibility = View.VISIBLE
    }

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        // Only ACTION_UP is forwarded to onClick and consumed; every other action returns false
        // and is left to the view's default handling.
        if (event != null) if (event.action == MotionEvent.ACTION_UP) {
            if (view != null) onClick(view)
            return true
        }
        return false
    }

    /**
     * Unusable metadata (null, not a result login, or without ui_data) ends with status 3 and a
     * request error ends with status 2. Otherwise the metadata is kept, and the UI is built
     * directly or after fetchUser when the user data does not exist yet.
     */
    private fun fetchMetadata() {
        val callback: Response.Callback<LIBLoginMetadataResultLogin> =
            object : Response.Callback<LIBLoginMetadataResultLogin> {
                override fun onSuccess(metadataLogin: LIBLoginMetadataResultLogin?) {
                    if (metadataLogin != null) {
                        if (metadataLogin.isResultLogin() && metadataLogin.ui_data != null) {
                            metadata = metadataLogin.ui_data
                            if (!LibLoginUtil.checkIfUserDataExist()) fetchUser()
                            else createUI()
                            return
                        }
                    }
                    finishPage(3, null)
                }

                override fun onFailure(error: java.lang.Exception?) {
                    finishPage(2, error)
                }

            }
        // The container is looked up here, before initViews runs, because initViews makes it
        // visible again and relies on this assignment already being done.
        vContainer = findViewById(R.id.lib_login_nsv_content)
        vContainer.visibility = View.GONE
        LoginNetworkHelper.getInstance().getMetadataLoginResult(this, callback)
    }

    /**
     * With a Firebase user, it signs up on the server using the SDK's emailId and builds the UI
     * only after success; a failure ends with status 2. Without a user, the UI is built directly.
     */
    private fun fetchUser() {
        val user = LoginSdk.getInstance().firebaseAuth.currentUser
        if (user != null) {
            saveUserToSharedPrefAndServer(
                user,
                LoginSdk.getInstance().emailId,
                object :
                    Response.Callback<LibLoginSignUpResponseFastResult> {
                    override fun onSuccess(result: LibLoginSignUpResponseFastResult?) {
                        createUI()
                    }

                    override fun onFailure(error: Exception?) {
                        finishPage(2, error)
                    }
                })
        } else createUI()
    }

    /**
     * initViews must run first, because processMetadataUI writes into the views it assigns.
     */
    private fun createUI() {
        initViews()
        processMetadataUI()
    }

    private fun initViews() {
        tvPolicy = findViewById(R.id.lib_login_tv_login_result_policy)
        tvGuide = findViewById(R.id.lib_login_tv_login_result_title_guideline)
        tvTitle = findViewById(R.id.lib_login_tv_login_result_title)
        ivBoardImage = findViewById(R.id.lib_login_iv_board_image)
        etEmail = findViewById(R.id.lib_login_et_email)
        etMobile = findViewById(R.id.lib_login_et_mobile)
        etInput1 = findViewById(R.id.lib_login_et_input_1)
        etInput2 = findViewById(R.id.lib_login_et_input_2)
        etInput3 = findViewById(R.id.lib_login_et_input_3)
        tvMobile = findViewById(R.id.lib_login_tv_mobile)
        tvEmail = findViewById(R.id.lib_login_tv_email)
        tvInput1 = findViewById(R.id.lib_login_tv_input_1)
        tvInput2 = findViewById(R.id.lib_login_tv_input_2)
        tvInput3 = findViewById(R.id.lib_login_tv_input_3)
        llInput2 = findViewById(R.id.lib_login_ll_input_2)
        llInput3 = findViewById(R.id.lib_login_ll_input_3)
        vDataContainer = findViewById(R.id.lib_login_ll_data_container)
        vProgressContainer = findViewById(R.id.lib_login_ll_progress_container)
        // Shows the content that fetchMetadata hid while the request was running.
        vContainer.visibility = View.VISIBLE

        etEmail.setOnClickListener(this)
        etMobile.setOnClickListener(this)
        // The date inputs are not registered here; handleUserInputFieldUI adds their click
        // listener only for data_type 3.
        findViewById<TextView>(R.id.lib_login_tv_profile_save).setOnClickListener(this)
        findViewById<ImageView>(R.id.lib_login_skip).setOnClickListener(this)
    }

    /**
     * Fills the policy, image, guideline and title, picks the email or data view from the stored
     * email, then labels the fixed email and mobile fields and up to three configurable fields
     * from the metadata.
     */
    private fun processMetadataUI() {
        val metadata = metadata ?: return
        LibLoginUtil.setTermPolicyMessageResult(tvPolicy, this, metadata.policy_url)
        if (!TextUtils.isEmpty(metadata.image)) {
            LoginSdk.getInstance().picasso.load(metadata.image).into(ivBoardImage)
        }
        if (!TextUtils.isEmpty(metadata.guideline)) {
            val html = metadata.guideline
            val spanned =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
                else Html.fromHtml(html)
            tvGuide.text = spanned
        }
        if (!TextUtils.isEmpty(metadata.title)) {
            tvTitle.text = metadata.title
        }
        if (isEmailLoginComplete())
            handleMobileAndStudentData()
        else
            handleEmailLogin()

        // Email and mobile keep their layout input types, because skipDataTypeCheck is true for
        // both.
        if (metadata.input_mobile != null)  // phone
            handleUserInputFieldUI(tvMobile, etMobile, metadata.input_mobile, true)

        if (metadata.input_email != null)  // email
            handleUserInputFieldUI(tvEmail, etEmail, metadata.input_email, true)

        val inputFields = metadata.input_fields ?: return
        if (inputFields.isEmpty()) return

        // Fields map by position to the three fixed inputs; any field after the third is ignored.
        // The second and third rows become visible only when their field exists.
        for ((index, field) in inputFields.withIndex()) {
            when (index) {
                0 -> {
                    handleUserInputFieldUI(tvInput1, etInput1, field)
                }
                1 -> {
                    handleUserInputFieldUI(tvInput2, etInput2, field, false, llInput2)
                }
                2 -> {
                    handleUserInputFieldUI(tvInput3, etInput3, field, false, llInput3)
                }
                else -> {

                }
            }
        }
    }


    /**
     * Sets the label and hint, then, unless skipDataTypeCheck is set, picks the input type from
     * data_type; other data_type values leave the layout's type unchanged. The optional container
     * passed in is made visible either way.
     */
    private fun handleUserInputFieldUI(
        label: TextView,
        editText: EditText?,
        inputField: LIBLoginMetadataResultLoginUIInputField,
        skipDataTypeCheck: Boolean = false,
        viewGone: LinearLayout? = null
    ) {
        if (editText != null) {
            label.text = inputField.title
            editText.hint = inputField.hint
            if (skipDataTypeCheck) return
            // data type 1: text, 2: number, 3: date picked from a dialog
            when (inputField.data_type) {
                1 -> {
                    editText.inputType = InputType.TYPE_CLASS_TEXT
                }
                2 -> {
                    editText.inputType = InputType.TYPE_CLASS_NUMBER
                }
                3 -> {
                    // TYPE_NULL together with a non-focusable field keeps the keyboard closed, so
                    // a tap reaches onClick and opens the date picker instead.
                    editText.inputType = InputType.TYPE_NULL
                    editText.isClickable = true
                    editText.isFocusable = false
                    editText.inputType = InputType.TYPE_NULL
                    editText.setOnClickListener(this)
                }
            }
        }
        viewGone?.visibility = View.VISIBLE
    }

    /**
     * Builds one JSON object keyed by each field's server_key. Email and mobile come from prefs
     * rather than the views, and custom fields come from inputs 1–3 in list order, so list entry
     * two is read from etInput2.
     */
    private fun proceedToSave(metadata: LIBLoginMetadataResultLoginUI) {
        val jsonObject = JSONObject()
        val email = metadata.input_email
        if (email != null) {
            jsonObject.put(email.server_key, LoginSharedPrefUtil.getString("userEmail"))
        }

        val mobile = metadata.input_mobile
        if (mobile != null) {
            jsonObject.put(mobile.server_key, LoginSharedPrefUtil.getString("userPhoneVerified"))
        }

        val inputFields = metadata.input_fields
        if (inputFields != null) {
            // An empty field list returns before any request is sent.
            if (inputFields.isEmpty()) return

            for ((index, field) in inputFields.withIndex()) {
                when (index) {
                    0 -> {
                        jsonObject.put(field.server_key, etInput1.text)
                    }
                    1 -> {
                        jsonObject.put(field.server_key, etInput2.text)
                    }
                    2 -> {
                        jsonObject.put(field.server_key, etInput3.text)
                    }
                    else -> {

                    }
                }
            }
        }
        val callback: LoginNetworkCallback<LibLoginSignUpResponseFastResult> =
            object : LoginNetworkCallback<LibLoginSignUpResponseFastResult> {
                // The error is logged, shown as a toast and reported with status 2, which also
                // closes the screen.
                override fun onError(error: Exception) {
                    LoginNetworkErrorLogger.logError(this, error)
                    BaseUtil.showToastCentre(activity, error.message)
                    finishPage(2, error)
                }

                override fun onSuccess(result: LibLoginSignUpResponseFastResult?) {
                    // A non-null result is stored before finishing with status 1; a null body is
                    // reported as status 2 with "API Failed".
                    if (result != null) {
                        LoginSharedPrefUtil.saveRawModelLoginUserFastResult(result)
                        LoginToast.success(activity, "Success")
                        finishPage(1, null)
                        return
                    }
                    finishPage(
                        2,
                        Exception("API Failed")
                    )
                }
            }
        val loginHelper = LoginNetworkHelper.getInstance()
        // The JSON text is passed through EncryptData.encodeNoWrap and sent with the user UUID
        // from LibLoginUtil.
        loginHelper.addUserData(
            LibLoginUtil.getUserUuid(activity),
            EncryptData.encodeNoWrap(jsonObject.toString()),
            callback
        )
    }

    /**
     * Registers or signs in the Firebase user on the server as a Google login. callback1 receives
     * the result when given; without it, only the prefs and views are updated. On success,
     * checkIfUserDataPreSet may end the flow at once with status 1.
     */
    private fun saveUserToSharedPrefAndServer(
        auth: FirebaseUser,
        email: String?,
        callback1: Response.Callback<LibLoginSignUpResponseFastResult>? = null
    ) {
        if (LoginSdk.getInstance() != null) {
            LoginSdk.getInstance().reInitFirebaseUser()
            LoginSharedPrefUtil.setString("userUid", auth.uid)
        }
        // An empty or null email argument falls back to the Firebase account email.
        val emailPhone = if (TextUtils.isEmpty(email)) auth.email else email
        val displayName = auth.displayName
        val phoneNumberFuser: String? = auth.phoneNumber
        val uid = auth.uid
        val uri = auth.photoUrl
        val imageUrl = uri?.toString() ?: ""
        LoginSharedPrefUtil.setString("login_provider", "google")
        val callback = object : Response.Callback<LibLoginSignUpResponseFastResult> {
            override fun onSuccess(result: LibLoginSignUpResponseFastResult?) {
                if (result != null) {
                    LoginSharedPrefUtil.setString(
                        "userUid",
                        result.appUser.uid
                    )
                    LoginSharedPrefUtil.saveRawModelLoginUserFastResult(result)
                    // The user is saved first so that checkIfUserDataPreSet can find the data and
                    // close the screen with status 1.
                    checkIfUserDataPreSet()
                    callback1?.onSuccess(result)
                } else callback1?.onFailure(Exception("API Failed"))
                // These checks are needed because fetchUser calls this method before initViews has
                // assigned the views.
                if (::vProgressContainer.isInitialized) vProgressContainer.visibility = View.GONE
                if (::vDataContainer.isInitialized) vDataContainer.visibility = View.VISIBLE
            }

            override fun onFailure(error: java.lang.Exception?) {
                if (error != null) {
                    LoginToast.failure(activity, error.message)
                }
                if (::vProgressContainer.isInitialized) vProgressContainer.visibility = View.GONE
                // Any server failure closes the screen with status 2, even when the caller
                // supplied callback1.
                finishPage(2, error)
            }

        }
        // The user data is saved locally through LoginUtil before the network call is made, so it
        // does not wait on the server's reply.
        LoginUtil.saveData(auth, emailPhone, "google")
        LoginNetworkManager.loginSignUpResult(
            "google", ConfigUtil.getDeviceId(this),
            emailPhone, displayName, phoneNumberFuser, uid, imageUrl, "1",
            "1", null, callback
        )
    }

}

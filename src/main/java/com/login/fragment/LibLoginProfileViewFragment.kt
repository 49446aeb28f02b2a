/*
 * Shows the signed-in user's profile as read-only text, built from LoginSdk values and from
 * selections saved in shared preferences. Views are looked up once in onViewCreated. bindDataUI
 * then rebinds the name, picture, completion percentage, email and phone verification state, and
 * the class, stream, state, city and board rows on every onResume. A tap on the edit row opens the
 * profile editor. A tap on the verify card asks a hosting LibLoginUserDataActivity to run OTP
 * verification, and a successful result rebinds only the email and phone section.
 */
package com.login.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import com.config.R
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.login.LoginSdk
import com.login.activity.LibLoginUserDataActivity
import com.login.listeners.LibLoginVerifyOTPCallback
import com.login.util.LibLoginUtil
import com.login.util.LoginClassUtil
import com.login.util.LoginSharedPrefUtil
import com.login.util.LoginUtil

/**
 * The fragment is its own click listener, and onClick tells the edit row and the verify card apart
 * by view id.
 */
class LibLoginProfileViewFragment : Fragment(), View.OnClickListener {

    private lateinit var rootView: View
    private lateinit var tvTitle: TextView
    private lateinit var ivProfilePic: ImageView

    private lateinit var cpiProfileProgress: CircularProgressIndicator
    private lateinit var tvProfileProgress: TextView

    private lateinit var llClassStreamContainer: LinearLayout
    private lateinit var tvClass: TextView
    private lateinit var tvStreamHeader: TextView
    private lateinit var tvStream: TextView
    private lateinit var tvState: TextView
    private lateinit var tvCity: TextView
    private lateinit var tvBoard: TextView
    private lateinit var ivEmailVerifyTick: ImageView
    private lateinit var ivMobileNumberVerifyTick: ImageView
    private lateinit var cvVerifyNumber: CardView

    private lateinit var tvEmail: TextView
    private lateinit var tvNumber: TextView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.lib_fragment_login_profile_view, container, false)
        return rootView
    }


    /**
     * Every lateinit view field is assigned here, so a bind method called before this point would
     * throw. onResume runs after onViewCreated, which keeps bindDataUI safe.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cvVerifyNumber = view.findViewById(R.id.lib_login_cv_profile_verify_number)
        cvVerifyNumber.setOnClickListener(this)
        ivMobileNumberVerifyTick = view.findViewById(R.id.lib_login_iv_tick_number_verify)
        ivEmailVerifyTick = view.findViewById(R.id.lib_login_iv_tick_email_verify)
        tvTitle = view.findViewById(R.id.lib_login_tv_title_select)
        ivProfilePic = view.findViewById(R.id.lib_login_iv_profile)
        cpiProfileProgress = view.findViewById(R.id.lib_login_cpi_profile)
        tvProfileProgress = view.findViewById(R.id.lib_login_tv_profile_complete_status)
        tvClass = view.findViewById(R.id.lib_login_tv_profile_class)
        tvStream = view.findViewById(R.id.lib_login_tv_profile_stream)
        tvStreamHeader = view.findViewById(R.id.lib_login_tv_profile_stream_header)
        tvState = view.findViewById(R.id.lib_login_tv_profile_state)
        tvCity = view.findViewById(R.id.lib_login_tv_profile_city)
        tvBoard = view.findViewById(R.id.lib_login_tv_profile_board)
        tvEmail = view.findViewById(R.id.lib_login_tv_email)
        tvNumber = view.findViewById(R.id.lib_login_tv_number)
        llClassStreamContainer = view.findViewById(R.id.lib_login_ll_profile_class_stream_container)
        val llEdit = view.findViewById<LinearLayout>(R.id.lib_login_ll_profile_edit)
        llEdit.setOnClickListener(this)
    }


    /**
     * Binding here rather than once at creation means changes saved on the edit screen show up
     * when the user comes back.
     */
    override fun onResume() {
        super.onResume()
        bindDataUI()
    }

    private fun bindDataUI() {
        bindPrefDataWithUI()
        bindUserNumberEmailVerifyView()
        bindUserClassState()
    }

    private fun bindPrefDataWithUI() {
        val userName = LoginSdk.getInstance().userName
        val empty = TextUtils.isEmpty(userName)
        // When the name is empty, the title is left unchanged rather than cleared.
        if (!empty) {
            tvTitle.text = LoginSdk.getInstance().userName
        }

        if (!TextUtils.isEmpty(LoginSdk.getInstance().userImage)) {
            val userImage = LoginSdk.getInstance().userImage
            LoginUtil.loadUserImage(userImage, ivProfilePic, R.drawable.lib_login_ic_profile_thumbnail, false)
        }

        activity?.let {
            val profileProgress: Double = LibLoginUtil.getProfileProgress(it)
            // toInt truncates the value, so 66.9 becomes 66 and shows as "66%".
            val progress = profileProgress.toInt()
            cpiProfileProgress.progress = progress
            tvProfileProgress.text = "$progress%"

            // This container is only ever hidden here and never made visible again.
            if (!LibLoginUtil.isClassStreamEnable(it)) {
                llClassStreamContainer.visibility = View.GONE
            }
        }

    }

    private fun bindUserClassState() {
        bindDataSharedPrefModel(tvClass, "lib_login_metadata_data_class")
        // The listener runs after tvStream already holds the saved title or the "  --"
        // placeholder, so it can overwrite either one.
        bindDataSharedPrefModel(tvStream, "lib_login_metadata_data_stream") { viewString: String? ->
            val loginUserDataSelectModel = LoginSharedPrefUtil.getLoginUserDataSelectModel(
                activity as Context,
                "lib_login_metadata_data_class"
            )
            // With no saved class, the stream row keeps whatever bindDataSharedPrefModel wrote.
            if (loginUserDataSelectModel != null) {
                // Clear the stream row when no stream is set and the selected class has none
                if (TextUtils.isEmpty(viewString) && !LibLoginUtil.isStreamValidForClass(
                        loginUserDataSelectModel.id
                    )
                ) {
                    // An empty stream for a class that takes no stream blanks both the header and
                    // the value instead of showing "  --".
                    tvStream.text = ""
                    tvStreamHeader.text = ""
                } else {
                    // The header is set again on each bind because an earlier bind may have
                    // blanked it. An empty stream for a class that does take a stream replaces "
                    // --" with an empty value.
                    tvStreamHeader.text = "Stream"
                    tvStream.text = viewString
                }
            }

        }
        bindDataSharedPrefModel(tvState, "lib_login_metadata_data_state")
        bindDataSharedPrefModel(tvCity, "lib_login_metadata_data_city")
        bindDataSharedPrefModel(tvBoard, "lib_login_metadata_data_board")
    }


    private fun bindUserNumberEmailVerifyView() {
        val emailId = LoginSdk.getInstance().emailId
        if (!TextUtils.isEmpty(emailId)) {
            tvEmail.text = emailId
            // Clearing the tint list shows the tick in its drawable's own colours, which marks the
            // email as set.
            ivEmailVerifyTick.imageTintList = null
        }
        val userPhoneNumber = LoginSdk.getUserPhoneNumber(context)
        if (!TextUtils.isEmpty(userPhoneNumber)) {
            tvNumber.text = userPhoneNumber
            // A verified number hides the verify card. Otherwise LibLoginUtil decides the card's
            // visibility from the saved profile metadata and the selected class.
            if (LoginSdk.getInstance().isMobileVerify) {
                cvVerifyNumber.visibility = View.GONE
                ivMobileNumberVerifyTick.imageTintList = null
            } else {
                updateVerifyPhoneButtonVisibility()
            }
        }

    }


    /**
     * The listener receives the raw stored title, which may be null or empty, not the placeholder
     * text shown on screen.
     */
    private fun bindDataSharedPrefModel(
        view: TextView,
        preferenceName: String,
        listener: ((viewString: String?) -> Unit)? = null
    ) {
        // The cast needs the fragment to be attached, because a null activity cannot be cast to
        // Context.
        val loginUserDataSelectModelTitle: String? =
            LoginSharedPrefUtil.getLoginUserDataSelectModelTitle(activity as Context, preferenceName)
        if (!TextUtils.isEmpty(loginUserDataSelectModelTitle)) {
            view.text = loginUserDataSelectModelTitle
        } else {
            // Leading spaces in the placeholder are kept as shown.
            view.text = "  --"
        }
        if (listener != null) {
            listener(loginUserDataSelectModelTitle)
        }
    }


    private fun updateVerifyPhoneButtonVisibility() {
        activity?.let {
            val profileMetaData = LoginSharedPrefUtil.getLibLoginProfileMetadata(activity)
            val selectedClass =
                LoginSharedPrefUtil.getLoginUserDataSelectModel(it, "lib_login_metadata_data_class")
            LibLoginUtil.updateVerifyPhoneButtonVisibility(it, profileMetaData, selectedClass, cvVerifyNumber)
        }
    }


    /**
     * A null view gives a null id, which matches neither branch, so nothing happens.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.lib_login_ll_profile_edit) {
            LoginClassUtil.openUserProfileEdit(activity)
        } else if (id == R.id.lib_login_cv_profile_verify_number) {
            val libLoginVerifyOTPCallback = object : LibLoginVerifyOTPCallback {
                override fun onComplete(isVerified: Boolean) {
                    if (isVerified) {
                        // Only the email and phone section is rebound. A false result leaves the
                        // screen unchanged.
                        bindUserNumberEmailVerifyView()
                    }
                }
            }
            // Under any other host activity, or when libLoginUIUtil is null, tapping the verify
            // card does nothing.
            if (activity is LibLoginUserDataActivity) {
                (activity as LibLoginUserDataActivity).libLoginUIUtil?.handleBottomSheetVerifyOtp(
                    libLoginVerifyOTPCallback
                )
            }

        }
    }
}

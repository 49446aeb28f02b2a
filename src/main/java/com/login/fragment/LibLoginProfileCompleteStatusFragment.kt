/*
 * Shows how complete the user's profile is, as a list of profile fields with their filled state, a
 * percentage label and a progress bar. The view starts in a loading state. onResume renders at
 * once if server selection data is already cached; otherwise it fetches the login request status
 * and then the selection data, and only then calls init. init hides the loader, reloads profile
 * metadata from shared preferences and takes the progress value. It then adjusts the stream and
 * mobile fields in memory before handing the same field list to the adapter, so processData must
 * run before updateDataUI.
 */
package com.login.fragment

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.config.R
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.helper.callback.Response
import com.helper.util.BaseUtil
import com.login.LoginSdk
import com.login.adapter.LibLoginUserProfileCompleteAdapter
import com.login.model.LIBLoginProfileMetadata
import com.login.model.LIBLoginProfileMetadataUserField
import com.login.model.LoginRequestStatus
import com.login.model.LoginUserDataSelectModel
import com.login.model.LoginUserDataSelectModelServer
import com.login.util.LibLoginUtil
import com.login.util.LoginNetworkCallback
import com.login.util.LoginNetworkHelper
import com.login.util.LoginNetworkManager
import com.login.util.LoginSharedPrefUtil

class LibLoginProfileCompleteStatusFragment : Fragment() {

    private lateinit var view: View
    private lateinit var rvProfileCompleteStatus: RecyclerView
    private lateinit var tvProfileCompleteStatus: TextView
    private lateinit var lpiProfileCompleteStatus: LinearProgressIndicator
    /**
     * Null until initData finds metadata in shared preferences; the process methods change its
     * user_fields list in place, and updateDataUI then displays that list.
     */
    private var libLoginProfileMetadata: LIBLoginProfileMetadata? = null
    /**
     * Shown as a raw double in the label but truncated for the bar, e.g. 66.7 gives "Profile
     * Completed: 66.7%" and a bar at 66.
     */
    private var progress = 0.0
    /**
     * Non-null only after fetchUserDataSelectModel succeeds; onResume uses it to decide between
     * rendering directly and going through the network chain.
     */
    private var userDataSelectModelServer: LoginUserDataSelectModelServer? = null
    private lateinit var llContainer: LinearLayout
    private lateinit var llLoading: LinearLayout
    private lateinit var tvError: TextView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        view = inflater.inflate(
            R.layout.lib_fragment_login_profile_complete_status,
            container,
            false
        )
        return view
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the fragment re-reads preferences and re-renders
        // without refetching once the server data is held.
        userDataSelectModelServer?.let {
            init()
        } ?: kotlin.run {
            fetchMetaDataServer()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rvProfileCompleteStatus =
            view.findViewById(R.id.lib_login_rv_profile_complete_status)
        tvProfileCompleteStatus =
            view.findViewById(R.id.lib_login_tv_profile_complete_status)
        lpiProfileCompleteStatus =
            view.findViewById(R.id.lib_lpi_profile_complete_status)
        llContainer = view.findViewById(R.id.ll_lib_login_parent)
        // The content stays hidden and the loader visible until setViewVisibility swaps them in
        // init; on a failed status request they never swap.
        llContainer.visibility = View.GONE
        llLoading = view.findViewById(R.id.progress_layout)
        llLoading.visibility = View.VISIBLE
        tvError = view.findViewById(R.id.lib_login_tv_error)
    }

    private fun init() {
        setViewVisibility()
        initData()
        processData()
        updateDataUI()
    }

    private fun buildDataStreamKey(): String {
        return "lib_login_metadata_data_stream"
    }

    /**
     * The two requests are chained: the status result itself is ignored, and only a success starts
     * the selection fetch. On failure, a toast and the error text appear only while an activity is
     * attached.
     */
    private fun fetchMetaDataServer() {
        val callback = object : Response.Callback<LoginRequestStatus> {
            override fun onFailure(error: Exception?) {
                activity?.let {
                    BaseUtil.showToastCentre(
                        it,
                        "Error, Please try again"
                    )
                    tvError.visibility = View.VISIBLE
                }
            }

            override fun onSuccess(result: LoginRequestStatus) {
                fetchUserDataSelectModel()
            }
        }
        LoginNetworkManager.getLoginRequestStatus(activity, "host_login_otp", callback)
    }

    /**
     * A successful result is cached before init runs, so later resumes skip both requests.
     */
    private fun fetchUserDataSelectModel() {
        val callback = object : LoginNetworkCallback<LoginUserDataSelectModelServer> {
            override fun onSuccess(result: LoginUserDataSelectModelServer) {
                userDataSelectModelServer = result
                init()
            }
        }
        LoginNetworkHelper.getInstance().fetchUserSelectionData(callback)
    }

    private fun fetchUserProfileMetadata(): LIBLoginProfileMetadata? {
        return LoginSharedPrefUtil.getLibLoginProfileMetadata(activity)
    }

    /**
     * Returns the first field whose key matches, or null when the metadata, its list or a matching
     * field is missing.
     */
    private fun findUserFieldByKey(key: String): LIBLoginProfileMetadataUserField? {
        return libLoginProfileMetadata?.user_fields?.firstOrNull { metaDataUserField ->
            metaDataUserField.key == key
        }
    }

    /**
     * Null when no class selection has been saved under that preference key, which makes
     * processUserFieldStream leave the stream field alone.
     */
    private fun getSelectedClassId(): Int? {
        val loginUserDataSelectModel: LoginUserDataSelectModel? =
            LoginSharedPrefUtil.getLoginUserDataSelectModel(
                activity,
                "lib_login_metadata_data_class"
            )
        return loginUserDataSelectModel?.id
    }

    private fun initData() {
        // With no stored metadata this returns early, keeping any earlier metadata and progress,
        // so updateDataUI may show only the current label and bar.
        val libLoginProfileMetadata: LIBLoginProfileMetadata = fetchUserProfileMetadata() ?: return
        this.libLoginProfileMetadata = libLoginProfileMetadata

        updateProfileProgress()
    }

    /**
     * indexOf relies on equality with an element of user_fields; the -1 guard skips fields that
     * are not in the list.
     */
    private fun markUserFieldAsFilled(userField: LIBLoginProfileMetadataUserField, isFilled: Boolean) {
        val index: Int? = libLoginProfileMetadata?.user_fields?.indexOf(userField)
        index?.also {
            if (it > -1) {
                libLoginProfileMetadata?.user_fields?.get(it)?.isFilled = isFilled
            }
        }
    }

    private fun processData() {
        processDataUserStream()
        processDataUserMobileNumber()
    }

    /**
     * Only a stream field that is not yet filled is examined; a filled one is left as it is.
     */
    private fun processDataUserStream() {
        val fieldDataStream = findUserFieldByKey(buildDataStreamKey())
        fieldDataStream?.takeIf { !it.isFilled }?.let {
            processUserFieldStream(it)
        }
    }

    /**
     * For example, with selected class 5 and class_exams whose parent_id values are 3 and 7, any
     * returns false, so the stream field counts as filled because the class has no streams to
     * choose from.
     */
    private fun processUserFieldStream(userField: LIBLoginProfileMetadataUserField) {
        val selectedClassId = getSelectedClassId()
        selectedClassId ?: return

        val hasMultipleExamStream: Boolean? =
            userDataSelectModelServer?.class_exams?.any { it.parent_id == selectedClassId }
        // If data not available, means no multiple stream
        if (hasMultipleExamStream == null || hasMultipleExamStream == false) {
            // Mark this field as filled if no stream is available for this class
            markUserFieldAsFilled(userField, true)
        }
    }

    private fun processDataUserMobileNumber() {
        libLoginProfileMetadata?.let {
            // Mobile verification is off and class ids for it are set
            val isMobileFieldNeeded = !it.is_mobile_verify && !TextUtils.isEmpty(it.mobile_verify_class_ids)
            // Can be true (number verified) or false (number hasn't verified)
            val isMobileVerify = LoginSdk.getInstance().isMobileVerify
            // Even when this holds, addUserFieldMobile does nothing unless LibLoginUtil also
            // reports that mobile verification is needed for this activity.
            if (isMobileFieldNeeded) {
                addUserFieldMobile(isMobileVerify)
            }
        }
    }

    private fun addUserFieldMobile(isMobileVerify: Boolean) {
        val metadata = libLoginProfileMetadata ?: return
        activity?.let { activity ->
            if (!LibLoginUtil.isMobileVerificationNeeded(activity, metadata)) {
                // Do not process this data, because mobile number validation not required
                return
            }
            // Without a mobile field definition in the metadata, nothing is updated or inserted.
            val fieldMobile = metadata.user_field_def_mobile
            fieldMobile?.let {
                // Find this field in the list
                val userField = findUserFieldByKey(it.key)

                if (userField != null) {
                    // If this field found in the list, update filled status
                    markUserFieldAsFilled(userField, isMobileVerify)
                } else {
                    // If there is no mobile field in the list add it
                    it.isFilled = isMobileVerify
                    // Add mobile field to the list in first position
                    libLoginProfileMetadata?.user_fields?.add(0, it)
                }
            }
        }
    }

    private fun setViewVisibility() {
        llLoading.visibility = View.GONE
        llContainer.visibility = View.VISIBLE
    }

    /**
     * The adapter receives the user_fields list after processData has changed it, and a new layout
     * manager and adapter are set on each call. If the metadata is null, the list is left as it
     * was, but the label and bar are still set.
     */
    private fun updateDataUI() {
        libLoginProfileMetadata?.let {
            rvProfileCompleteStatus.layoutManager = LinearLayoutManager(activity)
            rvProfileCompleteStatus.adapter =
                LibLoginUserProfileCompleteAdapter(activity as Activity, it.user_fields)
        }
        tvProfileCompleteStatus.text = "Profile Completed: " + this.progress + "%"
        lpiProfileCompleteStatus.progress = this.progress.toInt()
    }

    /**
     * If the fragment is detached, progress keeps its previous value, which is 0.0 on the first
     * run.
     */
    private fun updateProfileProgress() {
       activity?.let {
            progress = LibLoginUtil.getProfileProgress(it)
        }
    }
}

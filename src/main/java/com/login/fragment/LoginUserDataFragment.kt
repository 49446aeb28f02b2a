/*
 * Collects a user's profile details (class, stream, board, state, city, name, date of birth,
 * gender, a second contact and a cropped photo) and sends them to the server on save or cancel.
 * onCreateView reads the edit level and registers the crop launcher and a preference listener;
 * onViewCreated binds the views and starts fetchMetaDataServer, which loads profile metadata, may
 * run an IP location call, and then fetchBasicProfileData loads the selection lists. Each popup
 * pick is written to LoginSharedPrefUtil under a "lib_login_metadata_data_*" key and read back
 * into the selected* fields, so the preferences are the state shared between steps. Any preference
 * change sets isSharedPreferenceChanged, and syncDataServer only sends an update when it is set.
 */
package com.login.fragment

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.SharedPreferences
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SearchView
import android.widget.TextView
import android.widget.ToggleButton

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.config.ConfigIPLocationModel
import com.config.R
import com.config.util.BaseExtension
import com.config.util.ConfigNetworkApiKt
import com.helper.callback.Response
import com.helper.util.BaseUtil
import com.login.LoginSdk
import com.login.activity.LibLoginUserDataActivity
import com.login.adapter.LoginUserDataSelectAdapter
import com.login.listeners.LibLoginVerifyOTPCallback
import com.login.model.LIBLoginProfileMetadata
import com.login.model.LibLoginMetadataPreSelect
import com.login.model.LibLoginModelLoginUser
import com.login.model.LoginRequestStatus
import com.login.model.LoginUserDataSelectModel
import com.login.model.LoginUserDataSelectModelServer
import com.login.util.LibLoginUtil
import com.login.util.LoginAuthUtil
import com.login.util.LoginNetworkCallback
import com.login.util.LoginNetworkHelper
import com.login.util.LoginNetworkManager
import com.login.util.LoginSharedPrefUtil
import com.login.util.LoginUtil

import app.payment.UserDataSelectListener
import app.payment.ValueCallback

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as the click listener for every tap target in the layout and as a preference listener, so
 * that any preference write counts as an unsaved change.
 */
class LoginUserDataFragment : Fragment(), View.OnClickListener, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Read from the "status_code_profile_edit_user_data" argument in onCreateView, defaulting to
     * 1. Level 1 shows only the title and the class picker area; level 2 shows the full form. Any
     * other value leaves the layout's own visibility in handleProfileEditUserDataLevel.
     */
    private var STATUS_CODE_PROFILE_EDIT = 1 // default
    private lateinit var rlClass: RelativeLayout
    private lateinit var rlStream: RelativeLayout
    private lateinit var rlBoard: RelativeLayout
    private lateinit var rlState: RelativeLayout
    private lateinit var llSelectSaveView: LinearLayout
    private lateinit var llSelectDOBGenderView: LinearLayout
    private lateinit var llSelectPhotoView: LinearLayout
    private lateinit var llSelectOtherStreamDataView: LinearLayout
    private lateinit var etClass: EditText
    private lateinit var etStream: EditText
    private lateinit var etBoard: EditText
    private lateinit var etState: EditText
    private lateinit var etCity: EditText
    private lateinit var etDob: EditText
    private lateinit var etSecond: EditText
    private lateinit var etName: EditText
    private lateinit var cvCancel: CardView
    private lateinit var maleButton: ToggleButton
    private lateinit var femaleButton: ToggleButton
    private lateinit var cbAccept: CheckBox
    private lateinit var cvVerifyPhoneNumber: CardView
    private lateinit var tvTitle: TextView
    /**
     * The five selected* fields mirror the matching preference keys; null means nothing is chosen
     * yet, and updateUIData then leaves that field's text as it is.
     */
    private var selectedClass: LoginUserDataSelectModel? = null
    private var selectedStream: LoginUserDataSelectModel? = null
    private var selectedBoard: LoginUserDataSelectModel? = null
    private var selectedState: LoginUserDataSelectModel? = null
    private var selectedCity: LoginUserDataSelectModel? = null
    /**
     * Assigned only in fetchBasicProfileData's success callback. Every handler and sync step that
     * reads it needs that callback to have run first, because reading an unset lateinit property
     * throws.
     */
    private lateinit var userDataSelectModelServer: LoginUserDataSelectModelServer
    /**
     * Holds the last date string built by the date picker callback.
     */
    private var builder: StringBuilder? = null
    internal lateinit var ivProfilePic: ImageView
    private lateinit var nsvMainContainer: NestedScrollView
    private lateinit var llLoading: LinearLayout
    private lateinit var cropImage: ActivityResultLauncher<CropImageContractOptions>
    /**
     * File URI of the app's own copy of the cropped photo. syncDataServer sends its string form as
     * the image path, or an empty string when no photo was picked.
     */
    private var uriImage : Uri? = null
    private lateinit var selectedDate: String
    /**
     * Root view inflated in onCreateView, kept so syncDataPreSelect can find the class selector
     * after the network calls return.
     */
    private lateinit var view: View
    /**
     * Recomputed in updatePhoneOrEmailView from "login_provider". When true, the second field asks
     * for an email; otherwise it asks for a phone number.
     */
    private var isUserLoginMobileOtp: Boolean = false
    /**
     * Loaded from preferences once the login status request succeeds. While it is null, IP lookup,
     * preset selection, class id filtering and the verify button update are all skipped.
     */
    private var libLoginProfileMetadata: LIBLoginProfileMetadata? = null

    /**
     * Set from LibLoginUtil after the status request. When false, the class and stream rows are
     * hidden and the rest of the form is shown directly.
     */
    private var isClassStreamEnable: Boolean = true
    /**
     * Set by any preference change and by a newly cropped photo. When it is still false,
     * syncDataServer closes the activity without a request.
     */
    private var isSharedPreferenceChanged : Boolean = false

    companion object {
        /**
         * Stores statusCode under the key that onCreateView reads back into
         * STATUS_CODE_PROFILE_EDIT.
         */
        fun newInstance(statusCode: Int) : LoginUserDataFragment {
            val fragment = LoginUserDataFragment()
            val bundle = Bundle()
            bundle.putInt("status_code_profile_edit_user_data", statusCode)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Loads the class, board, state and city lists, then reveals the form and runs the setup steps
     * in a fixed order. Only the success path is handled here.
     */
    internal fun fetchBasicProfileData() {
        LoginNetworkHelper.getInstance()
            .fetchUserSelectionData(object : LoginNetworkCallback<LoginUserDataSelectModelServer> {
                override fun onSuccess(result: LoginUserDataSelectModelServer) {
                    llLoading.visibility = View.GONE
                    nsvMainContainer.visibility = View.VISIBLE

                    userDataSelectModelServer = result
                    with(userDataSelectModelServer) {
                        // Each list is sorted by title in place so every popup shows it
                        // alphabetically. Lists of zero or one entries are left alone.
                        if (states.size > 1) states.sortBy { it.title }
                        if (class_exams.size > 1) class_exams.sortBy { it.title }
                        if (boards.size > 1) boards.sortBy { it.title }
                        if (cities.size > 1) cities.sortBy { it.title }
                    }
                    // Order matters. syncDataWithPref seeds preferences from the stored user,
                    // initData copies them into the selected* fields, syncDataPreSelect applies
                    // server presets only where a field is still empty, initLocationByIP fills
                    // state and city only if still missing, and updateUIData shows the result.
                    syncDataWithPref()
                    initData()
                    syncDataPreSelect()
                    initLocationByIP()
                    updateUIData()
                }
            })
    }

    /**
     * Calls onFinish once the IP location call ends, on success or failure alike, or at once when
     * the metadata has no base URL. The response value isn't read here; onFinish only signals that
     * the flow can continue.
     */
    private fun fetchLocationByIP(onFinish: (() -> Unit)? = null) {
        val callback = object : Response.Callback<ConfigIPLocationModel> {
            override fun onSuccess(response: ConfigIPLocationModel) {
                onFinish?.invoke()
            }

            override fun onFailure(e: Exception?) {
                onFinish?.invoke()
            }
        }
        // The network call is launched on the Default dispatcher so it does not run on the main
        // thread. The activity is read inside the coroutine.
        libLoginProfileMetadata?.url_location_ip_base?.let { baseUrl ->
            GlobalScope.launch(Dispatchers.Default) {
                activity?.let { ConfigNetworkApiKt.getInstance().callIPLocationAPI(it, baseUrl, callback) }
            }
        } ?: onFinish?.invoke()
    }

    /**
     * Requests the login status with "host_login_otp". On failure it shows a toast and closes the
     * activity. On success it loads the metadata and the class/stream flag and then fetches the
     * selection lists.
     */
    private fun fetchMetaDataServer() {
        val callback = object : Response.Callback<LoginRequestStatus> {
            override fun onFailure(e: Exception?) {
                activity?.apply {
                    BaseUtil.showToastCentre(this, "Error, Please try again")
                    finish()
                }
            }

            override fun onSuccess(result: LoginRequestStatus) {
                activity?.apply {
                    libLoginProfileMetadata = LoginSharedPrefUtil.getLibLoginProfileMetadata(this)
                    isClassStreamEnable = LibLoginUtil.isClassStreamEnable(this)
                }
                // When an IP lookup is needed, the list fetch is chained to its completion, so
                // fetchBasicProfileData starts only after the IP call has ended either way.
                if (isLocationByIP()) {
                    fetchLocationByIP { fetchBasicProfileData() }
                } else {
                    fetchBasicProfileData()
                }
            }
        }
        LoginNetworkManager.getLoginRequestStatus(activity, "host_login_otp", callback)
    }

    /**
     * With no class selected, level 1 hides the block that holds the other fields. With a class
     * selected, the stream row is shown only when some class_exams entry has that class as its
     * parent_id. For example, class id 5 with any entry whose parent_id is 5 shows the stream row.
     * The second contact field is refreshed at the end in both cases.
     */
    private fun handleClassSelection() {
        if (selectedClass == null) {
            if (STATUS_CODE_PROFILE_EDIT == 1) {
                llSelectOtherStreamDataView.visibility = View.GONE
            }
        } else {
            if (isClassStreamEnable()) {
                val filteredClassId = userDataSelectModelServer.class_exams
                    .filter { it.parent_id == selectedClass?.id }
                rlStream.visibility = if (filteredClassId.isNotEmpty()) View.VISIBLE else View.GONE
            }
            llSelectOtherStreamDataView.visibility = View.VISIBLE
        }
        updatePhoneOrEmailView()
    }

    /**
     * With class/stream disabled, no class will ever be picked, so the other fields are shown
     * directly instead of waiting for handleClassSelection to reveal them.
     */
    private fun handleClassStreamUIEnable() {
        if (!isClassStreamEnable()) {
            llSelectOtherStreamDataView.visibility = View.VISIBLE
            rlClass.visibility = View.GONE
            rlStream.visibility = View.GONE
        }
    }

    /**
     * Sets the starting visibility for the edit level. Later steps such as handleClassSelection
     * and the presets may change it again.
     */
    private fun handleProfileEditUserDataLevel() {
        when(STATUS_CODE_PROFILE_EDIT) {
            1 -> {
                tvTitle.visibility = View.VISIBLE
                llSelectOtherStreamDataView.visibility = View.GONE
                llSelectPhotoView.visibility = View.GONE
                llSelectDOBGenderView.visibility = View.GONE
                llSelectSaveView.visibility = View.GONE
                cvCancel.visibility = View.GONE
            }
            2 -> {
                tvTitle.visibility = View.GONE
                llSelectOtherStreamDataView.visibility = View.VISIBLE
                llSelectPhotoView.visibility = View.VISIBLE
                llSelectDOBGenderView.visibility = View.VISIBLE
                llSelectSaveView.visibility = View.VISIBLE
                rlStream.visibility = View.GONE
            }
        }
    }

    /**
     * The picked value is written to "userEmail" when the login was by mobile OTP, or to
     * "userPhoneVerified" otherwise. Non-OTP logins open the phone number drop-in UI; OTP logins
     * open the Google one.
     */
    private fun handleSecondOptionClick() {
        val callback = object : ValueCallback<String> {
            override fun onSuccessCallback(value: String) {
                etSecond.setText(value)
                LoginSharedPrefUtil.setString(if (isUserLoginMobileOtp) "userEmail" else "userPhoneVerified", value)
                updateVerifyPhoneButtonVisibility()
            }
        }
        if (!isUserLoginMobileOtp) {
            LoginAuthUtil.get().openDropInUIPhoneNumber(getActivity() as AppCompatActivity, callback);
        } else LoginAuthUtil.get().openDropInUiGoogle(callback)
    }

    /**
     * Shows every board. The popup itself saves the pick to preferences and refreshes the UI.
     */
    private fun handleSelectionBoard() {
        val callback = object : UserDataSelectListener {
            override fun onUserDataSelect(model: LoginUserDataSelectModel) {
                selectedBoard = model
            }
        }
        openSelectionPopup(userDataSelectModelServer.boards,
            "lib_login_metadata_data_board",
            callback)
    }

    /**
     * A city can only be picked after a state. Only cities whose parent_id equals the selected
     * state's id are offered; for state id 9, just the cities with parent_id 9 appear.
     */
    private fun handleSelectionCity() {
        if (selectedState == null) {
            BaseUtil.showToastCentre(getActivity(), "Please select the state first")
            return
        }

        val callback = object : UserDataSelectListener {
            override fun onUserDataSelect(model: LoginUserDataSelectModel) {
                selectedCity = model
            }
        }

        selectedState?.id?.apply {
            val selectedCityList = userDataSelectModelServer.cities
                .filter { it.parent_id == this }
            openSelectionPopup(selectedCityList.toMutableList(), "lib_login_metadata_data_city", callback)
        }

    }

    /**
     * Picking a class with a different id than the current one clears the stream field and its
     * preference, because the old stream belonged to the old class. Re-picking the same class
     * keeps the stream.
     */
    private fun handleSelectionClass() {
        val callback = object : UserDataSelectListener {
            override fun onUserDataSelect(model: LoginUserDataSelectModel) {
                selectedClass?.let {
                    if (it.id != model.id) {
                        selectedStream = null
                        etStream.setText("")
                        LoginSharedPrefUtil.setString("lib_login_metadata_data_stream", null)
                    }
                }
                selectedClass = model
                // The save area is shown as soon as a class is chosen.
                llSelectSaveView.visibility = View.VISIBLE

                handleClassSelection()
            }
        }

        // Offers class_exams entries whose parent_id is 1. When selection_class_ids is non-empty,
        // the list is narrowed to the ids it yields; if it yields [3, 7], only classes 3 and 7
        // remain. A null or empty value keeps the whole list.
        val classList = userDataSelectModelServer.class_exams
            .filter { it.parent_id == 1 }
        val filteredClassList = libLoginProfileMetadata?.pre_select_metadata?.selection_class_ids?.let {
            if (it.isEmpty()) return@let classList
            val listAllId = BaseExtension.toIntList(it)
            classList.filter {
                listAllId.contains(it.id)
            }
        } ?: classList
        openSelectionPopup(filteredClassList.toMutableList(), "lib_login_metadata_data_class", callback)
    }

    /**
     * Picking a state with a different id clears the city field and its preference, since cities
     * are filtered by their parent state.
     */
    private fun handleSelectionState() {
        val callback = object : UserDataSelectListener {
            override fun onUserDataSelect(model: LoginUserDataSelectModel) {
                selectedState?.let {
                    if (it.id != model.id) {
                        selectedCity = null
                        etCity.setText("")
                        LoginSharedPrefUtil.setString("lib_login_metadata_data_city", null)
                    }
                }
                selectedState = model
            }
        }
        openSelectionPopup(userDataSelectModelServer.states,
            "lib_login_metadata_data_state",
            callback)
    }

    /**
     * Offers the class_exams entries whose parent_id is the selected class id, so the streams
     * belong to that class.
     */
    private fun handleSelectionStream() {
        val callback = object : UserDataSelectListener {
            override fun onUserDataSelect(model: LoginUserDataSelectModel) {
                selectedStream = model
            }
        }

        // With no class selected, no popup opens.
        selectedClass?.id?.apply {
            val classIdList = userDataSelectModelServer.class_exams.filter {
                it.parent_id == this
            }
            // The filtered result is not used; the popup gets the unfiltered list
            libLoginProfileMetadata?.pre_select_metadata?.selection_class_ids?.let {
                if (!TextUtils.isEmpty(it)) {
                    val listAllId = BaseExtension.toIntList(it)
                    classIdList.filter { item ->
                        listAllId.contains(item.id)
                    }
                }
            }
            openSelectionPopup(classIdList.toMutableList(), "lib_login_metadata_data_stream", callback)
        }
    }

    /**
     * Delegates OTP verification to the host activity's bottom sheet, and only when the host is
     * LibLoginUserDataActivity. A successful check hides both the verify button and the second
     * contact field.
     */
    private fun handleVerifyPhoneNumber() {
        val callback = object : LibLoginVerifyOTPCallback {
            override fun onComplete(boolean: Boolean) {
                if (boolean) {
                    cvVerifyPhoneNumber.visibility = View.GONE
                    etSecond.visibility = View.GONE
                }
            }
        }

        if (activity is LibLoginUserDataActivity) {
            with(activity as LibLoginUserDataActivity) {
                libLoginUIUtil?.handleBottomSheetVerifyOtp(callback)
            }
        }
    }

    /**
     * Copies all five stored selections into the fields. It runs after syncDataWithPref so that
     * values seeded from the stored user are picked up.
     */
    private fun initData() {
        selectedClass = LoginSharedPrefUtil.getLoginUserDataSelectModel(getActivity(), "lib_login_metadata_data_class")
        selectedStream = LoginSharedPrefUtil.getLoginUserDataSelectModel(getActivity(), "lib_login_metadata_data_stream")
        selectedState =  LoginSharedPrefUtil.getLoginUserDataSelectModel(getActivity(), "lib_login_metadata_data_state")
        selectedCity = LoginSharedPrefUtil.getLoginUserDataSelectModel(getActivity(), "lib_login_metadata_data_city")
        selectedBoard = LoginSharedPrefUtil.getLoginUserDataSelectModel(getActivity(), "lib_login_metadata_data_board")
    }

    /**
     * Fills state and city from cached IP location data at most once: the done flag is set only at
     * the end. An already chosen city, missing IP data, or a chosen state whose title differs from
     * the IP region all return before the flag is set.
     */
    private fun initLocationByIP() {
        if (LoginSharedPrefUtil.isLocationByIP()) return
        if (selectedCity != null) return
        val locationIPData = LoginSharedPrefUtil.getDataProfileMetadataIP() ?: return
        // The region name is mapped to "Delhi" (ignoring case) so that it can match a state title;
        // every other region name is compared as it is.
        val stateName = if (locationIPData.regionName.equals("National Capital Territory of Delhi", true)) {
            "Delhi"
        } else locationIPData.regionName

        // A state is taken from IP data only when none is selected, matching titles without regard
        // to case, and the match is saved to preferences.
        if (selectedState == null) {
            userDataSelectModelServer.states.find { it.title.equals(stateName, true) }?.let {
                selectedState = it
                LoginSharedPrefUtil.setLoginUserDataSelectModel("lib_login_metadata_data_state", it)
            }
        }

        // The city is looked up only among the chosen state's cities, and only when that state's
        // title matches the IP region. The return inside this block leaves the whole method.
        selectedState?.let { state ->
            if (!state.title.equals(stateName, true)) return
            val listCities = userDataSelectModelServer.cities.filter {
                it.parent_id == state.id
            }

            listCities.find { it.title.equals(locationIPData.city, true) }?.let {
                selectedCity = it
                LoginSharedPrefUtil.setLoginUserDataSelectModel("lib_login_metadata_data_city", it)
            }
        }
        LoginSharedPrefUtil.setLocationByIP(true)
    }

    /**
     * Hides the name field when the SDK already has a user name, loads the stored profile image,
     * and restores the date of birth and gender. Gender defaults to 1, which checks the male
     * button.
     */
    private fun initPrefDataWithUI() {
        val setUserName = TextUtils.isEmpty(LoginSdk.getInstance().userName)
        if (!setUserName) {
            etName.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(LoginSdk.getInstance().userImage)) {
            val userImage = LoginSdk.getInstance().userImage
            LoginUtil.loadUserImage(userImage, ivProfilePic, R.drawable.lib_login_ic_profile_thumbnail, false)
        }
        val userDob = LoginSharedPrefUtil.getString("user_date_of_birth")
        etDob.setText(userDob)
        val gender = LoginSharedPrefUtil.getIntDef("user_gender", 1)
        // The checked-change listeners are set before this runs, so a change in checked state here
        // writes "user_gender" again through them.
        if (gender == 1) {
            maleButton.isChecked = true
            femaleButton.isChecked = false
        } else {
            maleButton.isChecked = false
            femaleButton.isChecked = true
        }
    }

    private fun isClassStreamEnable() : Boolean {
        return isClassStreamEnable
    }

    /**
     * True only when the metadata has an IP base URL and no IP location data is cached yet.
     */
    private fun isLocationByIP(): Boolean {
        return !libLoginProfileMetadata?.url_location_ip_base.isNullOrEmpty() && LoginSharedPrefUtil.getDataProfileMetadataIP() == null
    }


    /**
     * Opens on today's date and stores the pick as year-MM-dd. The picker's month is zero-based,
     * so it is incremented: monthOfYear 8 and dayOfMonth 5 give the suffix "-09-05".
     * Locale.ENGLISH keeps the digits ASCII.
     */
    private fun openDateDialog() {
        val c: Calendar = Calendar.getInstance()
        val year: Int = c.get(Calendar.YEAR)
        val month: Int = c.get(Calendar.MONTH)
        val day: Int = c.get(Calendar.DAY_OF_MONTH)

        activity?.apply {
            val datePickerDialog = DatePickerDialog(
                    this,
                    { _, year, monthOfYear, dayOfMonth ->
                        builder = StringBuilder().append(year)
                            .append(String.format(Locale.ENGLISH, "-%02d-", monthOfYear + 1))
                            .append(String.format(Locale.ENGLISH, "%02d", dayOfMonth))
                        // The date is also written to "user_date_of_birth", which marks the form
                        // as changed through the preference listener.
                        selectedDate = builder.toString()
                        etDob.setText(selectedDate)
                        LoginSharedPrefUtil.setString("user_date_of_birth", selectedDate)
                    }, year, month, day)

            datePickerDialog.show()
        }
    }

    /**
     * Lets the user take a photo or pick one from the gallery, with a square crop locked to a 1:1
     * ratio and a 5% initial padding. The result is handled by the launcher set up in register.
     */
    private fun openImagePicker() {
        val cropImageOptions = CropImageOptions(
            imageSourceIncludeGallery = true,
            imageSourceIncludeCamera = true,
            initialCropWindowPaddingRatio = 0.05f,
            fixAspectRatio = true,
            aspectRatioX = 1,
            aspectRatioY = 1
        )
        val cropImageContractOptions = CropImageContractOptions(null, cropImageOptions)
        cropImage.launch(cropImageContractOptions);
    }

    /**
     * Shows a full-screen dialog with a search box and a list. The adapter marks the current
     * preference value as selected. On a pick, the caller's callback runs first so the selected*
     * field is updated before updateUIData reads it; then the pick is saved under type and the
     * dialog closes.
     */
    private fun openSelectionPopup(list: List<LoginUserDataSelectModel>, type: String, callback: UserDataSelectListener?) {
        getActivity()?.apply {
            try {
                val dialog = Dialog(this, R.style.DialogThemeFullScreen)
                        .apply {
                            setContentView(R.layout.layout_login_dlg_user_data_select)
                        }
                val llView: View = dialog.findViewById(R.id.login_dlg_ll_user_select)
                val svSearch = llView.findViewById<SearchView>(R.id.login_dlg_sv_user_select)
                svSearch.isIconified = false
                val rvView = llView.findViewById<RecyclerView>(R.id.login_dlg_rv_user_select)
                rvView.layoutManager = LinearLayoutManager(this)
                // A null pick is ignored and the dialog stays open.
                val callbackAdapter = object : UserDataSelectListener {
                    override fun onUserDataSelect(model: LoginUserDataSelectModel?) {
                        model?.let {
                            callback?.onUserDataSelect(it)
                            LoginSharedPrefUtil.setLoginUserDataSelectModel(type, it)
                            updateUIData()
                            dialog.dismiss()
                        }
                    }
                }
                val selectAdapter = LoginUserDataSelectAdapter(this, list, callbackAdapter)
                LoginSharedPrefUtil.getLoginUserDataSelectModel(this, type)?.let {
                    selectAdapter.selectedModel = it
                }

                rvView.adapter = selectAdapter
                svSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(query: String?): Boolean {
                        return false
                    }

                    // Every keystroke re-filters the adapter. Returning false leaves the
                    // SearchView's default handling in place.
                    override fun onQueryTextChange(newText: String?): Boolean {
                        selectAdapter.filter.filter(newText)
                        return false
                    }
                })
                dialog.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Registers the crop result handler. It is called from onCreateView because
     * registerForActivityResult must be called before the fragment is started. A successful crop
     * is copied into a new timestamped .jpg in the app's external files dir; a cancel does
     * nothing; any other failure shows a toast.
     */
    private fun register() {
        cropImage = registerForActivityResult(CropImageContract()) { result ->
            activity?.let { fragmentActivity ->
                if (result.isSuccessful) {
                    val uriFilePath = result.getUriFilePath(fragmentActivity)
                    activity?.apply {
                        val dir = this.getExternalFilesDir("")
                        // Creates the external files directory when it is missing, before the new
                        // file is created inside it.
                        if (dir != null && !dir.exists()) dir.mkdir()
                        val file = File(dir, "${System.currentTimeMillis()}.jpg")
                        if (!file.exists()) file.createNewFile()
                        uriImage = Uri.fromFile(file)
                    }
                    uriImage?.let { image ->
                        isSharedPreferenceChanged = true
                        // The copy runs on a background dispatcher, and the image is shown on the
                        // main thread only after the copy has finished.
                        GlobalScope.launch(Dispatchers.Default) {
                            uriFilePath?.let { copyFile(it, image.path.orEmpty()) }
                            withContext(Dispatchers.Main) {
                                ivProfilePic.setImageURI(image)
                            }
                        }
                    }
                } else if (result !is CropImage.CancelledResult) {
                    BaseUtil.showToastCentre(fragmentActivity, "Unable to crop the selected image")
                }
            }
        }

    }

    /**
     * Saving needs the terms checkbox; without it an error is shown and nothing is sent. A
     * non-empty name is stored before the sync, so syncDataServer sees the change.
     */
    private fun saveData() {
        if (!cbAccept.isChecked) {
            activity?.let {
                val errorMessage = getString(R.string.login_please_accept_the_terms_and_privacy_policy)
                LibLoginUtil.showErrorMessage(errorMessage, it)
            }

            return
        }
        if (!TextUtils.isEmpty(etName.text)) {
            LoginSharedPrefUtil.setString("userName", etName.text.toString())
        }
        syncDataServer(true)
    }

    /**
     * Ids of zero or less mean no preset. An id missing from the list is ignored; a match is saved
     * under key and passed to onSelect.
     */
    private fun <T : LoginUserDataSelectModel> selectItemById(
        id: Int,
        list: List<T>,
        key: String,
        onSelect: (T) -> Unit
    ) {
        if (id > 0) {
            val idNewValue = list.find { selectItem -> selectItem.id == id }
            if (idNewValue != null) {
                LoginSharedPrefUtil.setLoginUserDataSelectModel(key, idNewValue)
                onSelect(idNewValue)
            }
        }
    }

    /**
     * Applies the server presets for class, board and state. A preset class also runs
     * handleClassSelection so the stream row and other fields update.
     */
    private fun selectPreSetData(select: LibLoginMetadataPreSelect) {
        selectPreSetDataSelectData(
            selectedClass,
            select.class_id, userDataSelectModelServer.class_exams, "lib_login_metadata_data_class",
            rlClass, select.type_selection
        ) {
            selectedClass = it
            handleClassSelection()
        }

        selectPreSetDataSelectData(
            selectedBoard,
            select.board_id, userDataSelectModelServer.boards, "lib_login_metadata_data_board",
            rlBoard, select.type_selection
        ) {
            selectedBoard = it
        }

        selectPreSetDataSelectData(
            selectedState,
            select.state_id, userDataSelectModelServer.states, "lib_login_metadata_data_state",
            rlState, select.type_selection
        ) {
            selectedState = it
        }
    }

    /**
     * Fills a field from the preset only when nothing is selected yet. The row is hidden when the
     * preset id is above zero, a value exists (old or new) and typeSelection is 2. For example,
     * board_id 4 with type_selection 2 and board 9 already chosen hides the row while keeping
     * board 9.
     */
    private fun <T : LoginUserDataSelectModel> selectPreSetDataSelectData(
        selectedItem: T?,
        id: Int,
        list: List<T>,
        key: String,
        view: View,
        typeSelection: Int,
        onSelect: (T) -> Unit
    ) {
        var selectedClassCell = selectedItem
        if (selectedClassCell == null) selectItemById(id, list, key) {
            selectedClassCell = it
            onSelect(it)
        }

        if (id > 0 && selectedClassCell != null && typeSelection == 2) {
            view.visibility = View.GONE
        }
    }

    /**
     * When pre-select metadata exists, the save area is always shown. If exactly one class id is
     * allowed and a preset class is set, the class selector stops reacting to taps.
     * handleClassStreamUIEnable runs last, whether or not metadata exists.
     */
    private fun syncDataPreSelect() {
        libLoginProfileMetadata?.pre_select_metadata?.let { preSelectMetadata ->
            val classList = preSelectMetadata.selection_class_ids?.let {
                BaseExtension.toIntList(it)
            } ?: emptyList<Int>()

            llSelectSaveView.visibility = View.VISIBLE
            if (classList.size == 1 && preSelectMetadata.class_id > 0) {
                view.findViewById<View>(R.id.login_v_select_class)
                    .setOnClickListener(null)
            }
            selectPreSetData(preSelectMetadata)
        }

        handleClassStreamUIEnable()
    }

    /**
     * For preset ids above zero, overwrites the current class, board and state with the first
     * entry that has that id, saves each to preferences and shows the save area. Type selection 2
     * hides the matching row.
     */
    private fun syncDataPreSelectOld() {
        val preSelectMetadata = libLoginProfileMetadata?.pre_select_metadata
        if (preSelectMetadata != null) {
            val classList = preSelectMetadata.selection_class_ids?.let {
                BaseExtension.toIntList(it)
            } ?: emptyList<Int>()
            if (classList.size == 1 && preSelectMetadata.class_id > 0) {
                view.findViewById<View>(R.id.login_v_select_class).setOnClickListener(this)
            }
            if (preSelectMetadata.class_id > 0) {
                selectedClass = userDataSelectModelServer.class_exams
                    .filter { it.id == preSelectMetadata.class_id }[0]
                selectedClass?.let {
                    LoginSharedPrefUtil.setLoginUserDataSelectModel("lib_login_metadata_data_class", it)
                    handleClassSelection()
                    llSelectSaveView.visibility = View.VISIBLE
                    if (preSelectMetadata.type_selection == 2) {
                        rlClass.visibility = View.GONE
                    }
                }
            }
            if (preSelectMetadata.board_id > 0) {
                selectedBoard = userDataSelectModelServer.boards
                    .filter { it.id == preSelectMetadata.board_id }[0]
                selectedBoard?.let {
                    LoginSharedPrefUtil.setLoginUserDataSelectModel("lib_login_metadata_data_board", it)
                    llSelectSaveView.visibility = View.VISIBLE
                    if (preSelectMetadata.type_selection == 2) {
                        rlBoard.visibility = View.GONE
                    }
                }
            }
            if (preSelectMetadata.state_id > 0) {
                selectedState = userDataSelectModelServer.states
                    .filter { it.id == preSelectMetadata.state_id }[0]
                selectedState?.let {
                    LoginSharedPrefUtil.setLoginUserDataSelectModel("lib_login_metadata_data_state", it)
                    llSelectSaveView.visibility = View.VISIBLE
                    if (preSelectMetadata.type_selection == 2) {
                        rlState.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * With no recorded change, the activity closes without a request. With statusFinishActivity
     * true, a loading view is shown, and the activity closes on success or stays open on failure.
     * With false, the request runs with no UI feedback.
     */
    private fun syncDataServer(statusFinishActivity: Boolean) {
        if (!isSharedPreferenceChanged) {
            activity?.finish()
            return
        }
        if (statusFinishActivity) {
            llLoading.visibility = View.VISIBLE
        }
        val userDetail = LoginUtil.getUserDetail()
        val callback = object : Response.Callback<LibLoginModelLoginUser> {
            override fun onSuccess(response: LibLoginModelLoginUser?) {
                if (statusFinishActivity) {
                    llLoading.visibility = View.GONE
                    activity?.finish()
                }
            }

            override fun onFailure(e: Exception?) {
                if (statusFinishActivity) {
                    llLoading.visibility = View.GONE
                }
            }
        }
        // An empty path is sent when no photo was cropped in this session.
        val imagePath = uriImage?.toString() ?: ""
        getActivity()?.let {
            LoginNetworkManager.requestUpdateProfile(it.applicationContext,
                userDetail, imagePath,
                statusFinishActivity, callback)
        }
    }

    /**
     * Seeds the preferences from the stored user only when it has a class id above zero and no
     * class preference with a value exists. State, city and board are seeded inside the same
     * condition, and each only when its id is found in the lists.
     */
    private fun syncDataWithPref() {
        val data = LoginSharedPrefUtil.getLoginUserRaw(activity) ?: return
        if (data.classId > 0 && !LoginSharedPrefUtil.containKeyWithNotNullValue("lib_login_metadata_data_class")) {
            llSelectSaveView.visibility = View.VISIBLE
            var classItem = userDataSelectModelServer.class_exams
                .filter { it.id == data.classId }
            // A class id whose entry's parent_id is itself a class_exams entry is a stream. For
            // example, id 12 with parent 5 stores stream 12 and class 5; with no such parent, id
            // 12 is stored as the class.
            if (classItem.isNotEmpty()) {
                val claasId = userDataSelectModelServer.class_exams
                    .filter { it.id == classItem[0].parent_id }
                val classStream: LoginUserDataSelectModel = if (claasId.isEmpty()) {
                    // Is class
                    classItem[0]
                } else {
                    LoginSharedPrefUtil.setLoginUserDataSelectModel("lib_login_metadata_data_stream", classItem[0])
                    claasId[0]
                }
                LoginSharedPrefUtil.setLoginUserDataSelectModel("lib_login_metadata_data_class", classStream)
            }

            classItem = userDataSelectModelServer.states
                .filter { it.id == data.stateId }
            classItem.apply {
                if (isNotEmpty()) {
                    LoginSharedPrefUtil.setLoginUserDataSelectModel("lib_login_metadata_data_state", get(0))
                }
            }

            classItem = userDataSelectModelServer.cities
                .filter { it.id == data.cityId }
            classItem.apply {
                if (isNotEmpty()) {
                    LoginSharedPrefUtil.setLoginUserDataSelectModel("lib_login_metadata_data_city", get(0))
                }
            }

            classItem = userDataSelectModelServer.boards
                .filter { it.id == data.boardId }
            classItem.apply {
                if (isNotEmpty()) {
                    LoginSharedPrefUtil.setLoginUserDataSelectModel("lib_login_metadata_data_board", get(0))
                }
            }
        }
    }

    /**
     * Compares "login_provider" to "mobile_otp" by lowercasing both. OTP users are asked for an
     * email only when the SDK has none. Other users are asked for a phone number unless it is
     * already verified; a known number is pre-filled and drives the verify button.
     */
    private fun updatePhoneOrEmailView() {
        isUserLoginMobileOtp = LoginSharedPrefUtil.getString("login_provider").orEmpty()
            .lowercase() == "mobile_otp".lowercase()

        if (isUserLoginMobileOtp) {
            if (TextUtils.isEmpty(LoginSdk.getInstance().emailId)) {
                etSecond.visibility = View.VISIBLE
                etSecond.hint = "Email id*"
            } else etSecond.visibility = View.GONE
        } else if (!LoginSdk.getInstance().isMobileVerify) {
            etSecond.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(LoginSdk.getUserPhoneNumber(getActivity()))) {
                etSecond.setText(LoginSdk.getUserPhoneNumber(getActivity()))
                updateVerifyPhoneButtonVisibility()
            } else {
                etSecond.hint = "Mobile No*"
                cvVerifyPhoneNumber.visibility = View.GONE
            }
        } else etSecond.visibility = View.GONE
    }

    private fun updatePrefForGender(value: Int) {
        LoginSharedPrefUtil.setInt("user_gender", value)
    }


    /**
     * Copies the titles of the selected fields into their text fields and then reapplies
     * class-driven visibility. It is called after every popup pick and after setup.
     */
    internal fun updateUIData() {
        selectedClass?.let { etClass.setText(it.title) }
        selectedStream?.let { etStream.setText(it.title) }
        selectedBoard?.let { etBoard.setText(it.title) }
        selectedState?.let { etState.setText(it.title) }
        selectedCity?.let { etCity.setText(it.title) }
        handleClassSelection()
    }

    /**
     * Leaves the verify button's visibility to LibLoginUtil, based on the metadata and the
     * selected class. Nothing happens while the metadata is null.
     */
    private fun updateVerifyPhoneButtonVisibility() {
        activity?.apply {
            libLoginProfileMetadata?.let {
                LibLoginUtil.updateVerifyPhoneButtonVisibility(this,
                    it,
                    selectedClass,
                    cvVerifyPhoneNumber)
            }
        }
    }

    /**
     * Copies the file in 1 KB chunks until read returns zero or less (-1 at end of file). The use
     * blocks close both streams, and IO errors are printed instead of thrown.
     */
    fun copyFile(sourcePath: String, destinationUriPath: String) {
        try {
            val s = File(sourcePath)
            val f = File(destinationUriPath)
            FileInputStream(s).use { `in` ->
                FileOutputStream(f).use { out ->
                    // Transfer bytes from in to out
                    val buf = ByteArray(1024)
                    var len: Int
                    while (`in`.read(buf).also { len = it } > 0) {
                        out.write(buf, 0, len)
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Sends any changes without the loading view and without waiting, and closes the activity at
     * once.
     */
    fun handleCancel() {
        syncDataServer(false)
        activity?.finish()
    }

    /**
     * Routes taps by view id; a null view is ignored. The verify button is wired to this listener
     * separately from the others in onViewCreated.
     */
    override fun onClick(v: View?) {
        v?.let {
            when(it.id)  {
                R.id.login_v_select_class -> handleSelectionClass()
                R.id.login_v_select_stream -> handleSelectionStream()
                R.id.login_v_select_board -> handleSelectionBoard()
                R.id.login_v_select_state -> handleSelectionState()
                R.id.login_v_select_city -> handleSelectionCity()
                R.id.login_v_select_second -> handleSecondOptionClick()
                R.id.login_v_select_dob -> openDateDialog()
                R.id.lib_login_cv_upload_image -> openImagePicker()
                R.id.lib_login_tv_profile_cancel -> handleCancel()
                R.id.lib_login_tv_profile_save -> saveData()
                R.id.lib_login_cv_profile_verify_number -> handleVerifyPhoneNumber()
            }
        }
    }

    /**
     * The preference listener registered here stays active until onDestroy, so changes made
     * anywhere through LoginSharedPrefUtil while the fragment exists count as edits.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        view = inflater.inflate(R.layout.fragment_login_user_data, container, false)
        val args: Bundle? = this.arguments
        if (args != null) {
            STATUS_CODE_PROFILE_EDIT = args.getInt("status_code_profile_edit_user_data", 1)
        }
        register()
        LoginSharedPrefUtil.registerOnSharedPreferenceChangeListener(this)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        LoginSharedPrefUtil.unregisterOnSharedPreferenceChangeListener(this)
    }

    /**
     * Any key counts, including ones this fragment writes itself, such as selections, date of
     * birth and gender.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        isSharedPreferenceChanged = true
    }

    /**
     * Binds the views, keeps the loading view shown until the lists arrive, and wires the click
     * listeners. The last four calls set the starting visibility, restore the stored values, set
     * up the second field and then start the network chain.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        etClass = view.findViewById(R.id.login_et_select_class)
        etStream = view.findViewById(R.id.login_et_select_stream)
        etBoard = view.findViewById(R.id.login_et_select_board)
        etState = view.findViewById(R.id.login_et_select_state)
        etCity = view.findViewById(R.id.login_et_select_city)
        etDob = view.findViewById(R.id.login_et_select_dob)
        etSecond = view.findViewById(R.id.login_et_second)
        etName = view.findViewById(R.id.login_et_name)
        rlStream = view.findViewById(R.id.login_rl_select_stream)
        rlClass = view.findViewById(R.id.login_rl_class_select)
        rlBoard = view.findViewById(R.id.login_rl_select_board)
        rlState = view.findViewById(R.id.login_rl_select_state)
        llSelectOtherStreamDataView = view.findViewById(R.id.login_ll_select_stream_other)
        llSelectPhotoView = view.findViewById(R.id.login_ll_select_photo)
        llSelectDOBGenderView = view.findViewById(R.id.login_ll_select_gender_dob)
        llSelectSaveView = view.findViewById(R.id.login_ll_save)
        cvVerifyPhoneNumber = view.findViewById(R.id.lib_login_cv_profile_verify_number)
        cvVerifyPhoneNumber.setOnClickListener(this)
        cvCancel = view.findViewById(R.id.lib_login_cv_profile_cancel)
        tvTitle = view.findViewById(R.id.lib_login_tv_title_select)
        ivProfilePic = view.findViewById(R.id.lib_login_iv_profile)
        nsvMainContainer = view.findViewById(R.id.lib_login_nsv_content)
        llLoading = view.findViewById(R.id.progress_layout)
        llLoading.visibility = View.VISIBLE

        val clickListener = this
        view.findViewById<View>(R.id.login_v_select_class).setOnClickListener(clickListener)
        view.findViewById<View>(R.id.login_v_select_stream).setOnClickListener(clickListener)
        view.findViewById<View>(R.id.login_v_select_board).setOnClickListener(clickListener)
        view.findViewById<View>(R.id.login_v_select_state).setOnClickListener(clickListener)
        view.findViewById<View>(R.id.login_v_select_city).setOnClickListener(clickListener)
        view.findViewById<View>(R.id.login_v_select_second).setOnClickListener(clickListener)
        view.findViewById<View>(R.id.login_v_select_dob).setOnClickListener(clickListener)
        view.findViewById<View>(R.id.lib_login_cv_upload_image).setOnClickListener(clickListener)
        view.findViewById<View>(R.id.lib_login_tv_profile_cancel).setOnClickListener(clickListener)
        view.findViewById<View>(R.id.lib_login_tv_profile_save).setOnClickListener(clickListener)

        LoginAuthUtil.get().register(getActivity() as AppCompatActivity)
        maleButton = view.findViewById(R.id.login_tb_male)
        femaleButton = view.findViewById(R.id.login_tb_female)
        // The two toggles stay mutually exclusive: checking one sets the other to the opposite
        // state, and that nested callback does not fire back because the first button's state is
        // already set. The gender is then written as 1 for male or 2 for female.
        maleButton.setOnCheckedChangeListener { button, isChecked ->
            femaleButton.isChecked = !isChecked
            val color = if (isChecked) Color.WHITE else ContextCompat.getColor(getActivity() as AppCompatActivity, R.color.pmt_black_title_2)
            maleButton.setTextColor(color)
            val gender = if (maleButton.isChecked) {
                1
            } else {
                2
            }
            updatePrefForGender(gender)
        }

        femaleButton.setOnCheckedChangeListener { button, isChecked ->
            maleButton.isChecked = !isChecked
            val color = if (isChecked) Color.WHITE else ContextCompat.getColor(getActivity() as AppCompatActivity, R.color.pmt_black_title_2)
            femaleButton.setTextColor(color)
            val gender = if (femaleButton.isChecked) {
                2
            } else {
                1
            }
            updatePrefForGender(gender)
        }

        // The checkbox text carries the terms and policy message that saveData requires the user
        // to accept.
        cbAccept = view.findViewById(R.id.lib_login_cb_accept)
        getActivity()?.let {
            LibLoginUtil.setTermPolicyMessage(cbAccept, it)
        }

        // The edit level is applied before the stored values and the second field, so those steps
        // can refine its visibility.
        handleProfileEditUserDataLevel()
        initPrefDataWithUI()
        updatePhoneOrEmailView()
        fetchMetaDataServer()

    }
}

/*
 * Forwards each picked item to the wrapped listener, saves it under the select title, refreshes
 * the fragment's UI, then cancels the dialog if it is still showing.
 */
package com.login.fragment

import android.app.Dialog
import app.payment.UserDataSelectListener
import com.login.model.LoginUserDataSelectModel
import com.login.util.LoginSharedPrefUtil

class CallbackAdapter(
    private val callback: UserDataSelectListener,
    private val selectTitle: String,
    private val fragment: LoginUserDataFragment,
    private val dialog: Dialog?,
) :
    UserDataSelectListener {
    override fun onUserDataSelect(model: LoginUserDataSelectModel) {
        callback.onUserDataSelect(model)
        LoginSharedPrefUtil.setLoginUserDataSelectModel(selectTitle, model)
        fragment.updateUIData()
        // A failure while cancelling is only printed, and by then the item has already been
        // forwarded, saved and shown.
        try {
            if (dialog != null && dialog.isShowing) {
                dialog.cancel()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

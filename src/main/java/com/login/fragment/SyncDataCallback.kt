/*
 * Handles the result of a user data sync. When the progress flag is set, it toasts success or the
 * error message and closes the activity, and when it is not set, both outcomes are ignored.
 */
package com.login.fragment

import com.helper.callback.NetworkListener
import com.helper.callback.Response
import com.login.model.LibLoginModelLoginUser
import com.login.util.LoginToast

class SyncDataCallback(
    private val showProgress: Boolean,
    private val fragment: LoginUserDataFragment,
) : Response.Callback<LibLoginModelLoginUser> {

    override fun onFailure(error: Exception?) {
        // A null error skips the toast but still finishes the activity.
        if(showProgress){
            error?.let { LoginToast.failure(fragment.activity, it.message) }
            fragment.activity?.finish()
        }
    }

    /**
     * Progress and retry events only defer to the interface defaults.
     */
    override fun onProgressUpdate(update: Boolean?) {
        super.onProgressUpdate(update)
    }

    override fun onRetry(retryListener: NetworkListener.Retry?) {
        super.onRetry(retryListener)
    }

    override fun onSuccess(user: LibLoginModelLoginUser?) {
        if(showProgress){
            LoginToast.success(fragment.activity, "Success in syncing Data.")
            fragment.activity?.finish()
        }
    }
}

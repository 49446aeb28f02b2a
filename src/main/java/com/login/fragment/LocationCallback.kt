/*
 * Handles an IP location lookup by logging the error or the region name, then running the optional
 * follow-up action in either case.
 */
package com.login.fragment

import android.util.Log
import com.config.ConfigIPLocationModel
import com.config.util.ConfigNetworkCallback
import com.config.util.ExceptionLogger

class LocationCallback(
    private val additionalAction: (() -> Unit)?,
) : ConfigNetworkCallback<ConfigIPLocationModel> {
    override fun onError(error: Exception) {
        ExceptionLogger.logError(this, error)
        additionalAction?.invoke()
    }

    override fun onSuccess(result: ConfigIPLocationModel) {
        Log.e("Location : ", result.regionName)
        additionalAction?.invoke()
    }
}

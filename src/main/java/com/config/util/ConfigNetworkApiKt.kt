package com.config.util

import android.app.Activity
import com.config.ConfigIPLocationModel
import com.config.config.ConfigManager
import com.helper.callback.Response
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Looks up the device's location from its IP address at the given URL (a JSON service answering
 * in the ConfigIPLocationModel shape). Blocks the calling thread; answers on the main thread.
 */
class ConfigNetworkApiKt private constructor() {
    private val client = OkHttpClient()

    fun callIPLocationAPI(activity: Activity, url: String, callback: Response.Callback<ConfigIPLocationModel>) {
        try {
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body?.string()
                val model = if (response.isSuccessful && body != null)
                    ConfigManager.getGson().fromJson(body, ConfigIPLocationModel::class.java) else null
                activity.runOnUiThread {
                    if (model != null) callback.onSuccess(model)
                    else callback.onFailure(Exception("IP location not found : " + response.code))
                }
            }
        } catch (e: Exception) {
            activity.runOnUiThread { callback.onFailure(e) }
        }
    }

    companion object {
        private val INSTANCE by lazy { ConfigNetworkApiKt() }

        @JvmStatic
        fun getInstance(): ConfigNetworkApiKt = INSTANCE
    }
}

/*
 * Calls copyFile with the picked path and the URI's path, then loads the URI as the profile
 * picture on the UI thread.
 */
package com.login.fragment

import android.net.Uri
import com.login.util.LoginUtil

fun LoginUserDataFragment.copyPickedFile(uriFilePath: String?, uri: Uri) {
    copyFile(uriFilePath!!, uri.path!!)
    activity?.runOnUiThread {
        LoginUtil.loadUserImage(
            uri.toString(),
            this.ivProfilePic,
            com.config.R.drawable.lib_login_ic_profile_thumbnail,
            false
        )
    }
}

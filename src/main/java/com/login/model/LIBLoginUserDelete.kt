/*
 * Holds a user-delete response made of a status and a message.
 */
package com.login.model

import android.text.TextUtils
import java.util.Locale

data class LIBLoginUserDelete(val status: String, val message:String) {
    fun isUserDeleted():Boolean{
        // The status match ignores case, so "SUCCESS" returns true; an empty status returns false.
        if (!TextUtils.isEmpty(status) && status.lowercase(Locale.ROOT) == "success") {
            return true
        }
        return false
    }

}

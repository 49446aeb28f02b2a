/*
 * Login metadata result, where isResultLogin is true only when status equals 1.
 */
package com.login.model

data class LIBLoginMetadataResultLogin(
    val status: Int,
    val version: Int,
    val ui_data: LIBLoginMetadataResultLoginUI?
){
    fun isResultLogin(): Boolean {
        return status == 1
    }
}

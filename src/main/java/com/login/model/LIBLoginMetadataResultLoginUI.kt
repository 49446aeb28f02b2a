/*
 * Describes the login screen's UI, and its email, mobile and extra input field entries are
 * nullable, so any of them may be absent.
 */
package com.login.model

data class LIBLoginMetadataResultLoginUI(
    val image: String,
    val title: String,
    val guideline: String,
    val policy_url: String,
    val skip_enable: Boolean,
    val input_email: LIBLoginMetadataResultLoginUIInputField?,
    val input_mobile: LIBLoginMetadataResultLoginUIInputField?,
    val input_fields: List<LIBLoginMetadataResultLoginUIInputField>?

)

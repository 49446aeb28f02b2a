/*
 * Describes one login input field, where data_type and rank are plain integers.
 */
package com.login.model

data class LIBLoginMetadataResultLoginUIInputField(
    val title: String,
    val hint: String,
    val server_key: String,
    val data_type: Int,
    val rank: Int,
)

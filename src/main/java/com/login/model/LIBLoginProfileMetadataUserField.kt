/*
 * One profile field; only isFilled is mutable, starting false.
 */
package com.login.model

data class LIBLoginProfileMetadataUserField(
    val title: String,
    val key: String,
    val ranking: Int,
    val weight: Double,
    var isFilled: Boolean = false
)

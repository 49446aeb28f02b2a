/*
 * Holds one IP-location lookup result; only regionName can be reassigned.
 */
package com.config

data class ConfigIPLocationModel(
    val status: String,
    val countryCode: String,
    val country: String,
    var regionName: String,
    val city: String
)

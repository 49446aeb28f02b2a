/*
 * Holds login profile metadata: two flags besides the sticky-home-page status default to true,
 * nullable strings default to empty, there is an optional pre-selection, and user fields form a
 * mutable list.
 */
package com.login.model

data class LIBLoginProfileMetadata(
    val is_sticky_home_page_profile_status: Boolean,
    val is_mobile_verify: Boolean = true,
    val is_class_stream_disable: Boolean = true,
    val mobile_verify_class_ids: String? = "",
    val pre_select_metadata: LibLoginMetadataPreSelect?,
    val url_location_ip_base:String? = "",
    val user_field_def_mobile: LIBLoginProfileMetadataUserField?,
    val user_fields: MutableList<LIBLoginProfileMetadataUserField>
)

/*
 * Pre-selection settings: the ids default to 0 and type_selection to 1.
 */
package com.login.model

data class LibLoginMetadataPreSelect (
    val type_selection: Int = 1,
    val selection_class_ids: String? = "",
    val class_id: Int = 0,
    val state_id: Int = 0,
    val board_id: Int = 0
)

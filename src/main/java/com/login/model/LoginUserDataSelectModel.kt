/*
 * One selectable entry; only parent_id is mutable, and it defaults to 0.
 */
package com.login.model

data class LoginUserDataSelectModel(
    val id:Int,
    val title:String,
    val ranking:Int,
    var parent_id:Int = 0
)

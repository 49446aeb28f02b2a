/*
 * Groups four mutable lists of LoginUserDataSelectModel entries: boards, class exams, states and
 * cities.
 */
package com.login.model

data class LoginUserDataSelectModelServer(
    val boards: MutableList<LoginUserDataSelectModel>,
    val class_exams: MutableList<LoginUserDataSelectModel>,
    val states: MutableList<LoginUserDataSelectModel>,
    val cities: MutableList<LoginUserDataSelectModel>,
)

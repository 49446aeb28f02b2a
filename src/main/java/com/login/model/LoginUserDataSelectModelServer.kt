package com.login.model

/**
 * All four lists are non-null, though any may be empty.
 */
data class LoginUserDataSelectModelServer(
    val boards: List<LoginUserDataSelectModel>,
    val class_exams: List<LoginUserDataSelectModel>,
    val states: List<LoginUserDataSelectModel>,
    val cities: List<LoginUserDataSelectModel>,
)

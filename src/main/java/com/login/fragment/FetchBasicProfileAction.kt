/*
 * A no-argument function object that makes the fragment fetch its basic profile data.
 */
package com.login.fragment

class FetchBasicProfileAction(private val fragment: LoginUserDataFragment) : () -> Unit {
    override fun invoke() {
        fragment.fetchBasicProfileData()
    }
}

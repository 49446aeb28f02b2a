/*
 * Filters the adapter's list on each text change in the search view, while submit returns false so
 * the search view's default submit handling still runs.
 */
package com.login.fragment

import android.widget.SearchView
import com.login.adapter.LoginUserDataSelectAdapter

class SearchQueryListener(private val adapter: LoginUserDataSelectAdapter) :
    SearchView.OnQueryTextListener {
    override fun onQueryTextChange(newText: String?): Boolean {
        adapter.filter.filter(newText)
        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }
}

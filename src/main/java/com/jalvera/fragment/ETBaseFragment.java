/*
 * Base for pager pages the header fragment refreshes when selected.
 */
package com.jalvera.fragment;

import androidx.fragment.app.Fragment;

public abstract class ETBaseFragment extends Fragment {


  public abstract void onRefreshFragment();
}

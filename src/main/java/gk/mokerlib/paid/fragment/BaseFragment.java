/*
 * An abstract fragment that adds a refresh hook, which pager hosts call when its page is selected.
 */
package gk.mokerlib.paid.fragment;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
    public abstract void onRefreshFragment();

}

/*
 * Shows the st_update_later layout and, when the layout has an update button, wires that button to
 * ConfigUtil.rateUs for the host activity.
 */
package com.study.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.config.util.ConfigUtil;
import com.study.R;

public class NoDataFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container,
                savedInstanceState);
        View view = inflater.inflate(R.layout.st_update_later, container,
                false);
        return initView(view);
    }

    private View initView(View view) {
        if (view != null && view.findViewById(R.id.btn_update) != null) {
            view.findViewById(R.id.btn_update).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked when the click happens, because the fragment may have been detached
                    // by then, in which case getActivity returns null.
                    if (getActivity() != null) {
                        ConfigUtil.rateUs(getActivity());
                    }
                }
            });
        }
        return view;
    }
}

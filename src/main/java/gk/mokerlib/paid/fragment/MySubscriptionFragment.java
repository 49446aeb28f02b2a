/*
 * Shows the user's subscriptions as two tabs, Package and Mock Test, set up at once when the view
 * is created. The Mock Test page gets no arguments, so MyMockTestFragment falls back to the SDK's
 * own parent id. Each onStart hands the view to SupportUtil.handleLoginView.
 */
package gk.mokerlib.paid.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import gk.mokerlib.paid.R;
import gk.mokerlib.paid.adapter.ViewPagerAdapter;
import gk.mokerlib.paid.util.SupportUtil;

public class MySubscriptionFragment extends Fragment {
    private View view;
    private Activity activity;


    private void setupViewPager() {
        // There are no null checks here, so the layout must contain ll_no_data, viewpager and
        // tabs.
        view.findViewById(R.id.ll_no_data).setVisibility(View.GONE);
        ViewPager viewPager = view.findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        TabLayout tabLayout = view.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setupViewPager(ViewPager viewPager) {

        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager(), 2);
        Fragment fragment = new MyPackageFragment();
        adapter.addFrag(fragment, "Package");

        // No page-change listener is attached, so onRefreshFragment is never called on this page;
        // it loads in its own onResume.
        fragment = new MyMockTestFragment();
        adapter.addFrag(fragment, "Mock Test");

        viewPager.setAdapter(adapter);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.paid_frag_my_subscription, container, false);
        activity = getActivity();
        setupViewPager();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        SupportUtil.handleLoginView(getContext(), view);
    }
}

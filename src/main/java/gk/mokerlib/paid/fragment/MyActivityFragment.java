/*
 * Hosts three tabbed pages in a ViewPager: a mock test list and two result lists. The pager is
 * built on the first onResume after each view is created, and only if the layout holds the pager,
 * tabs and no-data views. The host listens for page changes and calls onRefreshFragment on the
 * selected page when that page extends BaseFragment. This is how OffersFragment-style pages that
 * wait for selection get their data loaded.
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

public class MyActivityFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    private View view;
    private Activity activity;

    ViewPagerAdapter adapter;
    private boolean isLoaded = false;


    /**
     * Builds the pager only after the view exists; onResume calls this once per view, guarded by isLoaded.
     */
    private void init() {

        if (view != null) {
            setupViewPager();
        }

    }

    private void setupViewPager() {
        // All three views must exist before any are used; if one is missing, the screen stays
        // without a pager and no error is raised.
        if (view.findViewById(R.id.ll_no_data) != null && view.findViewById(R.id.viewpager) != null && view.findViewById(R.id.tabs) != null) {
            view.findViewById(R.id.ll_no_data).setVisibility(View.GONE);
            ViewPager viewPager = view.findViewById(R.id.viewpager);
            setupViewPager(viewPager);

            TabLayout tabLayout = view.findViewById(R.id.tabs);
            tabLayout.setupWithViewPager(viewPager);

            viewPager.addOnPageChangeListener(this);
        }

    }

    /**
     * Page order is fixed: index 0 is the mock test list, 1 is the resume results and 2 is the
     * practice results, so onPageSelected positions map to these.
     */
    private void setupViewPager(ViewPager viewPager) {

        adapter = new ViewPagerAdapter(getChildFragmentManager(), 3);
        Bundle bundle = new Bundle();
        // This bundle, with type true and should_load true, goes only to the Resume Test page; the
        // Global page instead receives this host's own arguments, such as parent_ids.
        bundle.putBoolean("type", true);
        bundle.putBoolean("should_load", true);
        Fragment fragment = new MyMockTestFragment();
        fragment.setArguments(getArguments());
        adapter.addFrag(fragment, "Global");

        fragment = new PaidResultListFragment();
        adapter.addFrag(fragment, "Resume Test");
        fragment.setArguments(bundle);

        // A fresh bundle is made so the practice page gets type false without should_load.
        bundle = new Bundle();
        bundle.putBoolean("type", false);
        fragment = new PaidResultListFragment();
        adapter.addFrag(fragment, "Practice Result");
        fragment.setArguments(bundle);

        viewPager.setAdapter(adapter);
        // With three pages, a limit of 3 keeps every page alive, so switching tabs does not
        // recreate them.
        viewPager.setOffscreenPageLimit(3);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.paid_frag_my_act, container, false);
        // Resetting the flag makes a recreated view build its pager again on the next onResume.
        isLoaded = false;
        activity = getActivity();

        if (view.findViewById(R.id.ll_no_data) != null) {
            view.findViewById(R.id.ll_no_data).setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        SupportUtil.handleLoginView(getContext(), view);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Selecting a page calls its refresh hook, which lets pages that load lazily fetch their
        // data.
        Fragment item = adapter.getItem(position);
        if (item != null && item instanceof BaseFragment)
            ((BaseFragment) item).onRefreshFragment();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onRefreshFragment() {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isLoaded) {
            init();
            isLoaded = true;
        }
    }
}

/*
 * Supplies a ViewPager with fragments and tab titles appended in step to two lists, so the title
 * at index i labels fragment i. Pages can only be added, and since getItemPosition is not
 * overridden, pages already created keep their place after a data change.
 */
package com.jalvera.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages kept as the fragments added, in order; getItem returns the stored instance.
 */
public class ETViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mFragmentTitleList = new ArrayList<>();

    public ETViewPagerAdapter(FragmentManager manager) {
        // Only the visible page is resumed; the others stop at STARTED.
        super(manager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    public void addFragment(Fragment fragment, String title) {
        mFragmentList.add(fragment);
        mFragmentTitleList.add(title);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitleList.get(position);
    }
}

/*
 * Supplies a ViewPager with fragments and tab titles held in two parallel lists, where index i of
 * each belongs to page i. Callers add pages with addFragment, or clear them with
 * removePreviousData and add afresh, and then notify the pager. Because getItemPosition reports
 * every page as gone, the pager then rebuilds all of them.
 */
package com.jalvera.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages whose set can be rebuilt: removePreviousData empties it before new pages are added.
 */
public class ETStateViewPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mFragmentTitleList = new ArrayList<>();

    public ETStateViewPagerAdapter(FragmentManager manager) {
        // Only the visible page is resumed; the others stop at STARTED.
        super(manager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public void addFragment(Fragment fragment, String title) {
        mFragmentList.add(fragment);
        mFragmentTitleList.add(title);
    }

    public void removePreviousData() {
        mFragmentList.clear();
        mFragmentTitleList.clear();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitleList.get(position);
    }
}

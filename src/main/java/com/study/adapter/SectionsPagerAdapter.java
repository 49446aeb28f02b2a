package com.study.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.study.database.ExamModel;
import com.study.util.StudyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab per category, titled with its name; each page is the screen its item type maps to.
 */
public class SectionsPagerAdapter extends FragmentStatePagerAdapter {

    private final List<ExamModel> mList = new ArrayList<>();

    public SectionsPagerAdapter(FragmentManager manager) {
        super(manager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * Replaces the tabs with the given categories.
     */
    public void addList(List<ExamModel> list) {
        mList.clear();
        mList.addAll(list);
    }

    @Override
    public Fragment getItem(int position) {
        return StudyUtil.getFragmentByType(mList.get(position));
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mList.get(position).getName();
    }
}

/*
 * Shows one subject's marks plus rank and percentile at state, district and school level, read
 * from a SubjectCce serialized into the fragment arguments, with one PercentileSubjectFragment tab
 * per level. The three get*Analysis methods load one level's losing, tie and winning counts into
 * shared fields, and setRanksAndPercentile turns the current counts into header text. onCreateView
 * runs init for the marks strings, then builds the pages, filling each bundle right after its
 * level is loaded. After that, selecting a tab reloads that level and redraws the header.
 */
package indian.education.system.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.material.tabs.TabLayout;

import indian.education.system.R;
import indian.education.system.model.boardResultModels.subjectAnalysis.SubjectCce;
import indian.education.system.utils.CustomViewPager;
import indian.education.system.utils.SupportUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SubjectDetailedAnalysisFragment extends Fragment implements View.OnClickListener {

    /**
     * Root of the inflated layout; setDataInTextView and the marks holder lookup search it, so it
     * must be set before setupViewPager runs.
     */
    private View view;
    private TabLayout tabLayout;
    private CustomViewPager viewPager;
    private Bundle bundle;
    /**
     * Shared by all three levels. Each get*Analysis call overwrites them, so they always hold the
     * last level loaded, or 0 when its data is missing.
     */
    private int loosing = 0, tie = 0, winning = 0;
    /**
     * They start as empty strings; init copies them from the arguments, and Bundle.getString
     * returns null for an absent key.
     */
    private String school = "", district = "", state = "", TotalMarks = "", getMarks = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.frag_subject_detail_analysis, container, false);
        init();
        setupViewPager();
        return view;
    }

    @Override
    public void onClick(View v) {


    }

    /**
     * The from argument picks which pair of marks keys fills TotalMarks and getMarks; a value
     * matching none of Total, Theory, Practical or Cce (case ignored) leaves both as empty
     * strings.
     */
    private void init() {
        bundle = getArguments();

        if (bundle != null) {
            state = bundle.getString("state");
            district = bundle.getString("district");
            school = bundle.getString("school");
            if (bundle.getString("from") != null) {
                if (bundle.getString("from").equalsIgnoreCase("Total")) {
                    TotalMarks = bundle.getString("subjectTotalMarks");
                    getMarks = bundle.getString("subjectGetTotalMarks");
                }
                if (bundle.getString("from").equalsIgnoreCase("Theory")) {
                    TotalMarks = bundle.getString("subjectTheoryTotalMarks");
                    getMarks = bundle.getString("subjectGetTheoryTotalMarks");
                }
                if (bundle.getString("from").equalsIgnoreCase("Practical")) {
                    TotalMarks = bundle.getString("subjectPracticalTotalMarks");
                    getMarks = bundle.getString("subjectGetPracticalTotalMarks");
                }
                if (bundle.getString("from").equalsIgnoreCase("Cce")) {
                    TotalMarks = bundle.getString("subjectCCETotalMarks");
                    getMarks = bundle.getString("subjectGetCCETotalMarks");
                }
            }
        }
    }

    private int getTotal() {
        return (loosing + tie + winning);
    }

    /**
     * Computes winning / (total + 1) * 100. With 2 losing, 1 tie and 7 winning this is 7 / 11 *
     * 100 = 63.63..., shown as 63.64; with all counts at 0 the denominator is 1 and the result is
     * 0.
     */
    private float getTotalPercentile() {
        return (float) (((float) winning / ((float) getTotal() + 1)) * 100);
    }

    /**
     * Empty or null text leaves the TextView's current text in place rather than clearing it.
     */
    private void setDataInTextView(int id, String text) {
        if (!SupportUtil.isEmptyOrNull(text)) {
            TextView textView = view.findViewById(id);
            textView.setText(text);
        }
    }

    /**
     * Rank is losing + 1 out of total + 1, the same denominator the percentile uses; for counts 2,
     * 1 and 7 this shows rank 3 of 11.
     */
    private void setRanksAndPercentile() {
        setDataInTextView(R.id.tv_rank, (loosing + 1) + "");
        setDataInTextView(R.id.tv_rank_total, (getTotal() + 1) + "");
        setDataInTextView(R.id.tv_percentile, new DecimalFormat("##.##").format(getTotalPercentile()));
    }

    /**
     * Each bundle must be filled right after its matching get*Analysis call, because the counts
     * are overwritten between tabs. If a level is null, that tab gets 0 counts.
     */
    private void setupCustomViewPager() {

        // The page order here, State, District, School, must match positions 0, 1 and 2 in
        // onTabSelected.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());

        /** State Wise Fragment **/
        getStateAnalysis();
        Bundle bundleZoneWise = new Bundle();

        if (!SupportUtil.isEmptyOrNull(TotalMarks)) {
            setDataInTextView(R.id.tv_marks, getMarks);
            setDataInTextView(R.id.tv_marks_total, "Out of " + TotalMarks);
        } else {
            view.findViewById(R.id.ll_marks_holder).setVisibility(View.GONE);
        }
        // The header shows state-level values because this runs before the district and school
        // loads overwrite the counts.
        setRanksAndPercentile();
        bundleZoneWise.putInt("winning", winning);
        bundleZoneWise.putInt("losing", loosing);
        bundleZoneWise.putInt("tie", tie);
        bundleZoneWise.putString("state", state);

        bundleZoneWise.putString("name", state);
        Fragment percentileSubjectFragment = new PercentileSubjectFragment();
        percentileSubjectFragment.setArguments(bundleZoneWise);
        adapter.addFrag(percentileSubjectFragment, "State Wise");

        /** District Wise Fragment **/
        getDistrictAnalysis();
        Bundle bundleDistrictWise = new Bundle();
        bundleDistrictWise.putInt("winning", winning);
        bundleDistrictWise.putInt("losing", loosing);
        bundleDistrictWise.putInt("tie", tie);
        bundleDistrictWise.putString("state", district);

        bundleDistrictWise.putString("name", district);
        percentileSubjectFragment = new PercentileSubjectFragment();
        percentileSubjectFragment.setArguments(bundleDistrictWise);
        adapter.addFrag(percentileSubjectFragment, "District Wise");

        /** School Wise Fragment **/
        getSchoolAnalysis();
        Bundle bundleSchoolWise = new Bundle();
        bundleSchoolWise.putInt("winning", winning);
        bundleSchoolWise.putInt("losing", loosing);
        bundleSchoolWise.putInt("tie", tie);
        // For this tab the state key carries a fixed label, while name carries the school value.
        bundleSchoolWise.putString("state", "your school");

        bundleSchoolWise.putString("name", school);
        percentileSubjectFragment = new PercentileSubjectFragment();
        percentileSubjectFragment.setArguments(bundleSchoolWise);
        adapter.addFrag(percentileSubjectFragment, "School Wise");


        // When this point is reached, the shared counts hold the school level even though tab 0 is
        // current.
        viewPager.setAdapter(adapter);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // A limit of 4 exceeds the three pages, so all of them stay created.
        viewPager.setOffscreenPageLimit(4);
        // After 100 ms the pager moves to page 1 and back to 0; by then the tab listener is
        // attached, so onTabSelected reloads the state counts and the header matches the visible
        // tab again.
        viewPager.postDelayed(() -> {
            viewPager.setCurrentItem(1);
            viewPager.setCurrentItem(0);
        }, 100);
    }

    /**
     * Resets the counts first, so a missing bundle, SubjectCce or state entry yields 0, 0 and 0
     * instead of the previous level's numbers.
     */
    private void getStateAnalysis() {
        loosing = tie = winning = 0;
        if (bundle != null) {
            SubjectCce subjectCce = (SubjectCce) bundle.getSerializable("subjectAnalysis");
            if (subjectCce != null) {
                if (subjectCce.getState() != null) {
                    loosing = subjectCce.getState().getLoosing();
                    tie = subjectCce.getState().getTie();
                    winning = subjectCce.getState().getWinning();
                }
            }
        }
    }

    /**
     * Same reset-then-load rule as getStateAnalysis, applied to the district entry.
     */
    private void getDistrictAnalysis() {
        loosing = tie = winning = 0;
        if (bundle != null) {
            SubjectCce subjectCce = (SubjectCce) bundle.getSerializable("subjectAnalysis");
            if (subjectCce != null) {
                if (subjectCce.getDistrict() != null) {
                    loosing = subjectCce.getDistrict().getLoosing();
                    tie = subjectCce.getDistrict().getTie();
                    winning = subjectCce.getDistrict().getWinning();
                }
            }
        }
    }

    /**
     * Same reset-then-load rule, applied to the school entry.
     */
    private void getSchoolAnalysis() {
        loosing = tie = winning = 0;
        if (bundle != null) {
            SubjectCce subjectCce = (SubjectCce) bundle.getSerializable("subjectAnalysis");
            if (subjectCce != null) {
                if (subjectCce.getSchool() != null) {
                    loosing = subjectCce.getSchool().getLoosing();
                    tie = subjectCce.getSchool().getTie();
                    winning = subjectCce.getSchool().getWinning();
                }
            }
        }
    }

    private void setupViewPager() {
        viewPager = view.findViewById(R.id.fragment_subject_viewpager);
        tabLayout = view.findViewById(R.id.fragment_tabs);
        setupCustomViewPager();
        // Runs after setupCustomViewPager has set the adapter, so the tabs take their titles from
        // getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions follow the page order from setupCustomViewPager; any other position
                // keeps the current counts and still redraws the header.
                switch (tab.getPosition()) {
                    case 0:
                        getStateAnalysis();
                        break;
                    case 1:
                        getDistrictAnalysis();
                        break;
                    case 2:
                        getSchoolAnalysis();
                        break;
                }
                setRanksAndPercentile();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Holds pre-built fragments and titles in two parallel lists indexed by page; getItem returns
     * the instance it was given rather than creating one.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {

        private final List<Fragment> mFragmentList = new ArrayList<>(4);
        private final List<String> mFragmentTitleList = new ArrayList<>(4);

        ViewPagerAdapter(FragmentManager manager) {
            // With this behavior only the current page's fragment reaches the resumed state; the
            // other pages stop at started.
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

        void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}

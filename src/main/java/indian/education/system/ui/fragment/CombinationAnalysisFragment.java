/*
 * Shows a student's result for a subject combination: a header with combined marks, percentage and
 * a rank and percentile line, plus a three-page tab pager for state, district and school.
 * onCreateView reads the fragment arguments into string and count fields, fills the header, then
 * builds the pager. The getComplete* methods share the loosing, tie and winning fields as scratch
 * state. Each call overwrites them with one area's counts, and whichever ran last decides what
 * setRankForTotal and the pager bundles see. Selecting a tab reloads that area's counts and
 * redraws the header's rank line.
 */
package indian.education.system.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.material.tabs.TabLayout;

import indian.education.system.R;
import indian.education.system.model.boardResultModels.boardInfoPunjab.PunjabAnalyticsDescriptions;
import indian.education.system.model.boardResultModels.combinationAnalysis.CombinationAnalysisComplete;
import indian.education.system.model.boardResultModels.combinationAnalysis.CombinationAnalysisData;
import indian.education.system.utils.CustomViewPager;
import indian.education.system.utils.SupportUtil;

import java.util.ArrayList;
import java.util.List;

public class CombinationAnalysisFragment extends Fragment implements View.OnClickListener {


    private View view;
    private TextView tvPercentileClick;
    private TextView tvRankClick;


    private CustomViewPager viewPager;
    private TabLayout tabLayout;


    /**
     * setRankForTotal shows loosing + 1 as the rank and uses winning for the percentile. All three
     * are overwritten by every getComplete* call.
     */
    private int loosing;
    private int tie;
    private int winning = 0;


    private String title = "";

    private CombinationAnalysisData combinationAnalysisData;
    private CombinationAnalysisComplete combinationAnalysisComplete;

    private String school = "";
    private String district = "";
    private String state = "";
    private String subject = "";
    /**
     * Combination subjects joined inside parentheses. It stays empty when the subject list is
     * absent, so setDataInTextView leaves that view's layout text unchanged.
     */
    private String allSubject = "";
    /**
     * boardTotalMarks and percentage are held as display strings and stay empty when the data
     * lacks them. totalMarks stays 0.
     */
    private String boardTotalMarks = "";
    private int totalMarks = 0;
    private String percentage = "";

    private PunjabAnalyticsDescriptions punjabAnalyticsDescriptions;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_combination_analysis, container, false);


        // Order matters here: getIntentData fills the fields that setData and setupViewPager read.
        if (getActivity() != null) {

            getIntentData();
            setData();
            setupViewPager();

        }
        return view;
    }


    private void getIntentData() {

        if (getArguments() != null) {

            title = getArguments().getString("title");
            combinationAnalysisData = (CombinationAnalysisData) getArguments().getSerializable("combinationAnalysisData");

            // When any level of the nested analysis is missing, errorFound asks the host activity
            // to finish, but this method keeps going. combinationAnalysisComplete stays null, so
            // every later getComplete* call yields zero counts.
            if (combinationAnalysisData == null || combinationAnalysisData.getCombinationAnalysis() == null ||
                    combinationAnalysisData.getCombinationAnalysis().getComplete() == null) {

                errorFound();
            } else {

                combinationAnalysisComplete = combinationAnalysisData.getCombinationAnalysis().getComplete();

            }

            punjabAnalyticsDescriptions = (PunjabAnalyticsDescriptions) getArguments().getSerializable("PunjabAnalyticsDescriptions");


            // Each total is copied only when present. A missing one keeps the field's empty or
            // zero default.
            if (combinationAnalysisData != null && combinationAnalysisData.getCombinationTotalInfo() != null) {

                if (combinationAnalysisData.getCombinationTotalInfo().getCombinationTotalBoardMarks() != null) {
                    // Appending "" turns the number into the string shown after "out of ".
                    boardTotalMarks = combinationAnalysisData.getCombinationTotalInfo().getCombinationTotalBoardMarks() + "";
                }

                if (combinationAnalysisData.getCombinationTotalInfo().getCombinationTotalMarks() != null) {
                    totalMarks = combinationAnalysisData.getCombinationTotalInfo().getCombinationTotalMarks();
                }

                if (combinationAnalysisData.getCombinationTotalInfo().getCombinationTotalPercentage() != null) {
                    percentage = combinationAnalysisData.getCombinationTotalInfo().getCombinationTotalPercentage() + "";
                }
            }

            if (combinationAnalysisData != null && combinationAnalysisData.getCombinationSubjects() != null) {



                // Starting from "(", the first subject is appended without a comma and each later
                // one with a comma. So ["Maths", "Physics"] gives "(Maths,Physics)", and an empty
                // list gives "()".
                allSubject = "(";


                for (String subject : combinationAnalysisData.getCombinationSubjects()) {

                    allSubject = allSubject.equalsIgnoreCase("(") ? allSubject + "" + subject : allSubject + "," + subject;

                }

                allSubject = allSubject + ")";


            }
            // These are read whether or not the analysis data was valid. getString gives null for
            // a missing key, and these names are passed on into the tab bundles.
            state = getArguments().getString("state");
            district = getArguments().getString("district");
            school = getArguments().getString("school");
            subject = getArguments().getString("subject");
        }

    }

    /**
     * Each getComplete* method sets the counts to 0 first, so a missing section gives 0.
     */
    private void getCompleteState() {
        loosing = tie = winning = 0;
        if (combinationAnalysisComplete != null && combinationAnalysisComplete.getComplete() != null &&
                combinationAnalysisComplete.getComplete().getState() != null) {
            loosing = combinationAnalysisComplete.getComplete().getState().getLoosing();
            tie = combinationAnalysisComplete.getComplete().getState().getTie();
            winning = combinationAnalysisComplete.getComplete().getState().getWinning();
        }

    }

    private void getCompleteDistrict() {
        loosing = tie = winning = 0;
        if (combinationAnalysisComplete != null && combinationAnalysisComplete.getComplete() != null &&
                combinationAnalysisComplete.getComplete().getDistrict() != null) {
            loosing = combinationAnalysisComplete.getComplete().getDistrict().getLoosing();
            tie = combinationAnalysisComplete.getComplete().getDistrict().getTie();
            winning = combinationAnalysisComplete.getComplete().getDistrict().getWinning();
        }
    }

    private void getCompleteSchool() {
        loosing = tie = winning = 0;
        if (combinationAnalysisComplete != null && combinationAnalysisComplete.getComplete() != null &&
                combinationAnalysisComplete.getComplete().getSchool() != null) {
            loosing = combinationAnalysisComplete.getComplete().getSchool().getLoosing();
            tie = combinationAnalysisComplete.getComplete().getSchool().getTie();
            winning = combinationAnalysisComplete.getComplete().getSchool().getWinning();
        }
    }


    /**
     * Only ends the host activity. It does not stop the caller, which keeps running with whatever
     * fields are already set.
     */
    private void errorFound() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Sum of the three counts for the area loaded last. setRankForTotal adds 1 to it for the "out
     * of" figure and the percentile denominator.
     */
    private int getTotal() {
        return loosing + tie + winning;
    }


    /**
     * Loads the state counts, so the first rank line shown is the state one, matching the pager's
     * first tab.
     */
    private void setData() {

        setDataInTextView(R.id.tv_combination_analysis_subject, title);
        setDataInTextView(R.id.tv_combination_analysis_all_subject, allSubject);

        // Appending "%" means this text is never empty, so with no percentage the view shows just
        // "%". The marks view likewise shows "0" when totalMarks was missing.
        setDataInTextView(R.id.tv_final_percentage, percentage + "%");
        setDataInTextView(R.id.tv_final_marks, totalMarks + "");

        // Also never empty, so "out of " is written even when no board total was given.
        setDataInTextView(R.id.tv_total_marks, "out of " + boardTotalMarks);


        getCompleteState();
        setRankForTotal();
    }


    /**
     * Null or empty text is skipped and the layout's own text stays. The id must exist in the
     * inflated fragment_combination_analysis layout.
     */
    private void setDataInTextView(int id, String info) {

        if (SupportUtil.isEmptyOrNull(info)) {
            return;
        }

        TextView tvCombination = view.findViewById(id);
        tvCombination.setText(info);
    }


    /**
     * Example: loosing 4, tie 1, winning 15 gives rank 5, "out of 21" and percentile 15 / 21 * 100
     * = 71.43. The +1 also keeps the division defined when all counts are 0.
     */
    private void setRankForTotal() {

        setDataInTextView(R.id.tv_rank_your_rank, "" + (loosing + 1));
        setDataInTextView(R.id.tv_rank_from, "out of " + (getTotal() + 1));

        // String.format uses the default locale here, so the decimal separator follows the device
        // setting.
        setDataInTextView(R.id.tv_mark_sheet_percentile, String.format("%.02f", ((float) (winning) / (getTotal() + 1) * 100)));
    }


    /**
     * Must run after setData. setupCustomViewPager reloads the counts for each area and leaves the
     * school counts in the fields, though the header still shows the state rank.
     */
    private void setupViewPager() {

        viewPager = view.findViewById(R.id.fragment_subject__combination_viewpager);
        tabLayout = view.findViewById(R.id.fragment_combination_tabs);

        setupCustomViewPager();

        // setupWithViewPager creates one tab per adapter page, titled by getPageTitle. Tab
        // positions 0, 1 and 2 therefore match state, district and school.
        tabLayout.setupWithViewPager(viewPager);

        // The listener is added after the tabs exist. On each new selection it loads that area's
        // counts into the shared fields and redraws the rank line, so the header follows the
        // visible tab.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {


                switch (tab.getPosition()) {

                    case 0:
                        getCompleteState();
                        break;

                    case 1:

                        getCompleteDistrict();
                        break;

                    case 2:
                        getCompleteSchool();
                        break;

                    // Any other position returns early and leaves the header unchanged.
                    default:
                        return;
                }

                setRankForTotal();

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }

    public int getColor(int id) {
        return ContextCompat.getColor(getActivity(), id);
    }


    /**
     * Each page gets its own Bundle copy of the counts, taken right after the matching
     * getComplete* call. The load-then-put order must be kept, or a bundle would carry the
     * previous area's counts.
     */
    private void setupCustomViewPager() {
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());


        Fragment fragment1;
        getCompleteState();


        // Keys match what PercentileSubjectFragment.onCreate reads, and the loosing field goes
        // under "losing". For the state page, "state" and "name" both hold the state name.
        Bundle bundle2 = new Bundle();
        bundle2.putInt("winning", winning);
        bundle2.putInt("losing", loosing);
        bundle2.putInt("tie", tie);
        bundle2.putString("state", state);
        bundle2.putString("name", state);
        fragment1 = new PercentileSubjectFragment();
        fragment1.setArguments(bundle2);
        viewPagerAdapter.addFrag(fragment1, "State Wise");



        getCompleteDistrict();


        Bundle bundle3 = new Bundle();
        bundle3.putInt("winning", winning);
        bundle3.putInt("losing", loosing);
        bundle3.putInt("tie", tie);
        bundle3.putString("name", district);
        bundle3.putString("state", district);
        fragment1 = new PercentileSubjectFragment();
        fragment1.setArguments(bundle3);
        viewPagerAdapter.addFrag(fragment1, "District Wise");


        getCompleteSchool();


        // The school page uses the fixed label "your school" inside its sentences and the school
        // name as its title text.
        Bundle bundle4 = new Bundle();
        bundle4.putInt("winning", winning);
        bundle4.putInt("losing", loosing);
        bundle4.putInt("tie", tie);
        bundle4.putString("state", "your school");
        bundle4.putString("name", school);
        fragment1 = new PercentileSubjectFragment();
        fragment1.setArguments(bundle4);
        viewPagerAdapter.addFrag(fragment1, "School Wise");


        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // A limit of 4 exceeds the three pages, so no page is destroyed while swiping between
        // them.
        viewPager.setOffscreenPageLimit(4);


    }


    private float calculate(float g, float r) {

        return g / r * 100;
    }

    /**
     * Pages and titles sit in two parallel lists filled together by addFrag, so index i of each
     * belongs to the same tab. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page
     * reaches the resumed state.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {

        private final List<Fragment> mFragmentList = new ArrayList<>(4);
        private final List<String> mFragmentTitleList = new ArrayList<>(4);

        ViewPagerAdapter(androidx.fragment.app.FragmentManager manager) {
            super(manager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in setupCustomViewPager; this adapter creates no new
            // pages.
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

    @Override
    public void onClick(View v) {
    }


}

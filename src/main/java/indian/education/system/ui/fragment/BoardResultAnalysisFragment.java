/*
 * Shows a student's total marks plus a rank and percentile among state, district and school, built
 * from serialized result data in the fragment arguments. Six loaders copy one scope's winning,
 * loosing and tie counts into shared fields. isTotalClicked decides whether they read the complete
 * data or the result-status analytics. setRankForTotal and the pager setup read whatever was
 * loaded last. onCreateView must read the arguments before setData renders the state scope;
 * setupViewPager then loads each scope in turn to build one PercentileSubjectFragment per tab, and
 * selecting a tab reloads that scope and redraws the rank.
 */
package indian.education.system.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.material.tabs.TabLayout;

import indian.education.system.R;
import indian.education.system.model.boardResultModels.boardInfoPunjab.PunjabAnalyticsDescriptions;
import indian.education.system.model.boardResultModels.boardOverAllPunjab.BoardInternal;
import indian.education.system.model.boardResultModels.boardOverAllPunjab.OverAllOnlyAnalysisPunjab;
import indian.education.system.utils.CustomViewPager;
import indian.education.system.utils.SupportUtil;

import java.util.ArrayList;
import java.util.List;

public class BoardResultAnalysisFragment extends Fragment implements View.OnClickListener {

    private OverAllOnlyAnalysisPunjab overAllOnlyAnalysisPunjab;
    private PunjabAnalyticsDescriptions punjabAnalyticsDescriptions;
    private View view;
    private TabLayout tabLayout;
    private CustomViewPager viewPager;
    private TextView tvRankClick, tvPercentileClick;

    /**
     * The three counts hold whichever scope was loaded last. Each loader below sets all three to
     * 0 first, so a scope without data shows 0.
     */
    private int winning = 0;
    private int loosing;
    private int tie;
    private String school = "";
    private String district = "";
    private String state = "";

    /**
     * Filled from boardInternal's result metadata; they keep these defaults when the metadata or a
     * single value is missing.
     */
    private String boardTotalMarks = "";
    private int totalMarks = 0;
    /**
     * Nothing in this class sets this to false, so the complete counts are the ones the screen
     * shows.
     */
    private boolean isTotalClicked = true;

    public BoardResultAnalysisFragment() {
    }

    private float calculate(float x, float y) {
        return (x / y) * 100;
    }

    /**
     * The analytics loaders read resultStatus.analytics. Each null-checks the nested path but
     * dereferences overAllOnlyAnalysisPunjab directly, so the arguments must have supplied it.
     */
    private void getAnalysisDistrict() {
        loosing = tie = winning = 0;
        if (overAllOnlyAnalysisPunjab.getResultStatus() != null &&
                overAllOnlyAnalysisPunjab.getResultStatus().getAnalytics() != null &&
                overAllOnlyAnalysisPunjab.getResultStatus().getAnalytics().getDistrict() != null) {

            loosing = overAllOnlyAnalysisPunjab.getResultStatus().getAnalytics().getDistrict().getLoosing();
            tie = overAllOnlyAnalysisPunjab.getResultStatus().getAnalytics().getDistrict().getTie();
            winning = overAllOnlyAnalysisPunjab.getResultStatus().getAnalytics().getDistrict().getWinning();

        }
    }

    private void getAnalysisSchool() {
        loosing = tie = winning = 0;
        if (overAllOnlyAnalysisPunjab.getResultStatus() != null &&
                overAllOnlyAnalysisPunjab.getResultStatus().getAnalytics() != null &&
                overAllOnlyAnalysisPunjab.getResultStatus().getAnalytics().getSchool() != null) {

            loosing = overAllOnlyAnalysisPunjab.getResultStatus().getAnalytics().getSchool().getLoosing();
            tie = overAllOnlyAnalysisPunjab.getResultStatus().getAnalytics().getSchool().getTie();
            winning = overAllOnlyAnalysisPunjab.getResultStatus().getAnalytics().getSchool().getWinning();

        }
    }

    private void getAnalysisState() {
        loosing = tie = winning = 0;
        if (overAllOnlyAnalysisPunjab.getResultStatus() != null &&
                overAllOnlyAnalysisPunjab.getResultStatus().getAnalytics() != null &&
                overAllOnlyAnalysisPunjab.getResultStatus().getAnalytics().getState() != null) {

            loosing = overAllOnlyAnalysisPunjab.getResultStatus().getAnalytics().getState().getLoosing();
            tie = overAllOnlyAnalysisPunjab.getResultStatus().getAnalytics().getState().getTie();
            winning = overAllOnlyAnalysisPunjab.getResultStatus().getAnalytics().getState().getWinning();

        }
    }

    /**
     * The complete loaders read the getComplete() branch instead, with the same rule of zeroing
     * first.
     */
    private void getCompleteDistrict() {
        loosing = tie = winning = 0;
        if (overAllOnlyAnalysisPunjab.getComplete() != null &&
                overAllOnlyAnalysisPunjab.getComplete().getDistrict() != null) {

            loosing = overAllOnlyAnalysisPunjab.getComplete().getDistrict().getLoosing();
            tie = overAllOnlyAnalysisPunjab.getComplete().getDistrict().getTie();
            winning = overAllOnlyAnalysisPunjab.getComplete().getDistrict().getWinning();

        }
    }

    private void getCompleteSchool() {
        loosing = tie = winning = 0;
        if (overAllOnlyAnalysisPunjab.getComplete() != null &&
                overAllOnlyAnalysisPunjab.getComplete().getSchool() != null) {

            loosing = overAllOnlyAnalysisPunjab.getComplete().getSchool().getLoosing();
            tie = overAllOnlyAnalysisPunjab.getComplete().getSchool().getTie();
            winning = overAllOnlyAnalysisPunjab.getComplete().getSchool().getWinning();

        }
    }

    private void getCompleteState() {
        loosing = tie = winning = 0;
        if (overAllOnlyAnalysisPunjab.getComplete() != null &&
                overAllOnlyAnalysisPunjab.getComplete().getState() != null) {

            loosing = overAllOnlyAnalysisPunjab.getComplete().getState().getLoosing();
            tie = overAllOnlyAnalysisPunjab.getComplete().getState().getTie();
            winning = overAllOnlyAnalysisPunjab.getComplete().getState().getWinning();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_board_result_analysis, container, false);

        // Order matters here. The arguments fill the fields that setData prints, and setData calls
        // handleRanking, which assigns the toggle views.
        getIntentData();
        setData();
        setupViewPager();

        return view;
    }

    /**
     * If getArguments() is null, every field keeps its default and overAllOnlyAnalysisPunjab stays
     * null.
     */
    private void getIntentData() {
        Bundle b = getArguments();
        if (b != null) {
            overAllOnlyAnalysisPunjab = (OverAllOnlyAnalysisPunjab) b.getSerializable("OverAllOnlyAnalysis");
            punjabAnalyticsDescriptions = (PunjabAnalyticsDescriptions) b.getSerializable("PunjabAnalyticsDescriptions");

            BoardInternal boardInternal = (BoardInternal) b.getSerializable("boardInternal");

            if (boardInternal != null) {
                if (boardInternal.getResultMetadata() != null) {

                    if (boardInternal.getResultMetadata().getBoardTotalMarks() != null)
                        boardTotalMarks = boardInternal.getResultMetadata().getBoardTotalMarks();

                    if (boardInternal.getResultMetadata().getTotalMarks() != null) {
                        totalMarks = boardInternal.getResultMetadata().getTotalMarks();
                    }
                }
            }

            // Bundle.getString returns null for a missing key, so these place names may be null;
            // they go into the page bundles unchecked.
            state = b.getString("state");
            district = b.getString("district");
            school = b.getString("school");
        }
    }

    private void setData() {
        setDataInTextView(R.id.tv_final_marks, totalMarks + "");
        // This string is never empty, so the label is always written, even as "( Out of  )" when
        // boardTotalMarks is blank.
        setDataInTextView(R.id.tv_total_marks, "( Out of " + boardTotalMarks + " )");

        // Starts with the state scope, which matches the first tab.
        getCompleteState();
        setRankForTotal();

        // handleRanking must run before handleRankClick, because handleRankClick dereferences the
        // two toggle views that handleRanking assigns.
        handleRanking();
        handleRankClick();
    }

    /**
     * Writes only when SupportUtil.isEmptyOrNull is false; otherwise the view keeps whatever it
     * showed before.
     */
    private void setDataInTextView(int resId, String data) {
        if (!SupportUtil.isEmptyOrNull(data)) {
            TextView textView = view.findViewById(resId);
            textView.setText(data);
        }
    }

    private int getTotal() {
        return loosing + tie + winning;
    }

    public int getColor(int id) {
        return ContextCompat.getColor(getActivity(), id);
    }

    private void handleRanking() {
        tvRankClick = (TextView) view.findViewById(R.id.tv_rank_click);
        tvRankClick.setOnClickListener(this);
        tvPercentileClick = (TextView) view.findViewById(R.id.tv_percentile_click);
        tvPercentileClick.setOnClickListener(this);
    }

    private void setupViewPager() {
        viewPager = (CustomViewPager) view.findViewById(R.id.subject_analysis_viewpager);
        tabLayout = (TabLayout) view.findViewById(R.id.subject_analysis_tabs);

        // Tab positions follow the adapter's order (0 state, 1 district, 2 school), and the switch
        // below relies on that order.
        setupCustomViewPager();

        tabLayout.setupWithViewPager(viewPager);
        // The listener is added after setup, so the initially selected tab does not fire it. The
        // first rank text comes from setData, although the shared counts now hold the school
        // scope.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Each case loads its scope, chosen by isTotalClicked, into the shared counts.
                switch (tab.getPosition()) {
                    case 0:
                        if (isTotalClicked)
                            getCompleteState();
                        else
                            getAnalysisState();
                        break;

                    case 1:
                        if (isTotalClicked)
                            getCompleteDistrict();
                        else
                            getAnalysisDistrict();
                        break;

                    case 2:
                        if (isTotalClicked)
                            getCompleteSchool();
                        else
                            getAnalysisSchool();
                        break;

                    // Any other position returns early and leaves the displayed rank unchanged.
                    default:
                        return;
                }

                // Runs after the loader; if the chosen scope has no data, its counts are 0.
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

    /**
     * Rank is loosing + 1, the field size is total + 1, and the percentile is winning / (total +
     * 1) * 100. For example, winning 70, loosing 19 and tie 10 give total 99, so the screen shows
     * rank 20 from 100 and percentile 70.00. All-zero counts show rank 1 from 1 and 0.00, and the
     * +1 keeps the divisor from being zero. String.format without a Locale uses the device's
     * default decimal separator.
     */
    private void setRankForTotal() {
        setDataInTextView(R.id.tv_rank_your_rank, (loosing + 1) + "");
        setDataInTextView(R.id.tv_rank_from, "( from " + (getTotal() + 1) + " )");
        setDataInTextView(R.id.tv_mark_sheet_percentile, String.format("%.02f", ((float) winning / (getTotal() + 1)) * 100));
    }

    /**
     * Keeps parallel fragment and title lists; addFrag appends to both, so each position's title
     * matches its page. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is
     * resumed.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {

        private final List<Fragment> mFragmentList = new ArrayList<>(4);
        private final List<String> mFragmentTitleList = new ArrayList<>(4);

        ViewPagerAdapter(FragmentManager manager) {
            super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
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

    /**
     * Without an attached activity, no adapter is set on the pager. Each page takes a copy of the
     * counts right after its own loader runs, so each bundle must be filled before the next loader
     * overwrites the fields. Afterwards the fields hold the school counts.
     */
    private void setupCustomViewPager() {
        if (getActivity() != null) {
            Bundle bundle;

            ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
            if (isTotalClicked)
                getCompleteState();
            else
                getAnalysisState();

            bundle = new Bundle();
            // The count is sent under the key "losing", not the field's spelling.
            bundle.putInt("winning", winning);
            bundle.putInt("losing", loosing);
            bundle.putInt("tie", tie);
            bundle.putString("state", state);
            bundle.putString("name", state);

            Fragment percentileState = new PercentileSubjectFragment();
            percentileState.setArguments(bundle);

            pagerAdapter.addFrag(percentileState, "State Wise");

            if (isTotalClicked)
                getCompleteDistrict();
            else
                getAnalysisDistrict();

            Bundle bundleDistrict = new Bundle();
            bundleDistrict.putInt("winning", winning);
            bundleDistrict.putInt("losing", loosing);
            bundleDistrict.putInt("tie", tie);
            bundleDistrict.putString("state", district);
            bundleDistrict.putString("name", district);

            Fragment percentileDistrict = new PercentileSubjectFragment();
            percentileDistrict.setArguments(bundleDistrict);

            pagerAdapter.addFrag(percentileDistrict, "District Wise");

            if (isTotalClicked)
                getCompleteSchool();
            else
                getAnalysisSchool();

            Bundle bundleSchool = new Bundle();
            bundleSchool.putInt("winning", winning);
            bundleSchool.putInt("losing", loosing);
            bundleSchool.putInt("tie", tie);
            // The state and district pages send the place name under both keys. This page sends a
            // fixed label as "state" and the school name as "name".
            bundleSchool.putString("state", "your school");
            bundleSchool.putString("name", school);

            Fragment percentileSchool = new PercentileSubjectFragment();
            percentileSchool.setArguments(bundleSchool);

            pagerAdapter.addFrag(percentileSchool, "School Wise");

            viewPager.setAdapter(pagerAdapter);

            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            // A limit of 4 is more than the three pages, so no page is destroyed while swiping.
            viewPager.setOffscreenPageLimit(4);
        }
    }

    /**
     * The rank and percentile toggles only swap backgrounds and text colours; neither one reloads
     * counts or changes isTotalClicked.
     */
    private void handlePercentileClick() {
        tvRankClick.setBackgroundResource(R.drawable.rounded_left_white);
        tvPercentileClick.setBackgroundResource(R.drawable.rounded_right_blue);

        tvRankClick.setTextColor(Color.BLACK);
        tvPercentileClick.setTextColor(Color.WHITE);

    }

    /**
     * Marks the rank label as selected; setData calls this so rank is the starting state.
     */
    private void handleRankClick() {
        tvPercentileClick.setBackgroundResource(R.drawable.rounded_right_white);
        tvRankClick.setBackgroundResource(R.drawable.rounded_left_blue);

        tvPercentileClick.setTextColor(Color.BLACK);
        tvRankClick.setTextColor(Color.WHITE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_rank_click) {
            handleRankClick();
        } else if (id == R.id.tv_percentile_click) {
            handlePercentileClick();
        }
    }
}

/*
 * Shows school rankings for the filters chosen in SRFilterActivity as RankingFragment pages under
 * tabs. onCreate reads the intent extras first, then sets up the toolbar, then builds the pager,
 * because the pages are built from the values just read. Each page gets a bundle with the same
 * filter values plus a "from" marker of "district" or "state". A district page comes first only
 * when a district was chosen, and the state page always follows.
 */
package indian.education.system.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import indian.education.system.R;
import indian.education.system.ui.fragment.RankingFragment;
import indian.education.system.utils.SupportUtil;

import java.util.ArrayList;
import java.util.List;

public class SchoolRankingActivity extends AppCompatActivity {

    /**
     * Filter values from the intent; if the intent has no extras, the ids stay 0 and these
     * defaults remain.
     */
    private String state = "";
    private String selectedDistrict;
    private String selectedStream;
    TabLayout tabLayout;
    private int SELECTED_BOARD_ID = 0;
    private int SELECTED_CLASS_ID = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_ranking);

        getIntentData();
        init();
        setupViewPager();
    }


    private void getIntentData() {

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {

            // Keys must match those written in SRFilterActivity.handleApplyBtnClick; getInt gives
            // 0 for a missing key and getString gives null.
            SELECTED_BOARD_ID = bundle.getInt("srFilterSelectedState");
            SELECTED_CLASS_ID = bundle.getInt("srFilterSelectedClass");
            state = bundle.getString("srFilterSelectedStateName");
            selectedDistrict = bundle.getString("srFilterSelectedDistrict");
            selectedStream = bundle.getString("srFilterSelectedStream");
        }
    }

    private void init() {
        initToolbar();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        String title = "School Ranking";
        if (!SupportUtil.isEmptyOrNull(title)) {
            if (getSupportActionBar() != null)
                getSupportActionBar().setTitle(title);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void setupViewPager() {
        ViewPager viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabs);

        setupViewPager(viewPager);

        tabLayout.setupWithViewPager(viewPager);

        // Board id 0 means no state was passed, so the tab strip is hidden and only the pager
        // content shows.
        if (SELECTED_BOARD_ID == 0) {
            findViewById(R.id.tabs).setVisibility(View.GONE);
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

        // A district page is added only for a non-null, non-empty district and goes before the
        // state page, so with a district there are two pages and the first is district-wise.
        if (selectedDistrict != null && !selectedDistrict.equalsIgnoreCase("")) {
            Bundle bundle = new Bundle();
            bundle.putInt("srFilterSelectedState", SELECTED_BOARD_ID);
            bundle.putString("srFilterSelectedStateName", state);
            bundle.putInt("srFilterSelectedClass", SELECTED_CLASS_ID);
            bundle.putString("srFilterSelectedStream", selectedStream);
            bundle.putString("srFilterSelectedDistrict", selectedDistrict);
            bundle.putString("from", "district");
            RankingFragment rankingFragment = new RankingFragment();
            rankingFragment.setArguments(bundle);
            adapter.addFrag(rankingFragment, "DistrictWise " + selectedDistrict);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("srFilterSelectedState", SELECTED_BOARD_ID);
        bundle.putString("srFilterSelectedStateName", state);
        bundle.putInt("srFilterSelectedClass", SELECTED_CLASS_ID);
        bundle.putString("srFilterSelectedStream", selectedStream);
        bundle.putString("srFilterSelectedDistrict", selectedDistrict);
        bundle.putString("from", "state");
        RankingFragment rankingFragment = new RankingFragment();
        rankingFragment.setArguments(bundle);
        adapter.addFrag(rankingFragment, "StateWise " + state);
        viewPager.setAdapter(adapter);

        // Fixed mode shows the one or two tabs side by side without scrolling.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    /**
     * Keeps fragments and titles in two parallel lists that only addFrag fills, so one position
     * indexes both; here every page is added before setAdapter.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>(4);
        private final List<String> mFragmentTitleList = new ArrayList<>(4);

        ViewPagerAdapter(FragmentManager manager) {
            // behavior 1: only the current fragment is resumed
            super(manager, 1);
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes this screen; the item is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Shows the result analysis of one subject for one roll number. init reads the board, class, year,
 * roll number, subject name and location from the intent, and then the analysis is fetched from
 * the server. A successful response becomes up to four tabs (Total, Theory, Practical, Cce); each
 * is a SubjectDetailedAnalysisFragment with its own argument bundle in a ViewPager linked to a
 * TabLayout. A missing analysis or a failed request closes the activity. Alongside the tabs, a
 * three-column grid lists the compulsory subjects passed in the intent. Tapping one starts a new
 * instance of this activity for that subject, with the same extras. init must run before the
 * fetch, because the request reads the fields it fills.
 */
package indian.education.system.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import indian.education.system.R;
import indian.education.system.adapter.SubjectAnalysisAdapter;
import indian.education.system.model.boardResultModels.boardOverAllPunjab.CompulsorySubjectData;
import indian.education.system.model.boardResultModels.subjectAnalysis.SubjectAnalysisCompleteData;
import indian.education.system.network.NetworkManager;
import indian.education.system.network.Response;
import indian.education.system.ui.fragment.SubjectDetailedAnalysisFragment;
import indian.education.system.utils.CustomViewPager;
import indian.education.system.utils.NetworkUtils;
import indian.education.system.utils.ProgressDialogCustom;
import indian.education.system.utils.SupportUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

public class SubjectDetailedAnalysis extends AppCompatActivity {
    /**
     * The "" defaults are replaced in init by getStringExtra, which returns null for a missing
     * extra, so after init these fields can be null.
     */
    private String subjectName = "", rollNumber = "", school = "", district = "", state = "", classId = "", boardId = "", year = "";

    private String TAG = SubjectDetailedAnalysis.class.getSimpleName();
    /**
     * Passed between instances of this activity as a Serializable intent extra, and drives the
     * subject grid.
     */
    private List<CompulsorySubjectData> compulsorySubjectData;
    TabLayout tabLayout;
    private NetworkManager networkManager;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Every failure path ends here and simply closes the screen; no message is shown from this
     * method.
     */
    private void errorDataProcessing() {
        finish();
    }

    private void getBoardOverSubjectAnalysisResultFromServer() {
        // The progress dialog shown here is hidden on both outcomes: in getOverSubjectAnalysisData
        // on success and in handleError on failure.
        ProgressDialogCustom.showProgressDialog(true, this);
        // Created on first use and reused for later requests from this activity.
        if (networkManager == null) {
            networkManager = new NetworkManager();
        }
        // Success goes to getOverSubjectAnalysisData and failure to handleError.
        networkManager.getOverSubjectAnalysisResult(boardId, classId, year, rollNumber, subjectName, 140, new Response.Callback<SubjectAnalysisCompleteData>() {
            @Override
            public void onFailure(Exception e) {
                handleError(e);
            }

            @Override
            public void onSuccess(SubjectAnalysisCompleteData response) {
                getOverSubjectAnalysisData(response);
            }
        });
    }

    private void getOverSubjectAnalysisData(SubjectAnalysisCompleteData results) {
        ProgressDialogCustom.showProgressDialog(false, SubjectDetailedAnalysis.this);
        // Every link down to getComplete() must be non-null to build tabs. setupViewPager also
        // reads getSubjectBoardInfo() and getSubjectMarks() without checks, so those must be
        // present whenever a section is non-null.
        if (results != null && results.getData() != null && results.getData().getSubjectAnalysis() != null && results.getData().getSubjectAnalysis().getComplete() != null) {
            setupViewPager(results);
        } else {
            errorDataProcessing();
        }
        Log.i("Result", "" + results);
    }

    private void handleError(Throwable e) {
        NetworkUtils.handleNetworkError(TAG, e);
        ProgressDialogCustom.showProgressDialog(false, SubjectDetailedAnalysis.this);
        errorDataProcessing();
    }

    private void init() {
        // These keys must match the ones openDetailAnalysis writes, because that method relaunches
        // this activity with the same extras.
        subjectName = getIntent().getStringExtra("title");
        rollNumber = getIntent().getStringExtra("registration_number");
        state = getIntent().getStringExtra("state");
        district = getIntent().getStringExtra("district");
        school = getIntent().getStringExtra("school");
        boardId = getIntent().getStringExtra("board_id");
        classId = getIntent().getStringExtra("class_id");
        year = getIntent().getStringExtra("year");
        // Unchecked cast: the extra must hold a List of CompulsorySubjectData, or it must be
        // absent, which leaves the field null.
        compulsorySubjectData = (List<CompulsorySubjectData>) getIntent().getSerializableExtra("compulsorySubjects");
        initToolbar();
        setupCollapsingToolbar();
    }

    private void initSubjectAnalysisList() {
        RecyclerView rvList = findViewById(R.id.rv_subject_list);
        // Subjects are laid out three per row.
        rvList.setLayoutManager(new GridLayoutManager(this, 3));
        SubjectAnalysisAdapter adapter = new SubjectAnalysisAdapter(compulsorySubjectData, (position) -> {
            // The adapter's position indexes the same list that was handed to it, so it selects
            // the tapped subject's name.
            openDetailAnalysis(compulsorySubjectData.get(position).getSubjectName());
        }, this);
        rvList.setAdapter(adapter);
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar title is set only when a subject name came in; otherwise the layout's
        // default title stays.
        if (!SupportUtil.isEmptyOrNull(subjectName)) {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(subjectName);
            }
        }
        // Relies on setSupportActionBar above having just installed the toolbar, so the action bar
        // is not null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void openDetailAnalysis(String subjectName) {
        // A subject with an empty or null name does nothing when tapped.
        if (!SupportUtil.isEmptyOrNull(subjectName)) {
            // Stacks a new instance of this same activity, so back returns to the previous
            // subject's analysis.
            Intent activity = new Intent(this, SubjectDetailedAnalysis.class);
            activity.putExtra("title", subjectName);
            activity.putExtra("state", state);
            activity.putExtra("district", district);
            activity.putExtra("school", school);
            activity.putExtra("registration_number", rollNumber);
            activity.putExtra("board_id", boardId);
            activity.putExtra("class_id", classId);
            activity.putExtra("year", year);
            // The list came from getSerializableExtra, so it can be put back as a Serializable
            // without copying.
            activity.putExtra("compulsorySubjects", (Serializable) compulsorySubjectData);
            startActivity(activity);
        }
    }

    private void setupCollapsingToolbar() {
        CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.collapse_toolbar);
        // Turns off the collapsing layout's own title so that only the toolbar title from
        // initToolbar shows.
        collapsingToolbar.setTitleEnabled(false);
    }

    private void setupViewPager(ViewPager viewPager, SubjectAnalysisCompleteData results) {
        // Counts the tabs added; the count only decides the tab mode at the end.
        int count = 0;
        SubjectDetailedAnalysis.ViewPagerAdapter adapter = new SubjectDetailedAnalysis.ViewPagerAdapter(getSupportFragmentManager());
        // Each section gets a tab only if it is non-null, and the order of these blocks fixes the
        // tab order. Example: Total and Theory present, Practical and Cce null, gives count 2 and
        // two fixed tabs.
        if (results.getData().getSubjectAnalysis().getComplete().getTotal() != null) {
            Bundle bundleTotal = new Bundle();
            bundleTotal.putString("from", "Total");
            bundleTotal.putSerializable("subjectAnalysis", results.getData().getSubjectAnalysis().getComplete().getTotal());
            // Each tab stores its marks under keys named for its section (here subjectTotalMarks
            // and subjectGetTotalMarks), and "from" names the section.
            bundleTotal.putString("subjectTotalMarks", results.getData().getSubjectBoardInfo().getTotalMarks());
            bundleTotal.putString("subjectGetTotalMarks", results.getData().getSubjectMarks().getTotalMarks());
            bundleTotal.putString("school", school);
            bundleTotal.putString("district", district);
            bundleTotal.putString("state", state);
            SubjectDetailedAnalysisFragment fragmentTotal = new SubjectDetailedAnalysisFragment();
            fragmentTotal.setArguments(bundleTotal);
            adapter.addFrag(fragmentTotal, "Total");
            count++;
        }

        if (results.getData().getSubjectAnalysis().getComplete().getTheory() != null) {
            // Incremented before the tab is built rather than after; the result is the same, one
            // per added tab.
            count++;
            Bundle bundleTheory = new Bundle();
            bundleTheory.putString("from", "Theory");
            bundleTheory.putString("school", school);
            bundleTheory.putString("district", district);
            bundleTheory.putString("state", state);
            bundleTheory.putSerializable("subjectAnalysis", results.getData().getSubjectAnalysis().getComplete().getTheory());
            bundleTheory.putString("subjectTheoryTotalMarks", results.getData().getSubjectBoardInfo().getTheoryTotal());
            bundleTheory.putString("subjectGetTheoryTotalMarks", results.getData().getSubjectMarks().getTheoryMarks());
            SubjectDetailedAnalysisFragment fragmentTheory = new SubjectDetailedAnalysisFragment();
            fragmentTheory.setArguments(bundleTheory);
            adapter.addFrag(fragmentTheory, "Theory");
        }
        if (results.getData().getSubjectAnalysis().getComplete().getPractical() != null) {
            count++;
            Bundle bundlePractical = new Bundle();
            bundlePractical.putString("from", "Practical");
            bundlePractical.putString("school", school);
            bundlePractical.putString("district", district);
            bundlePractical.putString("state", state);
            bundlePractical.putSerializable("subjectAnalysis", results.getData().getSubjectAnalysis().getComplete().getPractical());
            bundlePractical.putString("subjectPracticalTotalMarks", results.getData().getSubjectBoardInfo().getPracticalTotal());
            bundlePractical.putString("subjectGetPracticalTotalMarks", results.getData().getSubjectMarks().getPracticalMarks());
            SubjectDetailedAnalysisFragment fragmentPractical = new SubjectDetailedAnalysisFragment();
            fragmentPractical.setArguments(bundlePractical);
            adapter.addFrag(fragmentPractical, "Practical");
        }
        if (results.getData().getSubjectAnalysis().getComplete().getCce() != null) {
            count++;
            Bundle bundleInternal = new Bundle();
            bundleInternal.putString("from", "Cce");
            bundleInternal.putString("school", school);
            bundleInternal.putString("district", district);
            bundleInternal.putString("state", state);
            bundleInternal.putSerializable("subjectAnalysis", results.getData().getSubjectAnalysis().getComplete().getCce());
            bundleInternal.putString("subjectCCETotalMarks", results.getData().getSubjectBoardInfo().getCceTotal());
            bundleInternal.putString("subjectGetCCETotalMarks", results.getData().getSubjectMarks().getCceMarks());
            SubjectDetailedAnalysisFragment fragmentInternal = new SubjectDetailedAnalysisFragment();
            fragmentInternal.setArguments(bundleInternal);
            adapter.addFrag(fragmentInternal, "Cce");
        }
        viewPager.setAdapter(adapter);
        // Only when all four sections exist (count 4) do the tabs scroll; three or fewer share the
        // width in fixed mode.
        tabLayout.setTabMode(count > 3 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
        // A limit of 4 covers the largest possible tab count, so every tab's fragment stays alive
        // while switching.
        viewPager.setOffscreenPageLimit(4);
    }

    private void setupViewPager(SubjectAnalysisCompleteData results) {
        CustomViewPager viewPager = findViewById(R.id.viewpager);
        // tabLayout must be assigned before the two-argument setupViewPager runs, because that
        // method calls setTabMode on it.
        tabLayout = findViewById(R.id.tabs);
        setupViewPager(viewPager, results);
        // Linking happens after the adapter is set, so the tabs take their titles from
        // getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_detailed_analysis);
        init();
        getBoardOverSubjectAnalysisResultFromServer();
        // The grid is built from the intent's subject list, not from the server response, so it
        // does not depend on the fetch.
        initSubjectAnalysisList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // After finish() the call still falls through to super, whose return value is returned
            // for every item.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Keeps fragments and titles in two parallel lists; index i in both refers to the same tab.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * A capacity of 4 matches the four possible sections.
         */
        private final List<Fragment> mFragmentList = new ArrayList<>(4);
        private final List<String> mFragmentTitleList = new ArrayList<>(4);

        ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        /**
         * Adds to both lists together so they stay the same length; every add happens before
         * setAdapter in setupViewPager.
         */
        void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}

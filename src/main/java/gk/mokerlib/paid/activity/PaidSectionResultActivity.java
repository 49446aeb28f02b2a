/*
 * Shows the solutions for one section of a finished paid mock test, split into Correct, Incorrect,
 * Unattempted and sometimes Visited tabs, with a spinner to switch sections and a menu item to
 * switch language. Intent extras supply the overall result, the per-section results and the
 * starting section, and onCreate checks them. testCatFromDB then loads that section's questions
 * from the database asynchronously; its callback builds the spinner on the first load and builds
 * the tabs on every load. Questions and results are matched by index, and getAllData sorts each
 * pair into a bucket. insertFrag publishes each bucket in a shared map keyed by tab title, which
 * onDestroy clears. Picking a section goes through refreshList, which swaps the current section
 * and reloads, while language changes from the dialog or on resume re-render every page through
 * refreshAllData.
 */
package gk.mokerlib.paid.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.helper.task.TaskRunner;

import gk.mokerlib.paid.MockerPaidSdk;
import gk.mokerlib.paid.R;
import gk.mokerlib.paid.adapter.ViewPagerAdapter;
import gk.mokerlib.paid.fragment.SectionResultFragment;
import gk.mokerlib.paid.model.LanguageData;
import gk.mokerlib.paid.model.PaidMockTest;
import gk.mokerlib.paid.model.PaidMockTestResult;
import gk.mokerlib.paid.model.PaidQuestion;
import gk.mokerlib.paid.model.PaidResult;
import gk.mokerlib.paid.model.PaidSectionResult;
import gk.mokerlib.paid.model.PaidTestCat;
import gk.mokerlib.paid.tasks.TaskFetchMockTest;
import gk.mokerlib.paid.util.AdvSolutionDataHolder;
import gk.mokerlib.paid.util.AdvSolutionDataHolderMap;
import gk.mokerlib.paid.util.DbHelper;
import gk.mokerlib.paid.util.SharedPrefUtil;
import gk.mokerlib.paid.util.SupportUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Acts as its own spinner listener and as the callback for the language dialog opened from the
 * options menu.
 */
public class PaidSectionResultActivity extends BaseAdAppCompatActivity implements SupportUtil.OnCustomResponse, AdapterView.OnItemSelectedListener {

    /**
     * Results of the current section only, copied out of paidResult by updateSectionResult; index
     * i pairs with index i of paidQuestionsList.
     */
    ArrayList<PaidMockTestResult> paidMockTestResultList;
    /**
     * Filled together with sectionPositions in getSectionNames; both lists have the same length
     * and order, so spinner item k names section sectionPositions.get(k).
     */
    private List<String> sectionsName;
    private List<Integer> sectionPositions;
    /**
     * Questions of the current section, replaced only in the testCatFromDB callback; it stays null
     * until the first load returns a list.
     */
    ArrayList<PaidQuestion> paidQuestionsList;
    private PaidSectionResult paidSectionResult;
    /**
     * Test cat id passed to the database load; it starts from the cat_id extra and is replaced by
     * the chosen section's id in refreshList.
     */
    private int secId;
    /**
     * Index of the current section, used for paidSectionResultList, the per-section result lists
     * and the test cats alike.
     */
    private int position;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private ViewPagerAdapter adapter;
    private MenuItem menuLang;
    /**
     * Remembers the requested visibility so onCreateOptionsMenu can apply it if the menu is
     * created after the language fetch has returned.
     */
    private boolean isLangMenuVisible;
    /**
     * Null until the language fetch in updateLanguage returns language data; until then
     * setMenuTitle falls back to a fixed En or Hi label.
     */
    private LanguageData mLanguageData;
    private boolean isLangEng;
    private List<PaidSectionResult> paidSectionResultList;
    private String currentSectionName;
    private Spinner spSec;
    private PaidResult paidResult;
    private DbHelper dbHelper;
    /**
     * Value from getSectionCount, used as the adapter's size argument, the pager's offscreen limit
     * and the bound of the refresh loop; it can differ from the number of pages actually added.
     */
    private int sectionCount;
    private int secPosition;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SupportUtil.setStatusBarColor(this);
        // The layout must be in place before initToolBarDefault, which looks the toolbar up by id.
        setContentView(R.layout.paid_frag_paid_section_result);
        initToolBarDefault(this);
        initDataFromArgs();
        // initDataFromArgs finishes the activity on bad extras, so the load is skipped then; false
        // means this first load also builds the section spinner.
        if (!isFinishing())
            testCatFromDB(false);
    }

    private void initDataFromArgs() {
        paidResult = (PaidResult) getIntent().getSerializableExtra("data");
        paidSectionResultList = (ArrayList) getIntent().getSerializableExtra("list");
        // 0 serves as the missing value for cat_id and leads into the error branch below.
        secId = getIntent().getIntExtra("cat_id", 0);
        position = getIntent().getIntExtra("position", 0);

        // Any missing extra, or a result with no per-section result lists, ends the screen with a
        // toast; the return stops the rest of setup from running on nulls.
        if (paidResult == null
                || paidSectionResultList == null
                || secId == 0
                || paidResult.getPaidMockTestResults() == null
                || paidResult.getPaidMockTestResults().size() < 1) {
            SupportUtil.showToastCentre(this, "Error, please try again");
            finish();
            return;
        }
        // position must be a valid index into the section result list; it is not range-checked
        // here.
        paidSectionResult = paidSectionResultList.get(position);

        // Prefers the SDK's database object and falls back to the DbHelper singleton when either
        // the SDK instance or its database object is null.
        if (MockerPaidSdk.getInstance(this) != null &&
                MockerPaidSdk.getInstance(this).getDBObject() != null) {
            dbHelper = MockerPaidSdk.getInstance(this).getDBObject();
        } else {
            dbHelper = DbHelper.getInstance(this);
        }

        isLangEng = SharedPrefUtil.getBoolean(this, "paid_lang_eng");
        // paidSectionResult is set above because getSectionCount reads its correct, wrong and
        // unattended counts.
        updateSectionResult(position);
        sectionCount = getSectionCount();

    }

    private void setDataInList(boolean isUpdate) {
        tabLayout = findViewById(R.id.tabs);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        // Tab clicks move the pager, and the pager listener in setupViewPager moves the tab
        // indicator back, keeping the two in step.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Hides the empty-state view now that questions are available.
        findViewById(R.id.ll_no_data).setVisibility(View.GONE);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // Tabs are rebuilt on every load, so the old ones are removed first; setupViewPager then
        // adds new tabs in the same order as its pages.
        tabLayout.removeAllTabs();
        setupViewPager(viewPager);
    }

    /**
     * A section gets a spinner name only when it has a test cat and at least one result, so
     * sectionPositions keeps the section index of each spinner name.
     */
    private void getSectionNames() {
        int sectionCount = paidResult.getSectionCount();
        sectionsName = new ArrayList<>();
        sectionPositions = new ArrayList<>();
        for (int i = 0; i < sectionCount; i++) {

            // Example: with three sections where the second has an empty result list, names come
            // from sections 0 and 2 and sectionPositions becomes [0, 2].
            if (paidResult.getTestCats() != null
                    && paidResult.getTestCats().size() > i
                    && paidResult.getTestCats().get(i) != null
                    && paidResult.getPaidMockTestResults().get(i) != null
                    && paidResult.getPaidMockTestResults() != null
                    && paidResult.getPaidMockTestResults().get(i).size() > 0
            ) {
                PaidTestCat p = paidResult.getTestCats().get(i);
                sectionsName.add(p.getTitle());
                sectionPositions.add(i);
            }
        }


    }

    private void setupViewPager(ViewPager viewPager) {

        // A fresh adapter is made on each load and set on the pager below, replacing the pages of
        // the previously shown section.
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), sectionCount);

        int size = paidQuestionsList.size();

        // getAllData always adds three pages, Correct, Incorrect and Unattempted, in that order,
        // before any Visited page.
        getAllData(adapter);

        // Questions not covered by the section's correct, unattended and wrong totals get an extra
        // Visited tab. Example: 25 questions with 10 correct, 5 unattended and 8 wrong leaves 2,
        // so Visited is added as the fourth page.
        if (size - (paidSectionResult.getCorrect() + paidSectionResult.getUnattended() + paidSectionResult.getWrong()) > 0) {
            getOnlyVisited(adapter, "Visited");
        }

        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(sectionCount);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int position) {
                Log.e("viewPager", "onPageScrollStateChanged");
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.e("viewPager", "onPageScrolled");
            }

            @Override
            public void onPageSelected(int position) {
                // Moves the tab indicator to the page reached by swiping, the reverse of the tab
                // listener in setDataInList.
                tabLayout.setScrollPosition(position, 0, true);
                Log.e("viewPager", "onPageSelected");
            }
        });

    }

    private void addTab(TabLayout tabLayout, int tabId, String title) {

        TabLayout.Tab tab = tabLayout.newTab();
        // The tab shows the given layout as its custom view and carries the title as its text.
        tab.setCustomView(tabId);
        tab.setText(title);
        tabLayout.addTab(tab);
    }

    /**
     * Each index held by both lists lands in exactly one of three buckets, and one tab and one
     * page are added per bucket, even when a bucket is empty.
     */
    private void getAllData(ViewPagerAdapter adapter) {

        // The loop walks the results; an index with no question at the same position is skipped,
        // so neither list is read past its end.
        int size = paidMockTestResultList.size();
        // Subjective answers are compared after formatting both sides with at most four decimals,
        // so 2.50 and 2.5 both become 2.5 and match, while 3.14159 rounds to 3.1416.
        DecimalFormat f = new DecimalFormat();
        f.setMaximumFractionDigits(4);

        ArrayList<PaidQuestion> correctQuestionList = new ArrayList<>();
        ArrayList<PaidMockTestResult> correctMockTestResultList = new ArrayList<>();
        ArrayList<PaidQuestion> incorrectQuestionList = new ArrayList<>();
        ArrayList<PaidMockTestResult> incorrectMockTestResultList = new ArrayList<>();
        ArrayList<PaidQuestion> unAttendedQuestionList = new ArrayList<>();
        ArrayList<PaidMockTestResult> unAttendedMockTestResultList = new ArrayList<>();

        for (int i = 0; i < size; i++) {

            if (paidMockTestResultList.size() > i
                    && paidQuestionsList.size() > i) {

                // A status of 20 or more is filed as Unattempted whatever the question type.
                if (paidMockTestResultList.get(i).getStatus() < 20) {

                    if (paidQuestionsList.get(i).getQuestType() == 1) { //MCQ

                        // For MCQ, a status below 7 is compared with the actual answer; a status
                        // from 7 to 19 counts as Unattempted.
                        if (paidMockTestResultList.get(i).getStatus() < 7) {

                            if (paidMockTestResultList.get(i).getStatus() == paidMockTestResultList.get(i).getActualAns()) {
                                correctMockTestResultList.add(paidMockTestResultList.get(i));
                                correctQuestionList.add(paidQuestionsList.get(i));
                            } else {
                                incorrectMockTestResultList.add(paidMockTestResultList.get(i));
                                incorrectQuestionList.add(paidQuestionsList.get(i));
                            }

                        } else {
                            unAttendedMockTestResultList.add(paidMockTestResultList.get(i));
                            unAttendedQuestionList.add(paidQuestionsList.get(i));
                        }

                    } else if (paidQuestionsList.get(i).getQuestType() == 3) {

                        try {

                            // Multi-choice needs a non-blank answer key and a non-blank user
                            // answer; if either is blank the question counts as Unattempted.
                            if (!TextUtils.isEmpty(paidQuestionsList.get(i).getMultiMcqAnswer())
                                    && !TextUtils.isEmpty(paidQuestionsList.get(i).getMultiMcqAnswer().trim())
                                    && !TextUtils.isEmpty(paidMockTestResultList.get(i).getMulti_mcq_answer())
                                    && !TextUtils.isEmpty(paidMockTestResultList.get(i).getMulti_mcq_answer().trim())
                            ) {

                                String ca = paidQuestionsList.get(i).getMultiMcqAnswer().trim();
                                String ra = paidMockTestResultList.get(i).getMulti_mcq_answer().trim();

                                // Trimmed answers are compared as whole strings ignoring case, so
                                // "a,c" matches "A,C" but not "c,a".
                                if (ra.equalsIgnoreCase(ca)) {
                                    correctMockTestResultList.add(paidMockTestResultList.get(i));
                                    correctQuestionList.add(paidQuestionsList.get(i));
                                } else {
                                    incorrectMockTestResultList.add(paidMockTestResultList.get(i));
                                    incorrectQuestionList.add(paidQuestionsList.get(i));
                                }

                            } else {
                                unAttendedMockTestResultList.add(paidMockTestResultList.get(i));
                                unAttendedQuestionList.add(paidQuestionsList.get(i));
                            }

                        } catch (Exception e) {

                            // Any exception while reading or comparing a multi-choice answer files
                            // the question as Unattempted.
                            e.printStackTrace();
                            unAttendedMockTestResultList.add(paidMockTestResultList.get(i));
                            unAttendedQuestionList.add(paidQuestionsList.get(i));
                        }


                    } else {

                        // Subjective questions need both the user's answer and the English answer
                        // key non-blank; otherwise they count as Unattempted.
                        if (!TextUtils.isEmpty(paidMockTestResultList.get(i).getSubjectiveAnswer())
                                && !TextUtils.isEmpty(paidMockTestResultList.get(i).getSubjectiveAnswer().trim())
                                && !TextUtils.isEmpty(paidQuestionsList.get(i).getSubjectiveAnswerEng())
                                && !TextUtils.isEmpty(paidQuestionsList.get(i).getSubjectiveAnswerEng().trim())) {

                            try {

                                // Both sides pass through the same formatter, grouping separators
                                // included, so equal strings mean the two numbers agree once
                                // rounded to four decimals.
                                String ca = f.format(Float.parseFloat(paidQuestionsList.get(i).getSubjectiveAnswerEng().trim()));
                                String ra = f.format(Float.parseFloat(paidMockTestResultList.get(i).getSubjectiveAnswer().trim()));

                                if (ra.equalsIgnoreCase(ca)) {
                                    correctMockTestResultList.add(paidMockTestResultList.get(i));
                                    correctQuestionList.add(paidQuestionsList.get(i));
                                } else {
                                    incorrectMockTestResultList.add(paidMockTestResultList.get(i));
                                    incorrectQuestionList.add(paidQuestionsList.get(i));
                                }


                            } catch (NumberFormatException e) {
                                // A non-numeric answer on either side counts as Incorrect, unlike
                                // the multi-choice path, where an exception means Unattempted.
                                e.printStackTrace();
                                incorrectMockTestResultList.add(paidMockTestResultList.get(i));
                                incorrectQuestionList.add(paidQuestionsList.get(i));

                            }

                        }else {
                            unAttendedMockTestResultList.add(paidMockTestResultList.get(i));
                            unAttendedQuestionList.add(paidQuestionsList.get(i));

                        }

                    }

                } else {

                    unAttendedMockTestResultList.add(paidMockTestResultList.get(i));
                    unAttendedQuestionList.add(paidQuestionsList.get(i));
                }

            }

        }

        // Each addTab is paired with an insertFrag call so tab positions match adapter pages; the
        // bucket size is shown in the tab text.
        addTab(tabLayout, R.layout.paid_layout_tab_correct, "Correct (" + correctQuestionList.size() + ")");
        insertFrag(adapter, correctQuestionList, correctMockTestResultList, "Correct");

        addTab(tabLayout, R.layout.paid_layout_tab_incorrect, "Incorrect (" + incorrectQuestionList.size() + ")");
        insertFrag(adapter, incorrectQuestionList, incorrectMockTestResultList, "Incorrect");

        addTab(tabLayout, R.layout.paid_layout_tab_unattempt, "Unattempted (" + unAttendedQuestionList.size() + ")");
        insertFrag(adapter, unAttendedQuestionList, unAttendedMockTestResultList, "Unattempted");

    }

    private void getCorrectData(ViewPagerAdapter adapter, String title) {

        int size = paidMockTestResultList.size();
        ArrayList<PaidQuestion> paidQuestions = new ArrayList<>();
        ArrayList<PaidMockTestResult> paidMockTestResults = new ArrayList<>();
        DecimalFormat f = new DecimalFormat();
        f.setMaximumFractionDigits(4);

        for (int i = 0; i < size; i++) {

            if (paidMockTestResultList.size() > i
                    && paidQuestionsList.size() > i) {

                if (paidMockTestResultList.get(i).getStatus() < 20) {

                    if (paidQuestionsList.get(i).getQuestType() == 1) { //MCQ

                        if (paidMockTestResultList.get(i).getStatus() == paidMockTestResultList.get(i).getActualAns()) {

                            paidMockTestResults.add(paidMockTestResultList.get(i));
                            paidQuestions.add(paidQuestionsList.get(i));

                        }

                    } else if (paidQuestionsList.get(i).getQuestType() == 3) {

                        try {

                            if (!TextUtils.isEmpty(paidMockTestResultList.get(i).getMulti_mcq_answer())
                                    && !TextUtils.isEmpty(paidMockTestResultList.get(i).getMulti_mcq_answer().trim())
                                    && !TextUtils.isEmpty(paidQuestionsList.get(i).getMultiMcqAnswer())
                                    && !TextUtils.isEmpty(paidQuestionsList.get(i).getMultiMcqAnswer().trim())
                                    && !TextUtils.isEmpty(paidMockTestResultList.get(i).getMulti_mcq_answer())
                                    && !TextUtils.isEmpty(paidMockTestResultList.get(i).getMulti_mcq_answer().trim())
                            ) {

                                String ca = paidQuestionsList.get(i).getMultiMcqAnswer().trim();
                                String ra = paidMockTestResultList.get(i).getMulti_mcq_answer().trim();

                                if (ra.equalsIgnoreCase(ca)) {

                                    paidMockTestResults.add(paidMockTestResultList.get(i));
                                    paidQuestions.add(paidQuestionsList.get(i));

                                }

                            }

                        } catch (Exception e) {

                            e.printStackTrace();
                        }


                    } else {

                        if (!TextUtils.isEmpty(paidMockTestResultList.get(i).getSubjectiveAnswer())
                                && !TextUtils.isEmpty(paidMockTestResultList.get(i).getSubjectiveAnswer().trim())
                                && !TextUtils.isEmpty(paidQuestionsList.get(i).getSubjectiveAnswerEng())
                                && !TextUtils.isEmpty(paidQuestionsList.get(i).getSubjectiveAnswerEng().trim())) {

                            try {

                                String ca = f.format(Float.parseFloat(paidQuestionsList.get(i).getSubjectiveAnswerEng().trim()));
                                String ra = f.format(Float.parseFloat(paidMockTestResultList.get(i).getSubjectiveAnswer().trim()));

                                if (ra.equalsIgnoreCase(ca)) {
                                    paidMockTestResults.add(paidMockTestResultList.get(i));
                                    paidQuestions.add(paidQuestionsList.get(i));
                                }


                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }

                        }

                    }

                }

            }
        }

        addTab(tabLayout, R.layout.paid_layout_tab_correct, title + " (" + paidQuestions.size() + ")");
        insertFrag(adapter, paidQuestions, paidMockTestResults, title);

    }

    private void getWrongData(ViewPagerAdapter adapter, String title) {

        int size = paidMockTestResultList.size();
        DecimalFormat f = new DecimalFormat();
        f.setMaximumFractionDigits(4);
        ArrayList<PaidQuestion> paidQuestions = new ArrayList<>();
        ArrayList<PaidMockTestResult> paidMockTestResults = new ArrayList<>();

        for (int i = 0; i < size; i++) {

            if (paidMockTestResultList.size() > i
                    && paidQuestionsList.size() > i) {

                if (paidMockTestResultList.get(i).getStatus() < 20) {

                    if (paidQuestionsList.get(i).getQuestType() == 1) { //MCQ

                        if (paidMockTestResultList.get(i).getStatus() < 7) {

                            if (paidMockTestResultList.get(i).getStatus() != paidMockTestResultList.get(i).getActualAns()) {
                                paidMockTestResults.add(paidMockTestResultList.get(i));
                                paidQuestions.add(paidQuestionsList.get(i));
                            }

                        }

                    } else if (paidQuestionsList.get(i).getQuestType() == 3) {

                        try {

                            if (!TextUtils.isEmpty(paidMockTestResultList.get(i).getMulti_mcq_answer())
                                    && !TextUtils.isEmpty(paidMockTestResultList.get(i).getMulti_mcq_answer().trim())
                                    && !TextUtils.isEmpty(paidQuestionsList.get(i).getMultiMcqAnswer())
                                    && !TextUtils.isEmpty(paidQuestionsList.get(i).getMultiMcqAnswer().trim())
                                    && !TextUtils.isEmpty(paidMockTestResultList.get(i).getMulti_mcq_answer())
                                    && !TextUtils.isEmpty(paidMockTestResultList.get(i).getMulti_mcq_answer().trim())
                            ) {

                                String ca = paidQuestionsList.get(i).getMultiMcqAnswer().trim();
                                String ra = paidMockTestResultList.get(i).getMulti_mcq_answer().trim();

                                if (!ra.equalsIgnoreCase(ca)) {
                                    paidMockTestResults.add(paidMockTestResultList.get(i));
                                    paidQuestions.add(paidQuestionsList.get(i));
                                }

                            }

                        } catch (Exception e) {

                            e.printStackTrace();
                        }


                    } else {

                        if (!TextUtils.isEmpty(paidMockTestResultList.get(i).getSubjectiveAnswer())
                                && !TextUtils.isEmpty(paidMockTestResultList.get(i).getSubjectiveAnswer().trim())
                                && !TextUtils.isEmpty(paidQuestionsList.get(i).getSubjectiveAnswerEng())
                                && !TextUtils.isEmpty(paidQuestionsList.get(i).getSubjectiveAnswerEng().trim())) {

                            try {
                                String ca = f.format(Float.parseFloat(paidQuestionsList.get(i).getSubjectiveAnswerEng().trim()));
                                String ra = f.format(Float.parseFloat(paidMockTestResultList.get(i).getSubjectiveAnswer().trim()));

                                if (!ra.equalsIgnoreCase(ca)) {
                                    paidMockTestResults.add(paidMockTestResultList.get(i));
                                    paidQuestions.add(paidQuestionsList.get(i));
                                }


                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }

                        }

                    }

                }

            }
        }

        addTab(tabLayout, R.layout.paid_layout_tab_incorrect, title + " (" + paidQuestions.size() + ")");
        insertFrag(adapter, paidQuestions, paidMockTestResults, title);

    }

    private void getUnAttemptedData(ViewPagerAdapter adapter, String title) {

        int size = paidMockTestResultList.size();
        ArrayList<PaidQuestion> paidQuestions = new ArrayList<>();
        ArrayList<PaidMockTestResult> paidMockTestResults = new ArrayList<>();

        for (int i = 0; i < size; i++) {

            if (paidMockTestResultList.size() > i
                    && paidQuestionsList.size() > i) {

                if (paidMockTestResultList.get(i).getStatus() >= 20) {
                    paidMockTestResults.add(paidMockTestResultList.get(i));
                    paidQuestions.add(paidQuestionsList.get(i));
                }

            }



        }

        addTab(tabLayout, R.layout.paid_layout_tab_unattempt, title + " (" + paidQuestions.size() + ")");
        insertFrag(adapter, paidQuestions, paidMockTestResults, title);

    }

    /**
     * Visited takes only a status strictly above 20, at indexes that both lists hold.
     */
    private void getOnlyVisited(ViewPagerAdapter adapter, String title) {

        int size = paidMockTestResultList.size();
        ArrayList<PaidQuestion> paidQuestions = new ArrayList<>();
        ArrayList<PaidMockTestResult> paidMockTestResults = new ArrayList<>();

        for (int i = 0; i < size; i++) {

                // Only the question list needs a bounds check here, since the loop already keeps i
                // within the result list; a status of exactly 20 is not counted as visited.
                if (paidQuestionsList.size() > i && paidMockTestResultList.get(i).getStatus() > 20) {
                    paidMockTestResults.add(paidMockTestResultList.get(i));
                    paidQuestions.add(paidQuestionsList.get(i));
                }

        }

        // Visited reuses the Unattempted tab layout.
        addTab(tabLayout, R.layout.paid_layout_tab_unattempt, title + " (" + paidQuestions.size() + ")");
        insertFrag(adapter, paidQuestions, paidMockTestResults, title);

    }

    private void insertFrag(ViewPagerAdapter adapter, ArrayList<PaidQuestion> paidQuestions, ArrayList<PaidMockTestResult> paidMockTestResults, String title) {

        // The two lists go into a holder in the process-wide map under the same title passed as
        // Title in the bundle. A later insert with that title replaces the earlier one, so each
        // reload overwrites the previous section's buckets.
        AdvSolutionDataHolder dataHolder = new AdvSolutionDataHolder();
        dataHolder.setPaidQuestions(paidQuestions);
        dataHolder.setPaidMockTestResults(paidMockTestResults);

        AdvSolutionDataHolderMap.getInstance().getDataHolderHashMap().put(title, dataHolder);

        Fragment fragment = new SectionResultFragment();
        Bundle bundle = new Bundle();
        // The fragment gets only the mock id, the title and the section name as arguments, not the
        // lists themselves.
        bundle.putInt("mock_id", paidResult.getMockId());
        bundle.putString("Title", title);
        bundle.putString("sectionName", currentSectionName);

        fragment.setArguments(bundle);

        // The page title holds the count with no space before it, unlike the tab text.
        adapter.addFrag(fragment, title + "(" + paidQuestions.size() + ")");

    }


    public void initToolBarDefault(AppCompatActivity activity) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Solutions");
        activity.setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // The navigation icon closes the screen, the same as the home menu item.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.paid_mcq_menu_lang, menu);
        menuLang = menu.findItem(R.id.mcq_action_lang);
        // Stays hidden until updateLanguage decides to show it.
        menuLang.setVisible(isLangMenuVisible);
        // Sets the label now that the item exists; language data may not have arrived yet.
        setMenuTitle();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.mcq_action_lang) {
            // Opens the language dialog with this activity as its callback, so a choice there
            // arrives in onCustomResponse.
            SupportUtil.openLangDialog(this, mLanguageData, this);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        // The spinner index is turned into a section index through sectionPositions before the
        // reload.
        updateSectionOnItemSelected(sectionPositions.get(position));
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    private void updateSpinner() {
        getSectionNames();
        // Spinner items are the section titles gathered by getSectionNames just above.
        ArrayAdapter<String> sectionNameAdapter = new ArrayAdapter<>(this, R.layout.paid_adapter_spinner_white, sectionsName);
        sectionNameAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spSec.setAdapter(sectionNameAdapter);
        // The spinner reports its selection once laid out; it starts on the opened section.
        spSec.setSelection(sectionPositions.indexOf(position));
    }

    private void updateSectionOnItemSelected(int position) {
        refreshList(position);
    }

    private void setMenuTitle() {

        if (menuLang != null) {

            // Before language data arrives, the label is fixed to En or Hi from the stored
            // preference.
            if (mLanguageData == null) {
                menuLang.setTitle(isLangEng ? "En" : "Hi");
            } else {
                // With language data, the label is the first two letters of the first or second
                // language name, chosen by isLangEng.
                menuLang.setTitle(
                        getDefaultLangSubString(isLangEng ? mLanguageData.getLang1() : mLanguageData.getLang2())
                );
            }
        }

    }

    /**
     * Example: "Hindi" gives "Hi"; a null, empty or one-letter name gives the default "En".
     */
    private String getDefaultLangSubString(String lang) {

        String resultLang = "En";

        try {

            if (!TextUtils.isEmpty(lang) && lang.length() >= 2)
                resultLang = lang.substring(0, 2);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return resultLang;

    }

    @Override
    public void onCustomResponse(boolean isLanguageEnglish) {
        // The stored preference is read again rather than the argument, so the label and pages
        // follow the saved choice.
        isLangEng = SharedPrefUtil.getBoolean(this, "paid_lang_eng");
        setMenuTitle();
        // Re-renders every created page in the chosen language.
        refreshAllData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every data holder that insertFrag published, so the buckets are not kept after
        // this screen is gone.
        AdvSolutionDataHolderMap.getInstance().getDataHolderHashMap().clear();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // menuLang is null until the options menu is created, so the first resume skips this.
        // Later resumes pick up a language changed elsewhere; a test without a second language
        // stays in English.
        if (menuLang != null) {
            isLangEng = SharedPrefUtil.getBoolean(this, "paid_lang_eng") || (mLanguageData != null && !mLanguageData.isShowLanguage2());
            setMenuTitle();
            refreshAllData();
        }
    }

    /**
     * sectionCount can be larger than the number of pages actually added, so each index is checked
     * against the adapter first; with no section data loaded there is no adapter and nothing to
     * refresh. A failure in one fragment's refresh does not stop the others.
     */
    private void refreshAllData() {

        // Each page is refreshed with the current isLangEng, set from the preference or forced to
        // English by updateLanguage.
        for (int i = 0; i < sectionCount; i++) {

            if (adapter != null && adapter.getCount() > i) {
                Fragment frag = adapter.getItem(i);
                if (frag != null && frag instanceof SectionResultFragment) {
                    try {
                        ((SectionResultFragment) frag).refreshData(isLangEng);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }


        }
    }

    private int getSectionCount() {

        // Starts at 1, adds one for each non-zero count among correct, wrong and unattended, then
        // adds 1 on return. Example: 5 correct, 0 wrong and 2 unattended gives 1 + 1 + 1 = 3,
        // returned as 4.
        int count = 1;

        int correct = paidSectionResult.getCorrect();
        if (correct > 0)
            count += 1;

        int wrong = paidSectionResult.getWrong();
        if (wrong > 0)
            count += 1;

        int un_attempted = paidSectionResult.getUnattended();
        if (un_attempted > 0)
            count += 1;


        return count + 1;
    }

    /**
     * The database read runs on a TaskRunner background thread inside the helper's callDBFunction,
     * and the result is handled in the callback, which alone replaces the question list the tabs
     * read. When no test cat comes back, the previous question list is kept.
     */
    public void testCatFromDB(boolean isUpdate) {
        // Hands the loaded list from the database callable to the completion callback; it stays
        // null when no test cat is found.
        final AtomicReference<ArrayList<PaidQuestion>> loaded = new AtomicReference<>();

        TaskRunner.getInstance().executeAsync(new Callable<Void>() {
            @Override
            public Void call() throws Exception {

                dbHelper.callDBFunction(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {

                        // Looks up the section's questions by test cat id and mock id.
                        PaidTestCat paidTestCat = dbHelper.insertQueListForResult(secId, paidResult.getMockId());

                        if (paidTestCat != null) {
                            // Copies into a new list, so later changes to the test cat's own list
                            // do not change the one the tabs read.
                            loaded.set(new ArrayList<>(paidTestCat.getPaidQuestions()));

                        }

                        return null;
                    }
                });

                return null;
            }
        }, new TaskRunner.Callback<Void>() {
            @Override
            public void onComplete(Void result) {
                if (loaded.get() != null)
                    paidQuestionsList = loaded.get();

                // A null or empty list only shows a toast; the existing tabs and spinner are left
                // as they were.
                if (paidQuestionsList != null && paidQuestionsList.size() > 0) {

                    // Tabs are built before the language lookup starts, so its callback's
                    // refreshAllData finds an adapter.
                    showData(isUpdate);
                    updateLanguage();

                } else {

                    showNoData();
                }

            }
        });


    }

    private void updateLanguage() {

        if (paidResult != null) {

            // The mock test is fetched by id only to read its language settings.
            new TaskFetchMockTest(paidResult.getMockId(), new TaskRunner.Callback<PaidMockTest>() {
                @Override
                public void onComplete(PaidMockTest paidMockTest) {
                    if (paidMockTest != null && paidMockTest.getLanguageData() != null) {

                        mLanguageData = paidMockTest.getLanguageData();

                        // A test without a second language hides the menu item, forces English and
                        // re-renders; the return skips the show below.
                        if (!paidMockTest.getLanguageData().isShowLanguage2()) {
                            updateMenuVisibility(false);

                            isLangEng = true;

                            refreshAllData();

                            return;
                        }

                    }

                    // Reached when a second language exists, and also when no test or no language
                    // data came back.
                    updateMenuVisibility(true);
                }
            });

        }

    }

    private void updateMenuVisibility(boolean isVisible) {
        isLangMenuVisible = isVisible;
        if (menuLang != null) {
            menuLang.setVisible(isVisible);
            // The title is updated only when showing; a hidden item keeps its previous label.
            if (isVisible)
                setMenuTitle();
        }
    }

    private void showData(boolean isUpdate) {
        // The spinner is built only on the first load; section reloads pass true and leave it as
        // it is.
        if (!isUpdate)
            setupSpinnerData();
        setDataInList(isUpdate);
    }

    private void showNoData() {
        // The toast uses the SDK instance's context rather than this activity.
        SupportUtil.showToastCentre(MockerPaidSdk.getInstance(this).getContext(), "Error in Section Data");
    }

    private void setupSpinnerData() {
        spSec = (Spinner) findViewById(R.id.sp_sec);
        // The listener is set before the adapter, so the selection made in updateSpinner reaches
        // onItemSelected and the chosen section loads.
        spSec.setOnItemSelectedListener(this);
        updateSpinner();
    }

    /**
     * Order matters here: the result list for the new position is loaded first, then the section
     * fields, and only then the database reload that rebuilds the tabs. The position is the
     * section's index, which indexes the section results and the test cats.
     */
    private void refreshList(int position) {
        updateSectionResult(position);
        currentSectionName = paidResult.getTestCats().get(position).getTitle();
        PaidSectionResult sectionResult = paidSectionResultList.get(position);
        // Clears the stored pie data on the newly chosen section result before it becomes current.
        sectionResult.setPieData(null);
        this.paidSectionResult = sectionResult;
        this.position = position;
        secId = paidResult.getTestCats().get(position).getId();
        // true rebuilds only the tabs and pages and keeps the spinner.
        testCatFromDB(true);
    }

    private void updateSectionResult(int position) {
        // Copies the section's results into a new list of matching capacity; the result objects
        // themselves stay shared with paidResult.
        paidMockTestResultList = new ArrayList<>(paidResult.getPaidMockTestResults().get(position).size());
        paidMockTestResultList.addAll(paidResult.getPaidMockTestResults().get(position));
    }

}

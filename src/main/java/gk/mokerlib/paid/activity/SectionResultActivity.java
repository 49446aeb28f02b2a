/*
 * Lists the per-question outcome of one section of a paid mock test and lets the user switch the
 * display language. onCreate reads the question and result lists from the intent, stores them in
 * the shared AdvSolutionDataHolderMap under the section title and builds a SectionResultAdapter.
 * It then fetches the mock test to learn whether a second language exists. That fetch and
 * options-menu creation can finish in either order, so the toggle's visibility is kept in
 * isLangMenuVisible and applied by whichever runs second. A choice made in the language dialog
 * comes back through onCustomResponse, which rereads the saved preference and redraws the list.
 */
package gk.mokerlib.paid.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.helper.task.TaskRunner;

import gk.mokerlib.paid.R;
import gk.mokerlib.paid.adapter.SectionResultAdapter;
import gk.mokerlib.paid.model.LanguageData;
import gk.mokerlib.paid.model.PaidMockTest;
import gk.mokerlib.paid.model.PaidMockTestResult;
import gk.mokerlib.paid.model.PaidQuestion;
import gk.mokerlib.paid.model.PaidResult;
import gk.mokerlib.paid.model.PaidSectionResult;
import gk.mokerlib.paid.tasks.TaskFetchMockTest;
import gk.mokerlib.paid.util.AdvSolutionDataHolder;
import gk.mokerlib.paid.util.AdvSolutionDataHolderMap;
import gk.mokerlib.paid.util.SharedPrefUtil;
import gk.mokerlib.paid.util.SupportUtil;

import java.util.ArrayList;

/**
 * Section Activity
 */

public class SectionResultActivity extends BaseAdAppCompatActivity implements SupportUtil.OnCustomResponse {

    private ArrayList<PaidQuestion> paidQuestions;
    private ArrayList<PaidMockTestResult> paidMockTestResults;
    private SectionResultAdapter sectionResultAdapter;

    private MenuItem menuLang;
    /**
     * Starts false, so the language toggle stays hidden until the fetch result says otherwise.
     */
    private boolean isLangMenuVisible;
    private Activity activity;
    /**
     * Mirrors the "paid_lang_eng" preference; it is read again after every language dialog.
     */
    private boolean isLangEng;
    private LanguageData mLanguageData;
    private String title;
    private int mockId;

    private void initData() {
        PaidResult paidResult = (PaidResult) getIntent().getSerializableExtra("data");
        PaidSectionResult paidSectionResult = (PaidSectionResult) getIntent().getSerializableExtra("_Click_Article");
        int position = getIntent().getIntExtra("position", 0);

        if (paidResult != null) {
            paidMockTestResults = new ArrayList<>(paidResult.getPaidMockTestResults().get(position).size());
            paidQuestions = new ArrayList<>(paidResult.getTestCats().get(position).getPaidQuestions().size());
            paidQuestions.addAll(paidResult.getTestCats().get(position).getPaidQuestions());
            paidMockTestResults.addAll(paidResult.getPaidMockTestResults().get(position));
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paid_frag_list_no_data);
        // Any exception during setup is logged, and the activity stays open with whatever was set
        // up before it.
        try {
            activity = SectionResultActivity.this;
            initDataFromArgs();
            setDataInList();
            setupToolbar();

            //Check if multilingual
            updateLanguage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Extras used: "data" holds the questions, "_Click_Article" the per-question results, and
     * "mock_id" (default 0) picks the test whose language data is fetched.
     */
    private void initDataFromArgs() throws Exception {
        title = getIntent().getStringExtra("Title");
        mockId = getIntent().getIntExtra("mock_id", 0);
        paidQuestions = (ArrayList<PaidQuestion>) getIntent().getSerializableExtra("data");
        paidMockTestResults = (ArrayList<PaidMockTestResult>) getIntent().getSerializableExtra("_Click_Article");
        isLangEng = SharedPrefUtil.getBoolean(this, "paid_lang_eng");

        if(paidMockTestResults==null || paidQuestions==null) {
            SupportUtil.showToastCentre(activity, "Error, please try again");
            activity.finish();
        }
    }

    private void setDataInList() throws Exception {
        findViewById(R.id.ll_no_data).setVisibility(View.GONE);
        RecyclerView recyclerView = findViewById(R.id.itemsRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity.getApplicationContext()));
        // The question screen finds the lists in the shared holder map under the title it gets.
        AdvSolutionDataHolder dataHolder = new AdvSolutionDataHolder();
        dataHolder.setPaidQuestions(paidQuestions);
        dataHolder.setPaidMockTestResults(paidMockTestResults);
        AdvSolutionDataHolderMap.getInstance().getDataHolderHashMap().put(title, dataHolder);
        sectionResultAdapter = new SectionResultAdapter(this, mockId, title, "", paidQuestions, paidMockTestResults, isLangEng, activity);
        recyclerView.setAdapter(sectionResultAdapter);
    }

    private void setupToolbar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(title);
        }
    }

    private void updateLanguage() {
        // With language data and no second language, the toggle is hidden and English is forced on
        // the list; with a second language, or with no test or no language data at all, the toggle
        // is shown.
        new TaskFetchMockTest(mockId, new TaskRunner.Callback<PaidMockTest>() {
            @Override
            public void onComplete(PaidMockTest paidMockTest) {
                if(paidMockTest!=null && paidMockTest.getLanguageData()!=null) {
                    mLanguageData = paidMockTest.getLanguageData();

                    if(!mLanguageData.isShowLanguage2()) {
                        updateMenuVisibility(false);
                        // English is forced only in memory here, not written to the preference, so
                        // a later refreshData reads the preference again.
                        isLangEng=true;
                        try {
                            // The adapter is null if setup threw before building it, and the try
                            // stops that from crashing the callback.
                            sectionResultAdapter.setLangEng(isLangEng);
                            sectionResultAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else updateMenuVisibility(true);


                }else {
                    updateMenuVisibility(true);
                }
            }
        });
    }

    /**
     * menuLang is null until the options menu exists. In that case the choice is kept and applied
     * when the menu is created.
     */
    private void updateMenuVisibility(boolean visible) {
        isLangMenuVisible = visible;
        if(menuLang!=null) {
            menuLang.setVisible(visible);
            // The title is only recomputed when the toggle becomes visible.
            if(visible)setMenuTitle();
        }
    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.paid_mcq_menu_lang, menu);
        menuLang = menu.findItem(R.id.mcq_action_lang);
        // The toggle stays hidden until the language fetch decides to show it.
        menuLang.setVisible(isLangMenuVisible); //Hide by default
        setMenuTitle();

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // Both branches fall through to super for the return value.
            onBackPressed();
        }else if (id == R.id.mcq_action_lang) {
            // This activity is passed as the listener, so the dialog's result arrives in
            // onCustomResponse.
            SupportUtil.openLangDialog(this, mLanguageData, this);
        }
        return super.onOptionsItemSelected(item);
    }


    private void setMenuTitle() {
        if(menuLang!=null) {
            // The substring applies only to the language-name branch: with language data and lang1
            // "English", the title is "En"; without language data it is the fixed "En" or "Hi".
            String text = mLanguageData==null?(isLangEng?"En":"Hi"):(isLangEng?mLanguageData.getLang1():mLanguageData.getLang2()).substring(0, 2);
            menuLang.setTitle(text);
        }
    }

    @Override
    public void onCustomResponse(boolean isOkay) {

        // The callback's flag is ignored; the chosen language is read back from the preference
        // instead.
        isLangEng = SharedPrefUtil.getBoolean(this, "paid_lang_eng");
        setMenuTitle();
        //Refresh data in list
        try {
            refreshData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pushes the preferred language into the adapter and redraws every row; it throws if the
     * adapter was never built.
     */
    public void refreshData() throws Exception {
        isLangEng = SharedPrefUtil.getBoolean(this, "paid_lang_eng");

        sectionResultAdapter.setLangEng(isLangEng);
        sectionResultAdapter.notifyDataSetChanged();

    }
}

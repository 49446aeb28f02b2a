/*
 * Offers three choices for a Category's multiple-choice questions. In training mode the first two
 * open SelectCategoryActivity for single or multiple selection; otherwise each choice sets a time
 * limit, downloads the category's questions and starts a mock test. onCreate parses the intent
 * first, setting the id, mode, title, database and a where-clause, then binds the three option
 * views and fills their labels and icons from the arrays for the current mode. onClick picks the
 * path, handleMCQ downloads by query behind a progress dialog, and on success startMockTest opens
 * the test through NcertSdk and finishes this activity.
 */
package com.dordalor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.midanix.PageAdsAppCompactActivity;
import com.helper.callback.NetworkListener;
import com.landelio.bean.MCQMockHomeBean;
import com.landelio.listeners.MCQTest;
import com.landelio.util.MCQUtil;

import app.core.DrawableIds;
import app.core.IdRes;
import app.core.LayoutIds;
import app.core.NcertSdk;
import app.core.MenuIds;
import app.data.BooksDbHelper;
import app.data.ContentNavigator;

import app.model.Category;

public class MCQIntermediateActivity extends PageAdsAppCompactActivity implements View.OnClickListener {
    private int categoryId;
    private BooksDbHelper database;
    private TextView[] optionLabels;
    private ImageView[] optionIcons;
    private Category category;
    private String title;
    /**
     * Read from "is_training_mode", defaulting to true when absent; it switches both the labels
     * and what each click does.
     */
    private boolean trainingMode;
    private Activity activity;
    /**
     * onClick sets testTime before handleMCQ: 20, 15 or 10 for the three test levels, and it stays
     * 0 if no level has set it yet.
     */
    private int testTime = 0, testType;
    /**
     * A where-clause on the category id, for example categoryId 42 gives catIdColumn + "=42"; it
     * stays "" if getting the database throws.
     */
    private String query = "";
    /**
     * Each of these arrays has three entries, index-aligned with the three option views, and
     * setDataInView writes one entry per slot.
     */
    private String[] trainingNames = {"Individual", "Group", "All"};
    private String[] testNames = {"Beginner", "Intermediate", "Advanced"};
    private int[] trainingIcons = new int[]{DrawableIds.icIndividual, DrawableIds.icGroup, DrawableIds.icAll};
    private int[] testIcons = new int[]{DrawableIds.icBeginner, DrawableIds.icIntermediate, DrawableIds.icAdvanced};

    private void getDataFromArg() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            //get data from argument
            if (getIntent().getExtras().getSerializable("cat_property") instanceof Category) {
                this.category = (Category) getIntent().getExtras().getSerializable("cat_property");
                if (category != null) {
                    this.categoryId = category.getId();
                    trainingMode = getIntent().getBooleanExtra("is_training_mode", true);
                    testType = 0;
                    title = category.getTitle();
                    if (getSupportActionBar() != null) {
                        getSupportActionBar().setTitle(title);
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    }
                    try {
                        database = NcertSdk.requireInstance().getDatabase();
                        query = BooksDbHelper.catIdColumn + "=" + categoryId;
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    return;
                }
            }
        }
        // activity is assigned in onCreate before this call; after this path onCreate still goes
        // on to build the views.
        ContentNavigator.finishInvalidCategory(activity);
    }

    private void handleMCQ() {
        MCQUtil.showDialog(this, "Downloading...");
        // Downloads the questions matching query from the category's host; openMCQ is the single
        // completion point and dismisses the dialog in both outcomes.
        ContentNavigator.downloadMcqCategory(category.getHost(), query, categoryId, categoryId,
                new MCQTest.DownloadWithQuery() {
                    @Override
                    public void onRetry(NetworkListener.Retry state) {
                        // Delegates to the interface's default retry handling.
                        MCQTest.DownloadWithQuery.super.onRetry(state);
                    }

                    @Override
                    public void openMCQ(boolean success, String error) {
                        MCQUtil.hideDialog();
                        if (success) {
                            // The same query that selected the download is handed on to the test.
                            startMockTest(query);
                        } else {
                            ContentNavigator.showToast(MCQIntermediateActivity.this,
                                    "Error , Please try later");
                        }
                    }
                });
    }

    private void initView() {
        optionIcons = new ImageView[3];
        optionLabels = new TextView[3];
        optionLabels[0] = findViewById(IdRes.tvOptionFirst);
        optionLabels[1] = findViewById(IdRes.tvOptionSecond);
        optionLabels[2] = findViewById(IdRes.tvOptionThird);
        optionIcons[0] = findViewById(IdRes.ivOptionFirst);
        optionIcons[1] = findViewById(IdRes.ivOptionSecond);
        optionIcons[2] = findViewById(IdRes.ivOptionThird);
    }

    private void openCategory(boolean isMultiple, String name) {
        Intent intent = new Intent(this, SelectCategoryActivity.class);
        //set data
        Category category2 = this.category.getClone();
        category2.setCategoryId(categoryId);
        category2.setName(name);
        intent.putExtra("is_multiple", isMultiple);
        intent.putExtra("cat_property", category2);
        startActivity(intent);
    }

    private void setDataInView() {
        String[] array;
        int[] icons;
        if (trainingMode) {
            array = trainingNames;
            icons = trainingIcons;
        } else {
            array = testNames;
            icons = testIcons;
        }

        // The loop bound is the names array length, 3, matching the three slots allocated in
        // initView.
        for (int i = 0; i < array.length; i++) {
            optionLabels[i].setText(array[i]);
            optionIcons[i].setImageResource(icons[i]);
        }
    }

    private void setOnClickOnView() {
        findViewById(IdRes.optionFirst).setOnClickListener(this);
        findViewById(IdRes.optionSecond).setOnClickListener(this);
        findViewById(IdRes.optionThird).setOnClickListener(this);
    }

    /**
     * Scoring is fixed: no negative marking, 1 mark per question and answers visible; only the
     * time limit depends on the chosen level.
     */
    private MCQMockHomeBean createMockBean() {
        MCQMockHomeBean mockHomeBean = new MCQMockHomeBean();
        mockHomeBean.setNegativeMarking(0.0f);
        mockHomeBean.setTestMarks(0);
        mockHomeBean.setTestTime(testTime);
        mockHomeBean.setQuestMarks(1.0f);
        mockHomeBean.setTitle(title);
        mockHomeBean.setSeeAnswer(true);
        mockHomeBean.setId(categoryId);
        return mockHomeBean;
    }

    private void startMockTest(String query) {
        try {
            NcertSdk.requireInstance().openMockTest(category, categoryId, query, createMockBean(), false);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // finish runs even when opening the test throws, so this screen closes either way.
        finish();
    }

    @Override
    public void onClick(View v) {
        // Being offline only warns; the chosen action still goes ahead.
        if (!ContentNavigator.isConnected(this)) {
            ContentNavigator.showToast(this, "No internet connection. ");
        }
        int id = v.getId();
        if (id == IdRes.optionFirst) {
            // In training mode the first option opens single selection and the second multiple
            // selection, returning before any download.
            if (trainingMode) {
                openCategory(false, trainingNames[0]);
                return;
            }
            testTime = 20;
        } else if (id == IdRes.optionSecond) {
            if (trainingMode) {
                openCategory(true, trainingNames[1]);
                return;
            }
            testTime = 15;
        } else if (id == IdRes.optionThird) {
            // In training mode the third option ("All") sets no time and goes straight to
            // handleMCQ with the current testTime.
            if (!trainingMode) {
                testTime = 10;
            }
        } else {
            return;
        }
        handleMCQ();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityMcqIntermediate);
        // Must be set before getDataFromArg, which passes it to finishInvalidCategory.
        activity = this;
        getDataFromArg();
        initView();
        setOnClickOnView();
        setDataInView();
        //Init Banner ads
        ContentNavigator.showBannerAd(findViewById(IdRes.mcqBannerAdContainer), this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuIds.menuShare, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // The Up arrow finishes directly instead of going through onBackPressed.
            finish();
            return true;
        } else if (id == IdRes.actionShare) {
            ContentNavigator.shareText("", this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

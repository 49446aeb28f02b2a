/*
 * Drives the chapter practice flow under Robolectric. Each step builds an activity from the intent
 * an earlier screen would send, waits for its data to load, and checks what it shows. It then
 * clicks, takes the next started intent from the support object and builds the following screen
 * from it. A new NcertTestSupport is made before each test and stopped after it, so the two tests
 * share no recorded intents. The first test walks from the chapters through the training options
 * and sub-category list to the MCQ test intent; the second checks a chapter with no
 * sub-categories.
 */
package com.dordalor.activity;

import static app.core.NcertTestSupport.await;
import static app.core.NcertTestSupport.row;
import static app.core.NcertTestSupport.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelio.activity.MCQTestActivity;
import com.landelio.bean.MCQTestProperty;
import com.study.activity.FragmentMappingActivity;
import com.study.database.BaseCategoryModel;
import com.study.util.StudyCategory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import app.core.NcertTestSupport;
import app.core.R;

/**
 * Chapter practice: the practice category's mapped chapters (CategoryFragment), its first chapter's
 * training (LevelDetailFragment), the training options, the sub-category to practise and the MCQ
 * test it opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, instrumentedPackages = "com.config.util.CryptoUtil")
public class ChapterPracticeTest {
    /**
     * Created anew in setUp and stopped in tearDown; supplies the application context and the
     * intents the activities start.
     */
    private NcertTestSupport support;

    @Before
    public void setUp() throws Exception {
        support = new NcertTestSupport();
    }

    @After
    public void tearDown() {
        support.stop();
    }

    @Test
    public void trainingOfFirstChapterOpensTheMcqTest() {
        // the intent StudyUtil.openFragmentMappingActivity sends for a notes/practice category
        BaseCategoryModel practice = new BaseCategoryModel();
        // The chapter titles asserted below are the ones expected for category 4200 with the
        // notes/practice item type.
        practice.setId(4200);
        practice.setName("Class 10 Practice");
        practice.setItemType(StudyCategory.CATEGORY_TYPE_NOTES_PRACTICE_TEST);
        practice.setHostAlias(NcertTestSupport.HOST);
        Intent intent = new Intent(support.app, FragmentMappingActivity.class).putExtra("cat_property", practice);
        FragmentMappingActivity host = Robolectric.buildActivity(FragmentMappingActivity.class, intent).setup().get();
        // Waiting for the level title gives the chapter screen time to bind, so the list and level
        // are not read from an empty view.
        await(() -> host.findViewById(R.id.tvLevelTitle) != null);
        RecyclerView chapters = host.findViewById(R.id.categoryRecyclerView);
        assertEquals(Arrays.asList("History and Geography", "Civics", "Economics Mock Tests"), titles(chapters));
        assertEquals("Current level : 1", ((TextView) host.findViewById(R.id.tvLevelTitle)).getText().toString());
        // For this practice category at level 1 the first row is expected to be hidden.
        assertEquals(View.GONE, host.findViewById(R.id.clFirstRow).getVisibility());

        // The click only starts an intent; the test takes it from the support and builds
        // MCQIntermediateActivity from it itself.
        host.findViewById(R.id.btnLiveTest).performClick();
        Intent training = support.nextStarted();
        assertTrue(training.getBooleanExtra("is_training_mode", false));
        MCQIntermediateActivity options = Robolectric.buildActivity(MCQIntermediateActivity.class, training).setup().get();
        assertEquals("History and Geography", options.getSupportActionBar().getTitle());
        // The first option reads Individual, and that is the option clicked next.
        assertEquals("Individual", ((TextView) options.findViewById(R.id.tvOptionFirst)).getText().toString());

        options.findViewById(R.id.optionFirst).performClick();
        Intent select = support.nextStarted();
        // The default here is true, so the assert passes only if the intent carries false: the
        // Individual option asks for a single-choice sub-category list.
        assertFalse(select.getBooleanExtra("is_multiple", true));
        SelectCategoryActivity subCategories = Robolectric.buildActivity(SelectCategoryActivity.class, select).setup().get();
        RecyclerView list = subCategories.findViewById(R.id.recyclerView);
        // Sub-categories load after setup, so the test waits for both rows before comparing
        // titles.
        await(() -> titles(list).size() == 2);
        assertEquals(Arrays.asList("Indian History", "Geography"), titles(list));

        row(list, "Indian History").performClick();
        // The wait lets the MCQ test intent arrive after the row click rather than during it.
        Intent test = support.awaitStarted();
        assertEquals(MCQTestActivity.class.getName(), test.getComponent().getClassName());
        MCQTestProperty property = (MCQTestProperty) test.getSerializableExtra("test_property");
        // The query limits the questions to the clicked sub-category, id 101, while catId stays
        // 100.
        assertEquals("sub_cat_id IN (101)", property.getCategoryProperty().getQuery());
        assertEquals(100, property.getCategoryProperty().getCatId());
        // Picking a sub-category also finishes the selection screen, so it is removed from the
        // back stack.
        assertTrue(subCategories.isFinishing());
    }

    /**
     * Builds SelectCategoryActivity directly, with the single-choice intent, for chapter 4210,
     * which has no sub-categories in the test data.
     */
    @Test
    public void chapterWithoutSubCategoriesShowsNoData() {
        // the intent MCQIntermediateActivity.openCategory sends, for a chapter with no sub-categories
        Intent select = new Intent(support.app, SelectCategoryActivity.class)
                .putExtra("is_multiple", false)
                .putExtra("cat_property", NcertTestSupport.category(4210, "Civics"));
        SelectCategoryActivity subCategories = Robolectric.buildActivity(SelectCategoryActivity.class, select).setup().get();
        TextView message = subCategories.findViewById(R.id.emptyMessage);
        // isShown is true only when the view and all its parents are visible, so this waits until
        // the empty message is really on screen.
        await(() -> message.isShown());
        assertEquals("No data", message.getText().toString());
        // Once the empty result arrives the progress bar must be hidden, not left running.
        assertEquals(View.GONE, subCategories.findViewById(R.id.progressBar).getVisibility());
    }
}

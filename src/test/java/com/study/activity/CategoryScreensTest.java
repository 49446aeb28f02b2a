/*
 * Opens the study category screens the way the home list does. StudyUtil.onCategoryClicked starts
 * an activity from a plain home Activity; the test checks which screen the Intent targets, then
 * builds that screen from it. Each test waits for server data to fill the list or tabs, then taps
 * rows and checks the Intent started for the next screen. The item type given to ExamModel decides
 * which screen opens: 17, 1036 and 1035 lead to the three screens tested here.
 */
package com.study.activity;

import static com.study.StudyTestSupport.await;
import static com.study.StudyTestSupport.click;
import static com.study.StudyTestSupport.texts;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.landelio.activity.MCQMockCategoryActivity;
import com.landelio.bean.MCQCategoryProperty;
import com.study.R;
import com.study.StudyTestSupport;
import com.study.database.BaseCategoryModel;
import com.study.database.ExamModel;
import com.study.task.StudyTaskStudyCategories;
import com.study.util.StudyUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.config.util.CryptoUtil")
public class CategoryScreensTest {
    private StudyTestSupport env;
    /**
     * A bare Activity used only as the context the category click starts from.
     */
    private Activity home;

    @Before
    public void setUp() throws Exception {
        env = new StudyTestSupport();
        home = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        env.stop();
    }

    /**
     * Every model uses host "host_study", which the mock category property carries on below.
     */
    private static ExamModel category(int id, String name, int type) {
        ExamModel model = new ExamModel();
        model.setId(id);
        model.setName(name);
        model.setItemType(type);
        model.setHostAlias("host_study");
        return model;
    }

    /** Taps the category as the study home list does and opens the screen that starts. */
    private <T extends Activity> T open(Class<T> screen, BaseCategoryModel model) {
        StudyUtil.onCategoryClicked(home, model);
        Intent intent = env.nextStarted();
        // The target class is checked before building, so a wrong screen fails here with both
        // class names shown.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void categoryListShowsTheSubCategoryTreeAndOpensAMockCategory() {
        FragmentMappingActivity activity = open(FragmentMappingActivity.class, category(401, "Chapter-wise Practice", 17));
        assertEquals("Chapter-wise Practice", activity.getSupportActionBar().getTitle());
        RecyclerView list = activity.findViewById(R.id.itemsRecyclerView);
        await(() -> texts(list, R.id.tv_title).size() == 2);
        assertEquals(Arrays.asList("Real Numbers", "Polynomials"), texts(list, R.id.tv_title));

        click(list, R.id.tv_title, "Real Numbers");
        Intent mock = env.nextStarted();
        assertEquals(MCQMockCategoryActivity.class.getName(), mock.getComponent().getClassName());
        // The mock screen gets an MCQCategoryProperty in "cat_property" holding the tapped
        // subcategory's id (411) and the parent's host.
        MCQCategoryProperty property = (MCQCategoryProperty) mock.getSerializableExtra("cat_property");
        assertEquals(411, property.getCatId());
        assertEquals("host_study", property.getHost());
    }

    @Test
    public void previousYearPapersOpenTheTappedClassUnderTheSectionTitleEachTime() {
        SectionClassActivity activity = open(SectionClassActivity.class, category(402, "Previous Year Papers", 1036));
        RecyclerView sections = activity.findViewById(R.id.recycler_view);
        await(() -> texts(sections, R.id.tv_category).size() == 1);
        assertEquals(Arrays.asList("Mathematics"), texts(sections, R.id.tv_category));
        RecyclerView classes = sections.getChildAt(0).findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList("Class 10", "Class 12"), texts(classes, R.id.tv_title));

        // The second tap must start the same id and the same name as the first.
        for (int tap = 0; tap < 2; tap++) {
            click(classes, R.id.tv_title, "Class 10");
            Intent paper = env.nextStarted();
            assertEquals(FragmentMappingActivity.class.getName(), paper.getComponent().getClassName());
            BaseCategoryModel model = (BaseCategoryModel) paper.getSerializableExtra("cat_property");
            assertEquals(431, model.getId());
            // The started model's name joins the section title with the class number in
            // parentheses: "Previous Year Papers" and Class 10 give "Previous Year Papers (10)".
            assertEquals("Previous Year Papers (10)", model.getName());
        }
    }

    @Test
    public void subjectTabsFollowTheServerWhenTheCachedNamesAreOld() {
        // what an earlier visit stored, before the subjects were renamed on the server
        List<ExamModel> old = new ArrayList<>(Arrays.asList(category(441, "Old Physics", 17), category(442, "Old Chemistry", 17)));
        // Set by the task's callback once the old list is stored for category 403, so the screen
        // opens only after that.
        AtomicBoolean stored = new AtomicBoolean();
        new StudyTaskStudyCategories(403, "", old).execute(result -> stored.set(true));
        await(stored::get);

        CategoryTypeTabsActivity activity = open(CategoryTypeTabsActivity.class, category(403, "Subject Tests", 1035));
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // Waits until both tabs show the server's names; the old cached names may appear first.
        await(() -> tabs.getTabCount() == 2 && "Physics".contentEquals(tabs.getTabAt(0).getText()));
        assertEquals("Chemistry", tabs.getTabAt(1).getText().toString());

        RecyclerView chapters = activity.findViewById(R.id.itemsRecyclerView);
        // The chapter list of the first tab comes from the server as well and holds a single row.
        await(() -> texts(chapters, R.id.tv_title).size() == 1);
        assertEquals(Arrays.asList("Motion"), texts(chapters, R.id.tv_title));
    }
}

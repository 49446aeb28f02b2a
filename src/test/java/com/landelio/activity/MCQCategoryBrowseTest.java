/*
 * Opens category 100 through MCQSdk as a host app would, checks which activity the started intent
 * names, then builds that activity under Robolectric and waits for its tabs and lists to fill. One
 * test drives the plain category screen with its three tabs, the other the header variant with one
 * tab per sub-category. Both read the local database afterwards to show that what was listed was
 * also stored.
 */
package com.landelio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.landelio.MCQSdk;
import com.landelio.McqTestEnv;
import com.landelio.R;
import com.landelio.bean.MCQCategoryProperty;
import com.landelio.util.database.MCQDbHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.config.util.CryptoUtil")
public class MCQCategoryBrowseTest {

    private McqTestEnv env;

    @Before
    public void setUp() throws Exception {
        env = new McqTestEnv();
    }

    @After
    public void tearDown() throws Exception {
        env.stop();
    }

    /**
     * Builds the same category property each time and varies only its type. The returned intent is
     * the one the SDK started from the application context, and its class decides which activity
     * the test builds.
     */
    private Intent openCategory(int type) {
        MCQSdk.getInstance().openMockCategory(env.app, MCQCategoryProperty.Builder().setCatId(100).setHost("gk_main_host")
                .setTitle("History").setType(type).setSubCat(true));
        return env.awaitStartedFromApp();
    }

    @Test
    public void categoryTabsListTheTestsOfTheCategoryAndKeepThem() {
        // Type 7 routes to MCQMockCategoryActivity, as the next assertion checks.
        Intent intent = openCategory(7);
        assertEquals(MCQMockCategoryActivity.class.getName(), intent.getComponent().getClassName());
        MCQMockCategoryActivity activity = Robolectric.buildActivity(MCQMockCategoryActivity.class, intent).setup().get();

        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Latest", tabs.getTabAt(0).getText().toString());
        assertEquals("Category", tabs.getTabAt(1).getText().toString());
        assertEquals("Result", tabs.getTabAt(2).getText().toString());

        // The Latest tab's fragment is the first one the manager holds.
        RecyclerView latest = list(activity.getSupportFragmentManager().getFragments().get(0));
        // Rows are bound asynchronously, so the test polls until both are shown before reading
        // their texts.
        McqTestEnv.await("the tests with their sub-categories", () -> latest.getChildCount() == 2
                && Arrays.asList("Indian History", "Geography").equals(McqTestEnv.rows(latest, R.id.item_tv_category)));
        assertEquals(Arrays.asList("Freedom Struggle Test 1", "Rivers of India"), McqTestEnv.rows(latest, R.id.item_tv_title));
        assertEquals("Not Attempted", McqTestEnv.text(latest.getChildAt(0), R.id.item_tv_attempt));
        // Reading cat_id=100 back from MCQDbHelper shows that the two listed tests were saved.
        assertEquals(2, MCQDbHelper.getInstance(env.app).fetchMockTests("cat_id=100", true).size());
    }

    @Test
    public void headerTypeShowsOneTabPerSubCategory() {
        Intent intent = openCategory(MCQSdk.CATEGORY_TYPE_MOCK_WITH_HEADER);
        assertEquals(MCQMockHeaderCategoryActivity.class.getName(), intent.getComponent().getClassName());
        MCQMockHeaderCategoryActivity activity = Robolectric.buildActivity(MCQMockHeaderCategoryActivity.class, intent).setup().get();

        TabLayout tabs = activity.findViewById(R.id.tabs);
        // Header tabs appear only after the sub-categories arrive, so the count is awaited rather
        // than asserted.
        McqTestEnv.await("the sub-category tabs", () -> tabs.getTabCount() == 4);
        assertEquals("Indian History", tabs.getTabAt(1).getText().toString());
        assertEquals("Geography", tabs.getTabAt(2).getText().toString());
        // Both sub-categories are stored under the parent id 100.
        assertEquals(2, MCQDbHelper.getInstance(env.app).fetchCategories("cat_id=100", 0).size());

        tabs.getTabAt(1).select();
        // The fragment is matched by the title in its cat_property argument, not by position, so
        // it is found whatever order the manager lists fragments in.
        Fragment history = activity.getSupportFragmentManager().getFragments().stream().filter(f -> "Indian History".equals(
                ((MCQCategoryProperty) f.requireArguments().getSerializable("cat_property")).getTitle())).findFirst().get();
        RecyclerView rows = list(history);
        McqTestEnv.await("the sub-category's test", () -> rows.getChildCount() == 1);
        assertEquals("Freedom Struggle Test 1", McqTestEnv.text(rows.getChildAt(0), R.id.item_tv_title));
        // The loading placeholder is hidden once the rows are shown.
        assertTrue(activity.findViewById(R.id.shimmer_view_container).getVisibility() != View.VISIBLE);
    }

    private static RecyclerView list(Fragment fragment) {
        return fragment.requireView().findViewById(R.id.rv_list);
    }
}

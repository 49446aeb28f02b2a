/*
 * Submits one attempt, then opens the category's Result tab. It checks that the attempt is listed
 * with its score and time, and that its solution button starts the test in solution mode. After a
 * finished attempt, the category row must read Attempt rather than Resume.
 */
package com.landelio.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.landelio.McqTestEnv;
import com.landelio.R;
import com.landelio.activity.MCQMockCategoryActivity;
import com.landelio.bean.MCQTestProperty;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.config.util.CryptoUtil")
public class MCQResultListFragmentTest {

    private McqTestEnv env;

    @Before
    public void setUp() throws Exception {
        env = new McqTestEnv();
    }

    @After
    public void tearDown() throws Exception {
        env.stop();
    }

    @Test
    public void resultTabListsTheAttemptsAndOpensTheirSolutions() {
        // Submits the same answers and 75 s as in MCQTakeTestTest, later shown as 01:15.
        McqTestEnv.answerAndSubmit(env.openTest(0, 4), 75, 0, 0, null, 3);

        MCQMockCategoryActivity category = env.openCategory();
        assertEquals("Attempt", McqTestEnv.text(McqTestEnv.testRows(category).getChildAt(0), R.id.item_tv_attempt));
        ((TabLayout) category.findViewById(R.id.tabs)).getTabAt(2).select();
        // The result list fragment is found by its type, because the manager also holds the other
        // tabs' fragments.
        RecyclerView results = category.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MCQResultListFragment).findFirst().get().requireView().findViewById(R.id.rv_list);
        // The attempt row appears asynchronously, so it is awaited.
        McqTestEnv.await("the attempt", () -> results.getChildCount() == 1);
        assertEquals("Freedom Struggle Test 1", McqTestEnv.text(results.getChildAt(0), R.id.item_tv_title));
        assertTrue(McqTestEnv.text(results.getChildAt(0), R.id.item_tv_cat).startsWith("History | "));
        // The row shows 2/4 for the same answers the result screen scores as 1.75/4.
        assertEquals("2/4", McqTestEnv.text(results.getChildAt(0), R.id.item_tv_score));
        assertEquals("01:15", McqTestEnv.text(results.getChildAt(0), R.id.item_tv_time));

        results.getChildAt(0).findViewById(R.id.bt_solution).performClick();
        Intent solution = McqTestEnv.awaitStarted(category);
        // The started intent carries the attempt's test as test_property with the solution flag
        // set, and its id is 1001.
        MCQTestProperty property = (MCQTestProperty) solution.getSerializableExtra("test_property");
        assertTrue(property.isSolution());
        assertEquals(1001, property.getTestId());
    }
}

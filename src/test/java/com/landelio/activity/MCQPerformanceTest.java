package com.landelio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.landelio.McqTestEnv;
import com.landelio.R;
import com.landelio.activity.play.MCQPlayOptionActivity;
import com.landelio.bean.MCQCategoryProperty;
import com.landelio.bean.MCQTestProperty;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.config.util.CryptoUtil")
public class MCQPerformanceTest {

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
     * Two attempts of Freedom Struggle Test 1 (1.75 and 4 of 4 marks): summary, charts and the
     * attempts, newest first, from the play options of History.
     */
    @Test
    public void reportOfTheCategorysAttempts() {
        MCQResultActivity first = McqTestEnv.answerAndSubmit(env.openTest(0, 4), 75, 0, 0, null, 3);
        McqTestEnv.passTime(1);
        McqTestEnv.click(first, R.id.btnReAttempt);
        MCQTestActivity again = Robolectric.buildActivity(MCQTestActivity.class, McqTestEnv.awaitStarted(first)).setup().get();
        McqTestEnv.await("the test again", () -> "1/4".equals(McqTestEnv.text(again, R.id.tv_count)));
        McqTestEnv.answerAndSubmit(again, 40, 0, 1, 2, 3);

        MCQCategoryProperty property = MCQCategoryProperty.Builder().setCatId(100).setHost("gk_main_host").setTitle("History");
        MCQPlayOptionActivity options = Robolectric.buildActivity(MCQPlayOptionActivity.class,
                new Intent(Intent.ACTION_VIEW).putExtra("cat_property", property)).setup().get();
        ShadowLooper.idleMainLooper();
        options.getSupportFragmentManager().getFragments().get(0).requireView().findViewById(R.id.ll_performance).performClick();
        MCQPerformanceActivity report = Robolectric.buildActivity(MCQPerformanceActivity.class, McqTestEnv.awaitStarted(options)).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView rows = report.getSupportFragmentManager().getFragments().get(0).requireView().findViewById(R.id.rv_list);
        // summary, your performance, the test's reform effect, header, two attempts
        McqTestEnv.await("the report", () -> rows.getAdapter().getItemCount() == 6);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 10000);
        View summary = rows.getChildAt(0);
        assertEquals("History", McqTestEnv.text(summary, R.id.tv_header));
        assertEquals("Your highest: 100 %", McqTestEnv.text(summary, R.id.tv_percentage_highest));
        assertEquals("Your average: 72 %", McqTestEnv.text(summary, R.id.tv_percentage_average));
        assertEquals("Your lowest: 44 %", McqTestEnv.text(summary, R.id.tv_percentage_lowest));
        assertEquals("Above your average in 1 of 2 tests", McqTestEnv.text(summary, R.id.tv_percentage_crossed));
        assertEquals("Freedom Struggle Test 1 performance", McqTestEnv.text(rows.getChildAt(2), R.id.tv_header));
        View newest = rows.getChildAt(4);
        assertEquals("4/4 (100%)", McqTestEnv.text(newest, R.id.tv_performance_score));
        assertEquals("2/4 (44%)", McqTestEnv.text(rows.getChildAt(5), R.id.tv_performance_score));
        assertEquals(View.VISIBLE, newest.findViewById(R.id.bt_retake).getVisibility());

        newest.findViewById(R.id.bt_solution).performClick();
        MCQTestProperty solution = (MCQTestProperty) McqTestEnv.awaitStarted(report).getSerializableExtra("test_property");
        assertTrue(solution.isSolution());
        assertEquals(1001, solution.getTestId());
    }
}

/*
 * Walks one test from the category list through the instruction page, answering, submitting, the
 * result screen and the solution view. It then checks that a logged-in user's result gets a rank.
 * Each screen is built under Robolectric from the intent the previous screen started, so the flow
 * follows the real order of activities.
 */
package com.landelio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.config.config.ConfigManager;
import com.landelio.MCQSdk;
import com.landelio.McqTestEnv;
import com.landelio.R;
import com.login.LoginSdk;
import com.login.util.LoginSharedPrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.config.util.CryptoUtil")
public class MCQTakeTestTest {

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
    public void instructionTestResultAndSolutions() {
        MCQMockCategoryActivity category = env.openCategory();
        // Tapping the first test row starts the instruction screen, not the test itself.
        McqTestEnv.testRows(category).getChildAt(0).performClick();
        MCQInstructionActivity instruction = Robolectric.buildActivity(MCQInstructionActivity.class,
                McqTestEnv.awaitStarted(category)).setup().get();
        // The rules are loaded into the WebView as data, so they are read back from its last
        // loadDataWithBaseURL call.
        String rules = shadowOf((WebView) instruction.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data;
        assertTrue(rules, rules.contains("Duration: 10 minutes") && rules.contains("wrong answer: 0.25"));
        McqTestEnv.click(instruction, R.id.tv_start);
        MCQTestActivity test = Robolectric.buildActivity(MCQTestActivity.class, McqTestEnv.awaitStarted(instruction)).setup().get();
        // Questions load asynchronously, and the counter reading 1/4 marks the first of four as
        // shown.
        McqTestEnv.await("the first question", () -> "1/4".equals(McqTestEnv.text(test, R.id.tv_count)));
        String question = shadowOf((WebView) test.findViewById(R.id.wv_que)).getLastLoadDataWithBaseURL().data;
        assertTrue(question.contains("Indian National Congress"));
        assertEquals("+1", McqTestEnv.text(test, R.id.tv_total_mark));
        assertEquals("-0.25", McqTestEnv.text(test, R.id.tv_negative_marks));

        McqTestEnv.click(test, R.id.ll_option_a);
        // Choosing option a updates the correct counter at once, before any submit.
        assertEquals("Correct : 1", McqTestEnv.text(test, R.id.tv_dlg_correct));
        McqTestEnv.click(test, R.id.ll_next);
        // Going Next then Prev must land back on the first question.
        McqTestEnv.click(test, R.id.ll_prev);
        assertEquals("1/4", McqTestEnv.text(test, R.id.tv_count));

        // The marks checked below work out as follows: 2 correct at +1 and 1 wrong at -0.25 give
        // 1.75 of 4. Accuracy is 2 of 3 answered, 66.7, shown as 67%. The 75 passed here shows as
        // 01:15.
        MCQResultActivity result = McqTestEnv.answerAndSubmit(test, 75, 0, 0, null, 3);
        // The test screen finishes once the result screen is started.
        assertTrue(test.isFinishing());
        McqTestEnv.await("the result", () -> "2".equals(McqTestEnv.text(result, R.id.tv_correct)));
        assertEquals("Freedom Struggle Test 1", McqTestEnv.text(result, R.id.item_tv_title));
        assertEquals("1", McqTestEnv.text(result, R.id.tv_wrong));
        assertEquals("1", McqTestEnv.text(result, R.id.tv_unattended));
        assertEquals("1.75/4", McqTestEnv.text(result, R.id.tv_score_rank_count));
        assertEquals("67%", McqTestEnv.text(result, R.id.tv_accuracy));
        assertEquals("Time Taken : 01:15", McqTestEnv.text(result, R.id.item_tv_time_taken));
        PieChart brief = result.findViewById(R.id.pie_view_brief);
        // The brief chart holds three slices, and the third has the value 1.
        assertEquals(3, brief.getData().getDataSet().getEntries().size());
        assertEquals(1f, brief.getData().getDataSet().getEntries().get(2).getValue(), 0f);
        // There is one result row per question.
        assertEquals(4, ((RecyclerView) result.findViewById(R.id.rv_list)).getAdapter().getItemCount());

        McqTestEnv.click(result, R.id.btnSolution);
        // Solutions reuse MCQTestActivity, started from the result screen.
        MCQTestActivity solution = Robolectric.buildActivity(MCQTestActivity.class, McqTestEnv.awaitStarted(result)).setup().get();
        McqTestEnv.await("the solutions", () -> "1/4".equals(McqTestEnv.text(solution, R.id.tv_count)));
        McqTestEnv.click(solution, R.id.ll_next);
        // In solution mode the second question's option a is tagged as wrong, its explanation is
        // shown and the submit button reads Close.
        assertEquals(" Wrong ", McqTestEnv.text(solution, R.id.tv_option_tag_a));
        assertEquals(View.VISIBLE, solution.findViewById(R.id.ll_explanation).getVisibility());
        assertEquals("Close", McqTestEnv.text(solution, R.id.ib_submit));
    }

    @Test
    public void loggedInUserGetsARankAmongTheResultsSent() throws Exception {
        // Uses the same login setup as the leaderboard test: the LoginSdk singleton is rebuilt and
        // the user is marked logged in with auto_id 7, so the result is sent and ranked.
        McqTestEnv.reset(LoginSdk.class, "ourInstance");
        LoginSdk.getInstance(env.app, ConfigManager.getInstance());
        MCQSdk.getInstance().setLoginCallback((context, loginSuccessful) -> loginSuccessful.onLoginSuccessful(false));
        LoginSdk.getInstance().setLoginComplete(true);
        LoginSharedPrefUtil.setBoolean("isLogComplete", true);
        LoginSharedPrefUtil.setString("auto_id", "7");

        MCQResultActivity result = McqTestEnv.answerAndSubmit(env.openTest(0, 4), 30, 0, 1, 0, null);
        McqTestEnv.await("the rank", () -> result.findViewById(R.id.ll_rank_holder).getVisibility() == View.VISIBLE);
        // This result ranks 2 out of a total of 3.
        assertEquals("2", McqTestEnv.text(result, R.id.tv_rank));
        assertEquals("3", McqTestEnv.text(result, R.id.tv_rank_total));
    }
}

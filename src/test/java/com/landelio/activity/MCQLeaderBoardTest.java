/*
 * Drives the monthly leaderboard from a submitted result. A user marked as logged in sends a
 * score, opens the board from the result screen, and the test checks the ranking, the countdown,
 * the last-month switch and the privacy-policy link. A second test opens the board with no login
 * and shows that nothing is loaded. setUp rebuilds the LoginSdk singleton after McqTestEnv, so
 * each test starts from a fresh login state.
 */
package com.landelio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.config.util.CryptoUtil")
public class MCQLeaderBoardTest {

    private McqTestEnv env;

    @Before
    public void setUp() throws Exception {
        env = new McqTestEnv();
        // Clearing the static field first makes getInstance(app, ConfigManager) on the next line
        // build a new instance for this test's application.
        McqTestEnv.reset(LoginSdk.class, "ourInstance");
        LoginSdk.getInstance(env.app, ConfigManager.getInstance());
    }

    @After
    public void tearDown() throws Exception {
        env.stop();
    }

    /**
     * This month: the seeded results of 501 (2.75), 503 (2 in 90 s) and 502 (1.5), and the user's
     * 2 in 30 s sent from the result screen; last month 502 and 504. The countdown goes on.
     */
    @Test
    public void monthlyRankingFromTheSentResults() {
        // The callback reports success at once, and the two flags plus auto_id 7 make the user
        // count as logged in. That is what lets the result screen send the score and show a rank.
        MCQSdk.getInstance().setLoginCallback((context, loginSuccessful) -> loginSuccessful.onLoginSuccessful(false));
        LoginSdk.getInstance().setLoginComplete(true);
        LoginSharedPrefUtil.setBoolean("isLogComplete", true);
        LoginSharedPrefUtil.setString("auto_id", "7");
        MCQResultActivity result = McqTestEnv.answerAndSubmit(env.openTest(1, 2), 30, 2, 0);
        McqTestEnv.await("the rank", () -> result.findViewById(R.id.ll_rank_holder).getVisibility() == View.VISIBLE);

        McqTestEnv.click(result, R.id.bt_leader_board);
        MCQLeaderBoardActivity board = Robolectric.buildActivity(MCQLeaderBoardActivity.class, McqTestEnv.awaitStarted(result)).setup().get();
        RecyclerView rows = board.findViewById(R.id.rv_list);
        // In the order checked below, the 2.75 result ranks first and the user's 2 in 30 s beats
        // the other 2 taken in 90 s. The 1.5 result comes last. Points are shown whole, with 2.75
        // as 3 and 1.5 as 2.
        McqTestEnv.await("this month", () -> rows.getAdapter().getItemCount() == 4);
        // Without this, only the rows that fit the small test screen would be bound, and rows()
        // would miss some.
        layOut(rows);
        assertEquals(Arrays.asList("Asha Verma", "User", "Meena Iyer", "Ravi Kumar"), McqTestEnv.rows(rows, R.id.item_tv_title));
        assertEquals(Arrays.asList("1", "2", "3", "4"), McqTestEnv.rows(rows, R.id.item_tv_rank));
        assertEquals(Arrays.asList("3", "2", "2", "2"), McqTestEnv.rows(rows, R.id.item_tv_points));
        assertEquals("Asha Verma", McqTestEnv.text(board, R.id.tv_user_name_1));
        assertEquals("Meena Iyer", McqTestEnv.text(board, R.id.tv_user_name_3));
        assertEquals("RANKING - Total User : 4", McqTestEnv.text(board, R.id.tv_rank));

        // still ticking after 100 s
        McqTestEnv.passTime(100);
        ((TextView) board.findViewById(R.id.tv_time_left)).setText("");
        // The text was cleared before these last 2 s, so whatever is read now was written after
        // the 100 s passed. A stopped countdown therefore fails the regex instead of passing on a
        // stale value.
        McqTestEnv.passTime(2);
        long shown = secondsShown(McqTestEnv.text(board, R.id.tv_time_left));
        // Gives the seconds actually left until the board's calendar end. The shown value can lag
        // by a tick, hence the 2 s tolerance.
        long left = (board.getCalendar().getTimeInMillis() - System.currentTimeMillis()) / 1000;
        assertTrue(shown + " vs " + left, Math.abs(shown - left) <= 2);

        McqTestEnv.click(board, R.id.tv_last_month);
        // Last month holds two results, so the list is awaited at 2 and the third-place slot ll_3
        // is hidden.
        McqTestEnv.await("last month", () -> rows.getAdapter().getItemCount() == 2);
        layOut(rows);
        assertEquals(Arrays.asList("Ravi Kumar", "Kabir Singh"), McqTestEnv.rows(rows, R.id.item_tv_title));
        assertEquals(View.GONE, board.findViewById(R.id.ll_3).getVisibility());

        McqTestEnv.click(board, R.id.iv_privacy_policy);
        MCQBrowserActivity browser = Robolectric.buildActivity(MCQBrowserActivity.class, McqTestEnv.awaitStarted(board)).setup().get();
        // The privacy icon opens the in-app browser on the leaderboard policy page.
        assertEquals("https://tests.example/lederboard-privacy-policy", shadowOf((WebView) browser.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void withoutLoginNothingIsFetched() {
        MCQSdk.getInstance().openLeaderBoard(env.app);
        MCQLeaderBoardActivity board = Robolectric.buildActivity(MCQLeaderBoardActivity.class, env.awaitStartedFromApp()).setup().get();
        McqTestEnv.passTime(1);
        // With no logged-in user the list never gets an adapter, even after a second has passed.
        assertNull(((RecyclerView) board.findViewById(R.id.rv_list)).getAdapter());
    }

    /**
     * All rows, not only those the small test screen shows.
     */
    private static void layOut(RecyclerView rows) {
        // Exact bounds of 1000 by 10000 px are tall enough for every row of these short lists.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 10000);
    }

    private static long secondsShown(String text) {
        // For example, "1 Days 2 hr 3 min 4 sec" gives ((1*24+2)*60+3)*60+4 = 93784 seconds. Any
        // other format fails the assertion, with the text as its message.
        Matcher m = Pattern.compile("(\\d+) Days (\\d+) hr (\\d+) min (\\d+) sec").matcher(text);
        assertTrue(text, m.matches());
        return ((Long.parseLong(m.group(1)) * 24 + Long.parseLong(m.group(2))) * 60 + Long.parseLong(m.group(3))) * 60 + Long.parseLong(m.group(4));
    }
}

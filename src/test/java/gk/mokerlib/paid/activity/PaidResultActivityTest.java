package gk.mokerlib.paid.activity;

import static gk.mokerlib.paid.PaidTestSupport.await;
import static gk.mokerlib.paid.PaidTestSupport.texts;
import static gk.mokerlib.paid.PaidTestSupport.withText;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import gk.mokerlib.paid.PaidTestSupport;
import gk.mokerlib.paid.R;
import gk.mokerlib.paid.model.PaidMockTest;
import gk.mokerlib.paid.model.PaidMockTestResult;
import gk.mokerlib.paid.model.PaidResult;
import gk.mokerlib.paid.util.DbHelper;
import gk.mokerlib.paid.util.SupportNetworkUtil;
import gk.mokerlib.paid.util.SupportUtil;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w400dp-h6000dp")
public class PaidResultActivityTest {
    private PaidTestSupport t;

    @Before
    public void setUp() throws Exception {
        t = new PaidTestSupport();
    }

    @After
    public void tearDown() {
        t.stop();
    }

    /** Sends a test result the way the test screen does, as the given user. */
    private void submit(String userId, String name, PaidResult result) {
        t.signIn(userId, name);
        final boolean[] done = new boolean[1];
        new SupportNetworkUtil(t.app).sendUserResult(t.app, 1, result, 101, new SupportNetworkUtil.UserResultCallback() {
            public void onResultUpdate(PaidResult updatedResult) {
            }

            public void onUpdateTestData(int action) {
            }

            public void onTestSubmitted(boolean resultFinish) {
                done[0] = true;
            }

            public void onDeleteGlobalData(boolean success) {
            }

            public void onFailedToSubmitTest(Exception e) {
                throw new AssertionError(e.getMessage());
            }
        });
        await(() -> done[0]);
    }

    /** An attempt of Bank PO Mock 1: all right, or only the first answer right. */
    private PaidResult attempt(boolean allRight) {
        DbHelper db = t.sdk.getDBObject();
        PaidMockTest mock = db.fetchPaidMock(1001);
        PaidResult result = db.updatePaidResult(new PaidResult(), mock);
        result.setMockId(1001);
        result.setTimeTaken(allRight ? 300000 : 120000);
        List<List<PaidMockTestResult>> answers = result.getPaidMockTestResults();
        answers.get(0).get(0).setStatus(2);
        if (allRight) {
            // as the test screen keeps them: status 7 with the chosen options or the typed number
            answers.get(0).get(1).setStatus(7);
            answers.get(0).get(1).handleMultiMcqAnswerList(3);
            answers.get(0).get(1).handleMultiMcqAnswerList(1);
            answers.get(1).get(0).setStatus(7);
            answers.get(1).get(0).setSubjectiveAnswer("12");
            answers.get(1).get(1).setStatus(2);
        }
        return result;
    }

    @Test
    public void compareAndLeaderboardComeFromAllUsersResults() {
        t.signIn("7", "Asha");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final boolean[] downloaded = new boolean[1];
        SupportUtil.downloadMockTest(1001, (ok, test) -> downloaded[0] = ok, host);
        await(() -> downloaded[0]);
        t.nextStarted();

        submit("8", "Ravi", attempt(true));
        PaidResult mine = attempt(false);
        submit("7", "Asha", mine);

        Intent intent = new Intent(t.app, PaidResultActivity.class).putExtra("data", mine).putExtra("type", true);
        PaidResultActivity result = Robolectric.buildActivity(PaidResultActivity.class, intent).setup().get();
        PaidTestSupport.layout(result);
        await(() -> withText(result.getWindow().getDecorView(), "2") != null);
        assertTrue(texts(result.getWindow().getDecorView()).contains("1.00"));

        ViewPager pager = result.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        PaidTestSupport.layout(result);
        await(() -> withText(result.getWindow().getDecorView(), "Your Score : 1.00") != null);
        List<String> shown = texts(result.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Topper Score : 6.00"));
        assertTrue(shown.contains("Average Score : 3.50"));

        pager.setCurrentItem(2);
        PaidTestSupport.layout(result);
        await(() -> withText(result.getWindow().getDecorView(), "Ravi") != null);
        shown = texts(result.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("6.00/6.00"));
        assertTrue(shown.contains("1.00/6.00"));
        assertTrue(shown.contains("Asha"));
    }
}

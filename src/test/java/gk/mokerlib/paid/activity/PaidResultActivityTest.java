/*
 * Opens the result and section-solution screens straight from intents, built on results the
 * fixture submits, without walking through the test screens. submitBankPoMock1 returns the
 * PaidResult that becomes the "data" extra. openSectionSolutions adds the section list, the
 * section's category id and its position, in the form the result list sends them. The tests check
 * rank, compare and leaderboard figures taken from all users' results. They also cover closing
 * when the extras are missing, sections without answers or without questions, the Visited tab, and
 * a solution fragment that survives recreation. setUp signs no one in; each submission names its
 * own user.
 */
package gk.mokerlib.paid.activity;

import static gk.mokerlib.paid.PaidTestSupport.await;
import static gk.mokerlib.paid.PaidTestSupport.shows;
import static gk.mokerlib.paid.PaidTestSupport.texts;
import static gk.mokerlib.paid.PaidTestSupport.withText;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import gk.mokerlib.paid.PaidTestSupport;
import gk.mokerlib.paid.R;
import gk.mokerlib.paid.fragment.PaidResultFragment;
import gk.mokerlib.paid.fragment.QuestionSolutionFragment;
import gk.mokerlib.paid.model.PaidMockTestResult;
import gk.mokerlib.paid.model.PaidResult;
import gk.mokerlib.paid.model.PaidSectionResult;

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

    @Test
    public void compareAndLeaderboardComeFromAllUsersResults() {
        // Ravi submits first, so Asha's result has one other user to compare with; the asserts
        // below show the true flag scoring 6.00 and the false flag 1.00.
        t.submitBankPoMock1("8", "Ravi", true);
        PaidResult mine = t.submitBankPoMock1("7", "Asha", false);

        // With type true the screen shows the global, server-scored result.
        Intent intent = new Intent(t.app, PaidResultActivity.class).putExtra("data", mine).putExtra("type", true);
        PaidResultActivity result = Robolectric.buildActivity(PaidResultActivity.class, intent).setup().get();
        PaidTestSupport.layout(result);
        // Rank 2 of 2 users, since 1.00 is below Ravi's 6.00.
        await(() -> withText(result.getWindow().getDecorView(), "2") != null);
        assertTrue(texts(result.getWindow().getDecorView()).contains("1.00"));

        ViewPager pager = result.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        PaidTestSupport.layout(result);
        await(() -> withText(result.getWindow().getDecorView(), "Your Score : 1.00") != null);
        List<String> shown = texts(result.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Topper Score : 6.00"));
        // The topper is Ravi's 6.00, and the average is (6.00 + 1.00) / 2 = 3.50.
        assertTrue(shown.contains("Average Score : 3.50"));

        pager.setCurrentItem(2);
        PaidTestSupport.layout(result);
        await(() -> withText(result.getWindow().getDecorView(), "Ravi") != null);
        shown = texts(result.getWindow().getDecorView());
        // Each leaderboard row shows its score over the maximum, 6.00.
        assertTrue(shown.toString(), shown.contains("6.00/6.00"));
        assertTrue(shown.contains("1.00/6.00"));
        assertTrue(shown.contains("Asha"));
    }

    /** A section's solutions, opened the way the result list opens them. */
    private ActivityController<PaidSectionResultActivity> openSectionSolutions(PaidResult result, int position) {
        // The section counts come from PaidResultFragment's static getServerTestResultBean, so
        // they match what the result list itself passes.
        return openSectionSolutions(result, new ArrayList<>(PaidResultFragment.getServerTestResultBean(result).getSectionResults()), position);
    }

    /** The same, with the section counts as the server reports them. */
    private ActivityController<PaidSectionResultActivity> openSectionSolutions(PaidResult result, ArrayList<PaidSectionResult> sections, int position) {
        Intent intent = new Intent(t.app, PaidSectionResultActivity.class).putExtra("data", result).putExtra("list", sections)
                .putExtra("cat_id", result.getTestCats().get(position).getId()).putExtra("position", position);
        return Robolectric.buildActivity(PaidSectionResultActivity.class, intent).setup();
    }

    @Test
    public void sectionSolutionsOpenedWithoutTheirDataClose() {
        Intent intent = new Intent(t.app, PaidSectionResultActivity.class);
        // With none of the extras, the screen is already finishing once setup returns.
        assertTrue(Robolectric.buildActivity(PaidSectionResultActivity.class, intent).setup().get().isFinishing());
    }

    /** Reasoning has no answers, so the spinner offers Quantitative Aptitude alone, which shows its own answers. */
    @Test
    public void sectionSolutionsAfterSectionWithoutAnswersShowTheirSection() {
        PaidResult mine = t.submitBankPoMock1("7", "Asha", true);
        // Index 0 is Reasoning; clearing it leaves that section with no answers while the screen
        // opens at position 1.
        mine.getPaidMockTestResults().set(0, new ArrayList<>());
        PaidSectionResultActivity solutions = openSectionSolutions(mine, 1).get();
        // In the true-flag attempt both Quantitative Aptitude answers are right, since it scored
        // the full 6.00, hence Correct (2).
        await(() -> shows(solutions, "Correct (2)"));
    }

    /** The attempt keeps an answer more than the section has questions, and the counts leave the visited ones out: Visited lists only those with a question. */
    @Test
    public void visitedTabSkipsAnswersWithoutAQuestion() {
        PaidResult mine = t.submitBankPoMock1("7", "Asha", false);
        List<PaidMockTestResult> quant = mine.getPaidMockTestResults().get(1);
        // This third answer has no question to match, since the section has two questions.
        quant.add(new PaidMockTestResult(0, 0, mine.getTestCats().get(1).getId()));
        quant.get(1).setStatus(21);
        // Entries 1 and 2 get the same status 21, but only entry 1 has a question, so the tab is
        // expected to read Visited (1).
        quant.get(2).setStatus(21);
        ArrayList<PaidSectionResult> sections = new ArrayList<>(PaidResultFragment.getServerTestResultBean(mine).getSectionResults());
        // The section's unattended count is set to 1 to match the one entry on a real question.
        sections.get(1).setUnattended(1);
        PaidSectionResultActivity solutions = openSectionSolutions(mine, sections, 1).get();
        await(() -> shows(solutions, "Visited (1)"));
    }

    /** The test was removed from the device, so the section has no questions; going away and back keeps the screen. */
    @Test
    public void sectionSolutionsWithoutQuestionsSurviveReturn() {
        PaidResult mine = t.submitBankPoMock1("7", "Asha", false);
        // Deleting stored mock 1001 leaves the section without questions on the device while the
        // result still refers to them.
        t.sdk.getDBObject().deletePaidMock(1001);
        ActivityController<PaidSectionResultActivity> solutions = openSectionSolutions(mine, 0);
        await(() -> "Error in Section Data".equals(ShadowToast.getTextOfLatestToast()));
        // The test passes as long as the pause and resume finish without throwing.
        solutions.pause().resume();
    }

    /** A question's solution page shows its question again after the system recreates the screen. */
    @Test
    public void questionSolutionKeepsItsQuestionWhenRecreated() {
        PaidResult mine = t.submitBankPoMock1("7", "Asha", false);
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow adds the fragment at once, so it exists before the host is recreated; it gets
        // Quantitative Aptitude's second question and its answer.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, QuestionSolutionFragment.newInstance(
                mine.getTestCats().get(1).getPaidQuestions().get(1), mine.getPaidMockTestResults().get(1).get(1))).commitNow();
        // recreate destroys and rebuilds the host, so the fragment comes back from saved state
        // rather than from newInstance.
        host.recreate();
        WebView question = host.get().getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.wv_que);
        // The WebView must have loaded some data at all before its text is checked.
        assertNotNull(shadowOf(question).getLastLoadDataWithBaseURL());
        assertTrue(shadowOf(question).getLastLoadDataWithBaseURL().data.contains("A train covers 120 km in 2 hours"));
    }
}

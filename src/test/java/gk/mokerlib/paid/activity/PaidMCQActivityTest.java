/*
 * Plays through Bank PO Mock 1 and reads the screens that follow it. Each test reaches a package
 * through a shared-link URL given to UrlHandler and starts a test from the package's row. It then
 * answers by tapping option views or typing a number, submits through the confirmation dialog and
 * picks up the result screen. The helpers follow the order of the screens: startTest, then
 * nextSection and submit on the running test, then result. started waits for the counter to read
 * 1/2, the first of a section's two questions. The tests cover the server-scored first attempt
 * with its solution screens, Next while the result is sent, the language choice, practice scoring
 * on the device and resuming a paused practice attempt.
 */
package gk.mokerlib.paid.activity;

import static gk.mokerlib.paid.PaidTestSupport.await;
import static gk.mokerlib.paid.PaidTestSupport.shows;
import static gk.mokerlib.paid.PaidTestSupport.texts;
import static gk.mokerlib.paid.PaidTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import gk.mokerlib.paid.PaidTestSupport;
import gk.mokerlib.paid.R;
import gk.mokerlib.paid.util.UrlHandler;

/**
 * Bank PO Mock 1 (free): Reasoning = Q1 single (B, +1/-0.25), Q2 multiple (A and C, +2/-0.5);
 * Quantitative Aptitude = Q3 number (12, +2), Q4 single (B, +1/-0.25).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w400dp-h6000dp")
public class PaidMCQActivityTest {
    private PaidTestSupport t;

    @Before
    public void setUp() throws Exception {
        t = new PaidTestSupport();
        t.signIn("7", "Asha");
    }

    @After
    public void tearDown() {
        t.stop();
    }

    /** The package page from a shared link, then a tap on the first test. */
    private PackageActivity openPackage() {
        return openPackage(101, "Bank PO Mock 1");
    }

    private PackageActivity openPackage(int packageId, String test) {
        // A bare Activity serves as the host handed to handleUrl.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The link is the app's own prefix plus type=package and the package id, the same query a
        // shared package link carries.
        UrlHandler.handleUrl(UrlHandler.getPrefixUrl(host) + "?type=package&packageId=" + packageId, host);
        PackageActivity page = t.open(PackageActivity.class);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        await(() -> withText(page.getWindow().getDecorView(), test) != null);
        return page;
    }

    private PaidMCQActivity startTest() {
        PaidHomeTest.row(openPackage().getWindow().getDecorView(), "Bank PO Mock 1").performClick();
        MockTestInstructionActivity instruction = t.open(MockTestInstructionActivity.class);
        instruction.findViewById(R.id.tv_start).performClick();
        // The dialog after Start is confirmed with its default choice;
        // testOfferedInOneLanguageStartsInIt taps the second language option in this dialog first.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        return started();
    }

    private PaidMCQActivity started() {
        PaidMCQActivity test = t.open(PaidMCQActivity.class);
        // 1/2 means the first of the section's two questions is showing, so the test has loaded.
        await(() -> "1/2".equals(((TextView) test.findViewById(R.id.tv_total_que)).getText().toString()));
        return test;
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static void nextSection(Activity test) {
        ((Spinner) test.findViewById(R.id.sp_sec)).setSelection(1);
        PaidTestSupport.layout(test);
    }

    private static void submit(Activity test) {
        tap(test, R.id.ib_submit);
        // The dialog's button sends the answers; tapping ib_submit alone only opens the
        // confirmation.
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_bt_submit).performClick();
    }

    /** The result screen, which opens under the full-screen ad screen. */
    private PaidResultActivity result() {
        // The ad screen is taken before the result screen, in line with the latest started screen
        // being read back first.
        t.open(ShowFullAdActivity.class);
        return t.open(PaidResultActivity.class);
    }

    @Test
    public void takesSectionalTestThenShowsServerResultAndSolutions() {
        PaidMCQActivity test = startTest();
        tap(test, R.id.ll_option_b);
        tap(test, R.id.tv_next);
        tap(test, R.id.ll_option_a);
        // B for Q1 and both A and C for Q2 make every Reasoning answer right.
        tap(test, R.id.ll_option_c);
        nextSection(test);
        assertEquals(View.VISIBLE, test.findViewById(R.id.til_ans_one).getVisibility());
        ((EditText) test.findViewById(R.id.et_ans_one)).setText("12");
        tap(test, R.id.tv_next);
        // A is wrong for Q4, so the score is 1 + 2 + 2 - 0.25 = 4.75 with all 4 questions
        // attempted.
        tap(test, R.id.ll_option_a);
        submit(test);

        PaidResultActivity result = result();
        await(() -> shows(result, "75.00"));
        List<String> shown = texts(result.getWindow().getDecorView());
        // Passing the whole list as the message prints every shown text if the check fails.
        assertTrue(shown.toString(), shown.contains("4.75"));
        assertTrue(shown.contains("4/4"));
        assertTrue(shown.contains("2 CORRECT"));
        assertTrue(shown.contains("1 WRONG"));

        // by text: the ad card of the result list carries stray ids of the same names
        withText(result.getWindow().getDecorView(), "Solution").performClick();
        SolutionActivity solution = t.open(SolutionActivity.class);
        PaidTestSupport.layout(solution);
        // the multiple-choice answer is right, so Reasoning has nothing wrong
        ((View) withText(solution.getWindow().getDecorView(), "Reasoning").getParent()).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        assertEquals("There is no data in Wrong", ShadowToast.getTextOfLatestToast());
        ((View) withText(solution.getWindow().getDecorView(), "Quantitative Aptitude").getParent()).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);

        SectionResultActivity section = t.open(SectionResultActivity.class);
        PaidTestSupport.layout(section);
        View row = withText(section.getWindow().getDecorView(), "Incorrect");
        ((View) row.getParent().getParent()).performClick();
        QuestionSolutionActivity question = t.open(QuestionSolutionActivity.class);
        assertEquals("A train covers 120 km in 2 hours. What is its speed?",
                ((TextView) question.findViewById(R.id.tv_question_title)).getText().toString());
        // (1/1) because Q4 is the only wrong answer in Quantitative Aptitude.
        assertEquals("(1/1)", ((TextView) question.findViewById(R.id.tv_total_que)).getText().toString());

        // a section row opens that section's solutions, sorted by how each was answered
        RecyclerView rows = result.findViewById(R.id.itemsRecyclerView);
        View sectionRow = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Children without click listeners are skipped, and if several match, the last one is
            // kept.
            if (rows.getChildAt(i).hasOnClickListeners() && withText(rows.getChildAt(i), "Quantitative Aptitude") != null) {
                sectionRow = rows.getChildAt(i);
            }
        }
        sectionRow.performClick();
        PaidSectionResultActivity solutions = t.open(PaidSectionResultActivity.class);
        // Quantitative Aptitude had Q3 right, Q4 wrong and nothing skipped.
        await(() -> shows(solutions, "Incorrect (1)"));
        assertTrue(shows(solutions, "Correct (1)"));
        assertTrue(shows(solutions, "Unattempted (0)"));
        ((TabLayout) solutions.findViewById(R.id.tabs)).getTabAt(1).select();
        await(() -> shows(solutions, "A train covers 120 km in 2 hours. What is its speed?"));
    }

    /** While the submitted test is being sent, its questions are still there: Next moves on. */
    @Test
    public void testStaysUsableWhileItsResultIsSent() {
        PaidMCQActivity test = startTest();
        submit(test);
        // Nothing was answered, yet Next still moves the counter from 1/2 to 2/2 after submit.
        tap(test, R.id.tv_next);
        assertEquals("2/2", ((TextView) test.findViewById(R.id.tv_total_que)).getText().toString());
    }

    /** Hindi was chosen for a test in two languages; SSC CGL Mock 1 is offered in English only. */
    @Test
    public void testOfferedInOneLanguageStartsInIt() {
        PaidHomeTest.row(openPackage().getWindow().getDecorView(), "Bank PO Mock 1").performClick();
        t.open(MockTestInstructionActivity.class).findViewById(R.id.tv_start).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llLanguageOption2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        started();

        // Package 103 holds SSC CGL Mock 1 and is opened through the same link path.
        PaidHomeTest.row(openPackage(103, "SSC CGL Mock 1").getWindow().getDecorView(), "SSC CGL Mock 1").performClick();
        t.open(MockTestInstructionActivity.class).findViewById(R.id.tv_start).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        PaidMCQActivity test = started();
        String shown = org.robolectric.Shadows.shadowOf((android.webkit.WebView) test.findViewById(R.id.wv_que))
                .getLastLoadDataWithBaseURL().data;
        assertTrue(shown, shown.contains("Which is the central bank of India?"));
    }

    @Test
    public void practiceAttemptIsScoredOnDeviceWithNegativeMarks() {
        PaidMCQActivity test = startTest();
        tap(test, R.id.ll_option_b);
        submit(test);
        PaidResultActivity global = result();

        // The practice offer appears only once the first attempt's result has loaded.
        await(() -> shows(global, "Re-Attempt as Practice"));
        withText(global.getWindow().getDecorView(), "Re-Attempt as Practice").performClick();
        PaidMCQActivity practice = started();
        tap(practice, R.id.ll_option_a);
        tap(practice, R.id.tv_next);
        // Q1 gets A where B is right, and Q2 gets A alone where A and C are both needed.
        tap(practice, R.id.ll_option_a);
        nextSection(practice);
        ((EditText) practice.findViewById(R.id.et_ans_one)).setText("12.0");
        tap(practice, R.id.tv_next);
        submit(practice);

        PaidResultActivity result = result();
        // The default passed here is true, so the check holds only if the screen was started with
        // type set to false.
        assertFalse(result.getIntent().getBooleanExtra("type", true));
        await(() -> shows(result, "Quantitative Aptitude"));
        List<String> shown = texts(result.getWindow().getDecorView());
        // -0.25 (single wrong) - 0.5 (multiple wrong) + 2 (number right) + 0 (skipped)
        assertTrue(shown.toString(), shown.contains("1.25"));
        assertTrue(shown.contains("-0.75"));
        assertTrue(shown.contains("2.00"));
        assertTrue(shown.contains("1 UN_ATTEMPTED"));
    }

    @Test
    public void pausedPracticeTestResumesWithItsAnswersAndStaysPractice() {
        PaidMCQActivity test = startTest();
        // Submitting with no answers uses up the first attempt, so the next tap on the row starts
        // a practice attempt.
        submit(test);
        result();

        PackageActivity page = openPackage();
        PaidHomeTest.row(page.getWindow().getDecorView(), "Bank PO Mock 1").performClick();
        PaidMCQActivity practice = started();
        tap(practice, R.id.ll_option_b);
        // Pausing and then pressing the dialog's action button closes the test with Q1's B answer
        // already given.
        tap(practice, R.id.iv_pause);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_action).performClick();
        // The package page is reopened only once the paused screen is finishing.
        await(practice::isFinishing);

        page = openPackage();
        PaidHomeTest.row(page.getWindow().getDecorView(), "Bank PO Mock 1").performClick();
        PaidMCQActivity resumed = started();
        submit(resumed);
        PaidResultActivity result = result();
        assertFalse(result.getIntent().getBooleanExtra("type", true));
        await(() -> shows(result, "Reasoning"));
        // The resumed attempt still has B on Q1, its one right answer, even though nothing was
        // tapped after resuming.
        assertTrue(texts(result.getWindow().getDecorView()).contains("1 CORRECT"));
    }
}

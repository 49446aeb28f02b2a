/*
 * Walks the results hub opened from the home menu, the login by registration number, and the
 * result, subject, combination and career screens it leads to, against the server held by
 * HomeTestSupport. setUp saves board 30 and class 10, the ones whose results the server holds, and
 * some tests change the class before building a screen. Several tests replace a server endpoint
 * with a handler that blocks or fails, to check how screens handle answers that arrive late or
 * after the user has left. Screens are followed through the intents they start, built in turn with
 * next().
 */
package indian.education.system.ui.fragment;

import static indian.education.system.ResultsTestSupport.next;
import static indian.education.system.ResultsTestSupport.nextIntent;
import static indian.education.system.ResultsTestSupport.rows;
import static indian.education.system.ResultsTestSupport.text;
import static indian.education.system.StartTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import indian.education.system.HomeTestSupport;
import indian.education.system.R;
import indian.education.system.otherresult.AllBoardsActivity;
import indian.education.system.ui.activity.BoardResultActivity;
import indian.education.system.ui.activity.CareerFurtherStudyActivity;
import indian.education.system.ui.activity.CareerOptionsListActivity;
import indian.education.system.ui.activity.CombinationAnalysisActivity;
import indian.education.system.ui.activity.MainActivity;
import indian.education.system.ui.activity.ResultLoginActivity;
import indian.education.system.ui.activity.SRFilterActivity;
import indian.education.system.ui.activity.SubjectDetailedAnalysis;
import indian.education.system.utils.SharedPrefUtil;
import standin.StandInServer;

/** The results hub from the home's menu; result by registration number with its analysis. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.config.util.CryptoUtil")
public class ResultFragmentTest {
    /**
     * Also exposes env.env.server for endpoint overrides and env.app for the latest popup window.
     */
    private HomeTestSupport env;

    @Before
    public void setUp() throws Exception {
        // False: the home list here is served without a School Ranking item.
        env = new HomeTestSupport(false);
        // the board and class whose results the stand-in server holds
        SharedPrefUtil.setBoardId(30);
        SharedPrefUtil.setClassId(10);
    }

    @After
    public void tearDown() {
        env.stop();
    }

    @Test
    public void theHomeMenuOpensTheHubWhereARegistrationNumberGivesMarkSheetRankPercentileAndCareerOptions() {
        MainActivity home = env.openHome(new Intent());
        // Opens the results hub from the home's options menu rather than by tapping a list row.
        shadowOf(home).clickMenuItem(R.id.action_result);
        // the board's latest result year (get-result-status-by-board) decides where "own result" leads
        await(() -> SharedPrefUtil.getInt("year") == 2024);
        home.findViewById(R.id.ll_check_other_result).performClick();
        // nextIntent reads the started intent without building its screen.
        assertEquals(AllBoardsActivity.class.getName(), nextIntent(home).getComponent().getClassName());
        home.findViewById(R.id.ll_check_school_analysis).performClick();
        assertEquals(SRFilterActivity.class.getName(), nextIntent(home).getComponent().getClassName());
        home.findViewById(R.id.ll_check_own_result).performClick();
        // next builds and returns the screen the tapped view started, so later steps act on that
        // activity.
        Activity login = next(home);
        assertEquals(ResultLoginActivity.class, login.getClass());
        // The class label appears once the login has loaded its board data, so it is awaited
        // before typing.
        await(() -> "10th Class".equals(text(login, R.id.tv_login_class)));

        ((EditText) login.findViewById(R.id.et_registration_number)).setText("PB1002");
        login.findViewById(R.id.ll_search_result).performClick();
        Activity result = next(login);
        assertEquals(BoardResultActivity.class, result.getClass());
        // The rank view is checked for null because the result layout fills in after the answer
        // arrives.
        await(() -> result.findViewById(R.id.tv_rank_your_rank) != null && "3".equals(text(result, R.id.tv_rank_your_rank)));
        // PB1002 totals 207 of 300: 2 of the other 4 candidates scored more, 1 the same, 1 less
        assertEquals("Ravi Singh", text(result, R.id.tv_student_name));
        assertEquals("207", text(result, R.id.tv_final_marks));
        assertEquals("( from 5 )", text(result, R.id.tv_rank_from));
        assertEquals("20.00", text(result, R.id.tv_mark_sheet_percentile));

        RecyclerView subjects = result.findViewById(R.id.rv);
        List<List<String>> subjectRows = rows(subjects);
        assertEquals(List.of("English"), subjectRows.get(0));
        // Tapping the first subject row opens the per-subject analysis.
        subjects.getChildAt(0).performClick();
        Activity subject = next(result);
        assertEquals(SubjectDetailedAnalysis.class, subject.getClass());
        await(() -> subject.findViewById(R.id.tv_rank) != null && "3".equals(text(subject, R.id.tv_rank)));
        // 5 is the number of candidates the subject rank is counted against.
        assertEquals("5", text(subject, R.id.tv_rank_total));

        // The career choice is a popup window, so it is found through the application's shadow,
        // not the activity.
        PopupWindow career = shadowOf(env.app).getLatestPopupWindow();
        career.getContentView().findViewById(R.id.ll_career_yourself).performClick();
        Activity options = next(result);
        assertEquals(CareerOptionsListActivity.class, options.getClass());
        options.findViewById(R.id.cv_study_career).performClick();
        Activity study = next(options);
        assertEquals(CareerFurtherStudyActivity.class, study.getClass());
        List<List<String>> courses = rows(study.findViewById(R.id.rv_further_study));
        assertEquals("Science (Medical)", courses.get(0).get(0));
        assertEquals("Commerce", courses.get(1).get(0));
    }

    @Test
    public void theBoardCheckFailingAfterTheUserLeftTheHubDoesNotCrash() {
        // The future works as a gate: the handler blocks until the test completes it, or until
        // completeOnTimeout fires after 10 seconds.
        CompletableFuture<Void> left = new CompletableFuture<>();
        env.env.server.addEndpoint("get-result-status-by-board", request -> {
            left.completeOnTimeout(null, 10, TimeUnit.SECONDS).join();
            // Then fails with a 500, so the error only reaches the app after the user has left the
            // hub.
            throw new StandInServer.HttpError(500, "Server down");
        });
        MainActivity home = env.openHome(new Intent());
        shadowOf(home).clickMenuItem(R.id.action_result);
        // Runs pending main-looper work so the hub is shown and its board check is sent.
        shadowOf(Looper.getMainLooper()).idle();
        // Leaves the hub while the check is still held by the server.
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Releases the held request; its failure now arrives with the hub gone.
        left.complete(null);
        // Gives the failure time to be delivered; the test passes if nothing throws.
        HomeTestSupport.settle(500);
    }

    @Test
    public void combinationAnalysisRanksTheBetterOfTwoStudentsFirst() {
        // class 12 of 2024 has two students: PB1201 has 180 in Mathematics and Science, PB1202 134
        SharedPrefUtil.setClassId(12);
        // The class is set before the login is built, since the login shows the saved class.
        Activity result = resultScreen("12th Class", "PB1201");
        await(() -> "Science (Mathematics and Science)".equals(text(result, R.id.tv_combination_first)));
        View row = result.findViewById(R.id.ll_combination_science);
        // the row is laid out within the screen, where a person can see and tap it
        int[] at = new int[2];
        // The row's window position is needed to check that its bottom edge lies within the root
        // view's height.
        row.getLocationInWindow(at);
        // isShown alone would pass for a row laid out below the visible screen, so the bottom edge
        // is also checked.
        assertTrue(row.isShown() && row.getHeight() > 0 && at[1] + row.getHeight() <= row.getRootView().getHeight());
        row.performClick();
        Activity analysis = next(result);
        assertEquals(CombinationAnalysisActivity.class, analysis.getClass());
        await(() -> analysis.findViewById(R.id.tv_rank_your_rank) != null);
        assertEquals("180", text(analysis, R.id.tv_final_marks));
        // Rank 1 of 2 follows from 180 being above PB1202's 134.
        assertEquals("1", text(analysis, R.id.tv_rank_your_rank));
        assertEquals("out of 2", text(analysis, R.id.tv_rank_from));
    }

    @Test
    public void aResultThatArrivesWhileTheScreenIsStoppedShowsOnReturn() {
        // the user leaves the result screen before its answer comes
        CountDownLatch left = new CountDownLatch(1);
        // The original handler is kept so the delayed answer is the normal one.
        StandInServer.Handler answer = env.env.server.getEndpoint("get-overall-result-roll-no");
        env.env.server.addEndpoint("get-overall-result-roll-no", request -> {
            try {
                // Holds the server thread until the test has stopped the screen, for 10 seconds at
                // most.
                left.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // An interrupt is rethrown as an IOException.
                throw new IOException(e);
            }
            return answer.handle(request);
        });
        // The result screen is built from the intent the login started, then paused, its state
        // saved and stopped, all before the answer is let through.
        ActivityController<BoardResultActivity> controller = Robolectric.buildActivity(BoardResultActivity.class,
                nextIntent(resultLogin("10th Class", "PB1002"))).setup().pause().saveInstanceState(new Bundle()).stop();
        left.countDown();
        BoardResultActivity result = controller.get();
        // An adapter on the list shows the answer was handled while the screen was stopped.
        await(() -> ((RecyclerView) result.findViewById(R.id.rv)).getAdapter() != null);
        controller.start().resume();
        // After start and resume the rank and name show from the answer that came in earlier.
        await(() -> "3".equals(text(result, R.id.tv_rank_your_rank)));
        assertEquals("Ravi Singh", text(result, R.id.tv_student_name));
    }

    @Test
    public void unknownRegistrationNumberClosesTheResultScreen() {
        Activity result = resultScreen("10th Class", "PB9999");
        // No result exists for PB9999, and the screen finishes itself rather than showing an empty
        // sheet.
        await(result::isFinishing);
    }

    @Test
    public void theResultLoginClosesWithAMessageWhenTheBoardConfigFails() {
        // Every board config request fails with a 500 for this test.
        env.env.server.addEndpoint("get-board-config", request -> {
            throw new StandInServer.HttpError(500, "Server down");
        });
        // The year is set here because this test opens the login directly, without the hub.
        SharedPrefUtil.setInt("year", 2024);
        Activity login = Robolectric.buildActivity(ResultLoginActivity.class).setup().get();
        await(login::isFinishing);
        // The toast is the only sign of the failure before the login closes.
        assertEquals("Something went wrong Please try again", ShadowToast.getTextOfLatestToast());
    }

    /** The screen that the result login opens for a registration number (the class's 2024 results). */
    private static Activity resultScreen(String classLabel, String registrationNumber) {
        // The login is built and searched first; next then builds the screen it started.
        return next(resultLogin(classLabel, registrationNumber));
    }

    /** The result login with the registration number searched (the class's 2024 results). */
    private static Activity resultLogin(String classLabel, String registrationNumber) {
        SharedPrefUtil.setInt("year", 2024);   // as the results hub stores it
        Activity login = Robolectric.buildActivity(ResultLoginActivity.class).setup().get();
        // Waits for the class label, which shows that the login has its board data before the
        // number is typed and searched.
        await(() -> classLabel.equals(text(login, R.id.tv_login_class)));
        ((EditText) login.findViewById(R.id.et_registration_number)).setText(registrationNumber);
        login.findViewById(R.id.ll_search_result).performClick();
        return login;
    }
}

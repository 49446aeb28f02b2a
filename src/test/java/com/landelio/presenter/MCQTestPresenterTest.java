/*
 * Checks the test screen's clock and marking across a pause and resume, a time-out, and a pause
 * confirmed after time has run out. Time is moved with McqTestEnv.passTime, and the category row's
 * label shows whether a paused attempt was kept.
 */
package com.landelio.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;

import com.landelio.McqTestEnv;
import com.landelio.R;
import com.landelio.activity.MCQMockCategoryActivity;
import com.landelio.activity.MCQResultActivity;
import com.landelio.activity.MCQTestActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Timing, pausing and marking of a test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.config.util.CryptoUtil")
public class MCQTestPresenterTest {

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
    public void pausedTestResumesWithItsAnswersAndTime() {
        MCQTestActivity test = env.openTest(0, 4);
        McqTestEnv.click(test, R.id.ll_option_b);
        // These 40 s add to the 20 s spent after resuming, giving 60 s, shown as 01:00.
        McqTestEnv.passTime(40);
        McqTestEnv.click(test, R.id.iv_pause);
        // Confirming the dialog keeps the pause, and the screen's finishing is awaited as the sign
        // that this is done.
        McqTestEnv.clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        McqTestEnv.await("the pause to be kept", test::isFinishing);

        MCQMockCategoryActivity category = env.openCategory();
        // A kept pause turns the row's label to Resume.
        assertEquals("Resume", McqTestEnv.text(McqTestEnv.testRows(category).getChildAt(0), R.id.item_tv_attempt));
        MCQTestActivity resumed = env.openTest(0, 4);
        // Option b, chosen before the pause, is restored as one wrong answer.
        assertEquals("Wrong : 1", McqTestEnv.text(resumed, R.id.tv_dlg_wrong));
        MCQResultActivity result = McqTestEnv.answerAndSubmit(resumed, 20, null, 1);
        assertEquals("1", McqTestEnv.text(result, R.id.tv_correct));
        assertEquals("2", McqTestEnv.text(result, R.id.tv_unattended));
        // 1 correct at +1, less 0.25 for the wrong one, gives 0.75 of 4.
        assertEquals("0.75/4", McqTestEnv.text(result, R.id.tv_score_rank_count));
        assertEquals("Time Taken : 01:00", McqTestEnv.text(result, R.id.item_tv_time_taken));
    }

    @Test
    public void timeOverSubmitsWithoutNegativeMarksWhenTheTestHasNone() {
        MCQTestActivity test = env.openTest(1, 2);
        McqTestEnv.click(test, R.id.ll_option_a);
        // One second past five minutes submits the test by itself and starts the result screen.
        McqTestEnv.passTime(5 * 60 + 1);
        MCQResultActivity result = Robolectric.buildActivity(MCQResultActivity.class, McqTestEnv.awaitStarted(test)).setup().get();
        assertTrue(test.isFinishing());
        assertEquals("0", McqTestEnv.text(result, R.id.tv_correct));
        assertEquals("1", McqTestEnv.text(result, R.id.tv_wrong));
        assertEquals("1", McqTestEnv.text(result, R.id.tv_unattended));
        // Without negative marking the wrong answer costs nothing, so 0 correct gives 0 of 2. The
        // time taken shows 05:00, not the 301 s that passed.
        assertEquals("0/2", McqTestEnv.text(result, R.id.tv_score_rank_count));
        assertEquals("Time Taken : 05:00", McqTestEnv.text(result, R.id.item_tv_time_taken));
    }

    /**
     * The time runs out while the pause dialog is open: the test is submitted, and Pause tapped
     * after that keeps no paused attempt beside the finished one.
     */
    @Test
    public void pauseTappedAfterTimeOverKeepsNoPausedAttempt() throws InterruptedException {
        MCQTestActivity test = env.openTest(1, 2);
        McqTestEnv.click(test, R.id.iv_pause);
        McqTestEnv.passTime(5 * 60 + 1);
        // The time-out starts the result screen while the pause dialog is still open.
        McqTestEnv.awaitStarted(test);
        McqTestEnv.clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        // a paused attempt would be saved on a pool thread
        Thread.sleep(500);
        MCQMockCategoryActivity category = env.openCategory();
        // The second row reads Attempt, not Resume, so the late pause kept no paused attempt.
        assertEquals("Attempt", McqTestEnv.text(McqTestEnv.testRows(category).getChildAt(1), R.id.item_tv_attempt));
    }
}

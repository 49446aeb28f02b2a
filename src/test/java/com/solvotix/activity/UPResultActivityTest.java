/*
 * Drives UPResultActivity end to end, opening it the way the results timeline does. Each test
 * calls NTPUtil.openResultActivity from the support's launcher, takes the Intent that call started
 * and builds the activity from it with Robolectric. It then waits for the mark-sheet rows, the
 * error text or the activity finishing. The support's server answers the fetches. Stopping that
 * server partway through shows what the activity does offline: it reads a sheet saved earlier,
 * offers Retry, or hands a backup URL to UPResultSdk's native-error callback and finishes.
 */
package com.solvotix.activity;

import static com.solvotix.activity.ResultTestSupport.await;
import static com.solvotix.activity.ResultTestSupport.board;
import static com.solvotix.activity.ResultTestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.helper.util.BasePrefUtil;

import com.solvotix.R;
import com.solvotix.UPResultSdk;
import com.solvotix.model.ResultPageUI;
import com.solvotix.util.NTPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The mark sheet as the results timeline opens it (NTPUtil.openResultActivity), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UPResultActivityTest {
    /**
     * Recreated before every test and stopped after it, so server state and started intents never
     * carry over between tests.
     */
    private ResultTestSupport support;

    @Before
    public void setUp() throws Exception {
        support = new ResultTestSupport();
    }

    @After
    public void tearDown() {
        support.stop();
    }

    private UPResultActivity open(int classId, int boardId, String roll, String secondInput, String backupUrl) {
        // Going through NTPUtil means the activity reads exactly the extras the app itself passes.
        // The third argument is empty in every call here, and backupUrl is null in all but the
        // redirect cases.
        NTPUtil.openResultActivity(support.launcher, roll, secondInput, "", board(classId, boardId, support.host(), backupUrl));
        Intent intent = support.nextStarted(support.launcher);
        // setup() runs create, start and resume, so the result fetch has already begun when the
        // activity is returned.
        return Robolectric.buildActivity(UPResultActivity.class, intent).setup().get();
    }

    /**
     * Stops waiting once any row shows or the activity is finishing, so a redirect ends the wait
     * early instead of timing out; the list returned can therefore be empty.
     */
    private static List<String> sheet(UPResultActivity activity) {
        RecyclerView list = activity.findViewById(R.id.up_rv_data);
        List<String> rows = new ArrayList<>();
        await(() -> {
            // Cleared on each poll, so the list holds only the rows of the latest layout rather
            // than rows collected over several attempts.
            rows.clear();
            rows.addAll(rows(list));
            return !rows.isEmpty() || activity.isFinishing();
        });
        return rows;
    }

    private static String error(UPResultActivity activity) {
        // The loader turning GONE marks the end of the fetch, after which the error view holds the
        // message for that outcome.
        await(() -> activity.findViewById(R.id.up_pb_result_loader).getVisibility() == View.GONE);
        return ((TextView) activity.findViewById(R.id.up_tv_result_error)).getText().toString();
    }

    @Test
    public void fetchesTheMarkSheetThenReopensItFromTheCache() {
        List<String> rows = sheet(open(100, 1, "2412345", "", null));
        assertTrue(rows.toString(), rows.contains("Candidate Name | ASHA VERMA"));
        assertTrue(rows.toString(), rows.contains("MATHEMATICS | 68 | 24 | 92 | A1"));
        assertTrue(rows.toString(), rows.contains("Result | PASSED"));

        // With the server stopped, the second open can only get equal rows from what the first
        // open stored locally.
        support.server.stop();
        assertEquals(rows, sheet(open(100, 1, "2412345", "", null)));
    }

    @Test
    public void unknownRollNumberAndServerDown() {
        // A roll number the server does not know gives the correct-roll message and the re-submit
        // button, not Retry.
        UPResultActivity wrong = open(100, 1, "9999999", "", null);
        assertEquals("Please enter correct Roll No", error(wrong));
        assertEquals(View.VISIBLE, wrong.findViewById(R.id.up_bt_re_submit_roll_number).getVisibility());

        // With the server down and no backup URL, the activity stays open and shows Retry instead
        // of finishing.
        support.server.stop();
        UPResultActivity down = open(100, 1, "2412345", "", null);
        assertEquals("Error, Please click on Retry Button to check your result", error(down));
        assertEquals(View.VISIBLE, down.findViewById(R.id.up_bt_retry).getVisibility());
        assertFalse(down.isFinishing());

        List<String> redirected = new ArrayList<>();
        // The callback receives the backup URL. The last assertion shows the SDK clears it after
        // one use, so every test that wants redirects must set it again.
        UPResultSdk.getInstance().setOnNativeError(redirected::add);
        UPResultActivity backup = open(100, 1, "2412345", "", "https://board.example/result");
        await(backup::isFinishing);
        assertEquals("[https://board.example/result]", redirected.toString());
        assertNull(UPResultSdk.getInstance().getOnNativeError());
    }

    @Test
    public void promotionsLinkButtonAndShare() {
        // what the category screen stores from its "result_page_ui"
        ResultPageUI pageUI = new Gson().fromJson("{\"title\":\"Official result page\",\"url\":\"https://board.example/up\"}",
                ResultPageUI.class);
        // The page UI is stored under a key derived from the class id (100), which is the id that
        // open passes below.
        BasePrefUtil.setString(support.app, UPResultSdk.getPrefKeyResultPageUI(100), pageUI.toString());

        UPResultActivity activity = open(100, 1, "2412345", "", null);
        sheet(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_lpu_promote).getVisibility());
        // The promotion title is built from the candidate name in the fetched record.
        assertEquals("Dear ASHA VERMA,", ((TextView) activity.findViewById(R.id.tv_lpu_title)).getText().toString());

        assertEquals("Official result page", ((TextView) activity.findViewById(R.id.tvButtonUrl)).getText().toString());
        activity.findViewById(R.id.cvButtonUrl).performClick();
        // Clicking the link card starts a view Intent whose data is the url from the stored page
        // UI.
        assertEquals("https://board.example/up", support.nextStarted(activity).getDataString());

        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent share = support.nextStarted(activity);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text ends with a store link built from the app's own package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + support.app.getPackageName()));
        shadowOf(activity).clickMenuItem(R.id.action_pdf);
        // Choosing PDF switches the activity to landscape before the file is made.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        // a promotion without is_valid_data leaves the mark sheet in place (no redirect to the backup URL)
        List<String> redirected = new ArrayList<>();
        UPResultSdk.getInstance().setOnNativeError(redirected::add);
        UPResultActivity faulty = open(100, 1, "2412399", "", "https://board.example/result");
        assertTrue(sheet(faulty).contains("Candidate Name | RAVI KUMAR"));
        assertFalse(faulty.isFinishing());
        assertTrue(redirected.isEmpty());
        // The stored page UI is the same as above, yet the promotion block stays hidden for this
        // record.
        assertEquals(View.GONE, faulty.findViewById(R.id.ll_lpu_promote).getVisibility());
    }

    @Test
    public void pdfOfTheMarkSheetAsksNoStoragePermission() {
        // HP's sheet is made into a PDF as it is shown; storage permission is for Android 9 and older only
        UPResultActivity activity = open(63, 2, "3300112", "", null);
        // Waits for the rows first, so the PDF action runs on a sheet that already has content.
        sheet(activity);
        shadowOf(activity).clickMenuItem(R.id.action_pdf);
        // A null last request shows that the PDF action asked for no permission at all.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        // "Creating file"
        assertNotNull(ShadowDialog.getLatestDialog());
    }
}

/*
 * Checks each board's parsing of the mark sheet. For every class and board id pair, the test opens
 * UPResultActivity as the app does, with a backup URL set, then waits until the list shows all the
 * expected rows. setUp routes the native-error callback into redirects, so a record that sends the
 * user to the backup URL instead of showing a sheet leaves a URL there and fails the check. Each
 * expected string is one row as the support's rows helper renders it, so it fixes both the cell
 * values and their order.
 */
package com.solvotix.parser;

import static com.solvotix.activity.ResultTestSupport.await;
import static com.solvotix.activity.ResultTestSupport.board;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.solvotix.R;
import com.solvotix.activity.ResultTestSupport;
import com.solvotix.UPResultSdk;
import com.solvotix.activity.UPResultActivity;
import com.solvotix.util.NTPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Each board's parser on a record of its own shape, fetched by roll number with the inputs that
 * board asks for (data/result/records.json), as the mark sheet shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BoardParsersTest {
    /**
     * Recreated for each test, so every board's record comes from a freshly started server.
     */
    private ResultTestSupport support;
    /**
     * Gathers every URL handed to the native-error callback. It is shared by all the sheet calls
     * in a test, so one redirect also fails every later check in the same test.
     */
    private final List<String> redirects = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        support = new ResultTestSupport();
        // Registered before any activity opens, so even a redirect during the first fetch is
        // recorded.
        UPResultSdk.getInstance().setOnNativeError(redirects::add);
    }

    @After
    public void tearDown() {
        support.stop();
    }

    /** The rows shown for the class's record, which must contain every expected row. */
    private List<String> sheet(int classId, int boardId, String roll, String secondInput, String... expected) {
        // secondInput is empty for boards fetched by roll number alone and holds the extra field
        // for the others (for example "A778899" or "14/02/2006").
        NTPUtil.openResultActivity(support.launcher, roll, secondInput, "",
                board(classId, boardId, support.host(), "https://board.example/backup"));
        UPResultActivity activity = Robolectric.buildActivity(UPResultActivity.class,
                support.nextStarted(support.launcher)).setup().get();
        List<String> rows = new ArrayList<>();
        await(() -> {
            rows.clear();
            rows.addAll(ResultTestSupport.rows(activity.findViewById(R.id.up_rv_data)));
            // Ends the wait when every expected row is present or the activity is finishing; the
            // latter cuts a redirect short rather than waiting out the time limit.
            return rows.containsAll(java.util.Arrays.asList(expected)) || activity.isFinishing();
        });
        // The message starts with the class id, so a failure shows which board's sheet lacked a
        // row.
        assertTrue(classId + ": " + rows, rows.containsAll(java.util.Arrays.asList(expected)));
        // No URL may reach the callback: a board that fell back to its backup page fails here even
        // if its rows happened to match.
        assertTrue(redirects.isEmpty());
        return rows;
    }

    @Test
    public void everyBoardsRecord() {
        sheet(100, 1, "2412345", "", "Father Name | RAJESH VERMA", "District/School Code | 12/1045",
                "Subject | Theory | Practical | Total | Grade", "HINDI | 62 | 25 | 87 | A2");
        sheet(63, 2, "3300112", "", "Stream | SCIENCE", "ENGLISH | 81 | - | 81", "COMPUTER SCIENCE | 60 | 28 | 88",
                "Division | FIRST");
        sheet(88, 3, "1150221", "", "Candidate Name | POOJA MEENA", "Subject | Theory | Sess | Th+Ses | Pract | Total",
                "SCIENCE | 55 | 18 | 73 | 73", "Result | FIRST DIVISION");
        List<String> mp = sheet(83, 4, "2114455", "A778899", "Centre Code | School Code | Enrollment No | Regular/Private | Application Number | Roll Number",
                "210 | PHYSICS | 52 | 25 | 77 | P", "GRAND TOTAL (THEORY+PRACTICAL/INTERNAL) | 167/200",
                "Result | PASS (declared on 25-04-2024 )");
        // Java string concatenation turns an absent value into the text "null", so this checks no
        // missing field reached any row of this sheet.
        assertFalse(mp.toString(), mp.toString().contains("null"));
        sheet(103, 5, "5520031", "", "Subject | I | I-Res | II | II-Res | Total | Result | Grade",
                "CHEMISTRY | 31 | P | 33 | P | 64 | PASS | B", "Total Marks | 64/100");
        List<String> wb = sheet(104, 6, "C12-4411", "040305", "Candidate Name | SOUMYA DAS", "BENGALI | 88 | A+",
                "TOTAL MARKS / OVERALL GRADE | 612 / AA");
        // Rows for that subject must not appear on this board's sheet at all.
        assertFalse(wb.toString(), wb.toString().contains("WORK EDUCATION"));
        sheet(73, 7, "7712001", "03/04/05", "II YEAR MARKS DETAILS", "PHYSICS | 20 | 50 | 70",
                "PHYSICS | 40 | 38 | 95 | 173 | A", "RESULT | EHS");
        sheet(46, 8, "2215678", "", "Name | SRINIVAS REDDY", "TELUGU | A1 | A1 | A1 | 10", "ART EDUCATION | A",
                "RESULT | PASS", "GPA 9 | 9.5");
        List<String> bihar = sheet(53, 9, "24010123", "84011", "Name | PRIYA KUMARI", "Total | 402");
        // No row of this sheet may contain a remark field.
        assertFalse(bihar.toString(), bihar.toString().contains("Remark"));
        // A cell may hold a line break, as in the last cell "FIRST\nPASS", and the row must match
        // it exactly.
        sheet(50, 10, "0123", "HSLC-B22", "Roll: | B22 | NO: | 0123 | Date: | 20-04-2024", "Name : | RUPAM BORA",
                "Grand | Total | 600 | 180 | 455 | FIRST\nPASS", "RESULT : FIRST DIVISION");
        sheet(107, 11, "NB2407", "14/02/2006", "ENGLISH | 18 | 60 | 78 | B+", "MUSIC | 20 | 55 | 75 | B",
                "HEALTH EDUCATION | A", "Percentage | 78");
    }
}

/*
 * Robolectric tests of RollNumberActivity, the roll-number form the result SDK opens. Each test
 * has UPResultSdk.openResult start it from the support launcher, builds the captured intent, fills
 * the form and checks the intent it starts next. A fresh ResultTestSupport per test brings a new
 * server and reset singletons. The cases cover a date-of-birth picker feeding the second input and
 * then the mark sheet, a board with a spinner that reshapes the inputs, and a board with no host
 * whose countdown blocks submitting until a declared class supplies the host.
 */
package com.solvotix.activity;

import static com.solvotix.activity.ResultTestSupport.await;
import static com.solvotix.activity.ResultTestSupport.board;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solvotix.R;
import com.solvotix.UPResultSdk;
import com.solvotix.model.BoardProperty;
import com.solvotix.util.NTPSharedPrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The roll number form as SupportUtil.openUpBoardNativeResult opens it (UPResultSdk.openResult). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RollNumberActivityTest {
    private ResultTestSupport support;

    @Before
    public void setUp() throws Exception {
        support = new ResultTestSupport();
    }

    @After
    public void tearDown() {
        support.stop();
    }

    private RollNumberActivity open(BoardProperty board) {
        // openResult only starts an activity; the form is then built from that intent with
        // setup().
        UPResultSdk.getInstance().openResult(support.launcher, board);
        return Robolectric.buildActivity(RollNumberActivity.class, support.nextStarted(support.launcher)).setup().get();
    }

    private static String text(RollNumberActivity form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    @Test
    public void dateOfBirthFromThePickerThenTheMarkSheet() {
        RollNumberActivity form = open(board(104, 6, support.host(), null));
        assertEquals("Roll No", text(form, R.id.tv_first_input));
        assertEquals("DOB", text(form, R.id.tv_second_input));
        EditText dob = form.findViewById(R.id.up_et_app_no);
        // The DOB field cannot be typed into; its value comes only from the picker opened by
        // clicking it.
        assertFalse(dob.isFocusable());

        dob.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 2 is March: 4 March 2005 shows as "04-03-05".
        picker.updateDate(2005, 2, 4);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The date lands in the field after the button click is handled, so the test waits for it.
        await(() -> dob.length() > 0);
        assertEquals("04-03-05", dob.getText().toString());

        ((EditText) form.findViewById(R.id.up_et_roll_number)).setText("C12-4411");
        form.findViewById(R.id.up_bt_roll_number).performClick();
        Intent result = support.nextStarted(form);
        // The date goes to the result screen with its dashes removed: "04-03-05" becomes "040305".
        assertEquals("040305", result.getStringExtra("second_input"));
        assertTrue(form.isFinishing());
        // Submitting finishes the form and saves the roll number for later.
        assertEquals("C12-4411", NTPSharedPrefUtil.getMyRollNumber(support.app));

        UPResultActivity sheet = Robolectric.buildActivity(UPResultActivity.class, result).setup().get();
        // The mark sheet loads from the server asynchronously; the wait ends once the expected
        // subject row is shown.
        await(() -> ResultTestSupport.rows(sheet.findViewById(R.id.up_rv_data)).contains("BENGALI | 88 | A+"));
    }

    @Test
    public void assamSpinnerRewritesTheInputs() {
        RollNumberActivity form = open(board(50, 10, support.host(), null));
        // This board shows a spinner on the form.
        assertEquals(View.VISIBLE, form.findViewById(R.id.br_ll_spinner).getVisibility());
        ((EditText) form.findViewById(R.id.up_et_roll_number)).setText("B22");
        ((EditText) form.findViewById(R.id.up_et_app_no)).setText("0123");
        form.findViewById(R.id.up_bt_roll_number).performClick();
        Intent result = support.nextStarted(form);
        // With the spinner as it opens, the second field's "0123" is sent as roll_number, and the
        // roll field's "B22" goes as second_input with the prefix "HSLC-".
        assertEquals("0123", result.getStringExtra("roll_number"));
        assertEquals("HSLC-B22", result.getStringExtra("second_input"));
    }

    @Test
    public void withoutHostTheCountdownRunsUntilTheResultIsDeclared() {
        RollNumberActivity waiting = open(board(100, 1, null, null));
        // A null host makes the form show a countdown card instead of fetching.
        await(() -> waiting.findViewById(R.id.cv_result_timer).getVisibility() == View.VISIBLE);
        assertEquals("UP Board 10th result today", text(waiting, R.id.tv_result_auto_scroll));
        // The timer text is passed as the failure message, so a mismatch shows what was displayed.
        assertTrue(text(waiting, R.id.tv_timer_native), text(waiting, R.id.tv_timer_native).matches("5\\d : \\d\\d"));
        ((EditText) waiting.findViewById(R.id.up_et_roll_number)).setText("2412345");
        waiting.findViewById(R.id.up_bt_roll_number).performClick();
        assertEquals("Result is not Declared. Please wait", ShadowToast.getTextOfLatestToast());
        // A refused submit starts nothing.
        assertNull(support.nextStarted(waiting));

        // class 101's result is out: the declared message gives the host and the form goes on
        RollNumberActivity declared = open(board(101, 1, null, null));
        ((EditText) declared.findViewById(R.id.up_et_roll_number)).setText("2412345");
        // Clicking inside the condition retries the submit on every round until the form finishes,
        // since the declared message with the host arrives asynchronously.
        await(() -> {
            declared.findViewById(R.id.up_bt_roll_number).performClick();
            return declared.isFinishing();
        });
        BoardProperty board = (BoardProperty) support.nextStarted(declared).getSerializableExtra("data");
        // The board passed on carries the host taken from the declared message, which is the
        // server's result host.
        assertEquals(support.host(), board.getApiHostUrl());
    }
}

/*
 * Checks the two side screens reached from the MCQ test screen: the bug report form, whose
 * submission the server records per question, and the rough drawing pad. setUp also re-creates
 * LoginSdk, because the report screen reads the user's email through it. McqTestEnv only resets
 * the MCQ singletons.
 */
package com.landelio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.config.config.ConfigManager;
import com.landelio.McqTestEnv;
import com.landelio.R;
import com.landelio.util.ui.SimpleDrawingView;
import com.login.LoginSdk;
import com.login.util.LoginSharedPrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import standin.McqService;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.config.util.CryptoUtil")
public class MCQBugReportTest {

    private McqTestEnv env;

    @Before
    public void setUp() throws Exception {
        env = new McqTestEnv();
        // Clears LoginSdk's static ourInstance and builds a new one against this test's
        // application and the config manager loaded in McqTestEnv.
        McqTestEnv.reset(LoginSdk.class, "ourInstance");
        LoginSdk.getInstance(env.app, ConfigManager.getInstance());
    }

    @After
    public void tearDown() throws Exception {
        env.stop();
    }

    /**
     * From the test screen: a report on the question shown (kept by the server), and the rough pad
     * whose clear gives a new blank sheet.
     */
    @Test
    public void reportAQuestionAndUseTheRoughPad() {
        // The email is stored before the test opens so that the report form can prefill it.
        LoginSharedPrefUtil.setString("userEmail", "student@mail.example");
        MCQTestActivity test = env.openTest(0, 4);
        McqTestEnv.click(test, R.id.ll_bug);
        MCQBugReportActivity report = Robolectric.buildActivity(MCQBugReportActivity.class, McqTestEnv.awaitStarted(test)).setup().get();
        assertEquals("student@mail.example", ((EditText) report.findViewById(R.id.et_email)).getText().toString());

        // Submitting with empty details only shows a toast. The server's list for the question
        // stays empty until the second submit.
        McqTestEnv.click(report, R.id.bt_submit);
        assertEquals("Please enter the error details.", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.et_bug_report)).setText("Option B is also right");
        McqTestEnv.click(report, R.id.bt_submit);
        McqTestEnv.await("the answer", () -> "Your Report is submitted successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The server keeps reports by question id, and exactly the one text typed was received for
        // question 1.
        assertEquals(Collections.singletonList("Option B is also right"), McqService.of(env.server).reportsOn(1));

        McqTestEnv.click(test, R.id.ib_rough);
        Intent rough = McqTestEnv.awaitStarted(test);
        MCQRoughEditorActivity pad = Robolectric.buildActivity(MCQRoughEditorActivity.class, rough).setup().get();
        ViewGroup sheet = pad.findViewById(R.id.sdv_rough);
        assertTrue(sheet.getChildAt(0) instanceof SimpleDrawingView);
        SimpleDrawingView first = (SimpleDrawingView) sheet.getChildAt(0);
        // Clear swaps in a new drawing view instead of wiping the old one: there is still one
        // child, but a different instance.
        shadowOf(pad).clickMenuItem(R.id.action_clear);
        assertEquals(1, sheet.getChildCount());
        assertNotSame(first, sheet.getChildAt(0));
    }
}

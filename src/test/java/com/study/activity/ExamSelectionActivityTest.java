/*
 * Tests the exam picker end to end: the SDK entry point starts a screen, a board and class are
 * picked, and the test checks the SDK getters, the stored item type, the recorded listener calls
 * and that the screen closes. The same picker is then embedded as a fragment in a plain host, and
 * a second pick must update the class and add exactly one more click.
 */
package com.study.activity;

import static com.study.StudyTestSupport.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.study.StudySdk;
import com.study.StudyTestSupport;
import com.study.util.StudySharedPrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.config.util.CryptoUtil")
public class ExamSelectionActivityTest {
    private StudyTestSupport env;

    @Before
    public void setUp() throws Exception {
        env = new StudyTestSupport();
    }

    @After
    public void tearDown() {
        env.stop();
    }

    @Test
    public void picksBoardAndClassThenSavesItAndTellsEachListenerOnce() {
        // The SDK call only fires an intent from a throwaway activity; nextStarted catches that
        // intent and the real screen is built from it, so any extras the SDK adds reach the
        // screen.
        StudySdk.openExamSelectionOption(Robolectric.buildActivity(Activity.class).setup().get());
        Intent intent = env.nextStarted();
        ExamSelectionActivity activity = Robolectric.buildActivity(ExamSelectionActivity.class, intent).setup().get();
        pick(activity.getWindow().getDecorView(), "CBSE", "Class 12");

        assertEquals(202, StudySdk.getExamClassId());
        assertEquals("Class 12", StudySdk.getExamClassName());
        assertEquals(101, StudySdk.getExamBoardId());
        assertEquals("CBSE", StudySdk.getExamBoardName());
        assertEquals(1025, StudySharedPrefUtil.getItemType());
        // Each selection is recorded as "boardId,boardName,classId"; a one-item list proves the
        // listener ran once, not once per pick step.
        assertEquals(Collections.singletonList("101,CBSE,202"), env.examSelections);
        assertEquals(1, env.examClicks.size());
        assertEquals(202, env.examClicks.get(0).getId());
        assertTrue(activity.isFinishing());

        // the picker the app embeds (no screen callback) tells the app's listener once as well
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment picker = StudySdk.getExamSelectionFragment();
        // commitNow attaches the fragment at once, so requireView on the next line already has the
        // inflated picker.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, picker).commitNow();
        pick(picker.requireView(), "CBSE", "Class 10");
        assertEquals(201, StudySdk.getExamClassId());
        // The click count goes from 1 to 2, so the embedded picker also calls the app's listener
        // exactly once.
        assertEquals(2, env.examClicks.size());
        assertEquals(201, env.examClicks.get(1).getId());
    }
}

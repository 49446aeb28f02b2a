/*
 * Tests the FAQ and followed-exam screens reached from the paid SDK's profile screen, with a fresh
 * PaidTestSupport per test and user 7, Asha, signed in. The FAQ test loads topics, forces a
 * refresh and checks the topic count stays at two. It then opens a topic's questions and checks
 * that tapping one reveals its bottom part. The follow test toggles exams, submits, and reopens
 * the screen to read the stored state from the text colours.
 */
package gk.mokerlib.paid.activity;

import static gk.mokerlib.paid.PaidTestSupport.await;
import static gk.mokerlib.paid.PaidTestSupport.awaitText;
import static gk.mokerlib.paid.PaidTestSupport.tap;
import static gk.mokerlib.paid.PaidTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import gk.mokerlib.paid.PaidTestSupport;
import gk.mokerlib.paid.R;

/** FAQ and followed exams, from the SDK's profile screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w400dp-h6000dp")
public class HelpAndExamsTest {
    private PaidTestSupport t;

    @Before
    public void setUp() throws Exception {
        t = new PaidTestSupport();
        // The profile helper waits for "Asha" to show, so this sign-in must happen before any
        // profile screen is built.
        t.signIn("7", "Asha");
    }

    @After
    public void tearDown() {
        t.stop();
    }

    private static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The profile screen as the profile page's "View Profile" row opens it. */
    private ProfileActivity profile() {
        // Built directly from an explicit intent, not through t.open, because no earlier screen
        // starts the profile.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, new Intent(t.app, ProfileActivity.class)).setup().get();
        awaitText(profile, "Asha");
        return profile;
    }

    @Test
    public void faqTopicsAndQuestionsRefreshWithoutDuplicates() {
        tap(decor(profile()), "FAQ");
        HelpSupportActivity help = t.open(HelpSupportActivity.class);
        awaitText(help, "Payments");
        RecyclerView topics = help.findViewById(R.id.itemsRecyclerView);
        SwipeRefreshLayout swipe = help.findViewById(R.id.swipeRefreshLayout);
        // onRefresh is called directly rather than by a swipe, so the spinner is turned on by
        // hand; the wait ends when the reload clears it. The count must still be 2, so the reload
        // replaced the topics instead of appending them.
        swipe.setRefreshing(true);
        help.onRefresh();
        await(() -> !swipe.isRefreshing());
        assertEquals(2, topics.getAdapter().getItemCount());

        tap(decor(help), "Mock tests");
        HelpQuestionActivity questions = t.open(HelpQuestionActivity.class);
        awaitText(questions, "Can I retake a test?");
        tap(decor(questions), "Can I retake a test?");
        PaidTestSupport.layout(questions);
        // Two getParent steps climb from the question's text to its row; that row's ll_bottom must
        // be visible after the tap.
        assertEquals(View.VISIBLE, ((View) withText(decor(questions), "Can I retake a test?").getParent().getParent())
                .findViewById(R.id.ll_bottom).getVisibility());
    }

    /** The exam screen as the profile screen's "My Exams" row opens it, with its list loaded. */
    private ExamSelectionActivity exams(ProfileActivity profile) {
        tap(decor(profile), "My Exams");
        ExamSelectionActivity exams = t.open(ExamSelectionActivity.class);
        // Waiting for "Railways" ensures the exam list has loaded before any row is read or
        // tapped.
        awaitText(exams, "Railways");
        return exams;
    }

    private static boolean followed(Activity exams, String title) {
        // A followed exam is detected only by its title being drawn in white.
        return ((TextView) withText(decor(exams), title)).getCurrentTextColor() == Color.WHITE;
    }

    @Test
    public void followAndUnfollowAreStored() {
        ProfileActivity profile = profile();
        ExamSelectionActivity exams = exams(profile);
        assertTrue(!followed(exams, "SSC") && !followed(exams, "Banking"));
        // Each tap toggles one exam; nothing is stored until the submit button is pressed.
        tap(decor(exams), "SSC");
        tap(decor(exams), "Banking");
        exams.findViewById(R.id.btn_submit).performClick();
        // Submitting closes the screen; waiting for isFinishing makes sure the save ran before the
        // screen is reopened.
        await(exams::isFinishing);

        exams = exams(profile);
        assertTrue(followed(exams, "SSC") && followed(exams, "Banking") && !followed(exams, "Railways"));
        // Tapping an already followed exam unfollows it, so only Banking should change after this
        // submit.
        tap(decor(exams), "Banking");
        exams.findViewById(R.id.btn_submit).performClick();
        await(exams::isFinishing);

        exams = exams(profile);
        assertTrue(followed(exams, "SSC") && !followed(exams, "Banking"));
    }
}

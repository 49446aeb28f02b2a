/*
 * Tests the post list. open() starts TimelineActivity through TimelineClassUtils for a user id and
 * a filter number, builds it from the recorded intent and waits for its first rows. texts() reads
 * each row's description or MCQ question. The tests cover paging past the first page, a failed
 * next page, the filter values, and creating a text post and an MCQ post that appear after a pause
 * and resume. Each test logs in as u-asha on a fresh TimelineTestSupport.
 */
package com.gallanor.activity;

import static com.gallanor.activity.TimelineTestSupport.await;
import static com.gallanor.activity.TimelineTestSupport.row;
import static com.gallanor.activity.TimelineTestSupport.rowTexts;
import static com.gallanor.activity.TimelineTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.R;
import com.gallanor.utils.TimelineClassUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Jobs 1 and 4: the post list by filter (paged, refreshed) and creating posts from it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimelineActivityTest {
    /**
     * Fresh for each test; holds the host, login state and recorded started intents, and stopping
     * it takes the server away.
     */
    private TimelineTestSupport support;

    @Before
    public void setUp() throws Exception {
        support = new TimelineTestSupport();
        support.login("u-asha");
    }

    @After
    public void tearDown() {
        support.stop();
    }

    /**
     * Filter numbers are passed as they stand. The expected counts in the tests show which rows
     * each filter returns from the test data.
     */
    private RecyclerView open(String otherUserId, int filter) {
        TimelineClassUtils.openTimelineActivity(support.host, otherUserId, filter);
        TimelineActivity activity = Robolectric.buildActivity(TimelineActivity.class, support.nextStarted()).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvPosts);
        await(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    private static List<String> texts(RecyclerView list) {
        // Both ids are given to rowTexts so that each row yields one text, whether it is a
        // description or an MCQ question.
        return rowTexts(list, R.id.tv_post_description, R.id.tvPostMcqQuestion);
    }

    @Test
    public void allPostsPageByIdAndShowTheirTime() {
        RecyclerView list = open("u-asha", 1);
        // The first page holds five posts.
        assertEquals(5, list.getAdapter().getItemCount());
        // binding the last row asks for the posts below the smallest id shown
        TimelineTestSupport.layout(list);
        // The second page adds two posts, seven rows in all.
        await(() -> list.getAdapter().getItemCount() == 7);
        List<String> texts = texts(list);
        assertEquals("The exam time table is published.", texts.get(0));
        assertEquals("Board results are out. Check yours by roll number.", texts.get(6));
        assertEquals("Revise the derivations of chapter 3 twice before the physics paper.", texts.get(5));
        // The time label shows hour, minute and AM/PM, then month and day.
        assertEquals("12:15 PM, March 2", text(row(list, 5), R.id.tvCommentTime));
        assertEquals("Ravi Kumar", text(row(list, 5), R.id.tvCreatorName));
        // a tap on the author opens the author's profile
        row(list, 5).findViewById(R.id.llCreatorInfo).performClick();
        Intent profile = support.nextStarted();
        assertEquals(TimelineProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("u-ravi", profile.getStringExtra("otherUserId"));
    }

    @Test
    public void aFailedNextPageKeepsThePostsWithoutTheNoPostsMessage() {
        RecyclerView list = open("u-asha", 1);
        // Counts the toasts before the failure so a new one can be seen whatever toasts came
        // earlier.
        int toasts = ShadowToast.shownToastCount();
        // the server goes away: the next page's request fails and shows its error toast
        support.stop();
        TimelineTestSupport.layout(list);
        await(() -> ShadowToast.shownToastCount() > toasts);
        // After the error the five loaded posts stay, and the no-posts message stays hidden.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(View.GONE, list.getRootView().findViewById(R.id.tvPostsNoPostFound).getVisibility());
    }

    @Test
    public void filtersSavedTeamAndOneUsersPosts() {
        // u-asha with filter 5 gives one MCQ post and u-ravi with filter 6 gives one text post;
        // filters 2 and 4 are checked only by their counts.
        assertEquals(Arrays.asList("What is the SI unit of force?"), texts(open("u-asha", 5)));
        assertEquals(Arrays.asList("Revise the derivations of chapter 3 twice before the physics paper."), texts(open("u-ravi", 6)));
        assertEquals(4, open("u-asha", 2).getAdapter().getItemCount());
        assertEquals(2, open("u-asha", 4).getAdapter().getItemCount());
    }

    @Test
    public void createsTextAndMcqPostsThatTheRefreshedListShows() {
        // Uses the call without a user id. The ActivityController is kept so that the activity can
        // be paused and resumed later.
        TimelineClassUtils.openTimelineActivity(support.host, 1);
        ActivityController<TimelineActivity> timeline = Robolectric.buildActivity(TimelineActivity.class, support.nextStarted()).setup();
        RecyclerView list = timeline.get().findViewById(R.id.rvPosts);
        await(() -> list.getAdapter().getItemCount() > 0);

        timeline.get().findViewById(R.id.fb_post_create).performClick();
        // The create button opens a type dialog. ll_post_type_1 leads to the text post screen and
        // ll_post_type_2 to the MCQ screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_post_type_1).performClick();
        CreatePostActivity create = Robolectric.buildActivity(CreatePostActivity.class, support.nextStarted()).setup().get();
        ((EditText) create.findViewById(R.id.etPostText)).setText("Who is joining the maths group?");
        create.findViewById(R.id.btnCreatePost).performClick();
        // The create screen finishing marks a post that was created.
        await(create::isFinishing);

        timeline.get().findViewById(R.id.fb_post_create).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_post_type_2).performClick();
        CreatePostMCQActivity mcq = Robolectric.buildActivity(CreatePostMCQActivity.class, support.nextStarted()).setup().get();
        ((EditText) mcq.findViewById(R.id.etPostQuestion)).setText("2 + 2 = ?");
        ((EditText) mcq.findViewById(R.id.etOption1)).setText("3");
        ((EditText) mcq.findViewById(R.id.etOption2)).setText("4");
        // Marks option 2, "4", as the correct answer before posting.
        mcq.findViewById(R.id.rb_option_2).performClick();
        mcq.findViewById(R.id.btnCreatePost).performClick();
        await(mcq::isFinishing);
        // The progress dialog must be dismissed, not just the activity finished.
        assertFalse("progress dialog left showing", ShadowDialog.getLatestDialog().isShowing());

        // Pausing and resuming the timeline brings in the new posts, the MCQ post first and the
        // text post after it.
        timeline.pause().resume();
        await(() -> texts(list).get(0).equals("2 + 2 = ?"));
        assertEquals("Who is joining the maths group?", texts(list).get(1));
        assertEquals("4", text(row(list, 0), R.id.tvPostMcqOption2));
        // The new posts carry the logged-in user's name.
        assertTrue(text(row(list, 1), R.id.tvCreatorName).equals("Asha Verma"));
    }
}

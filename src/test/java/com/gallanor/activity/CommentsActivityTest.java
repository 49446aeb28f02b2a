/*
 * Exercises the comments screen of a post. A logged-in user opens it through TimelineClassUtils,
 * which starts an intent that the support records, and the test builds CommentsActivity from that
 * intent. It then checks the listed comments, likes one, reports it, deletes the user's own
 * comment and opens the replies of the remaining one as a second CommentsActivity. Results come
 * after the clicks, so each check waits on an adapter count, a view's text or a toast.
 */
package com.gallanor.activity;

import static com.gallanor.activity.TimelineTestSupport.await;
import static com.gallanor.activity.TimelineTestSupport.pickMenuItem;
import static com.gallanor.activity.TimelineTestSupport.row;
import static com.gallanor.activity.TimelineTestSupport.rowTexts;
import static com.gallanor.activity.TimelineTestSupport.text;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.R;
import com.gallanor.utils.TimelineClassUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/** Job 5: the comments of a post as a push opens them; upvote, report, delete own, replies. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommentsActivityTest {
    private TimelineTestSupport support;

    @Before
    public void setUp() throws Exception {
        support = new TimelineTestSupport();
        // Logs in as u-asha before each test, so the actions run as a known user.
        support.login("u-asha");
    }

    @After
    public void tearDown() {
        support.stop();
    }

    @Test
    public void listsUpvotesReportsDeletesOwnAndOpensReplies() {
        // Opens the comments of post 2 the way a push would; nextStarted then picks up the intent.
        TimelineClassUtils.openPostCommentsActivity(2, 0);
        CommentsActivity activity = Robolectric.buildActivity(CommentsActivity.class, support.nextStarted()).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvComments);
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("Chapter 4 too?", "Thanks, this helps."), rowTexts(list, R.id.tvComment, R.id.tvComment));
        assertEquals("1 Replies", text(row(list, 1), R.id.tvRepliesCount));

        // The like count changes only after the server replies, so the test waits for "1 Likes".
        row(list, 1).findViewById(R.id.tvUpVotesCount).performClick();
        await(() -> text(row(list, 1), R.id.tvUpVotesCount).equals("1 Likes"));
        row(list, 1).findViewById(R.id.ibShowCommentsPopUp).performClick();
        pickMenuItem("Report");
        await(() -> "Comment reported.".equals(ShadowToast.getTextOfLatestToast()));

        // Delete on row 0 removes that comment and leaves only the other one.
        row(list, 0).findViewById(R.id.ibShowCommentsPopUp).performClick();
        pickMenuItem("Delete");
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Collections.singletonList("Thanks, this helps."), rowTexts(list, R.id.tvComment, R.id.tvComment));

        // Tapping the replies count opens a nested CommentsActivity holding that comment's
        // replies.
        row(list, 0).findViewById(R.id.tvRepliesCount).performClick();
        CommentsActivity replies = Robolectric.buildActivity(CommentsActivity.class, support.nextStarted()).setup().get();
        RecyclerView replyList = replies.findViewById(R.id.rvComments);
        await(() -> replyList.getAdapter().getItemCount() == 1);
        assertEquals("Ravi Kumar", text(row(replyList, 0), R.id.tvCreatorName));
    }
}

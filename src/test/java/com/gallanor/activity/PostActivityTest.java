/*
 * Checks the single-post screen. open() goes through TimelineClassUtils.openPostActivity, builds
 * PostActivity from the recorded intent and waits for its one row. post() and background() read
 * that row and the drawable resource behind a view's background. The tests cover liking with and
 * without login, the post menu actions, MCQ and survey answers, and two file helpers from
 * SocialUtil and GeneralUtils called directly. A new TimelineTestSupport for each test keeps login
 * state and recorded calls apart, and one test logs in partway to see both states.
 */
package com.gallanor.activity;

import static com.gallanor.activity.TimelineTestSupport.await;
import static com.gallanor.activity.TimelineTestSupport.pickMenuItem;
import static com.gallanor.activity.TimelineTestSupport.row;
import static com.gallanor.activity.TimelineTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.R;
import com.gallanor.utils.GeneralUtils;
import com.gallanor.utils.SocialUtil;
import com.gallanor.utils.TimelineClassUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.Collections;

/** Jobs 2 and 3: one post as a push or deep link opens it; its actions and MCQ / survey answers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PostActivityTest {
    /**
     * Fresh for each test; holds the app context, the login state, the recorded started intents
     * and listenerCalls.
     */
    private TimelineTestSupport support;

    @Before
    public void setUp() throws Exception {
        support = new TimelineTestSupport();
    }

    @After
    public void tearDown() {
        support.stop();
    }

    /**
     * Waiting for exactly one row means the post has loaded. A deleted post never gets that row,
     * which is why the later deleted-post check builds the activity by hand.
     */
    private PostActivity open(int postId) {
        TimelineClassUtils.openPostActivity(support.app, postId);
        PostActivity activity = Robolectric.buildActivity(PostActivity.class, support.nextStarted()).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvPosts);
        await(() -> list.getAdapter().getItemCount() == 1);
        return activity;
    }

    private static View post(PostActivity activity) {
        return row(activity.findViewById(R.id.rvPosts), 0);
    }

    private static int background(View view) {
        // getCreatedFromResId gives the drawable resource the background came from, so tests can
        // compare it with R.drawable ids.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void likeNeedsLoginThenLikesAndUnlikesWithServerCounts() {
        PostActivity activity = open(2);
        assertEquals("1 Likes", text(post(activity), R.id.tvPostLikeCount));
        post(activity).findViewById(R.id.llPostLike).performClick();
        // Without login, a like shows the login alert and leaves the count unchanged.
        assertEquals("Please login to continue.", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_alert_message));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_ok).performClick();
        // OK on the alert reaches the listener's login callback once, and the support records that
        // call.
        assertEquals(Collections.singletonList("login"), support.listenerCalls);
        assertEquals("1 Likes", text(post(activity), R.id.tvPostLikeCount));

        support.login("u-asha");
        post(activity).findViewById(R.id.llPostLike).performClick();
        await(() -> text(post(activity), R.id.tvPostLikeCount).equals("2 Likes"));
        // After a like, the like icon shows the liked drawable.
        assertEquals(R.drawable.tl_post_liked, shadowOf(((ImageView) post(activity).findViewById(R.id.ivPostLike)).getDrawable()).getCreatedFromResId());
        post(activity).findViewById(R.id.llPostLike).performClick();
        await(() -> text(post(activity), R.id.tvPostLikeCount).equals("1 Likes"));
        // a fresh load counts from the server's state
        assertEquals("1 Likes", text(post(open(2)), R.id.tvPostLikeCount));
    }

    @Test
    public void savesSwitchesNotificationsCopiesLinkReportsAndDeletesOwnPost() throws Exception {
        support.login("u-asha");
        PostActivity activity = open(2);
        // Each menu action is confirmed by its toast text, which is waited for because it comes
        // after the click.
        post(activity).findViewById(R.id.iv_bookmark).performClick();
        await(() -> "Post saved.".equals(ShadowToast.getTextOfLatestToast()));
        post(activity).findViewById(R.id.ib_show_menu).performClick();
        pickMenuItem("Post notifications on/off");
        await(() -> "Notifications on for this post.".equals(ShadowToast.getTextOfLatestToast()));
        post(activity).findViewById(R.id.ib_show_menu).performClick();
        pickMenuItem("Report");
        await(() -> "Post reported.".equals(ShadowToast.getTextOfLatestToast()));
        post(activity).findViewById(R.id.ib_show_menu).performClick();
        pickMenuItem("Copy link");
        ClipboardManager clipboard = (ClipboardManager) support.app.getSystemService(Context.CLIPBOARD_SERVICE);
        await(clipboard::hasPrimaryClip);
        // The copied link is URL-encoded, so it is decoded before looking for the post id written
        // as JSON.
        String link = URLDecoder.decode(clipboard.getPrimaryClip().getItemAt(0).getText().toString(), "UTF-8");
        // The link is also the failure message, so a mismatch shows what was copied.
        assertTrue(link, link.contains("\"post_id\":\"2\""));
        post(activity).findViewById(R.id.ib_show_menu).performClick();
        pickMenuItem("Delete");
        // Deleting post 2 shows an alert instead of deleting it. The dialog and its message view
        // are checked for null first because the alert appears after the click.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_message) != null
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_alert_message).equals("You can delete only your own posts."));
        assertFalse(activity.isFinishing());

        // Deleting post 6 finishes the activity.
        PostActivity own = open(6);
        post(own).findViewById(R.id.ib_show_menu).performClick();
        pickMenuItem("Delete");
        await(own::isFinishing);
        // Reopens post 6 without open(), since no row will load, and expects the no-post message
        // instead.
        TimelineClassUtils.openPostActivity(support.app, 6);
        PostActivity gone = Robolectric.buildActivity(PostActivity.class, support.nextStarted()).setup().get();
        await(() -> gone.findViewById(R.id.tvPostsNoPostFound).getVisibility() == View.VISIBLE);
    }

    @Test
    public void mcqAnswerMarksRightAndWrongAndSurveyShowsCounts() {
        support.login("u-asha");
        PostActivity mcq = open(3);
        // On MCQ post 3, picking option 2 is wrong. Option 1 then gets the correct background,
        // option 2 the wrong one, and each shows one user.
        post(mcq).findViewById(R.id.llPostMcqOptions2).performClick();
        await(() -> "Wrong answer.".equals(ShadowToast.getTextOfLatestToast()));
        View row = post(mcq);
        assertEquals(R.drawable.tl_bg_post_mcq_correct, background(row.findViewById(R.id.llPostMcqOptions1)));
        assertEquals(R.drawable.tl_bg_post_mcq_wrong, background(row.findViewById(R.id.llPostMcqOptions2)));
        assertEquals("1 User", text(row, R.id.tvPostMcqOption1_ans));
        assertEquals("1 User", text(row, R.id.tvPostMcqOption2_ans));

        // On survey post 5, answering shows the counts on the options, and the picked option keeps
        // the not-selected background.
        PostActivity survey = open(5);
        post(survey).findViewById(R.id.llPostMcqOptions3).performClick();
        await(() -> text(post(survey), R.id.tvPostMcqOption3_ans).equals("1 User"));
        assertEquals(View.VISIBLE, post(survey).findViewById(R.id.tvPostMcqOption1_ans).getVisibility());
        assertEquals(R.drawable.tl_bg_post_mcq_not_selected, background(post(survey).findViewById(R.id.llPostMcqOptions3)));
        // a second answer is refused; the first one stays counted
        post(survey).findViewById(R.id.llPostMcqOptions1).performClick();
        await(() -> "You have already answered.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1 User", text(post(survey), R.id.tvPostMcqOption1_ans));
    }

    @Test
    public void sharesAnImageFileAsAContentUri() throws Exception {
        // on a device the public Pictures folder lies in external storage (Robolectric puts it elsewhere)
        File image = new File(Environment.getExternalStorageDirectory(), "Pictures/share.png");
        // mkdirs and createNewFile give the helper a real file to turn into a shared URI.
        image.getParentFile().mkdirs();
        image.createNewFile();
        SocialUtil.getShareImageIntent(support.app, image.getPath());
        // The started intent carries the send intent as EXTRA_INTENT, and the image goes in its
        // EXTRA_STREAM.
        Intent shared = support.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        // Expects a content URI rather than a file path.
        assertEquals("content", ((Uri) shared.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    @Test
    public void imageSaveThatCannotWriteEndsInAnIOError() throws Exception {
        // a file where the folder should be keeps the folder from being made
        File blocker = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "blocker");
        blocker.getParentFile().mkdirs();
        blocker.createNewFile();
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        // test() subscribes an RxJava TestObserver. Because blocker is a file, saving under
        // blocker/posts is expected to end in an IOException error.
        GeneralUtils.saveBitmapToExternalStorageObservable(bitmap, "blocker/posts").test().assertError(IOException.class);
    }
}

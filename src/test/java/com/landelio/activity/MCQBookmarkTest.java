/*
 * Exercises MCQ bookmarks from the test screen through to the bookmark list and viewer, using
 * McqTestEnv to set up the SDK, open tests and poll. Bookmark taps are saved off the main thread,
 * so every step that depends on a save awaits the database count from fetchBookmarks. The list
 * activity is kept in its ActivityController so that pause and resume can make it reload after
 * bookmarks change elsewhere. Row 0 of the test list holds the four-question test and row 1 the
 * two-question one, as openTest documents.
 */
package com.landelio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelio.MCQSdk;
import com.landelio.McqTestEnv;
import com.landelio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.config.util.CryptoUtil")
public class MCQBookmarkTest {

    /**
     * Made in setUp and stopped in tearDown, which also resets the SDK singletons between tests.
     */
    private McqTestEnv env;

    @Before
    public void setUp() throws Exception {
        env = new McqTestEnv();
    }

    @After
    public void tearDown() throws Exception {
        env.stop();
    }

    /**
     * Returns the controller, not only the activity, so callers can pause and resume the same list
     * later.
     */
    private ActivityController<MCQBookmarkListActivity> openBookmarks() {
        MCQSdk.getInstance().openBookmarkActivity(env.app);
        return Robolectric.buildActivity(MCQBookmarkListActivity.class, env.awaitStartedFromApp()).setup();
    }

    private static RecyclerView rows(MCQBookmarkListActivity list) {
        return list.findViewById(R.id.itemsRecyclerView);
    }

    /**
     * Clicks the bookmark icon and waits until the stored count equals saved. Passing a lower
     * count asserts that the tap removed a bookmark.
     */
    private void tapBookmark(android.app.Activity screen, int saved) {
        McqTestEnv.click(screen, R.id.iv_bookmark);
        McqTestEnv.await(saved + " bookmarks saved", () -> MCQSdk.getInstance().getDBObject(env.app).fetchBookmarks().size() == saved);
    }

    /**
     * A second tap on the bookmark removes it again; the list opens the question and deletes it.
     */
    @Test
    public void bookmarkDuringATestThenViewAndDelete() {
        // Two questions bookmarked, then the second unbookmarked, leave just one bookmark: the
        // first question.
        MCQTestActivity test = env.openTest(0, 4);
        // each tap is saved on a pool thread: the next tap waits for it, as a person sees the icon change
        tapBookmark(test, 1);
        McqTestEnv.click(test, R.id.ll_next);
        tapBookmark(test, 2);
        tapBookmark(test, 1);

        MCQBookmarkListActivity list = openBookmarks().get();
        McqTestEnv.await("the bookmark row", () -> rows(list).getChildCount() == 1);
        assertEquals("Indian History", McqTestEnv.text(rows(list).getChildAt(0), R.id.tv_cat_name));

        // Opening the row shows its question in the WebView and a position of one out of one.
        rows(list).getChildAt(0).performClick();
        MCQBookmarkViewActivity view = Robolectric.buildActivity(MCQBookmarkViewActivity.class, McqTestEnv.awaitStarted(list)).setup().get();
        String question = shadowOf((WebView) view.findViewById(R.id.wv_que)).getLastLoadDataWithBaseURL().data;
        assertTrue(question.contains("Indian National Congress"));
        assertEquals("(1/1)", McqTestEnv.text(view, R.id.tv_total_que));

        // Deleting the last row must empty the adapter, show the no-data view, and clear the
        // database.
        rows(list).getChildAt(0).findViewById(R.id.ll_delete).performClick();
        McqTestEnv.await("the row deleted", () -> rows(list).getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_no_data).getVisibility());
        assertTrue(MCQSdk.getInstance().getDBObject(env.app).fetchBookmarks().isEmpty());
    }

    /**
     * The next question shows its own category and date; removing and adding a bookmark again puts
     * it first, and the list shows the new order when it comes back.
     */
    @Test
    public void nextQuestionShowsItsOwnTitleAndReaddedBookmarkComesFirst() {
        McqTestEnv.click(env.openTest(0, 4), R.id.iv_bookmark);
        McqTestEnv.await("the first bookmark", () -> MCQSdk.getInstance().getDBObject(env.app).fetchBookmarks().size() == 1);
        // Moves the main looper clock on by a second between saves, so the two bookmarks do not
        // share a time. The test relies on this for the order it checks.
        McqTestEnv.passTime(1);
        McqTestEnv.click(env.openTest(1, 2), R.id.iv_bookmark);
        McqTestEnv.await("the second bookmark", () -> MCQSdk.getInstance().getDBObject(env.app).fetchBookmarks().size() == 2);

        // The controller is kept so the list can be paused and resumed below.
        ActivityController<MCQBookmarkListActivity> controller = openBookmarks();
        MCQBookmarkListActivity list = controller.get();
        McqTestEnv.await("the rows", () -> rows(list).getChildCount() == 2);
        // The question bookmarked later is listed first.
        assertEquals("Geography", McqTestEnv.text(rows(list).getChildAt(0), R.id.tv_cat_name));

        rows(list).getChildAt(0).performClick();
        MCQBookmarkViewActivity view = Robolectric.buildActivity(MCQBookmarkViewActivity.class, McqTestEnv.awaitStarted(list)).setup().get();
        assertEquals("2024-01-06", McqTestEnv.text(view, R.id.tv_time_taken));
        // Next moves the viewer to the other bookmark, whose own category title and date must
        // replace the first one's.
        McqTestEnv.click(view, R.id.ll_next);
        assertEquals("Indian History", McqTestEnv.text(view, R.id.tv_question_title));
        assertEquals("2024-01-05", McqTestEnv.text(view, R.id.tv_time_taken));

        // Unbookmarking and re-bookmarking, with a second between the two, gives this question the
        // newest save.
        McqTestEnv.click(view, R.id.iv_bookmark);
        McqTestEnv.await("the bookmark removed", () -> MCQSdk.getInstance().getDBObject(env.app).fetchBookmarks().size() == 1);
        McqTestEnv.passTime(1);
        McqTestEnv.click(view, R.id.iv_bookmark);
        McqTestEnv.await("the bookmark added again", () -> MCQSdk.getInstance().getDBObject(env.app).fetchBookmarks().size() == 2);

        // Pause and resume make the same list reload, and the re-added bookmark must now lead.
        controller.pause().resume();
        McqTestEnv.await("the new order", () -> "Indian History".equals(McqTestEnv.text(rows(list).getChildAt(0), R.id.tv_cat_name)));
        assertEquals("Geography", McqTestEnv.text(rows(list).getChildAt(1), R.id.tv_cat_name));
    }

    /**
     * With the last bookmark deleted the list shows no data; a question bookmarked again shows
     * when the list comes back, and the no-data view goes.
     */
    @Test
    public void bookmarkAddedAfterTheListEmptiedHidesTheNoDataView() {
        tapBookmark(env.openTest(0, 4), 1);
        ActivityController<MCQBookmarkListActivity> controller = openBookmarks();
        MCQBookmarkListActivity list = controller.get();
        McqTestEnv.await("the bookmark row", () -> rows(list).getChildCount() == 1);
        rows(list).getChildAt(0).findViewById(R.id.ll_delete).performClick();
        McqTestEnv.await("the row deleted", () -> rows(list).getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_no_data).getVisibility());

        // The list is paused while a bookmark is added from another test, then resumed so it
        // reloads. The no-data view must hide once the row returns.
        controller.pause();
        tapBookmark(env.openTest(1, 2), 1);
        controller.resume();
        McqTestEnv.await("the new row", () -> rows(list).getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, list.findViewById(R.id.ll_no_data).getVisibility());
    }
}

/*
 * Tests the monthly leaderboard and saved questions reached from the profile page of the paid home
 * screen. profileRow opens the home screen with its bottom menu, switches to the profile page and
 * taps a row; t.open then catches and builds the next screen. The leaderboard tests rank two
 * submitted attempts of the Bank PO Mock 1 test, and check that a non-numeric user id closes the
 * screen. The bookmark tests save a question, list it, open it and delete it, and check that the
 * viewer without its handed-over list shows an error.
 */
package gk.mokerlib.paid.activity;

import static gk.mokerlib.paid.PaidTestSupport.await;
import static gk.mokerlib.paid.PaidTestSupport.awaitText;
import static gk.mokerlib.paid.PaidTestSupport.selectPage;
import static gk.mokerlib.paid.PaidTestSupport.tap;
import static gk.mokerlib.paid.PaidTestSupport.texts;
import static gk.mokerlib.paid.PaidTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import gk.mokerlib.paid.PaidTestSupport;
import gk.mokerlib.paid.R;
import gk.mokerlib.paid.model.PaidQuestion;
import gk.mokerlib.paid.tasks.TaskBookmarkUpdate;
import gk.mokerlib.paid.util.DbHelper;
import gk.mokerlib.paid.util.SingletonPaidQuestionList;

/** The monthly leaderboard and saved questions, from the profile page of the paid home page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w400dp-h6000dp")
public class LeaderboardAndBookmarksTest {
    private PaidTestSupport t;

    @Before
    public void setUp() throws Exception {
        t = new PaidTestSupport();
    }

    @After
    public void tearDown() {
        t.stop();
    }

    private Activity profileRow(String row) {
        // The menu is turned on here because the profile page is reachable only through the bottom
        // menu, which the default setup hides.
        PaidHomeActivity home = t.openHomeWithMenu();
        selectPage(home, R.id.paid_nav_profile);
        tap(home.getWindow().getDecorView(), row);
        return home;
    }

    @Test
    public void monthlyPointsRankUsers() {
        // Ravi answers everything right (6 marks) and Asha only the first answer (1 mark), so Ravi
        // must rank first with 6.
        t.submitBankPoMock1("8", "Ravi", true);
        t.submitBankPoMock1("7", "Asha", false);
        profileRow("Leaderboard");
        MockLeaderBoardActivity board = t.open(MockLeaderBoardActivity.class);
        // The header text counts users, so "- 2" confirms both attempts were stored before the
        // rows are checked.
        awaitText(board, "Total User Ranking - 2");
        assertEquals("Ravi", ((TextView) board.findViewById(R.id.tv_user_name_1)).getText().toString());
        assertEquals("6", ((TextView) board.findViewById(R.id.tv_user_rank_1)).getText().toString());
        // With only two users, the third podium slot ll_3 is hidden.
        assertEquals(View.GONE, board.findViewById(R.id.ll_3).getVisibility());
        List<String> rows = texts(board.findViewById(R.id.rv_list));
        // texts reads the rows in layout order, giving rank, name and points for each user: 1,
        // Ravi, 6, then 2, Asha, 1.
        assertEquals(List.of("1", "Ravi", "6", "2", "Asha", "1"), rows);
    }

    @Test
    public void aUserIdThatIsNotANumberClosesTheLeaderboard() {
        // "guest-7" is not a number, so the leaderboard closes at once and shows a toast instead
        // of loading.
        t.signIn("guest-7", "Guest");
        profileRow("Leaderboard");
        MockLeaderBoardActivity board = t.open(MockLeaderBoardActivity.class);
        assertTrue(board.isFinishing());
        assertEquals("User Activity not found.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedQuestionsListOpenAndDelete() {
        // The attempt also downloads mock 1001 into the database, so it has a question to
        // bookmark.
        t.submitBankPoMock1("7", "Asha", false);
        DbHelper db = t.sdk.getDBObject();
        PaidQuestion question = db.fetchPaidMock(1001).getCat1().getPaidQuestions().get(0);
        // The flag holds the value the callback reports; if the task reports false, the await
        // below times out.
        final boolean[] saved = new boolean[1];
        // as the solution screen's bookmark icon saves it
        new TaskBookmarkUpdate(db, question, 1001, 501, "Reasoning", new gk.mokerlib.paid.listeners.PaidResponse.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean bookmarked) {
                saved[0] = bookmarked;
            }

            @Override
            public void onError(Exception e) {
            }
        }).execute();
        await(() -> saved[0]);

        profileRow("Saved Questions");
        BookmarkListActivity list = t.open(BookmarkListActivity.class);
        awaitText(list, "Reasoning");
        // Two getParent steps climb from the section title to the list row, which takes the click
        // and holds ll_delete.
        View row = (View) withText(list.getWindow().getDecorView(), "Reasoning").getParent().getParent();
        row.performClick();
        BookmarkViewActivity view = t.open(BookmarkViewActivity.class);
        // "(1/1)" shows the viewer received a list of exactly one saved question.
        assertEquals("(1/1)", ((TextView) view.findViewById(R.id.tv_total_que)).getText().toString());

        row.findViewById(R.id.ll_delete).performClick();
        // The database entry must go first, then the row must disappear from the open list; both
        // are awaited because the delete runs asynchronously.
        await(() -> db.fetchPaidBookmarkList().isEmpty());
        await(() -> !PaidTestSupport.shows(list, "Reasoning"));
    }

    @Test
    public void aSavedQuestionReopenedWithoutItsListShowsAnError() {
        // as after the process restarts: the intent from the list stays, the handed-over list is gone
        SingletonPaidQuestionList.getInstance().clearPaidQuestions();
        // Position 0 points into the now empty shared list, so the screen can only show its error
        // toast.
        Robolectric.buildActivity(BookmarkViewActivity.class, new Intent(t.app, BookmarkViewActivity.class).putExtra("position", 0)).setup();
        assertEquals("Error, Please try later", ShadowToast.getTextOfLatestToast());
    }
}

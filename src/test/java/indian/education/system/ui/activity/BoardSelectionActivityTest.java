/*
 * Tests the board and class choice shown on a fresh launch, against the StartTestSupport server.
 * boardScreen launches the app, takes the activity it starts and waits for three boards to bind.
 * One test picks a board and then a class from the sheet and checks the saved preferences, the
 * Room board tables and the move to login; another filters by search text; a third serves an
 * answer without categories. The row helpers force a fixed layout before reading children, because
 * RecyclerView makes row views only when laid out.
 */
package indian.education.system.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import indian.education.system.HomeTestSupport;
import indian.education.system.MyApplication;
import indian.education.system.R;
import indian.education.system.StartTestSupport;
import indian.education.system.database.BoardsDAO;
import indian.education.system.utils.SharedPrefUtil;

/** Job 2: the board and class choice the launcher opens on a fresh install. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.config.util.CryptoUtil")
public class BoardSelectionActivityTest {
    private StartTestSupport env;

    @Before
    public void setUp() throws Exception {
        env = new StartTestSupport();
    }

    @After
    public void tearDown() {
        env.stop();
    }

    private Activity boardScreen() {
        Activity screen = StartTestSupport.next(StartTestSupport.launch());
        assertEquals(BoardSelectionActivity.class, screen.getClass());
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // A count of three means the server's board list has arrived and been bound.
        StartTestSupport.await(() -> list.getAdapter().getItemCount() == 3);
        return screen;
    }

    @Test
    public void choosesBoardThenClassStoresThemAndAsksForLogin() throws Exception {
        Activity screen = boardScreen();
        RecyclerView boardList = screen.findViewById(R.id.recycler_view);
        assertEquals(List.of("CBSE", "UP Board", "Bihar Board"), rowTitles(boardList));

        rowView(boardList, "CBSE").performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("CBSE", ((TextView) sheet.findViewById(R.id.tv_board_name)).getText().toString());
        RecyclerView classes = sheet.findViewById(R.id.recycler_view);
        assertEquals(List.of("Class 10 Result", "Class 12 Result"), rowTitles(classes));
        // Tapping a class saves the board id, class id, board name and login type together, as the
        // asserts below check.
        rowView(classes, "Class 12 Result").performClick();

        assertEquals(1, SharedPrefUtil.getBoardId());
        assertEquals(12, SharedPrefUtil.getClassId());
        assertEquals("CBSE", SharedPrefUtil.getBoardName());
        assertEquals(1, SharedPrefUtil.getLoginType());
        // the boards and their classes are kept in Room: the class finds its board again
        BoardsDAO boards = MyApplication.get().getAppDatabase().boardsDAO();
        // The two classes of board 1 match the two shown in the sheet; the write is awaited
        // because it is not immediate.
        StartTestSupport.await(() -> HomeTestSupport.db(() -> boards.fetchAllData(1).size()) == 2);
        // Class 12 is mapped to its parent id and then back to its board, showing the stored rows
        // link a class to its board.
        assertEquals("CBSE", HomeTestSupport.db(() -> boards.fetchResultBoardIdByClassParentId(boards.fetchClassParentId(12))).getName());

        // login type 1, not logged in, not skipped: the login screen comes next
        assertEquals(LoginActivity.class, StartTestSupport.next(screen).getClass());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void searchFiltersTheBoards() {
        Activity screen = boardScreen();
        RecyclerView boards = screen.findViewById(R.id.recycler_view);
        ((EditText) screen.findViewById(R.id.et_search)).setText("bo");
        StartTestSupport.await(() -> boards.getAdapter().getItemCount() == 2);
        assertEquals(List.of("UP Board", "Bihar Board"), rowTitles(boards));

        ((EditText) screen.findViewById(R.id.et_search)).setText("icse");
        StartTestSupport.await(() -> boards.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_no_data).getVisibility());
    }

    @Test
    public void answerWithoutCategoriesShowsNoDataInsteadOfWaiting() {
        // The overridden endpoint answers with a login type but no categories; the screen must
        // then show No data rather than wait for rows.
        env.server.addEndpoint("get-result-board-categories", request -> "{\"login_type\": 1}");
        Activity screen = StartTestSupport.next(StartTestSupport.launch());
        View noData = screen.findViewById(R.id.ll_no_data);
        StartTestSupport.await(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals("No data", ((TextView) noData.findViewById(R.id.tv_no_data)).getText().toString());
    }

    /**
     * Reads each row's title in child order; only rows created by the 480 by 1600 layout are seen.
     */
    private static List<String> rowTitles(RecyclerView list) {
        layout(list);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    private static View rowView(RecyclerView list, String title) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.tv_title)).getText().toString())) {
                return row;
            }
        }
        // The failure lists the titles present, so a wrong or missing row is easy to spot.
        throw new AssertionError("no row " + title + " in " + rowTitles(list));
    }

    /**
     * Measures and lays out the list at exactly 480 by 1600 pixels so that its row views exist
     * before they are read.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
    }
}

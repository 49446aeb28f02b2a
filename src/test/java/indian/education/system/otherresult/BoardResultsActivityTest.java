/*
 * Walks other boards' results in Robolectric against the ResultsTestSupport server. The all-boards
 * grid loads, a typed prefix narrows the suggestions, a tapped board opens its results with one
 * tab per result, a tab opens the result page, and its first link opens the browser. Each screen
 * is reached through next, which builds the activity the previous one started.
 */
package indian.education.system.otherresult;

import static indian.education.system.ResultsTestSupport.next;
import static indian.education.system.ResultsTestSupport.text;
import static indian.education.system.StartTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import indian.education.system.R;
import indian.education.system.ResultsTestSupport;
import indian.education.system.ui.activity.BrowserActivity;

/** Other boards' results: the board search, a board's results, one result page and its link. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.config.util.CryptoUtil")
public class BoardResultsActivityTest {
    private ResultsTestSupport env;

    @Before
    public void setUp() throws Exception {
        // A fresh environment is made for each test and stopped in tearDown, so one test's server
        // does not serve the next.
        env = new ResultsTestSupport(30, 10);
    }

    @After
    public void tearDown() {
        env.stop();
    }

    @Test
    public void boardResultsThenTheResultPageAndItsLink() {
        // the board list as the result page's "other results" button opens it; CBSE (id 40) tapped
        Activity boards = Robolectric.buildActivity(AllBoardsActivity.class, new Intent(env.app, AllBoardsActivity.class)).setup().get();
        RecyclerView grid = boards.findViewById(R.id.rvBoardCategories);
        // The CBSE row is awaited rather than assumed because the grid fills only after the server
        // answers.
        await(() -> cbseRow(grid) >= 0);
        // the "fetching" line goes once the server has answered
        await(() -> boards.findViewById(R.id.tvFetchingDataFromServer).getVisibility() == View.GONE);
        // a tap on the search bar focuses its field; typing suggests the boards whose names start so
        EditText search = boards.findViewById(R.id.search_bar_text);
        search.requestFocus();
        search.setText("cb");
        // Each row is given as a list of its texts, hence the nested list; the prefix cb leaves
        // the single suggestion CBSE.
        assertEquals(List.of(List.of("CBSE")), ResultsTestSupport.rows(boards.findViewById(R.id.suggestions_list)));
        grid.getChildAt(cbseRow(grid)).performClick();
        Activity results = next(boards);
        assertEquals(BoardResultsActivity.class, results.getClass());
        LinearLayout tabs = results.findViewById(R.id.llBoardTabs);
        // Exactly two tabs are expected, one for the 10th and one for the 12th result.
        await(() -> tabs.getChildCount() == 2);
        assertEquals("CBSE 10th Result 2024", ((TextView) tabs.getChildAt(0).findViewById(R.id.tvBoardTab)).getText().toString());
        assertEquals("CBSE 12th Result 2024", ((TextView) tabs.getChildAt(1).findViewById(R.id.tvBoardTab)).getText().toString());

        tabs.getChildAt(1).performClick();
        Activity page = next(results);
        assertEquals(ResultContentActivity.class, page.getClass());
        await(() -> "CBSE 12th Result 2024".equals(text(page, R.id.tvTitle)));
        assertEquals("Check on the board site", text(page, R.id.tvResultContentLink1));

        page.findViewById(R.id.tvResultContentLink1).performClick();
        Activity browser = next(page);
        assertEquals(BrowserActivity.class, browser.getClass());
        // The WebView shadow's last loaded URL shows that the browser actually loaded the link's
        // target.
        assertEquals("https://www.board-results.example/cbse/12",
                shadowOf((WebView) browser.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /**
     * Gives the index of the first grid row whose texts include CBSE, or -1 while none does, which
     * is why the await above waits for a value of at least zero.
     */
    private static int cbseRow(RecyclerView grid) {
        return ResultsTestSupport.rows(grid).stream().map(row -> row.contains("CBSE")).collect(Collectors.toList()).indexOf(true);
    }
}

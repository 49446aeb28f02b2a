package indian.education.system.content;

import static indian.education.system.ResultsTestSupport.next;
import static indian.education.system.ResultsTestSupport.nextIntent;
import static indian.education.system.ResultsTestSupport.rows;
import static indian.education.system.ResultsTestSupport.text;
import static indian.education.system.StartTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvotix.activity.RollNumberActivity;
import com.solvotix.activity.UPResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import indian.education.system.MyApplication;
import indian.education.system.R;
import indian.education.system.ResultsTestSupport;
import indian.education.system.database.model.BoardsModel;
import indian.education.system.ui.activity.BrowserActivity;
import indian.education.system.ui.activity.ResultLoginActivity;
import indian.education.system.utils.SharedPrefUtil;

/** The result / time-table page, and the user's own result by roll number that its button opens. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.config.util.CryptoUtil")
public class ContentActivityTest {
    private ResultsTestSupport env;

    @Before
    public void setUp() throws Exception {
        // Board 1 and class 100 are saved only after the config has loaded; they match the UP
        // Board and its 10th class rows that the roll-number test inserts.
        env = new ResultsTestSupport(1, 100);
    }

    @After
    public void tearDown() {
        // Stopping waits until the task runner's executor has no active task, so a late answer
        // cannot post into the next test's application.
        env.stop();
    }

    private ContentActivity open(Intent intent) {
        ContentActivity page = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        // The title is empty until the content answer arrives, so waiting on it keeps the checks
        // below from reading unfilled views.
        await(() -> text(page, R.id.tvTitle).length() > 0);
        return page;
    }

    private Intent category(int categoryId, int itemType) {
        return new Intent(env.app, ContentActivity.class).putExtra("board_category_id", categoryId).putExtra("board_item_type", itemType);
    }

    @Test
    public void resultPageShowsItsContentAndOpensItsLinks() {
        ContentActivity page = open(category(1201, 1021));
        assertEquals("PSEB 10th Result 2024", text(page, R.id.tvTitle));
        // The description is HTML loaded into a WebView, so it is read back through the shadow's
        // last loadDataWithBaseURL call rather than as text.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.tvDesc)).getLastLoadDataWithBaseURL().data
                .contains("<p>The PSEB class 10 result is out.</p>"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.cvPdfButton).getVisibility());
        assertEquals("Official Website", text(page, R.id.tvButton1));
        assertEquals("Merit List", text(page, R.id.tvButton2));
        assertEquals(View.GONE, page.findViewById(R.id.cvButton3).getVisibility());
        assertEquals("Check My Result", text(page, R.id.tvButtonNative));

        // The second button opens its link in BrowserActivity, and the test checks the URL that
        // the WebView loaded.
        page.findViewById(R.id.cvButton2).performClick();
        Activity browser = next(page);
        assertEquals(BrowserActivity.class, browser.getClass());
        assertEquals("https://www.board-results.example/pseb/merit",
                shadowOf((WebView) browser.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void pageOpenedByItsContentId() {
        // The content id alone, with no category extras, is enough to open a page.
        ContentActivity page = open(new Intent(env.app, ContentActivity.class).putExtra("board_content_id", 502));
        assertEquals("PSEB 10th Time Table 2025", text(page, R.id.tvTitle));
        assertEquals(View.GONE, page.findViewById(R.id.cvPdfButton).getVisibility());
    }

    @Test
    public void myResultByRollNumberThenTheTimelineReopensIt() throws Exception {
        env.login("firebase-user-15");
        // the boards the board choice stores: UP Board (1) with its class 10 (100)
        List<BoardsModel> boards = new Gson().fromJson("[{\"id\":1,\"title\":\"UP Board\",\"parent_id\":0},"
                + "{\"id\":100,\"title\":\"10th\",\"parent_id\":1}]", new TypeToken<List<BoardsModel>>() {
        }.getType());
        // Room refuses queries on the main thread, so the insert runs on its own thread, and join
        // makes the rows exist before the page opens.
        Thread insert = new Thread(() -> {
            try {
                MyApplication.get().getAppDatabase().boardsDAO().insertListRecords(boards);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        insert.start();
        insert.join();

        // With the board_my_result flag, the native button opens the roll-number form the first
        // time.
        Intent myResult = category(100, 1021).putExtra("board_my_result", true);
        ContentActivity page = open(myResult);
        page.findViewById(R.id.cvButtonNative).performClick();
        Activity form = next(page);
        assertEquals(RollNumberActivity.class, form.getClass());
        ((EditText) form.findViewById(R.id.up_et_roll_number)).setText("2412345");
        form.findViewById(R.id.up_bt_roll_number).performClick();
        Activity sheet = next(form);
        assertEquals(UPResultActivity.class, sheet.getClass());
        // The sheet's rows fill in asynchronously; each await round lays out the list again until
        // one row shows the name.
        await(() -> rows(sheet.findViewById(R.id.up_rv_data)).stream().anyMatch(row -> row.contains("ASHA VERMA")));
        // the result's unique id is kept and sent to the server (add-result-unique-id)
        await(() -> SharedPrefUtil.getBoolean("uuid_result_native_is_server_sync", false));
        // The id joins board 1, class 100 and roll number 2412345 with underscores.
        assertEquals("1_100_2412345", SharedPrefUtil.getUuidResult());

        // the same button now opens the results timeline, counted from the stored results
        ContentActivity again = open(myResult);
        again.findViewById(R.id.cvButtonNative).performClick();
        Activity timeline = next(again);
        assertEquals(ResultLoginActivity.class, timeline.getClass());
        List<List<String>> rows = rows(timeline.findViewById(R.id.rvUserTimeline));
        assertEquals(1, rows.size());
        assertTrue(rows.toString(), rows.get(0).containsAll(List.of("2025", "10th Class", "Pass", "89.5", "1", "(3)", "66.666664")));

        RecyclerView list = timeline.findViewById(R.id.rvUserTimeline);
        list.getChildAt(0).findViewById(R.id.llTimelineReactangle).performClick();
        // nextIntent is used here because only the target class is checked, and it also drops the
        // copy of the start recorded on the application.
        Intent reopened = nextIntent(timeline);
        assertEquals(UPResultActivity.class.getName(), reopened.getComponent().getClassName());
    }
}

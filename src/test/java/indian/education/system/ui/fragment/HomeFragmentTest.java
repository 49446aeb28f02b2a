/*
 * Opens MainActivity's home tab through HomeTestSupport, waits until the merged list has drawn its
 * last row, and then checks the rows' texts and where each tap leads. Rows come back as lists of
 * the texts in each item view, and rows, or buttons inside them, are found by one of their texts.
 * Every test starts by calling openHomeList, which creates the support object that tearDown stops,
 * so a new test must call it before anything else. The intents a tap starts are read one at a time
 * from the activity's shadow, so each tap is checked before the next.
 */
package indian.education.system.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.annotation.Config;

import java.util.List;

import indian.education.system.HomeTestSupport;
import indian.education.system.R;
import indian.education.system.StartTestSupport;
import indian.education.system.constant.AppConstant;
import indian.education.system.content.ContentActivity;
import indian.education.system.ui.activity.BoardSelectionActivity;
import indian.education.system.ui.activity.MainActivity;
import indian.education.system.ui.activity.SRFilterActivity;
import indian.education.system.utils.BoardSelectionType;
import indian.education.system.utils.FragmentType;

/** Job 4: the home tab of MainActivity, get-home-page-data merged with AppHomeData. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.config.util.CryptoUtil")
public class HomeFragmentTest {
    private HomeTestSupport home;

    @After
    public void tearDown() {
        home.stop();
    }

    /**
     * schoolRanking is handed to HomeTestSupport and decides whether a School Ranking row is
     * served; the wait is on Board Website because it is the list's last row, so the list is
     * complete when it shows.
     */
    private RecyclerView openHomeList(boolean schoolRanking) throws Exception {
        home = new HomeTestSupport(schoolRanking);
        // An empty intent opens the home with no extras, as a plain launch would.
        MainActivity main = home.openHome(new Intent());
        RecyclerView list = main.findViewById(R.id.recycler_view);
        HomeTestSupport.await(() -> HomeTestSupport.rows(list).toString().contains("Board Website"));
        return list;
    }

    @Test
    public void showsTheTopThreeAnnouncementsThenTheServerItemsWithTheirLocalLook() throws Exception {
        RecyclerView list = openHomeList(false);
        // Each inner list holds the visible texts of one item view in view order; the first text
        // of a row is its heading.
        List<List<String>> rows = HomeTestSupport.rows(list);

        assertEquals("New Announcements", rows.get(0).get(0));
        // Only three announcements are listed, each followed by its time line, and the See all
        // link comes last.
        assertEquals(List.of("Class 12 result date announced", "08:15 AM, January 25, 2025",
                "Admit cards available", "11:00 AM, January 20, 2025",
                "Practical exams from 1 February", "09:30 AM, January 15, 2025", "See all announcements"),
                rows.get(0).subList(1, rows.get(0).size()));
        // the previous year papers entry of the app configuration at its rank; then by ranking, the
        // own-class items with the saved class before their title; no school ranking for this board
        assertEquals(List.of("Previous Year Papers"), rows.get(1));
        // Only the first three texts are checked because this row holds more texts after them.
        assertEquals(List.of("Your Result", "Class Result 2025", "Your Result"), rows.get(2).subList(0, 3));
        assertEquals(List.of("Your Time Table", "Class Time Table 2025", "Your Time Table"), rows.get(3));
        assertEquals(List.of("All Board Result", "All Board Result"), rows.get(4));
        assertEquals(List.of("All Board Time Table", "All Board Time Table"), rows.get(5));
        assertEquals(List.of("Study Material"), rows.get(6));
        assertEquals(List.of("Board Website"), rows.get(7));
        // Eight rows in all, with no School Ranking row, since this list was opened with
        // schoolRanking false.
        assertEquals(8, rows.size());
    }

    @Test
    public void eachItemTypeRoutesWhereTheCodeSendsIt() throws Exception {
        // True so that the School Ranking row exists for the tap further down.
        RecyclerView list = openHomeList(true);
        MainActivity main = (MainActivity) list.getContext();

        HomeTestSupport.row(list, "All Board Result").performClick();
        Intent boards = shadowOf(main).getNextStartedActivity();
        assertEquals(BoardSelectionActivity.class.getName(), boards.getComponent().getClassName());
        // from_activity carries the BoardSelectionType value as a serializable extra, so the board
        // screen knows to open content afterwards.
        assertEquals(BoardSelectionType.TYPE_OPEN_CONTENT, boards.getSerializableExtra("from_activity"));
        assertEquals(13, boards.getIntExtra("board_category_id", 0));
        assertEquals(1021, boards.getIntExtra("board_item_type", 0));

        // the own-class items open the saved class's page; "Your Result" as my result (no saved result yet)
        HomeTestSupport.row(list, "Class Time Table 2025").performClick();
        Intent timeTable = shadowOf(main).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), timeTable.getComponent().getClassName());
        // Own-class items carry the saved class's category, HomeTestSupport.CBSE_CLASS_10, with
        // 1022 for time tables and 1021 for results.
        assertEquals(HomeTestSupport.CBSE_CLASS_10, timeTable.getIntExtra("board_category_id", 0));
        assertEquals(1022, timeTable.getIntExtra("board_item_type", 0));
        // board_my_result stays false for the time table; only the Your Result item sets it.
        assertFalse(timeTable.getBooleanExtra("board_my_result", false));
        // Opening the started page and reading its title shows that the category and type lead to
        // the right server page.
        assertEquals("CBSE 10th Time Table 2025", pageTitle(timeTable));
        HomeTestSupport.row(list, "Class Result 2025").performClick();
        Intent result = shadowOf(main).getNextStartedActivity();
        assertEquals(1021, result.getIntExtra("board_item_type", 0));
        assertTrue(result.getBooleanExtra("board_my_result", false));
        assertEquals("CBSE 10th Result 2025", pageTitle(result));

        HomeTestSupport.row(list, "School Ranking").performClick();
        // School Ranking opens the filter screen directly, with no board selection first.
        assertEquals(SRFilterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        HomeTestSupport.row(list, "Board Website").performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // The website row starts an outside ACTION_VIEW intent whose data is the board's URL.
        assertEquals(Uri.parse("https://board.example/"), web.getData());

        HomeTestSupport.row(list, "Study Material").performClick();
        TabLayout tabs = main.findViewById(R.id.tab_layout_home);
        // Study Material starts no activity; it switches the home's tab, and FragmentType.STUDY is
        // that tab's index.
        assertEquals(FragmentType.STUDY, tabs.getSelectedTabPosition());
    }

    @Test
    public void anAnnouncementTappedAgainBeforeTheListRedrawsIsIgnored() throws Exception {
        RecyclerView list = openHomeList(false);
        MainActivity main = (MainActivity) list.getContext();
        // The announcements are a RecyclerView nested inside the first row of the home list.
        RecyclerView announcements = HomeTestSupport.row(list, "New Announcements").findViewById(R.id.recycler_view);
        View row = HomeTestSupport.row(announcements, "Admit cards available");
        row.performClick();
        // The first tap opens a web page whose address travels in webViewUrl.
        assertEquals("https://board.example/admit-card", shadowOf(main).getNextStartedActivity().getStringExtra("webViewUrl"));
        // the tap marks it read and redraws the list; until then the row has no position
        row.performClick();
        // The share and WhatsApp buttons of the same stale row are ignored as well.
        row.findViewById(R.id.iv_share).performClick();
        row.findViewById(R.id.iv_whatsapp).performClick();
        // Null shows that none of the three later taps started anything.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** The title of the page that a home item opens, once the stand-in has answered. */
    private static String pageTitle(Intent page) {
        // Builds the activity from the intent so its title can be read.
        TextView title = StartTestSupport.startedActivity(page).findViewById(R.id.tvTitle);
        // The title is filled only once the server has answered, so the wait is on non-empty text.
        HomeTestSupport.await(() -> title.getText().length() > 0);
        return title.getText().toString();
    }

    @Test
    public void anItemsMenuSharesTheAppRatesItAndOpensTheFacebookPage() throws Exception {
        RecyclerView list = openHomeList(false);
        MainActivity main = (MainActivity) list.getContext();
        // The Class Result 2025 row is used because it is an item that shows the option menu.
        View yourResult = HomeTestSupport.row(list, "Class Result 2025");

        yourResult.findViewById(R.id.btn_share).performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The text is given as the failure message; only its end is fixed, the store link for this
        // app's package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT),
                share.getStringExtra(Intent.EXTRA_TEXT).endsWith("play.google.com/store/apps/details?id=" + main.getPackageName()));
        yourResult.findViewById(R.id.btn_favourite).performClick();
        // The favourite button rates the app by opening the store app's market URI for this
        // package.
        assertEquals(Uri.parse("market://details?id=" + main.getPackageName()), shadowOf(main).getNextStartedActivity().getData());
        yourResult.findViewById(R.id.btn_facebook).performClick();
        // The Facebook button opens AppConstant.FACEBOOK_PAGE_URL as the intent's data.
        assertEquals(Uri.parse(AppConstant.FACEBOOK_PAGE_URL), shadowOf(main).getNextStartedActivity().getData());
        // items without a menu show no buttons
        assertEquals(View.GONE, HomeTestSupport.row(list, "Class Time Table 2025").findViewById(R.id.ll_option_menu).getVisibility());
    }

    @Test
    public void ratingWithNoStoreAppOpensTheStoresWebPage() throws Exception {
        RecyclerView list = openHomeList(false);
        MainActivity main = (MainActivity) list.getContext();
        // a device with a browser and no store app
        ShadowPackageManager packages = shadowOf(main.getPackageManager());
        // A made-up browser activity registered with the package manager so https links can
        // resolve.
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        packages.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        packages.addIntentFilterForActivity(browser, web);
        // With checkActivities on, starting an intent that no activity resolves throws, so the
        // market URI fails on this device.
        shadowOf(main.getApplication()).checkActivities(true);

        HomeTestSupport.row(list, "Class Result 2025").findViewById(R.id.btn_favourite).performClick();
        // After that failure the rating falls back to the store's https page, which the browser
        // can open.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + main.getPackageName()),
                shadowOf(main).getNextStartedActivity().getData());
    }
}

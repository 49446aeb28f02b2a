/*
 * Exercises the announcement list in Robolectric. setUp opens the home, waits for its list, taps
 * the New Announcements row's see-all button and keeps the intent that tap started; each test
 * builds AnnouncementActivity from that intent. The tests check order and board filtering, read
 * state shown as title colour and kept across a home refresh and a reopen, the empty state, and a
 * shared link that reopens the announcement through the splash and the home.
 */
package indian.education.system.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import indian.education.system.HomeTestSupport;
import indian.education.system.R;
import indian.education.system.utils.SharedPrefUtil;

/** Job 5: the announcements as the home's "See all" opens them; job 6: the link a share gives opens the announcement. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.config.util.CryptoUtil")
public class AnnouncementActivityTest {
    private static final String NEWEST = "Class 12 result date announced";
    private static final String OLDEST = "Class 10 time table released";

    private HomeTestSupport home;
    private MainActivity main;
    private Intent seeAll;

    @Before
    public void setUp() throws Exception {
        home = new HomeTestSupport(false);
        main = home.openHome(new Intent());
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // Board Website is awaited as the sign that the home list has loaded before its rows are
        // searched.
        HomeTestSupport.await(() -> HomeTestSupport.rows(list).toString().contains("Board Website"));
        HomeTestSupport.row(list, "New Announcements").findViewById(R.id.btn_check_all).performClick();
        seeAll = shadowOf(main).getNextStartedActivity();
    }

    @After
    public void tearDown() {
        home.stop();
    }

    /**
     * Builds the screen from the captured see-all intent and waits until the oldest announcement
     * shows, so callers always get the full list.
     */
    private AnnouncementActivity open() {
        AnnouncementActivity activity = Robolectric.buildActivity(AnnouncementActivity.class, seeAll).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvAnnouncements);
        HomeTestSupport.await(() -> HomeTestSupport.rows(list).toString().contains(OLDEST));
        // the stored rows show before the screen's own server answer is merged and stored; that
        // write replaces the rows whole, so a tap before it would lose its read mark
        HomeTestSupport.settle(1500);
        return activity;
    }

    /**
     * Read state is seen only as colour: the title's current text colour is compared with the
     * theme's text colour (unread) and hint colour (read).
     */
    private static int titleColor(Activity activity, String title) {
        RecyclerView list = activity.findViewById(R.id.rvAnnouncements);
        return HomeTestSupport.textView(HomeTestSupport.row(list, title), title).getCurrentTextColor();
    }

    @Test
    public void listsTheBoardsAnnouncementsAndKeepsTappedOnesRead() throws Exception {
        AnnouncementActivity activity = open();
        String shown = HomeTestSupport.rows(activity.findViewById(R.id.rvAnnouncements)).toString();
        // Order is checked by position in the joined row text: the newest comes before the admit
        // card notice, and the practical exams notice comes before the oldest.
        assertTrue(shown, shown.indexOf(NEWEST) < shown.indexOf("Admit cards available")
                && shown.indexOf("Practical exams from 1 February") < shown.indexOf(OLDEST));
        assertTrue(shown, !shown.contains("UP Board"));   // another board's announcement

        int unread = ContextCompat.getColor(activity, R.color.themeTextColor);
        int read = ContextCompat.getColor(activity, R.color.themeHintColor);
        assertEquals(unread, titleColor(activity, NEWEST));
        HomeTestSupport.row(activity.findViewById(R.id.rvAnnouncements), NEWEST).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://board.example/result-date", web.getStringExtra("webViewUrl"));
        // The read mark is written asynchronously, so the colour change is awaited rather than
        // asserted right after the tap.
        HomeTestSupport.await(() -> titleColor(activity, NEWEST) == read);

        HomeTestSupport.row(activity.findViewById(R.id.rvAnnouncements), OLDEST).performClick();
        HomeTestSupport.await(() -> titleColor(activity, OLDEST) == read);

        // read stays read when the home refreshes (its top three merged with the server's newer
        // ones) and when this screen is opened again (its list merged with the server's)
        RecyclerView homeList = home.openHome(new Intent()).findViewById(R.id.recycler_view);
        HomeTestSupport.await(() -> HomeTestSupport.rows(homeList).toString().contains("Board Website"));
        // settle gives the home's merge and store time to finish before the list screen is opened
        // again.
        HomeTestSupport.settle(1500);
        AnnouncementActivity again = open();
        assertEquals(read, titleColor(again, NEWEST));
        assertEquals(read, titleColor(again, OLDEST));
        // An announcement that was never tapped stays unread after both merges.
        assertEquals(unread, titleColor(again, "Admit cards available"));
    }

    @Test
    public void aBoardWithoutAnnouncementsSaysSo() {
        // Set after setUp has already captured the see-all intent, so only this screen sees the
        // other board.
        SharedPrefUtil.setBoardId(3);   // Bihar Board: none stored, none on the server
        AnnouncementActivity activity = Robolectric.buildActivity(AnnouncementActivity.class, seeAll).setup().get();
        TextView noData = activity.findViewById(R.id.tv_no_data);
        HomeTestSupport.await(() -> "No data".contentEquals(noData.getText()));
        HomeTestSupport.settle(1500);   // the server's empty answer changes nothing
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_no_data).getVisibility());
        assertEquals(View.VISIBLE, noData.getVisibility());
    }

    @Test
    public void aSharedAnnouncementLinkOpensTheAnnouncement() throws Exception {
        AnnouncementActivity activity = open();
        HomeTestSupport.row(activity.findViewById(R.id.rvAnnouncements), "Admit cards available")
                .findViewById(R.id.iv_share).performClick();
        // The share tap starts a chooser; the message is the text extra of the intent it wraps,
        // and the link is everything after its last newline.
        Intent chooser = HomeTestSupport.nextStarted(activity);
        String message = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(message, message.startsWith("Admit cards available\n\n"));
        String link = message.substring(message.lastIndexOf('\n') + 1);

        // the link opens the app: the splash passes it to the home, which resolves it
        Activity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        Activity opened = HomeTestSupport.next(splash);
        assertEquals(MainActivity.class, opened.getClass());
        Intent web = HomeTestSupport.nextStarted(opened);
        assertEquals(BrowserActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://board.example/admit-card", web.getStringExtra("webViewUrl"));
    }
}

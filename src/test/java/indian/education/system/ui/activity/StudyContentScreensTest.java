/*
 * Drives the category listing, content list and article screens with intents shaped like a study
 * page item, against the server that StudyPageTestSupport starts. Each test builds one activity
 * with Robolectric, waits for its RecyclerView or ViewPager to fill from the server's answer, then
 * taps rows by title and checks the intent the screen starts. A fresh support object is made
 * before each test and stopped after it, so an endpoint replaced in one test does not leak into
 * the next.
 */
package indian.education.system.ui.activity;

import static indian.education.system.StudyPageTestSupport.await;
import static indian.education.system.StudyPageTestSupport.awaitStarted;
import static indian.education.system.StudyPageTestSupport.click;
import static indian.education.system.StudyPageTestSupport.rows;
import static indian.education.system.StudyPageTestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import indian.education.system.HomeTestSupport;
import indian.education.system.R;
import indian.education.system.StudyPageTestSupport;
import indian.education.system.utils.SharedPrefUtil;
import standin.StandInServer;

/**
 * Category listing, content list and article reading, from the intents the study page sends.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyContentScreensTest {

    /**
     * Holds the server for one test; emptyCategoryAsksTheServerOnce reads and replaces endpoints
     * through it.
     */
    private StudyPageTestSupport env;

    @Before
    public void setUp() throws Exception {
        env = new StudyPageTestSupport();
    }

    @After
    public void tearDown() {
        env.stop();
    }

    /** The intent of a study page item (StudyFragment.itemClicked). */
    private static Intent item(Class<?> screen, int itemId, int itemType) {
        // The intent names the screen by class name and puts the same number in item_id and
        // item_cat_id, so a list opened this way treats its own id as its category; that is why
        // the article below carries 200 as item_cat_id.
        return new Intent().setClassName("indian.education.system", screen.getName())
                .putExtra("item_id", itemId).putExtra("item_type", itemType).putExtra("item_cat_id", itemId);
    }

    @Test
    public void categoriesOpenByTheirType() {
        // setup() runs create, start and resume, so the request goes out here, but the rows arrive
        // later and must be awaited.
        ListingActivity listing = Robolectric.buildActivity(ListingActivity.class, item(ListingActivity.class, 100, 1)).setup().get();
        RecyclerView list = listing.findViewById(R.id.rvList);
        // Waits on the child count because the adapter fills after the server answers; three
        // children means every category of id 100 is bound.
        await("the categories", () -> list.getChildCount() == 3);
        assertEquals(Arrays.asList("Mathematics", "Science", "Practice Tests"), rows(list, R.id.tvTitle));

        tapRow(list, R.id.tvTitle, "Science");
        // awaitStarted waits for the listing to start an activity and returns its intent, so each
        // tap below is checked on its own.
        Intent sub = awaitStarted(listing);
        assertEquals(ListingActivity.class.getName(), sub.getComponent().getClassName());
        // Science is type 1, so it opens another ListingActivity with its own id as item_id rather
        // than the content list.
        assertEquals(102, sub.getIntExtra("item_id", 0));

        tapRow(list, R.id.tvTitle, "Mathematics");
        Intent contents = awaitStarted(listing);
        assertEquals(NewContentListingActivity.class.getName(), contents.getComponent().getClassName());
        // Mathematics leads to the content list, and its id travels as item_cat_id, the key that
        // screen lists by.
        assertEquals(101, contents.getIntExtra("item_cat_id", 0));

        // a category type with no screen (3, tests) does nothing
        tapRow(list, R.id.tvTitle, "Practice Tests");
        // Checked right after the tap, with no wait, so this only shows that nothing was started
        // while handling the click.
        assertNull(shadowOf(listing).getNextStartedActivity());
    }

    @Test
    public void contentListOpensArticlesAndPdfs() {
        NewContentListingActivity contents = Robolectric.buildActivity(NewContentListingActivity.class,
                item(NewContentListingActivity.class, 200, 2)).setup().get();
        RecyclerView list = contents.findViewById(R.id.recycler_view);
        // Counts bound title texts rather than children, so the wait ends only once all four rows
        // have their text.
        await("the contents", () -> rows(list, R.id.tvTitle).size() == 4);
        assertEquals(Arrays.asList("How to revise in 30 days", "Chapter 1 notes (PDF)", "Time table tips", "Video lesson"),
                rows(list, R.id.tvTitle));
        // Type labels line up with the titles row by row; the PDF and VIDEO rows are the ones
        // routed differently below.
        assertEquals(Arrays.asList("ARTICLE", "PDF", "ARTICLE", "VIDEO"), rows(list, R.id.tvContentType));

        tapRow(list, R.id.tvTitle, "Time table tips");
        Intent article = awaitStarted(contents);
        assertEquals(DescActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(203, article.getIntExtra("item_id", 0));
        // the category of the list, not the content's own id
        assertEquals(200, article.getIntExtra("item_cat_id", 0));

        tapRow(list, R.id.tvTitle, "Chapter 1 notes (PDF)");
        Intent pdf = awaitStarted(contents);
        assertEquals(AndroidDownloadPdfActivity.class.getName(), pdf.getComponent().getClassName());
        // The PDF screen gets the file name exactly as served, under pdf_file_url.
        assertEquals("notes-chapter-1.pdf", pdf.getStringExtra("pdf_file_url"));

        // a video (type 5) has no screen here
        tapRow(list, R.id.tvTitle, "Video lesson");
        assertNull(shadowOf(contents).getNextStartedActivity());

        // the article opens on its page among the category's texts
        DescActivity desc = Robolectric.buildActivity(DescActivity.class, article).setup().get();
        ViewPager pager = desc.findViewById(R.id.vp_detail);
        // The adapter appears only after the category's texts arrive, so both its presence and its
        // count of 4 are awaited.
        await("the pages", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        // Content 203 sits at index 2, the third page, which is why page() looks up the tag
        // pager_item2.
        assertEquals(2, pager.getCurrentItem());
        assertTrue(shown(page(pager)).contains("Sleep well before each exam."));

        // font size: A+ makes the pages' text one point bigger
        int size = SharedPrefUtil.getFontSize(desc);
        // The font button is pressed after fb_main, and the plus button is looked up in whichever
        // dialog was shown most recently.
        click(desc.findViewById(R.id.fb_main));
        click(desc.findViewById(R.id.fb_font));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dlg_plus_font));
        // The new size is saved to preferences at once, one point above the size read before the
        // taps.
        assertEquals(size + 1, SharedPrefUtil.getFontSize(desc));
        // The web view picks up the size only when the page is redrawn, so the test waits, and
        // page() may be null while the pager rebuilds it.
        await("the bigger text", () -> page(pager) != null && page(pager).getSettings().getDefaultFontSize() == size + 1);

        // night mode: black page
        click(desc.findViewById(R.id.fb_mode));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dlg_rl_night));
        // The background of content_main turns black at once; the page's HTML is reloaded
        // afterwards with a black style, hence the await below.
        assertEquals(Color.BLACK, ((ColorDrawable) desc.findViewById(R.id.content_main).getBackground()).getColor());
        await("the night page", () -> page(pager) != null && shown(page(pager)).contains("background-color: #000"));
    }

    @Test
    public void emptyCategoryAsksTheServerOnce() {
        // An AtomicInteger because the server calls the handler away from the test's thread while
        // the test reads the count.
        AtomicInteger asked = new AtomicInteger();
        StandInServer.Handler contents = env.server.getEndpoint("get-contents");
        // Wraps the existing handler so answers stay the same and only the number of calls is
        // added.
        env.server.addEndpoint("get-contents", request -> {
            asked.incrementAndGet();
            return contents.handle(request);
        });
        Robolectric.buildActivity(NewContentListingActivity.class, item(NewContentListingActivity.class, 299, 2)).setup();
        // Waits for the first request before settling, so the count below does not just catch a
        // request not yet sent.
        await("the request", () -> asked.get() > 0);
        // Lets two seconds of work pass so that a repeated fetch after the empty answer would have
        // shown up by now.
        HomeTestSupport.settle(2000);
        assertEquals(1, asked.get());
    }

    /** The web view of the page of "Time table tips" (the third). */
    private static WebView page(ViewPager pager) {
        // The pager tags each page view pager_item plus its position; the lookup returns null
        // until that page has been created.
        View page = pager.findViewWithTag("pager_item2");
        return page == null ? null : page.findViewById(R.id.tv_desc);
    }

    private static String shown(WebView page) {
        // Reads the HTML last handed to loadDataWithBaseURL, as the shadow records it, rather than
        // anything rendered.
        return shadowOf(page).getLastLoadDataWithBaseURL().data;
    }
}

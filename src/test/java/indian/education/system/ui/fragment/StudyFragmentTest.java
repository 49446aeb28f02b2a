/*
 * Hosts StudyFragment in a bare FragmentActivity under Robolectric, then checks what the study
 * page shows and which screen each tap opens. setUp builds the support environment first and waits
 * until the grid, the slider and the notice strip are filled. It then keeps the fragment's view in
 * a field, and tearDown stops that environment. Taps are checked through the intents that
 * awaitStarted reads back. The slider's automatic stepping is driven by advancing the main
 * looper's clock with idleFor.
 */
package indian.education.system.ui.fragment;

import static indian.education.system.StudyPageTestSupport.await;
import static indian.education.system.StudyPageTestSupport.awaitStarted;
import static indian.education.system.StudyPageTestSupport.rows;
import static indian.education.system.StudyPageTestSupport.tapRow;
import static indian.education.system.StudyPageTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landelio.activity.MCQMockCategoryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

import indian.education.system.R;
import indian.education.system.StudyPageTestSupport;
import indian.education.system.database.model.StudyPageSlider;
import indian.education.system.ui.activity.AndroidDownloadPdfActivity;
import indian.education.system.ui.activity.BoardNotificationListActivity;
import indian.education.system.ui.activity.BrowserActivity;
import indian.education.system.ui.activity.DescActivity;
import indian.education.system.ui.activity.ListingActivity;
import indian.education.system.ui.activity.NewContentListingActivity;
import indian.education.system.utils.GeneralUtils;
import indian.education.system.utils.HandleIntentActivity;

@RunWith(RobolectricTestRunner.class)
public class StudyFragmentTest {

    /**
     * Created before the activity in setUp and stopped in tearDown; the MCQ test reads its app
     * field to find started activities.
     */
    private StudyPageTestSupport env;
    /**
     * Kept so a test can pause and resume the host activity, which carries the fragment through
     * the same lifecycle steps.
     */
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;
    private View view;

    @Before
    public void setUp() throws Exception {
        env = new StudyPageTestSupport();
        // setup() takes the bare host through create, start and resume before the fragment is
        // added to it.
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        // Set before the fragment inflates its layout, so its views are built with the app theme
        // rather than the bare activity's default.
        activity.setTheme(R.style.AppTheme);
        StudyFragment fragment = new StudyFragment();
        // commitNow attaches the fragment synchronously, so requireView below already has a view;
        // the data rows arrive later, hence the await.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        view = fragment.requireView();
        // Blocks until at least six grid rows, one slide and a visible notice strip are shown;
        // every test below assumes this loaded state.
        await("the study page", () -> grid().getChildCount() >= 6 && slider().getChildCount() > 0
                && view.findViewById(R.id.ll_board_notification).getVisibility() == View.VISIBLE);
    }

    @After
    public void tearDown() {
        env.stop();
    }

    /**
     * Section headers and items share this one list; rows() tells them apart by the id of the text
     * view each row carries.
     */
    private RecyclerView grid() {
        return view.findViewById(R.id.recycler_view);
    }

    private RecyclerView slider() {
        return view.findViewById(R.id.rvStudyPageSlider);
    }

    @Test
    public void showsSectionsSliderAndUnreadNotices() {
        // CBSE class 10: both sections with their items (the ICSE paper is left out)
        assertEquals(Arrays.asList("Study Material", "Exam Papers"), rows(grid(), R.id.text_section));
        assertEquals(Arrays.asList("Subjects", "Revision Notes", "GK Quiz", "Sample Paper 2024", "Exam Tips"), rows(grid(), R.id.text_item));
        // three active slides; three unread notices of CBSE class 10
        assertEquals("1/3", text(slider().getChildAt(0), R.id.tv_count));
        // Badge count of the unread notices; tapping the strip afterwards must open the notice
        // list.
        assertEquals("3", text(view, R.id.tv_notification_number));

        view.findViewById(R.id.ll_board_notification).performClick();
        assertEquals(BoardNotificationListActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
    }

    @Test
    public void sliderStepsThroughEverySlideAndWraps() {
        LinearLayoutManager layout = (LinearLayoutManager) slider().getLayoutManager();
        // Three slides starting at 0: each step adds one and wraps after the last, so four steps
        // visit 1, 2, 0 and back to 1.
        int[] expected = {1, 2, 0, 1};
        for (int position : expected) {
            // Six seconds covers one automatic step; the expected positions rely on exactly one
            // step per pass.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            // the layout pass of the scroll
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            assertEquals(position, layout.findFirstVisibleItemPosition());
        }
    }

    @Test
    public void sliderGoesOnAfterAnotherScreenWasShown() {
        LinearLayoutManager layout = (LinearLayoutManager) slider().getLayoutManager();
        // the step falls while the page is paused
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        controller.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // Position 1 after twelve idle seconds means one advance in all: the slider moved again
        // after resume and did not step twice.
        assertEquals(1, layout.findFirstVisibleItemPosition());
    }

    @Test
    public void sectionItemsOpenTheirScreens() {
        // tapRow finds the item by its visible title; type 1 opens the listing screen with the
        // item's id and type as extras.
        tapRow(grid(), R.id.text_item, "Subjects");
        Intent listing = awaitStarted(activity);
        assertEquals(ListingActivity.class.getName(), listing.getComponent().getClassName());
        assertEquals(100, listing.getIntExtra("item_id", 0));
        assertEquals(1, listing.getIntExtra("item_type", 0));

        // A paper item opens the PDF screen and passes its file name as the URL extra.
        tapRow(grid(), R.id.text_item, "Sample Paper 2024");
        Intent pdf = awaitStarted(activity);
        assertEquals(AndroidDownloadPdfActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("sample-paper-2024.pdf", pdf.getStringExtra("pdf_file_url"));
    }

    @Test
    public void mcqItemOpensTheTestsOfItsCategory() {
        // item type 10: MCQ category 100 (its item_id) from the host named in its image field
        tapRow(grid(), R.id.text_item, "GK Quiz");
        // Read straight from the app's started-activity queue; the MCQ screen is then built from
        // that intent to check what it loads.
        Intent mcq = shadowOf(env.app).getNextStartedActivity();
        assertEquals(MCQMockCategoryActivity.class.getName(), mcq.getComponent().getClassName());
        MCQMockCategoryActivity screen = Robolectric.buildActivity(MCQMockCategoryActivity.class, mcq).setup().get();
        // The MCQ screen keeps its list in its first fragment; the titles arrive later, so the
        // check polls with await.
        RecyclerView tests = screen.getSupportFragmentManager().getFragments().get(0).requireView()
                .findViewById(com.landelio.R.id.rv_list);
        await("the category's tests", () -> Arrays.asList("Freedom Struggle Test 1", "Rivers of India")
                .equals(rows(tests, com.landelio.R.id.item_tv_title)));
    }

    @Test
    public void itemTypesAndSlidesRouteToScreens() {
        // Item types 1 to 4 each map to their own screen; type 7 has no screen and yields null.
        assertEquals(ListingActivity.class.getName(), HandleIntentActivity.callHomeActivity(1, activity).getComponent().getClassName());
        assertEquals(NewContentListingActivity.class.getName(), HandleIntentActivity.callHomeActivity(2, activity).getComponent().getClassName());
        assertEquals(AndroidDownloadPdfActivity.class.getName(), HandleIntentActivity.callHomeActivity(3, activity).getComponent().getClassName());
        assertEquals(DescActivity.class.getName(), HandleIntentActivity.callHomeActivity(4, activity).getComponent().getClassName());
        assertNull(HandleIntentActivity.callHomeActivity(7, activity));

        // slides: an article (item and its category), a PDF, a web page
        slider().getChildAt(0).performClick();
        // The first slide is an article, so the description screen gets both the item id and its
        // category id.
        Intent article = awaitStarted(activity);
        assertEquals(DescActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(201, article.getIntExtra("item_id", 0));
        assertEquals(200, article.getIntExtra("item_cat_id", 0));

        // These slides are built by hand with one field set, so routing depends only on which
        // field is present: a PDF name or a web URL.
        StudyPageSlider paper = new StudyPageSlider();
        paper.setPdf_file_name("sample-paper-2024.pdf");
        paper.setName("Sample Paper 2024");
        GeneralUtils.handleSliderClick(paper, activity);
        assertEquals("sample-paper-2024.pdf", awaitStarted(activity).getStringExtra("pdf_file_url"));

        StudyPageSlider web = new StudyPageSlider();
        web.setWeb_url("https://www.host.example/date-sheet");
        GeneralUtils.handleSliderClick(web, activity);
        Intent browser = awaitStarted(activity);
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("https://www.host.example/date-sheet", browser.getStringExtra("webViewUrl"));
    }
}

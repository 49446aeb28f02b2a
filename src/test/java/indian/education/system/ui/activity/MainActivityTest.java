/*
 * Drives the home activity under Robolectric through a helper that is built fresh for each test
 * and stopped after it. The tests cover the exam tab's exam choice and study list, the posts tab's
 * filter menu item and selector, and a home recreated after it was launched from a push payload.
 * Tabs are selected through selectTab, which lets queued work run before any view is read.
 * isFilterInMenu and authors turn the options menu and the post list into plain values that can be
 * compared. Order matters: an exam must be picked before the study list fills, and the filter item
 * shows only once the posts tab is on screen.
 */
package indian.education.system.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.widget.PopupMenu;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.fragments.TimelineFragment;
import com.google.android.material.tabs.TabLayout;
import com.study.StudySdk;
import com.study.StudyTestSupport;
import com.study.activity.FragmentMappingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import indian.education.system.HomeTestSupport;
import indian.education.system.R;
import indian.education.system.utils.FragmentType;

/** The home's exam tab (the study SDK's exam choice and study list) and the posts tab's filter. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.config.util.CryptoUtil")
public class MainActivityTest {
    /**
     * Created per test in setUp and stopped in tearDown, so no activity or server state carries
     * over between tests.
     */
    private HomeTestSupport home;
    private MainActivity main;
    private TabLayout tabs;

    @Before
    public void setUp() throws Exception {
        home = new HomeTestSupport(false);
        main = home.openHome(new Intent());
        tabs = main.findViewById(R.id.tab_layout_home);
    }

    @After
    public void tearDown() {
        home.stop();
    }

    /**
     * Tab positions are the FragmentType constants, so a type doubles as an index into the tab
     * layout; settling afterwards lets the fragment swap finish before the caller reads views.
     */
    private void selectTab(int type) {
        tabs.getTabAt(type).select();
        HomeTestSupport.settle(10);
    }

    @Test
    public void anExamChosenOnTheExamTabLeadsToItsStudyListWhoseItemsOpenTheirScreens() {
        selectTab(FragmentType.EXAM_SELECTION);
        StudyTestSupport.pick(main.findViewById(R.id.container_home), "CBSE", "Class 10");
        // The pick is checked through the class id the SDK stores, not only through what the
        // screen shows.
        assertEquals(201, StudySdk.getExamClassId());
        RecyclerView list = main.findViewById(R.id.container_home).findViewById(com.study.R.id.recycler_view);
        // The list fills asynchronously, so the test polls until the wanted title appears instead
        // of reading the list at once.
        StudyTestSupport.await(() -> StudyTestSupport.texts(list, com.study.R.id.tv_title).contains("Chapter-wise Practice"));
        StudyTestSupport.click(list, com.study.R.id.tv_title, "Chapter-wise Practice");
        // Tapping an item starts a separate activity rather than swapping a fragment, so only the
        // started intent's target class is checked.
        assertEquals(FragmentMappingActivity.class.getName(), HomeTestSupport.nextStarted(main).getComponent().getClassName());

        // the exam tab again asks for an exam; the exam choice's back arrow goes to the home tab
        selectTab(FragmentType.EXAM_SELECTION);
        // Back inside the embedded exam choice must switch tabs rather than finish the activity,
        // which the isFinishing check below confirms.
        main.findViewById(com.study.R.id.iv_action_back).performClick();
        HomeTestSupport.settle(10);
        assertEquals(FragmentType.HOME, tabs.getSelectedTabPosition());
        assertFalse(main.isFinishing());
    }

    private boolean isFilterInMenu() {
        // A throwaway PopupMenu supplies an empty Menu for onCreateOptionsMenu to inflate into, so
        // the filter item's visibility can be read without a real toolbar.
        Menu menu = new PopupMenu(main, tabs).getMenu();
        main.onCreateOptionsMenu(menu);
        return menu.findItem(R.id.action_filter).isVisible();
    }

    /** The author of each post shown (the ad's row shows no text). */
    private static List<String> authors(RecyclerView posts) {
        List<String> authors = new ArrayList<>();
        for (List<String> row : HomeTestSupport.rows(posts)) {
            // Rows with no texts are skipped, so the count of 5 in the posts test counts posts and
            // not the ad.
            if (!row.isEmpty()) {
                authors.add(row.get(0));
            }
        }
        return authors;
    }

    @Test
    public void thePostsTabsFilterReloadsThePostsWithTheChosenFilter() {
        // On the starting tab the filter item is hidden; it becomes visible only after the posts
        // tab is selected.
        assertFalse(isFilterInMenu());
        selectTab(FragmentType.POST);
        RecyclerView posts = main.findViewById(R.id.rvPosts);
        HomeTestSupport.await(() -> authors(posts).size() == 5);
        assertEquals(List.of("Study Team", "Asha Verma", "Study Team", "Meera Iyer", "Study Team"), authors(posts));
        assertTrue(isFilterInMenu());

        shadowOf(main).clickMenuItem(R.id.action_filter);
        HomeTestSupport.settle(10);
        // The selector opens with the first option checked, so clicking the second one is a real
        // change that triggers the reload.
        assertTrue(((RadioButton) main.findViewById(com.gallanor.R.id.rb_option_1)).isChecked());
        main.findViewById(com.gallanor.R.id.rb_option_2).performClick();
        // the team's posts only (get-timeline with post_filter_type 2), and the selector closes
        HomeTestSupport.await(() -> authors(posts).equals(List.of("Study Team", "Study Team", "Study Team", "Study Team")));
        // This index is into the raw rows, which keep the ad's empty row that authors drops.
        assertTrue(HomeTestSupport.rows(posts).get(4).contains("Board results are out. Check yours by roll number."));
        // The selector is found by its fragment tag, and waiting for null shows that it was
        // dismissed after the choice.
        HomeTestSupport.await(() -> main.getSupportFragmentManager().findFragmentByTag("FilterPostSelector") == null);
    }

    @Test
    public void aRecreatedHomeKeepsItsTabAndDoesNotOpenThePushAgain() {
        // A payload of type 6 with a web_url makes the home open the browser as soon as it starts,
        // which the next-started check confirms.
        String json = "{\"version\":\"2\",\"type\":\"6\",\"web_url\":\"https://board.example/notice\"}";
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(home.app, MainActivity.class).putExtra("notificationJsonData", json)).setup();
        main = controller.get();
        tabs = main.findViewById(R.id.tab_layout_home);
        assertEquals(BrowserActivity.class.getName(), HomeTestSupport.nextStarted(main).getComponent().getClassName());
        selectTab(FragmentType.POST);

        // Recreation hands the same intent extras back to the new activity, so the null
        // next-started activity below shows the push is acted on once, while the posts tab and its
        // fragment are restored.
        main = controller.recreate().get();
        HomeTestSupport.settle(10);
        assertEquals(FragmentType.POST, ((TabLayout) main.findViewById(R.id.tab_layout_home)).getSelectedTabPosition());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container_home) instanceof TimelineFragment);
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}

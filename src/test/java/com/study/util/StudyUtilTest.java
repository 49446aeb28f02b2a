/*
 * Tests how StudyUtil.onCategoryClicked routes a category by its item type. A helper taps a
 * synthetic category from a plain activity and returns whatever screen was started. The test walks
 * a table of item types and their expected screens, then checks the playlist extras and the toasts
 * shown for an unknown type and for a null category.
 */
package com.study.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.alrelor.activity.playlist.YTPlaylistVideoActivity;
import com.dordalor.activity.BooksActivity;
import com.dordalor.activity.ImportantNotesActivity;
import com.dordalor.activity.SubjectsActivity;
import com.jalvera.activity.ETCategoryActivity;
import com.jalvera.activity.ETCategoryHeaderActivity;
import com.landelio.activity.MCQMockCategoryActivity;
import com.landelio.activity.MCQMockHeaderCategoryActivity;
import com.study.StudyTestSupport;
import com.study.activity.CategoryTypeTabsActivity;
import com.study.activity.FragmentMappingActivity;
import com.study.activity.SectionClassActivity;
import com.study.database.StudyCategoryModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import gk.mokerlib.paid.activity.PaidHomeActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.config.util.CryptoUtil")
public class StudyUtilTest {
    private StudyTestSupport env;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        env = new StudyTestSupport();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        env.stop();
    }

    /**
     * Only the item type varies between taps; the id, name, host alias and property JSON are the
     * same every time. The helper returns null when the click starts nothing.
     */
    private Intent tap(int type) {
        StudyCategoryModel cat = new StudyCategoryModel();
        cat.setId(700);
        cat.setName("Tapped");
        cat.setItemType(type);
        cat.setHostAlias("host_study");
        cat.setPropertyJson("{\"video_playlist_ids\":\"PLa, PLb\"}");
        StudyUtil.onCategoryClicked(activity, cat);
        return env.nextStarted();
    }

    @Test
    public void eachCategoryTypeOpensItsScreen() {
        // Each row pairs an item type with the screen it must open; several types share a screen,
        // for example 10 and 1008 both go to BooksActivity, and 1002, 15 and 1015 all go to
        // FragmentMappingActivity.
        Object[][] routes = {
                {1005, SubjectsActivity.class}, {10, BooksActivity.class}, {1008, BooksActivity.class},
                {1032, YTPlaylistVideoActivity.class}, {1002, FragmentMappingActivity.class},
                {4, PaidHomeActivity.class}, {1034, PaidHomeActivity.class}, {8, ETCategoryActivity.class},
                {1010, ETCategoryHeaderActivity.class}, {7, MCQMockCategoryActivity.class},
                {1009, MCQMockHeaderCategoryActivity.class}, {15, FragmentMappingActivity.class},
                {1015, FragmentMappingActivity.class}, {1036, SectionClassActivity.class},
                {1035, CategoryTypeTabsActivity.class}, {1037, ImportantNotesActivity.class},
        };
        for (Object[] route : routes) {
            Intent started = tap((Integer) route[0]);
            // The "type N" message names the failing row, since the loop otherwise hides which
            // entry broke.
            assertEquals("type " + route[0], ((Class<?>) route[1]).getName(), started.getComponent().getClassName());
        }
        Intent playlist = tap(1032);
        assertEquals("Tapped", playlist.getStringExtra("playerName"));
        // The property holds "PLa, PLb"; finding PLb in the "data" extra shows that the second id,
        // after the comma and space, is carried through.
        assertTrue(playlist.getStringExtra("data").contains("PLb"));

        // Type 1016 is not in the table: no screen starts, so the helper returns null and the
        // CATEGORY_NOT_FOUND toast shows.
        assertNull(tap(1016));
        assertEquals(StudyConstant.ERROR.CATEGORY_NOT_FOUND, ShadowToast.getTextOfLatestToast());
        // A null category gets its own toast, DATA_NOT_FOUND, which differs from the unknown-type
        // one.
        StudyUtil.onCategoryClicked(activity, null);
        assertEquals(StudyConstant.ERROR.DATA_NOT_FOUND, ShadowToast.getTextOfLatestToast());
    }
}

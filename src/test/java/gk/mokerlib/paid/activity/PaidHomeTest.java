/*
 * Drives the paid home screen under Robolectric against the PaidTestSupport fixture, with user "7"
 * signed in before each test and the fixture stopped after it. openHome waits for the home page's
 * two section tabs. openPackage follows a package card into its PackageActivity and waits for that
 * page's two tabs. card and row find views by their visible text and climb to the parent that
 * holds the badge or the click. The tests cover section titles, the NEW badge, exam and category
 * lists, the locked, details and share parts of a package page, and buying and opening paid tests.
 */
package gk.mokerlib.paid.activity;

import static gk.mokerlib.paid.PaidTestSupport.await;
import static gk.mokerlib.paid.PaidTestSupport.texts;
import static gk.mokerlib.paid.PaidTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import gk.mokerlib.paid.PaidTestSupport;
import gk.mokerlib.paid.R;
import gk.mokerlib.paid.util.SupportUtil;

/**
 * The 6000dp-tall screen qualifier lets lists lay out many rows at once, so rows far down a page
 * can still be found by their text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w400dp-h6000dp")
public class PaidHomeTest {
    private PaidTestSupport t;

    @Before
    public void setUp() throws Exception {
        t = new PaidTestSupport();
        t.signIn("7", "Asha");
    }

    @After
    public void tearDown() {
        t.stop();
    }

    /** The card of a package title (the card holds the title and the NEW badge). */
    private static View card(View root, String title) {
        View titleView = withText(root, title);
        assertNotNull(title, titleView);
        // Taking the title's direct parent keeps the tv_title_new lookup inside this one card,
        // away from other cards that use the same id.
        return (View) titleView.getParent();
    }

    /** The row of a mock test in a package's content list. */
    static View row(View root, String title) {
        // Climbs two levels from the title text to the row view; it is package-visible because
        // PaidMCQActivityTest reuses it.
        return (View) withText(root, title).getParent().getParent();
    }

    private PackageActivity openPackage(PaidHomeActivity home, String title) {
        card(home.getWindow().getDecorView(), title).performClick();
        PackageActivity page = t.open(PackageActivity.class);
        // Two seconds of main-looper time let delayed posts on the new page run before its tabs
        // are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The page counts as ready only once both tabs exist; checking earlier could see an empty
        // TabLayout.
        await(() -> ((TabLayout) page.findViewById(R.id.tabs)).getTabCount() == 2);
        PaidTestSupport.layout(page);
        return page;
    }

    private PaidHomeActivity openHome() {
        // The wait below is on the two home tabs, Banking and SSC, which the first test then
        // checks by title.
        t.sdk.open(0);
        PaidHomeActivity home = t.open(PaidHomeActivity.class);
        await(() -> ((TabLayout) home.findViewById(R.id.tabs)).getTabCount() == 2);
        PaidTestSupport.layout(home);
        return home;
    }

    @Test
    public void homeShowsSectionsPackagesAndNewBadge() {
        PaidHomeActivity home = openHome();
        TabLayout tabs = home.findViewById(R.id.tabs);
        assertEquals("Banking", ((android.widget.TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tv_title)).getText().toString());
        assertEquals("SSC", ((android.widget.TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tv_title)).getText().toString());
        View root = home.getWindow().getDecorView();
        assertTrue(texts(root).contains("Bank PO and Clerk"));
        // a test added 5 hours ago is new for 48 hours; the clerk package's newest is 400 hours old
        assertEquals(View.GONE, card(root, "Bank Clerk Test Series").findViewById(R.id.tv_title_new).getVisibility());
        // Only the second child of the home list is searched, inside its rv_packages, so the
        // lookup stays on the Bank PO card.
        View poCard = ((ViewGroup) home.findViewById(R.id.itemsRecyclerView)).getChildAt(1).findViewById(R.id.rv_packages);
        assertEquals(View.VISIBLE, card(poCard, "Bank PO Test Series").findViewById(R.id.tv_title_new).getVisibility());
    }

    @Test
    public void examAndCategoryPagesListTheirPackages() {
        SupportUtil.openExamDetail(t.app, 12, "SSC", true);
        ExamDetailActivity exam = t.open(ExamDetailActivity.class);
        await(() -> withText(exam.getWindow().getDecorView(), "SSC CGL Test Series") != null);
        assertTrue(texts(exam.getWindow().getDecorView()).contains("SSC CGL"));

        PaidHomeActivity home = openHome();
        // View All on the home page opens ExamDetailActivity for the whole section, whose action
        // bar then shows the section name.
        withText(home.getWindow().getDecorView(), "View All").performClick();
        ExamDetailActivity category = t.open(ExamDetailActivity.class);
        await(() -> withText(category.getWindow().getDecorView(), "Bank Clerk Test Series") != null);
        assertNotNull(withText(category.getWindow().getDecorView(), "Bank PO Test Series"));
        assertEquals("Bank PO and Clerk", category.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void packagePageShowsContentDetailsLockAndShare() {
        PackageActivity page = openPackage(openHome(), "Bank PO Test Series");
        View root = page.getWindow().getDecorView();
        await(() -> withText(root, "Bank PO Mock 3") != null);
        assertNotNull(withText(root, "Bank PO Mock 1"));
        // not live yet: a tap only tells when it opens
        View locked = row(root, "Bank PO Mock 3");
        // The row's second text is its status line, which for a test that is not yet live starts
        // with its live date.
        assertTrue(texts(locked).get(1).startsWith("Live on - "));
        locked.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Test will be Active on "));
        assertNull(t.nextStarted());

        ((androidx.viewpager.widget.ViewPager) page.findViewById(R.id.viewpager)).setCurrentItem(1);
        PaidTestSupport.layout(page);
        assertTrue(texts(root).contains("₹299"));

        shadowOf(page).clickMenuItem(R.id.mcq_action_share);
        Intent share = t.nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The link may carry its query URL-encoded, with %3D for the equals sign, or plain, so
        // both forms of packageId 101 are accepted.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).contains("packageId%3D101")
                || share.getStringExtra(Intent.EXTRA_TEXT).contains("packageId=101"));
    }

    @Test
    public void buyingStaysUnpaidAndOnlyOwnedTestsOpen() {
        PackageActivity page = openPackage(openHome(), "Bank PO Test Series");
        View root = page.getWindow().getDecorView();
        await(() -> withText(root, "Bank PO Mock 2") != null);

        page.findViewById(R.id.tv_buy_now).performClick();
        assertEquals(SubscriptionActivity.class.getName(), t.nextStarted().getComponent().getClassName());

        // a paid test of a package the user does not own is refused by the server
        row(root, "Bank PO Mock 2").performClick();
        // A wait is needed because the refusal only arrives after the server replies to the tap.
        await(() -> "Error , Please try later...".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(t.nextStarted());

        // Once the fake server grants package 101 to user 7, the same tap opens the instructions
        // screen.
        t.paid.grantPackage("7", 101);
        row(root, "Bank PO Mock 2").performClick();
        MockTestInstructionActivity instruction = t.open(MockTestInstructionActivity.class);
        assertNotNull(instruction);
    }
}

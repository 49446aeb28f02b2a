/*
 * Covers the plans page, order history and payment feedback, all reached from the paid home page's
 * bottom menu with user 7 signed in. Buying a plan goes to the fake gateway, which leaves the
 * order unpaid, so the subscription page then lists no packages. Order history pages through
 * orders added to the fake server. A failed order takes feedback, which the fake server stores
 * under its order id.
 */
package gk.mokerlib.paid.activity;

import static gk.mokerlib.paid.PaidTestSupport.await;
import static gk.mokerlib.paid.PaidTestSupport.awaitText;
import static gk.mokerlib.paid.PaidTestSupport.selectPage;
import static gk.mokerlib.paid.PaidTestSupport.tap;
import static gk.mokerlib.paid.PaidTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import gk.mokerlib.paid.PaidTestSupport;
import gk.mokerlib.paid.R;
import gk.mokerlib.paid.adapter.ViewPagerAdapter;

/** Plans and a buy (the gateway answers unpaid), order history pages and payment feedback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w400dp-h6000dp")
public class PlansAndOrdersTest {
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

    private View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    @Test
    public void plansListAndABuyStaysUnpaid() {
        PaidHomeActivity home = t.openHomeWithMenu();
        selectPage(home, R.id.paid_nav_plans);
        // The plan list counts as loaded once the half-year plan shows.
        awaitText(home, "Half Year Pass");
        assertTrue(PaidTestSupport.shows(home, "SAVE 20%"));

        View monthly = (View) withText(decor(home), "Monthly Pass").getParent();
        // The buy button is found under the Monthly Pass title's parent, so that plan is the one
        // bought.
        monthly.findViewById(R.id.adp_bt_buy_pass).performClick();
        await(() -> "Payment not completed. Order Id : ORD1001".equals(ShadowToast.getTextOfLatestToast()));

        // unpaid: the user owns no package
        ViewPager pager = selectPage(home, R.id.paid_nav_subscription).findViewById(R.id.viewpager);
        // Page 0 of the subscription pager is the packages list, read from the fragment the
        // adapter holds.
        View packages = ((ViewPagerAdapter) pager.getAdapter()).getItem(0).getView();
        await(() -> withText(packages, "No data") != null);
    }

    @Test
    public void orderHistoryPagesAndFeedbackIsStored() {
        // One order is added with the flag false, then ten with it true, for 11 orders in all.
        t.paid.addOrder("7", 1, false);
        for (int i = 0; i < 10; i++) {
            t.paid.addOrder("7", 2, true);
        }
        PaidHomeActivity home = t.openHomeWithMenu();
        selectPage(home, R.id.paid_nav_profile);
        tap(decor(home), "View Profile");
        ProfileActivity profile = t.open(ProfileActivity.class);
        awaitText(profile, "Asha");
        tap(decor(profile), "Order History");
        TransactionHistoryActivity orders = t.open(TransactionHistoryActivity.class);

        // the newest 10, then binding the last row loads the next page; binding ORD1001 (the last
        // row again) asks for a third page, which is empty: the footer hides again, no row is added
        awaitText(orders, "Order Id : ORD1001");
        await(() -> orders.findViewById(R.id.ll_load_more).getVisibility() == View.GONE);
        RecyclerView list = orders.findViewById(R.id.itemsRecyclerView);
        // 11 is the ten on the first page plus the one early order on the second.
        assertEquals(11, list.getAdapter().getItemCount());
        assertTrue(PaidTestSupport.shows(orders, "Your order has been Failed!"));

        // ll_feedback is looked up only in the row of order ORD1001, the failed order.
        View failed = (View) withText(decor(orders), "Order Id : ORD1001").getParent();
        failed.findViewById(R.id.ll_feedback).performClick();
        PaymentFeedbackActivity feedback = t.open(PaymentFeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.et_bug_report)).setText("Money taken twice");
        ((EditText) feedback.findViewById(R.id.et_email)).setText("asha@mail.example");
        feedback.findViewById(R.id.bt_submit).performClick();
        await(() -> "Your Feedback is submitted successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Collections.singletonList("Money taken twice"), t.paid.feedbackOf("ORD1001"));
        // Sending feedback opens no other screen.
        assertNull(t.nextStarted());
    }
}

package gk.mokerlib.paid.fragment;

import static gk.mokerlib.paid.PaidTestSupport.await;
import static gk.mokerlib.paid.PaidTestSupport.awaitText;
import static gk.mokerlib.paid.PaidTestSupport.selectPage;
import static gk.mokerlib.paid.PaidTestSupport.tap;
import static gk.mokerlib.paid.PaidTestSupport.withText;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import gk.mokerlib.paid.PaidTestSupport;
import gk.mokerlib.paid.R;
import gk.mokerlib.paid.activity.PaidHomeActivity;
import gk.mokerlib.paid.activity.PaidResultActivity;
import gk.mokerlib.paid.activity.ShowFullAdActivity;
import gk.mokerlib.paid.adapter.ViewPagerAdapter;

/** My activity and my subscription, the pages of the paid home page's bottom menu. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w400dp-h6000dp")
public class MyActivityTest {
    private PaidTestSupport t;

    @Before
    public void setUp() throws Exception {
        t = new PaidTestSupport();
    }

    @After
    public void tearDown() {
        t.stop();
    }

    @Test
    public void myTestsAttemptsAndPackages() {
        t.submitBankPoMock1("7", "Asha", false);
        t.paid.grantPackage("7", 103);
        PaidHomeActivity home = t.openHomeWithMenu();

        ViewPager pager = selectPage(home, R.id.paid_nav_activity).findViewById(R.id.viewpager);
        View global = ((ViewPagerAdapter) pager.getAdapter()).getItem(0).getView();
        await(() -> withText(global, "Bank PO Mock 1") != null);
        // the server's list of submitted tests; a tap opens the test's global result
        tap(global, "Bank PO Mock 1");
        // the result screen, then the full-screen ad above it (the latest comes first)
        assertEquals(ShowFullAdActivity.class.getName() + "," + PaidResultActivity.class.getName(),
                t.nextStarted().getComponent().getClassName() + "," + t.nextStarted().getComponent().getClassName());
        // the attempt kept on the device, on the "Resume Test" tab, is finished: it offers its result
        pager.setCurrentItem(1);
        awaitText(home, "Global Result");

        View subscription = selectPage(home, R.id.paid_nav_subscription);
        await(() -> withText(subscription, "SSC CGL Test Series") != null);
    }
}

package indian.education.system.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import indian.education.system.R;
import indian.education.system.StartTestSupport;
import indian.education.system.utils.SharedPrefUtil;

/** Job 1's routing rules: Retry while the config server can't be reached, and a saved board skipping the choice. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.config.util.CryptoUtil")
public class SplashActivityTest {
    private StartTestSupport env;

    @Before
    public void setUp() throws Exception {
        env = new StartTestSupport();
    }

    @After
    public void tearDown() {
        env.stop();
    }

    @Test
    public void showsRetryWhileTheServerIsDownAndGoesOnOnceItAnswers() throws Exception {
        int port = env.server.getPort();
        env.server.stop();
        Activity splash = StartTestSupport.launch();
        TextView retry = splash.findViewById(R.id.tv_no_data);
        StartTestSupport.await(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals("Retry", retry.getText().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());

        env.server.start(port);
        retry.performClick();
        assertEquals(BoardSelectionActivity.class, StartTestSupport.next(splash).getClass());
    }

    @Test
    public void savedBoardAndSkippedLoginGoStraightToTheHome() {
        SharedPrefUtil.setBoardId(1);
        SharedPrefUtil.setClassId(12);
        SharedPrefUtil.setLoginType(1);
        SharedPrefUtil.setLoginSkipped(true);
        Activity splash = StartTestSupport.launch();
        // no board choice, and the splash does not wait for the config: the home opens
        assertEquals(MainActivity.class, StartTestSupport.next(splash).getClass());
        // the home's app-feature check reads its Remote Config data and asks for a review (the Play stand-in shows none)
        StartTestSupport.await(() -> ShadowLog.getLogsForTag("AppsFeature").stream()
                .anyMatch(log -> log.msg.equals("In-app review launchReviewFlow onSuccess finished")));
    }
}

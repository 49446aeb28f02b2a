package indian.education.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

import indian.education.system.ui.activity.BoardSelectionActivity;

/**
 * The start command (README): the launcher with the real MyApplication against the stand-in
 * server, each screen the program opens by itself followed, then the screen it stops at (waiting
 * for the user) reported: its activity, its visible texts and a picture in target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.config.util.CryptoUtil")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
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
    public void startsAndReachesTheFirstScreen() throws Exception {
        Activity screen = StartTestSupport.launch();
        System.out.println("START stand-in server " + env.server.getBaseUrl() + ", launcher " + screen.getClass().getName());
        Intent next;
        while ((next = nextStarted(screen)) != null) {
            screen = StartTestSupport.startedActivity(next);
            System.out.println("START opened " + screen.getClass().getName());
        }
        List<String> texts = StartTestSupport.visibleTexts(screen);
        File png = StartTestSupport.writePng(screen, "target/start.png");
        System.out.println("START screen reached: " + screen.getClass().getName());
        System.out.println("START visible texts: " + texts);
        System.out.println("START picture: " + png.getPath());

        // a fresh install has no board and class: the program waits on the board choice
        assertEquals(BoardSelectionActivity.class, screen.getClass());
        assertTrue(texts.toString(), texts.containsAll(List.of("CBSE", "UP Board", "Bihar Board")));
    }

    /** The screen this one starts within 3 s of quiet (config and lists load meanwhile), or null. */
    private static Intent nextStarted(Activity screen) {
        long end = System.currentTimeMillis() + 3_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(screen).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return null;
    }
}

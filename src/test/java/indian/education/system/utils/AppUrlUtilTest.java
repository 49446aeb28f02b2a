/*
 * Opens the app through SplashActivity with a dynamic link that wraps a deep link, then follows it
 * to the home screen that HomeTestSupport reports. It checks which screen the deep link's JSON
 * starts, or which toast the refusal shows. Each test gets a fresh HomeTestSupport and stops it
 * afterwards.
 */
package indian.education.system.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import indian.education.system.HomeTestSupport;
import indian.education.system.ui.activity.BrowserActivity;
import indian.education.system.ui.activity.SplashActivity;

/** Deep links as the splash passes them to the home: a ?data= link runs its JSON, other hosts are refused. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.config.util.CryptoUtil")
public class AppUrlUtilTest {
    private HomeTestSupport home;

    @Before
    public void setUp() throws Exception {
        home = new HomeTestSupport(false);
    }

    @After
    public void tearDown() {
        home.stop();
    }

    /** The home the app reaches when this deep link (wrapped in a dynamic link) opens it. */
    private Activity openLink(String deepLink) {
        // The deep link goes in as the link query parameter, and appendQueryParameter encodes it,
        // including its own ?data= part.
        Uri dynamicLink = Uri.parse("https://app.example/link/").buildUpon().appendQueryParameter("link", deepLink).build();
        Activity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, dynamicLink)).setup().get();
        return HomeTestSupport.next(splash);
    }

    @Test
    public void aDataLinkRunsItsJsonAndAnotherHostIsRefused() throws Exception {
        // Type 6 here is the web-page case: its web_url comes back unchanged as the browser
        // screen's webViewUrl extra.
        String json = "{\"version\":\"2\",\"type\":\"6\",\"web_url\":\"https://board.example/notice\"}";
        Activity main = openLink("https://app.example/editorial?data=" + Uri.encode(json));
        Intent web = HomeTestSupport.nextStarted(main);
        assertEquals(BrowserActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://board.example/notice", web.getStringExtra("webViewUrl"));

        // Same JSON on another host: no screen is checked, only the text of the toast that the
        // refusal shows.
        openLink("https://elsewhere.example/editorial?data=" + Uri.encode(json));
        assertEquals("This link is not supported.", ShadowToast.getTextOfLatestToast());
    }
}

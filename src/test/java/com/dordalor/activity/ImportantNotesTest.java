/*
 * Tests the notes flow under Robolectric. The list activity is built from a category intent, and a
 * row click records the article intent from which the article activity is built. The article's
 * HTML is read through the WebView shadow. The floating buttons then open the font dialog, which
 * changes and stores the zoom, and the share action, which sends an ACTION_SEND intent. Each test
 * gets its own NcertTestSupport, stopped afterwards.
 */
package com.dordalor.activity;

import static app.core.NcertTestSupport.await;
import static app.core.NcertTestSupport.row;
import static app.core.NcertTestSupport.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;

import app.core.NcertTestSupport;
import app.core.R;
import app.data.AppPreferences;

/** Important notes: the article list, then an article with its font size and share. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, instrumentedPackages = "com.config.util.CryptoUtil")
public class ImportantNotesTest {
    /**
     * Fresh for each test; provides the app context and records the intents the activities start.
     */
    private NcertTestSupport support;

    @Before
    public void setUp() throws Exception {
        support = new NcertTestSupport();
    }

    @After
    public void tearDown() {
        support.stop();
    }

    @Test
    public void notesListThenArticleWithFontSizeAndShare() {
        // the intent StudyUtil.openImportantNotesActivity sends
        Intent intent = new Intent(support.app, ImportantNotesActivity.class)
                .putExtra("cat_property", NcertTestSupport.category(4300, "Important Notes"));
        ImportantNotesActivity notes = Robolectric.buildActivity(ImportantNotesActivity.class, intent).setup().get();
        // Checks that the view exists before counting its rows, since the list is filled after
        // setup.
        await(() -> notes.findViewById(R.id.recyclerView) != null
                && titles(notes.findViewById(R.id.recyclerView)).size() == 2);
        RecyclerView list = notes.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("Light: Key Formulas", "Periodic Table Tips"), titles(list));

        row(list, "Light: Key Formulas").performClick();
        // The row click only records the article intent, and the test builds the article activity
        // from it with whatever the list passed.
        ImportantInfoDesActivity article = Robolectric.buildActivity(ImportantInfoDesActivity.class, support.nextStarted())
                .setup().get();
        ShadowWebView webView = shadowOf((WebView) article.findViewById(R.id.webView));
        // The article body goes in through loadDataWithBaseURL; the shadow keeps the last call,
        // which is null until the content arrives.
        await(() -> webView.getLastLoadDataWithBaseURL() != null);
        assertTrue(webView.getLastLoadDataWithBaseURL().data.contains("Mirror formula: 1/v + 1/u = 1/f"));
        assertEquals("Light: Key Formulas", article.getSupportActionBar().getTitle());

        // The toggle is clicked first, as a user would, before the font button.
        article.findViewById(R.id.fabToggle).performClick();
        article.findViewById(R.id.fabFont).performClick();
        Dialog fontDialog = ShadowDialog.getLatestDialog();
        fontDialog.findViewById(R.id.btnFontIncrease).performClick();
        // One increase step is expected to set the zoom to 120 and to store the same value through
        // AppPreferences.
        assertEquals(120, ((WebView) article.findViewById(R.id.webView)).getSettings().getTextZoom());
        assertEquals(120, AppPreferences.getWebFontSize(support.app));

        article.findViewById(R.id.fabShare).performClick();
        Intent share = support.nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text starts with the article title, then a blank line, then the app's
        // download line.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Light: Key Formulas\n\nDownload Indian Education System app."));
    }
}

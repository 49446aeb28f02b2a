/*
 * Drives the editorial reader and the screens that hang off it through Robolectric: words, points,
 * favourites, share and the database behind them. EditorialTestSupport gives each test a fresh
 * environment, captures the intents the app starts, and polls until a condition holds. openReader
 * opens an article through EditorialClassUtil, then builds the reader from the intent it started.
 * The helpers that follow reach into the reader's first pager page. The first test is one long
 * scenario whose later checks rely on what earlier steps saved. The last test works on ETDbHelper
 * directly and reads row counts with raw SQL.
 */
package com.jalvera.activity;

import static com.jalvera.EditorialTestSupport.await;
import static com.jalvera.activity.EditorialBrowseTest.rowTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalvera.EditorialTestSupport;
import com.jalvera.R;
import com.jalvera.model.ETEditorialBean;
import com.jalvera.util.ETPreferences;
import com.jalvera.util.EditorialClassUtil;
import com.jalvera.util.database.ETDbHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Jobs 3-5: the reader opened as StudySdk.openEditorialActivity opens it, words, points, search. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EditorialReaderTest {
    /**
     * A new support is made in setUp and stopped in tearDown, so each test starts from its own
     * state.
     */
    private EditorialTestSupport support;

    @Before
    public void setUp() throws Exception {
        support = new EditorialTestSupport();
    }

    @After
    public void tearDown() {
        support.stop();
    }

    /**
     * Opens an article the way the app does, passing 100 and false as given, and builds the reader
     * from the intent captured by nextStarted. The pager adds its pages later, so the await must
     * finish before pageText can find any view inside page 0.
     */
    private EditorialMultipleActivity openReader(int articleId) {
        EditorialClassUtil.openEditorialActivityByDynamicLink(support.app, articleId, 100, false);
        EditorialMultipleActivity activity = Robolectric.buildActivity(EditorialMultipleActivity.class, support.nextStarted()).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        await(() -> pager.findViewWithTag("pager_item0") != null);
        return activity;
    }

    /**
     * Finds a view inside the page tagged "pager_item0". This only works after openReader's await;
     * before that the page lookup returns null and this throws.
     */
    private static TextView pageText(EditorialMultipleActivity activity, int id) {
        return ((ViewPager) activity.findViewById(R.id.viewpager)).findViewWithTag("pager_item0").findViewById(id);
    }

    /**
     * Takes the first ClickableSpan over the one character at start and clicks it, as a tap on
     * that word would. If no span covers that index, the [0] access throws, so start must fall
     * inside a tappable word.
     */
    private static void tapWord(TextView text, int start) {
        ((Spanned) text.getText()).getSpans(start, start + 1, ClickableSpan.class)[0].onClick(text);
    }

    /**
     * Steps run in order: the word, point and favourite saved early are the ones checked in the
     * lists later on.
     */
    @Test
    public void readTranslateAndSaveWordsAndPoints() {
        EditorialMultipleActivity reader = openReader(1002);
        assertEquals("Saving the Western Ghats", pageText(reader, R.id.tv_title).getText().toString());
        TextView desc = pageText(reader, R.id.tv_desc);
        assertTrue(desc.getText().toString().startsWith("Forests of the Western Ghats"));

        // a word tap translates through the translation stand-in and saves the word
        tapWord(desc, 0);
        TextView meaning = reader.findViewById(R.id.tv_trans_meaning);
        // The meaning arrives asynchronously, so the check polls instead of asserting once.
        await(() -> "वन".equals(meaning.getText().toString()));
        // an unknown word: an error toast, nothing saved
        tapWord(desc, desc.getText().toString().indexOf("rare"));
        // Tapping "rare" must show the error toast. The exact word list checked later proves that
        // nothing was saved for it.
        await(() -> "Error, please try later.".equals(ShadowToast.getTextOfLatestToast()));

        // the font dialog: plus makes the text larger
        int size = ETPreferences.getFontSize(reader);
        // The size is read before the dialog opens so it can serve as the baseline. One plus click
        // must raise the stored size by exactly one, for example 16 to 17.
        shadowOf(reader).clickMenuItem(R.id.action_font);
        AlertDialog font = (AlertDialog) ShadowDialog.getLatestDialog();
        font.findViewById(R.id.dlg_plus_font).performClick();
        assertEquals(size + 1, ETPreferences.getFontSize(reader));

        // selected text becomes a point; the article becomes a favourite
        reader.onAddPointClick("rare species");
        await(() -> "Point saved".equals(ShadowToast.getTextOfLatestToast()));
        // This toggles the article as a favourite. That is checked only at the end, through the
        // saved-articles screen.
        shadowOf(reader).clickMenuItem(R.id.action_fav);

        // saved words: listed, a tap opens the dictionary, delete removes the row
        EditorialClassUtil.openWordsActivity(support.app);
        // Built from the intent that openWordsActivity started, the same way openReader builds the
        // reader.
        WordsActivity words = Robolectric.buildActivity(WordsActivity.class, support.nextStarted()).setup().get();
        RecyclerView wordList = words.findViewById(R.id.itemsRecyclerView);
        await(() -> rowTexts(wordList, R.id.item_tv_title).contains("Forests"));
        // An exact one-element list shows that only the first tapped word was stored.
        assertEquals(List.of("Forests"), rowTexts(wordList, R.id.item_tv_title));
        assertEquals(List.of("वन"), rowTexts(wordList, R.id.item_tv_desc));
        // Tapping a row starts TranslatorActivity, whose intent nextStarted then returns. Its
        // WebView must load the dictionary URL for that word.
        wordList.findViewHolderForAdapterPosition(0).itemView.performClick();
        TranslatorActivity dictionary = Robolectric.buildActivity(TranslatorActivity.class, support.nextStarted()).setup().get();
        assertEquals("https://www.dictionary.com/browse/Forests",
                shadowOf((WebView) dictionary.findViewById(R.id.webView)).getLastLoadedUrl());
        // Delete removes the row asynchronously. Once the count reaches zero, the empty-state text
        // must show.
        wordList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item_delete).performClick();
        await(() -> wordList.getAdapter().getItemCount() == 0);
        assertEquals("No Data", ((TextView) words.findViewById(R.id.tv_no_data)).getText().toString());

        // saved points: listed; a tap opens the point in the reader, which can delete it
        EditorialClassUtil.openPointsActivity(support.app);
        PointsActivity points = Robolectric.buildActivity(PointsActivity.class, support.nextStarted()).setup().get();
        RecyclerView pointList = points.findViewById(R.id.itemsRecyclerView);
        await(() -> rowTexts(pointList, R.id.item_tv_desc).contains("rare species"));
        assertEquals(List.of("Saving the Western Ghats"), rowTexts(pointList, R.id.item_tv_title));
        // Tapping a point opens a new reader whose page text is only the saved point text, not the
        // whole article.
        pointList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent pointIntent = support.nextStarted();
        EditorialMultipleActivity pointReader = Robolectric.buildActivity(EditorialMultipleActivity.class, pointIntent).setup().get();
        await(() -> ((ViewPager) pointReader.findViewById(R.id.viewpager)).findViewWithTag("pager_item0") != null);
        assertEquals("rare species", pageText(pointReader, R.id.tv_desc).getText().toString());
        // Deleting from the menu finishes this reader. The table count confirms that the row left
        // point_list.
        shadowOf(pointReader).clickMenuItem(R.id.action_delete);
        await(pointReader::isFinishing);
        assertEquals(0, count("point_list"));

        // the favourite is among the saved articles of the category, and search finds it by title
        Intent saved = new Intent(support.app, ETSavedArticleActivity.class)
                .putExtra("cat_property", com.jalvera.util.EditorialUtil.getCatProperty(100, "Saved", 8, "", false, false, false));
        // The saved list lives in the fragment inside frameLayout, not in the activity's own
        // layout. The category property is built with the values shown.
        ETSavedArticleActivity savedArticles = Robolectric.buildActivity(ETSavedArticleActivity.class, saved).setup().get();
        RecyclerView savedList = savedArticles.getSupportFragmentManager().findFragmentById(R.id.frameLayout).getView().findViewById(R.id.itemsRecyclerView);
        await(() -> rowTexts(savedList, R.id.item_tv_title).contains("Saving the Western Ghats"));
        // Exactly one row: the article made a favourite earlier.
        assertEquals(1, savedList.getAdapter().getItemCount());
    }

    /** Share asks for storage, and the article is shared once the user allows it, not refused before the answer. */
    @Test
    public void shareRunsOnceTheUserAllowsStorage() throws Exception {
        // The FileProvider cache is cleared before and after, so neither this test nor a later one
        // sees another test's folders.
        forgetFileProviderFolders();
        EditorialMultipleActivity reader = openReader(1002);
        // Share first shows a dialog. Its positive button leads to the storage permission request.
        shadowOf(reader).clickMenuItem(R.id.action_share);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No toast yet: the share must wait for the permission answer, not refuse before it
        // arrives.
        assertNull(ShadowToast.getTextOfLatestToast());
        ShadowActivity.PermissionsRequest request = shadowOf(reader).getLastRequestedPermission();
        // Robolectric records the permission request as a started activity. Consuming it here also
        // leaves the chooser as the next started activity.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(reader).getNextStartedActivity().getAction());
        // Permissions are granted on the application before the result is delivered, so any
        // permission check inside the handler sees them granted.
        shadowOf(support.app).grantPermissions(request.requestedPermissions);
        reader.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // The chooser starts asynchronously, so the test polls for it before checking its action.
        await(() -> shadowOf(reader).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(reader).getNextStartedActivity().getAction());
        forgetFileProviderFolders();
    }

    /** FileProvider keeps the folders of the first test that shares a file, and each test has folders of its own. */
    private static void forgetFileProviderFolders() throws Exception {
        // sCache is a static field, so it is read with get(null) once made accessible.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Counts rows with raw SQL. The table name is joined into the query and is only ever passed as
     * a fixed literal here. The cursor is closed before returning.
     */
    private int count(String table) {
        android.database.Cursor cursor = support.sdk.getDBObject(support.app).getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + table, null);
        cursor.moveToFirst();
        int n = cursor.getInt(0);
        cursor.close();
        return n;
    }

    /** A word or point saved again replaces the stored one; a point is deleted by its own row id. */
    @Test
    public void saveAgainReplacesAndDeleteByRowId() {
        ETDbHelper db = support.sdk.getDBObject(support.app);
        ETEditorialBean article = new ETEditorialBean().setId(1002);
        article.setTitle("Saving the Western Ghats");
        ArrayList<ETEditorialBean> points = new ArrayList<>();
        // Every write and fetch runs inside callDBFunction. The lambda returns null because no
        // value is needed.
        db.callDBFunction(() -> {
            db.insertWord("river", "नदी");
            // Saving the same word again replaces it: one row stays, holding the second meaning.
            db.insertWord("river", "दरिया");
            db.insertPoint(article, article, "rare species", 100);
            // A duplicate point collapses into the stored one, so three inserts leave two points.
            db.insertPoint(article, article, "rare species", 100);
            db.insertPoint(article, article, "many rivers", 100);
            db.fetchPointsData(points);
            return null;
        });
        assertEquals(1, count("saved_words"));
        assertEquals(2, points.size());
        ETEditorialBean first = points.get(0);
        // "many rivers" was inserted last and comes back at index 0, so fetchPointsData lists the
        // newest point first.
        assertEquals("many rivers", first.getDesc());
        db.callDBFunction(() -> {
            // Deletes by that point's own row id. Only the merged "rare species" row remains.
            db.deletePoint(first);
            return null;
        });
        assertEquals(1, count("point_list"));
        ArrayList<com.jalvera.model.ETVocubModel> words = new ArrayList<>();
        db.callDBFunction(() -> {
            db.fetchVocubData(words);
            return null;
        });
        // The meaning kept is the one from the second insert.
        assertEquals("दरिया", words.get(0).getMeaning());
    }
}

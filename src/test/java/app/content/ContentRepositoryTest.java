/*
 * Checks ContentRepository against the server from NcertTestSupport and the BooksDbHelper database
 * it fills. Each fetch reports through a ResultCallback whose answers are gathered as
 * "success:message" strings. After every answer has arrived the server is stopped, so the later
 * reads can only come from the database. The second test checks that failed fetches report false
 * and that a transaction which throws after a write leaves nothing stored. setUp builds a fresh
 * NcertTestSupport for each test, which resets the SDK singletons, so the database is reached
 * through support.sdk.
 */
package app.content;

import static app.core.NcertTestSupport.HOST;
import static app.core.NcertTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.core.NcertTestSupport;
import app.data.BooksDbHelper;
import app.data.MappingSyncCallback;
import app.model.Book;
import app.model.ContentItem;
import app.model.MappingCategory;

/** The content sync: fetched from the stand-in server, stored in ncertdb.sqlite and read back offline. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, instrumentedPackages = "com.config.util.CryptoUtil")
public class ContentRepositoryTest {
    private NcertTestSupport support;
    private ContentRepository repository;
    private BooksDbHelper db;
    /**
     * Shared by every callback made by answer(); the answers arrive from other threads in no fixed
     * order.
     */
    private final List<String> answers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        support = new NcertTestSupport();
        repository = new ContentRepository(HOST);
        db = support.sdk.getDatabase();
    }

    @After
    public void tearDown() {
        support.stop();
    }

    /**
     * Joins both values into one string, so a failure with message "No Data" is recorded as
     * "false:No Data" and a success with an empty message as "true:".
     */
    private ContentRepository.ResultCallback answer() {
        return (success, message) -> answers.add(success + ":" + message);
    }

    /**
     * Keeps only the titles of books whose model id is not 1, so the expected lists name just
     * those rows.
     */
    private static List<String> titles(List<Book> books) {
        List<String> titles = new ArrayList<>();
        for (Book book : books) {
            if (book.getModelId() != 1) {
                titles.add(book.getTitle());
            }
        }
        return titles;
    }

    @Test
    public void syncStoresAndReadsBackOffline() {
        repository.fetchSubcategoriesTree(4100, answer());
        repository.fetchNcrtContent(4111, 0, answer());
        repository.fetchPreviousContent(4300, 999999999, answer());
        List<List<MappingCategory>> mappings = new ArrayList<>();
        // A failure adds null so the await still ends and the size check below fails instead of
        // the wait timing out.
        repository.syncStudyMappings(HOST, 4200, new MappingSyncCallback() {
            @Override
            public void onSuccess(List<MappingCategory> list, MappingCategory firstRowCategory) {
                mappings.add(list);
            }

            @Override
            public void onLoadingChanged(boolean status) {
            }

            @Override
            public void onFailure(Exception e) {
                mappings.add(null);
            }
        });
        // Waits for all three repository answers and the one mapping answer, since each arrives
        // asynchronously.
        await(() -> answers.size() == 3 && mappings.size() == 1);
        assertEquals(Arrays.asList("true:", "true:", "true:"), answers);
        assertEquals(3, mappings.get(0).size());
        // Stopping the server here means every read below must be served from what the sync
        // stored.
        support.stop();

        ArrayList<Book> subjects = new ArrayList<>();
        ArrayList<Book> books = new ArrayList<>();
        ArrayList<ContentItem> notes = new ArrayList<>();
        List<List<MappingCategory>> stored = new ArrayList<>();
        // The reads run together in one transaction; the block returns null because
        // runInTransaction expects a value.
        db.runInTransaction(() -> {
            db.loadBookList(true, subjects, 4100, false);
            db.loadBooks(null, true, books, 4111, false, false);
            db.loadImportantInfo(notes, 4300, false);
            stored.add(db.getSubCategories(4200));
            return null;
        });
        assertEquals(Arrays.asList("Science", "Mathematics"), titles(subjects));
        assertEquals(Arrays.asList("Acids, Bases and Salts", "Chemical Reactions and Equations"), titles(books));
        // Indexes the full list passed to loadBooks, not the filtered titles.
        assertEquals("ncert-pdf/5002/jesc102.pdf", books.get(1).getPdfUrl());
        assertEquals(2, notes.size());
        assertEquals("Light: Key Formulas", notes.get(0).getTitle());
        assertEquals("12-Feb-2024", notes.get(0).getUpdatedAt());
        MappingCategory first = stored.get(0).get(0);
        assertEquals("History and Geography", first.getTitle());
        assertEquals(100, first.getCatId());
        assertEquals(1002, first.getViewType());

        // With the server stopped and nothing stored for 4120, the fetch answers false with "No
        // Data".
        answers.clear();
        repository.fetchNcrtContent(4120, 0, answer());
        await(() -> answers.size() == 1);
        assertEquals("false:No Data", answers.get(0));
    }

    @Test
    public void failuresReportAndStoreNothing() {
        // Replaces the endpoint with a body of literal JSON null, which fetchUniqueTitles answers
        // as false with an empty message.
        support.server.addEndpoint("get-ncert-unique-title-by-cat-id", request -> "null");
        repository.fetchUniqueTitles(1466, 99999999, answer());
        repository.fetchPreviousContent(4999, 999999999, answer());
        repository.fetchContentById(6001, answer());
        await(() -> answers.size() == 3);
        // containsAll is used because the three answers can arrive in any order; the content fetch
        // reports the description as its message.
        assertTrue(answers.containsAll(Arrays.asList("false:", "false:", "true:<p>Group 1 elements are the alkali metals.</p>")));

        ContentItem item = new ContentItem();
        item.setId(7001);
        item.setCatId(4300);
        item.setTitle("Half written");
        // The block throws after the save, so the transaction must roll the write back.
        db.runInTransaction(() -> {
            db.saveImportantInfo(Collections.singletonList(item));
            throw new IllegalStateException("failed after the first write");
        });
        List<String> descriptions = new ArrayList<>();
        ArrayList<ContentItem> notes = new ArrayList<>();
        db.runInTransaction(() -> {
            db.loadImportantInfo(notes, 4300, false);
            descriptions.add(db.getInfoDescription(7001));
            return null;
        });
        // An id with no stored row gives an empty description.
        assertEquals(Collections.singletonList(""), descriptions);
        assertFalse(notes.stream().anyMatch(note -> note.getId() == 7001));
    }
}

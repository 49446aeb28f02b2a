/*
 * Drives the book screens under Robolectric as the study SDK opens them. The SDK starts activities
 * through the application, and each test takes the captured intent and builds the activity from
 * it. Lists are read through NcertTestSupport.titles and row, which force a layout pass before
 * reading the visible rows. The tests follow subjects to books to a PDF downloaded into
 * PDFFileUtil's store, check the downloaded-only filter together with deletion, and check that
 * recreating SubjectsActivity does not add its fragment twice.
 */
package app.pdflist;

import static app.core.NcertTestSupport.await;
import static app.core.NcertTestSupport.row;
import static app.core.NcertTestSupport.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordalor.activity.BooksActivity;
import com.dordalor.activity.SubjectsActivity;
import com.pdfviewer.PDFViewerActivity;
import com.pdfviewer.util.PDFFileUtil;
import com.study.database.BaseCategoryModel;
import com.study.util.StudyUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import app.core.NcertTestSupport;
import app.core.R;
import app.model.Category;

/** Subjects, their books and the books' PDFs, opened as the study SDK opens them (NcertSdk.openSubjects). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, instrumentedPackages = "com.config.util.CryptoUtil")
public class BookListTest {
    private NcertTestSupport support;

    @Before
    public void setUp() throws Exception {
        // A fresh support object for each test resets the SDK, database and preference singletons.
        support = new NcertTestSupport();
    }

    @After
    public void tearDown() {
        support.stop();
    }

    /**
     * setup() takes the activity through create, start and resume; the wait then holds until the
     * list shows at least one row, since rows load asynchronously.
     */
    private BooksActivity openBooks(Intent intent) {
        BooksActivity activity = Robolectric.buildActivity(BooksActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The list is found once before waiting and looked up again on each poll; a layout without
        // R.id.recyclerView makes the wait time out.
        await(() -> list != null && !titles(activity.findViewById(R.id.recyclerView)).isEmpty());
        return activity;
    }

    @Test
    public void subjectsThenBooksThenPdfDownloadedAndOpened() throws Exception {
        // as StudySdk.openSubjectActivity opens a study category of the subject type
        BaseCategoryModel classTen = new BaseCategoryModel();
        classTen.setId(4100);
        classTen.setName("Class 10");
        classTen.setHostAlias(NcertTestSupport.HOST);
        // openSubjects only starts an activity, so its intent is taken from the application with
        // nextStarted and built here.
        support.sdk.openSubjects(support.app, StudyUtil.getBookCategory(classTen));
        SubjectsActivity subjects = Robolectric.buildActivity(SubjectsActivity.class, support.nextStarted()).setup().get();
        // Polls until both subject rows exist, because they come from the server after setup.
        await(() -> subjects.findViewById(R.id.recyclerView) != null
                && titles(subjects.findViewById(R.id.recyclerView)).size() == 2);
        RecyclerView subjectList = subjects.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("Science", "Mathematics"), titles(subjectList));
        // The action bar shows the name set on the category passed in.
        assertEquals("Class 10", subjects.getSupportActionBar().getTitle());

        // Clicking a subject starts BooksActivity, which is built from the captured intent.
        row(subjectList, "Mathematics").performClick();
        Intent booksIntent = support.nextStarted();
        assertEquals(BooksActivity.class.getName(), booksIntent.getComponent().getClassName());
        BooksActivity books = openBooks(booksIntent);
        RecyclerView bookList = books.findViewById(R.id.recyclerView);
        assertEquals(Collections.singletonList("Real Numbers"), titles(bookList));
        // The status reads "Download" because the book's file is not in the store yet.
        assertEquals("Download", ((TextView) row(bookList, "Real Numbers").findViewById(R.id.tvStatus)).getText().toString());

        // The viewer starts only after the download finishes, so awaitStarted polls instead of
        // reading the next intent at once.
        row(bookList, "Real Numbers").performClick();
        assertEquals(PDFViewerActivity.class.getName(), support.awaitStarted().getComponent().getClassName());
        File pdf = new File(PDFFileUtil.getFileStoreDirectory(support.app), "jemh101.pdf");
        // The stored file must begin with the "%PDF-1.4" header, which shows the server's bytes
        // were written to disk.
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.US_ASCII).startsWith("%PDF-1.4"));
    }

    @Test
    public void downloadedOnlyFilterThenDelete() throws Exception {
        Category textbook = NcertTestSupport.category(4111, "Science Textbook").setTag("ncert_books");
        // The category travels in the "cat_property" extra, as the subject row puts it.
        BooksActivity books = openBooks(new Intent(support.app, BooksActivity.class).putExtra("cat_property", textbook));
        RecyclerView list = books.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("Acids, Bases and Salts", "Chemical Reactions and Equations"), titles(list));
        File stored = new File(PDFFileUtil.getFileStoreDirectory(support.app), "jesc102.pdf");
        // Writing a file under that name into the store marks one book as downloaded, and that
        // book is the one the filter shows.
        Files.write(stored.toPath(), support.server.readData("books/sample.pdf").getBytes(StandardCharsets.US_ASCII));

        // The first click turns the downloaded-only filter on; the second click below turns it off
        // again.
        shadowOf(books).clickMenuItem(R.id.menuFilterDownloaded);
        await(() -> titles(list).size() == 1);
        assertEquals(Collections.singletonList("Acids, Bases and Salts"), titles(list));
        View delete = row(list, "Acids, Bases and Salts").findViewById(R.id.ivDelete);
        // The delete icon is visible only for a book whose file is stored.
        assertEquals(View.VISIBLE, delete.getVisibility());

        // Deleting asks for confirmation first; the positive button removes the file and the row.
        delete.performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits for both effects, because removing the file and refreshing the list are not done
        // at the same moment.
        await(() -> !stored.exists() && titles(list).isEmpty());
        assertFalse(stored.exists());

        shadowOf(books).clickMenuItem(R.id.menuFilterDownloaded);
        // With the filter off, both books show again even though neither file is stored now.
        await(() -> titles(list).size() == 2);
    }

    @Test
    public void subjectListAddedOnceAfterRotation() {
        BaseCategoryModel classTen = new BaseCategoryModel();
        classTen.setId(4100);
        classTen.setName("Class 10");
        classTen.setHostAlias(NcertTestSupport.HOST);
        support.sdk.openSubjects(support.app, StudyUtil.getBookCategory(classTen));
        ActivityController<SubjectsActivity> controller = Robolectric.buildActivity(SubjectsActivity.class, support.nextStarted()).setup();
        await(() -> controller.get().findViewById(R.id.recyclerView) != null);
        // recreate() destroys the activity and builds a new one from the saved state, which
        // already restores its fragments.
        controller.recreate();
        await(() -> controller.get().findViewById(R.id.recyclerView) != null);
        // Runs pending fragment transactions so the count below includes any fragment added twice.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
    }
}

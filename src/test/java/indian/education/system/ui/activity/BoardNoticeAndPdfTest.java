/*
 * Covers the board notices reached from the study page and the PDF download screen, run in
 * Robolectric against the StudyPageTestSupport server. One test hosts StudyFragment in a bare
 * FragmentActivity, follows its notices row into the list, checks titles and content types, then
 * taps an article notice and a PDF notice to see where each leads and how the unread count drops.
 * The other tests start AndroidDownloadPdfActivity with the intent a notice sends, for a bare file
 * name, a full URL, a missing file and a second open after the server stops. External storage is
 * reported as mounted before each test.
 */
package indian.education.system.ui.activity;

import static indian.education.system.StudyPageTestSupport.await;
import static indian.education.system.StudyPageTestSupport.awaitStarted;
import static indian.education.system.StudyPageTestSupport.click;
import static indian.education.system.StudyPageTestSupport.rows;
import static indian.education.system.StudyPageTestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pdfviewer.PDFViewerActivity;
import com.pdfviewer.util.PDFFileUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import indian.education.system.MyApplication;
import indian.education.system.R;
import indian.education.system.StudyPageTestSupport;
import indian.education.system.ui.fragment.StudyFragment;

@RunWith(RobolectricTestRunner.class)
public class BoardNoticeAndPdfTest {

    private StudyPageTestSupport env;

    @Before
    public void setUp() throws Exception {
        env = new StudyPageTestSupport();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() {
        env.stop();
    }

    @Test
    public void noticesListMarkReadAndOpen() throws Exception {
        // the study page stores the notices and opens their list
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The bare activity is given the app theme before the fragment is added, so the views the
        // fragment inflates use it.
        home.setTheme(R.style.AppTheme);
        StudyFragment study = new StudyFragment();
        // commitNow attaches the fragment synchronously, so requireView works on the next line.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, study).commitNow();
        View row = study.requireView().findViewById(R.id.ll_board_notification);
        await("the notices row", () -> row.getVisibility() == View.VISIBLE);
        click(row);
        BoardNotificationListActivity notices = Robolectric.buildActivity(BoardNotificationListActivity.class, awaitStarted(home)).setup().get();
        RecyclerView list = notices.findViewById(R.id.recycler_view);
        await("the notices", () -> rows(list, R.id.tv_board_notification_title).size() == 3);
        assertEquals(Arrays.asList("Admit cards released", "Date sheet 2024", "Practical exams from 1 February"),
                rows(list, R.id.tv_board_notification_title));
        assertEquals(Arrays.asList("Image", "PDF", "Article"), rows(list, R.id.tv_board_notification_contentType));

        tapRow(list, R.id.tv_board_notification_title, "Admit cards released");
        Intent article = awaitStarted(notices);
        // An article notice opens with item_cat_id -1, and the unread count falls to two once the
        // tapped notice's read mark is stored.
        assertEquals(-1, article.getIntExtra("item_cat_id", 0));
        await("one notice read", () -> unread() == 2);

        DescActivity desc = Robolectric.buildActivity(DescActivity.class, article).setup().get();
        ViewPager pager = desc.findViewById(R.id.vp_detail);
        // The detail pager holds one page for each of the three notices and opens on the tapped
        // one, which is first in the list.
        await("the notice pages", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        assertEquals(0, pager.getCurrentItem());

        tapRow(list, R.id.tv_board_notification_title, "Date sheet 2024");
        Intent pdf = awaitStarted(notices);
        assertEquals(AndroidDownloadPdfActivity.class.getName(), pdf.getComponent().getClassName());
        // A PDF notice passes its bare file name, not a full address, as pdf_file_url, with its
        // title as the file name.
        assertEquals("date-sheet-2024.pdf", pdf.getStringExtra("pdf_file_url"));
        assertEquals("Date sheet 2024", pdf.getStringExtra("pdf_file_name"));
    }

    /**
     * Reads the unread count as the DAO's first emission and wraps any failure in an
     * AssertionError, an unchecked error, so callers need not handle checked exceptions.
     */
    private static int unread() {
        try {
            return MyApplication.get().getAppDatabase().boardNotificationDAO().getUnReadNumberOfRows().blockingFirst();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The intent a board notice sends. */
    private static Intent pdf(String url) {
        return new Intent(MyApplication.get(), AndroidDownloadPdfActivity.class)
                .putExtra("pdf_file_url", url).putExtra("pdf_file_name", "Date sheet 2024");
    }

    @Test
    public void pdfIsDownloadedOpenedAndOpenedAgainOffline() throws Exception {
        AndroidDownloadPdfActivity download = Robolectric.buildActivity(AndroidDownloadPdfActivity.class, pdf("date-sheet-2024.pdf")).setup().get();
        View button = download.findViewById(R.id.btnProgressBar);
        assertEquals(View.VISIBLE, button.getVisibility());
        click(button);
        Intent viewer = awaitStarted(download);
        assertEquals(PDFViewerActivity.class.getName(), viewer.getComponent().getClassName());
        File file = PDFFileUtil.getFile(download, "date-sheet-2024.pdf");
        // The stored file must begin with the PDF header, which shows that the server's PDF body
        // was written to the file PDFFileUtil names.
        assertTrue(new String(Files.readAllBytes(file.toPath())).startsWith("%PDF"));
        assertTrue(download.isFinishing());

        // again, with the server gone: the stored file opens at once
        env.stop();
        AndroidDownloadPdfActivity again = Robolectric.buildActivity(AndroidDownloadPdfActivity.class, pdf("date-sheet-2024.pdf")).setup().get();
        // With the file already on disk the viewer starts without a button press, and the screen
        // finishes as it did in the first run.
        assertEquals(PDFViewerActivity.class.getName(), awaitStarted(again).getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void fullPdfUrlIsDownloadedAsItIs() throws Exception {
        // Built from the server's base URL so that the full address points at the test server; the
        // file is then stored under the URL's last path segment.
        String url = env.server.getBaseUrl() + "uploads/site/pdf/icse-sample.pdf";
        AndroidDownloadPdfActivity download = Robolectric.buildActivity(AndroidDownloadPdfActivity.class, pdf(url)).setup().get();
        click(download.findViewById(R.id.btnProgressBar));
        assertEquals(PDFViewerActivity.class.getName(), awaitStarted(download).getComponent().getClassName());
        assertTrue(PDFFileUtil.getFile(download, "icse-sample.pdf").length() > 0);
    }

    @Test
    public void pdfTheServerLacksIsNeitherOpenedNorStored() throws Exception {
        AndroidDownloadPdfActivity download = Robolectric.buildActivity(AndroidDownloadPdfActivity.class, pdf("no-such-sheet.pdf")).setup().get();
        click(download.findViewById(R.id.btnProgressBar));
        // A missing file ends in a download failed toast, with no viewer started and no file left
        // behind.
        await("the failed download", () -> "download failed".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(download).getNextStartedActivity());
        assertFalse(PDFFileUtil.getFile(download, "no-such-sheet.pdf").exists());
    }
}

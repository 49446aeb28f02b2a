/*
 * Shows a PDF described by intent extras, downloading it first when it is not yet stored. onCreate
 * reads the extras and binds the views, then either asks for storage permissions, continuing in
 * onRequestPermissionsResult, or goes straight to afterPermissionCode. A file already present
 * under its name or its ".pdf"-toggled name is opened at once. Otherwise a button starts a
 * background download into the store directory, and the file is opened when the download finishes.
 * The file opens in the bundled PDFViewer, or with an external app through a VIEW intent when the
 * "isadvanced" extra is false.
 */
package indian.education.system.ui.activity;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.helper.task.TaskRunner;
import com.helper.util.BaseUtil;
import com.pdfviewer.PDFViewer;
import com.pdfviewer.util.PDFFileUtil;
import com.pdfviewer.util.PdfUtil;

import indian.education.system.utils.CheckForSDCard;
import indian.education.system.utils.GeneralUtils;
import indian.education.system.utils.NetworkUtils;
import indian.education.system.utils.SharedPrefUtil;
import indian.education.system.utils.SupportUtil;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.concurrent.Callable;

public class AndroidDownloadPdfActivity extends AppCompatActivity {

    public static final int progress_bar_type = 0;
    private static final String TAG = "Download Task";
    private Button btnShowProgress;
    private WebView wv_onlinepdf;
    /**
     * Store directory, set on the worker thread at the start of each download.
     */
    private File apkStorage = null;
    /**
     * Set on the worker thread and read in the completion callback, which treats an existing file
     * as a successful download.
     */
    private File outputFile = null;
    /**
     * Last path segment of the URL; it names both the stored file and the file looked up in
     * storage.
     */
    private String downloadFileName = "";
    /**
     * True opens the bundled PDFViewer; false hands the file to an external app.
     */
    private Boolean isAdvanced = true;
    private String file_url = "";
    private String fileName = "";
    private String fileCategory = "";
    /**
     * Posts toasts and progress from the download thread onto the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private void afterPermissionCode() {

        // A stored copy opens straight away; otherwise the button waits for a tap.
        if (checkFileIsCompleteDownloaded(downloadFileName)) {
            checkvisibility(true);
            downloadAndOpen();
        } else {
            checkvisibility(false);
            btnShowProgress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Full URLs are used as given, and other paths are resolved through
                    // SharedPrefUtil.getSitePdfUrl.
                    if (NetworkUtils.isNetworkAvailable(AndroidDownloadPdfActivity.this))
                        downloadFileFromURL(GeneralUtils.isGivenPathIsFull(file_url) ? file_url : SharedPrefUtil.getSitePdfUrl(file_url));
                    else
                        SupportUtil.showToastInternet(AndroidDownloadPdfActivity.this);
                }
            });
        }
    }

    /**
     * Also accepts the name with ".pdf" toggled, so "notes.pdf" matches a stored "notes" and
     * "notes" matches "notes.pdf". A null list or an exception gives false.
     */
    private boolean checkFileIsCompleteDownloaded(String downloadFileName) {
        boolean isFileDownloaded = false;
        try {
            List<String> fileList = PDFFileUtil.getStorageFileList(AndroidDownloadPdfActivity.this);
            if (fileList != null) {
                isFileDownloaded = fileList.contains(downloadFileName);
                if (!isFileDownloaded) {
                    String altName = downloadFileName.endsWith(".pdf") ? downloadFileName.replace(".pdf", "") : downloadFileName + ".pdf";
                    isFileDownloaded = fileList.contains(altName);
                    return isFileDownloaded;
                }
                return isFileDownloaded;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return isFileDownloaded;
        }
        return isFileDownloaded;
    }

    /**
     * Only the first URL is used. The progress dialog opens before the task starts and is hidden
     * in the callback.
     */
    private void downloadFileFromURL(String... f_url) {
        BaseUtil.showDialog(this, "Downloading ...", true);
        TaskRunner.getInstance().executeAsync(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                InputStream input = null;
                OutputStream output = null;
                try {
                    CheckForSDCard isSDcard = new CheckForSDCard();
                    // Without an SD card the task ends early, and the callback then reports a
                    // failure unless a file is left from an earlier attempt.
                    if (isSDcard.isSDCardPresent()) {

                        apkStorage = PDFFileUtil.getFileStoreDirectory(AndroidDownloadPdfActivity.this);
                    } else {
                        handler.post(() -> Toast.makeText(AndroidDownloadPdfActivity.this, "Oops!! There is no SD Card.", Toast.LENGTH_SHORT).show());
                        return null;
                    }

                    if (!apkStorage.exists()) {
                        apkStorage.mkdir();
                    }
                    // The file is created before the connection opens, so a failure must delete
                    // it, or checkFileIsCompleteDownloaded would later count the partial file as
                    // downloaded.
                    outputFile = new File(apkStorage, downloadFileName);
                    if (!outputFile.exists()) {
                        outputFile.createNewFile();
                        Log.e(TAG, "File Created");
                    }
                    URL url = new URL(f_url[0]);
                    URLConnection conection = url.openConnection();
                    conection.connect();
                    // The content length is used only for the progress percentage.
                    int lenghtOfFile = conection.getContentLength();
                    input = new BufferedInputStream(url.openStream(), 8192);

                    // Written into the store directory, where downloadAndOpen and
                    // checkFileIsCompleteDownloaded look for it.
                    output = new FileOutputStream(outputFile);
                    byte data[] = new byte[1024];
                    long total = 0;
                    int count;
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // Integer percentage of the bytes read: 512 of 2048 bytes gives (512 *
                        // 100) / 2048 = 25.
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                        output.write(data, 0, count);
                    }
                    output.flush();
                    output.close();
                    input.close();
                    return null;
                } catch (Exception e) {
                    // Closes both streams and deletes the partial file, which the callback then
                    // reports as a failed download.
                    closeQuietly(output);
                    closeQuietly(input);
                    if (outputFile != null) outputFile.delete();
                }
                return null;
            }
        }, new TaskRunner.Callback<Void>() {
            @Override
            public void onComplete(Void result) {
                // Errors while hiding the dialog are ignored so the result is still handled.
                try {
                    BaseUtil.hideDialog();
                } catch (Exception e) {

                }
                if (outputFile == null || !outputFile.exists()) {
                    Toast.makeText(AndroidDownloadPdfActivity.this, "download failed", Toast.LENGTH_SHORT).show();
                    return;
                }
                // downloadAndOpen may finish the activity, so the visibility change and toast
                // after it can run on a closing screen.
                downloadAndOpen();
                checkvisibility(true);
                Toast.makeText(AndroidDownloadPdfActivity.this, "download complete", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns the file if it exists, otherwise the path with ".pdf" toggled, which may not exist
     * either; callers check exists().
     */
    private File getFile(File outputFile) {
        String filePath = outputFile.getAbsolutePath();
        if (outputFile.exists()) return outputFile;
        else {
            String altName = filePath.endsWith(".pdf") ? filePath.replace(".pdf", "") : filePath + ".pdf";
            return new File(altName);
        }
    }

    /**
     * Grants read and write access to the URI to every activity that can handle the intent.
     */
    private void grantAllUriPermissions(Context context, Intent intent, Uri uri) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resInfoList = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            context.grantUriPermission(resolveInfo.activityInfo.packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
    }

    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (Exception ignored) {
        }
    }

    private void showLocationDialog() {
    }

    /**
     * Request code 200 must match the check in onRequestPermissionsResult.
     */
    @TargetApi(23)
    protected void askPermissions() {
        String[] permissions = {
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
        };
        int requestCode = 200;
        requestPermissions(permissions, requestCode);

    }

    /**
     * True hides the download button and shows the viewer area; false does the opposite.
     */
    void checkvisibility(Boolean st) {
        if (st) {
            btnShowProgress.setVisibility(View.GONE);
            wv_onlinepdf.setVisibility(View.VISIBLE);
        } else {
            btnShowProgress.setVisibility(View.VISIBLE);
            wv_onlinepdf.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when neither the name nor its toggled form exists in storage.
     */
    void downloadAndOpen() {
        File pdfFile = getFile(PDFFileUtil.getFile(this, downloadFileName));
        if (pdfFile.exists()) {
            if (isAdvanced) {
                // Finishing here means going back skips this screen.
                PDFViewer.openPdfViewerActivity(this, 0, fileName, fileCategory, PdfUtil.getUriForFile(this, pdfFile));
                finish();
            } else {
                Intent shareIntent = new Intent(Intent.ACTION_VIEW);
                Uri path = Uri.fromFile(pdfFile);
                MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                String fileUrl = pdfFile.getName();
                String fileExtension = fileUrl.substring(fileUrl.lastIndexOf(".") + 1);
                String mimeType = mimeTypeMap.getMimeTypeFromExtension(fileExtension);
                // From Android N on, the file is shared as a FileProvider content URI; the
                // authority is a fixed prefix plus a string resource and must match the declared
                // provider.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri pdfUri = FileProvider.getUriForFile(
                            AndroidDownloadPdfActivity.this,
                            "board.boardresult2017" + getString(indian.education.system.R.string.file_provider), pdfFile);
                    shareIntent.setDataAndType(pdfUri, "application/pdf");
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // setFlags replaces every flag set earlier, including the read grant just
                    // added, so access comes from the per-package grants on the next line.
                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    grantAllUriPermissions(AndroidDownloadPdfActivity.this, shareIntent, pdfUri);
                } else
                    shareIntent.setDataAndType(Uri.fromFile(pdfFile), mimeType);

                shareIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                try {
                    if (isAdvanced) {
                        Uri uri = Uri.fromFile(pdfFile);
                        shareIntent.setAction("android.intent.action.VIEW");
                        shareIntent.setData(uri);
                        startActivity(shareIntent);
                        finish();
                    } else
                        startActivity(shareIntent);

                    finish();
                } catch (ActivityNotFoundException e) {
                    showLocationDialog();
                    Toast.makeText(AndroidDownloadPdfActivity.this, "No Application Available to View PDF", Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

    public void getDataIntent() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            file_url = bundle.getString("pdf_file_url");

            fileName = bundle.getString("pdf_file_name");
            fileCategory = bundle.getString("pdf_file_category");

            try {
                if (!TextUtils.isEmpty(file_url)) {
                    // "a/b/notes.pdf" splits into segments ending in "notes.pdf", which becomes
                    // the stored file name.
                    String[] seperated = file_url.split("/");
                    downloadFileName = seperated[seperated.length - 1];
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The displayed name falls back to the stored file name.
            if (TextUtils.isEmpty(fileName)) fileName = downloadFileName;

            isAdvanced = bundle.getBoolean("isadvanced", true);

        } else {
            finish();
        }
    }

    /**
     * Must run before afterPermissionCode, which uses both views.
     */
    void init() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("PDF");
        }

        btnShowProgress = (Button) findViewById(indian.education.system.R.id.btnProgressBar);
        wv_onlinepdf = findViewById(indian.education.system.R.id.wv_onlinepdf);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(indian.education.system.R.layout.maindownlaod);

        getDataIntent();
        init();
        // When permissions are requested, the flow resumes in onRequestPermissionsResult.
        if (PDFFileUtil.shouldAskPermissions(this)) {
            askPermissions();
        } else {
            afterPermissionCode();
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(indian.education.system.R.menu.main2, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 200) {
            // Only the first result is checked, and a refusal closes the screen.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // features requiring permission
                afterPermissionCode();

            } else {
                finish();
            }
        }
    }

    /**
     * Each call posts an empty task, so progress is not shown on screen.
     */
    protected void publishProgress(String... progress) {
        if (handler != null)
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // progress is not displayed
                }
            });
    }
}

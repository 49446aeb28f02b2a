/*
 * Opens PDFs in PDFViewerActivity, downloading them first when needed. open normalises the file
 * name, picks the PDF store or the cache directory, and either opens the existing file or
 * downloads it through the shared OkHttp client on a TaskRunner thread behind a cancelable
 * progress dialog. Downloads are written to a .part file that is renamed only after the body is
 * fully read. The viewer receives the file as a URI string inside a PDFModel extra. The singleton
 * also holds the debug flag, the FileProvider authority and the share listener, which callers read
 * back through getters.
 */
package com.pdfviewer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.config.config.ConfigManager;
import com.helper.callback.Response;
import com.helper.task.TaskRunner;
import com.pdfviewer.model.PDFModel;
import com.pdfviewer.util.PDFFileUtil;
import com.pdfviewer.util.PdfUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

/**
 * Downloads PDFs into the app's PDF store with a progress dialog and opens them in
 * PDFViewerActivity.
 */
public class PDFViewer {
    private static final String TAG = "PDFViewer";
    private static final String PREF_NAME = "pdf_viewer";
    private static final String KEY_DOWNLOAD_DIRECTORY = "download_directory";
    private static final String DEFAULT_DOWNLOAD_DIRECTORY = "PDFViewer";

    private static PDFViewer instance;

    /**
     * Read by log; while it is false, nothing is written to logcat.
     */
    private boolean isDebugModeEnabled = false;
    private String fileProviderAuthority;
    private OnDynamicShareListener dynamicShareListener;
    /**
     * One client for the singleton, so every download shares its connection pool and settings.
     */
    private final OkHttpClient client = new OkHttpClient();

    public interface OnDynamicShareListener {
        void onDynamicShare(Activity activity, PDFModel data, int position, Uri imageUri, Response.Progress callback);
    }

    public static PDFViewer getInstance() {
        // Created on first use; download and delete logging both go through this same instance.
        if (instance == null) {
            instance = new PDFViewer();
        }
        return instance;
    }

    public PDFViewer setDebugModeEnabled(boolean debugModeEnabled) {
        isDebugModeEnabled = debugModeEnabled;
        return this;
    }

    /**
     * @param fileProvider suffix of the FileProvider authority after the package name
     */
    public PDFViewer setFileProvider(Context context, String fileProvider) {
        // Package com.demo.app with suffix ".fileprovider" gives com.demo.app.fileprovider; no
        // separator is added, so the suffix must bring its own dot.
        fileProviderAuthority = context.getPackageName() + fileProvider;
        return this;
    }

    public String getFileProviderAuthority() {
        return fileProviderAuthority;
    }

    public PDFViewer setDynamicShareListener(OnDynamicShareListener listener) {
        dynamicShareListener = listener;
        return this;
    }

    public OnDynamicShareListener getDynamicShareListener() {
        return dynamicShareListener;
    }

    /**
     * Makes the store folder when it can be written without asking for a permission.
     */
    public void init(Context context) {
        // When a permission is needed, the folder is left for later; download makes a missing
        // parent folder itself.
        if (!PDFFileUtil.shouldAskPermissions(context)) {
            File directory = PDFFileUtil.getFileStoreDirectory(context);
            // A failed mkdirs is only logged; a download still tries to create the folder again.
            if (!directory.exists() && !directory.mkdirs()) {
                log("store directory not made: " + directory);
            }
        }
    }

    public static void setDownloadDirectory(Context context, String directory) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_DOWNLOAD_DIRECTORY, directory).apply();
    }

    public static String getDownloadDirectory(Context context) {
        // Falls back to "PDFViewer" until setDownloadDirectory stores another name.
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .getString(KEY_DOWNLOAD_DIRECTORY, DEFAULT_DOWNLOAD_DIRECTORY);
    }

    public void log(String message) {
        if (isDebugModeEnabled) {
            Log.d(TAG, message);
        }
    }

    /**
     * Opens the PDF, downloading it first when it is not stored yet.
     *
     * @param fileName       stored file name; ".pdf" is added when missing
     * @param pdfUrl         absolute, or relative to the base url of the host alias
     * @param isDownloadable false keeps the download in the cache instead of the PDF store
     * @param inverse        not used by this viewer
     * @param host           host alias of the config (ConfigManager)
     */
    public static void openPdfDownloadActivity(Activity activity, int id, String title, String fileName, String pdfUrl,
                                               String subTitle, boolean isDownloadable, boolean inverse, String host) {
        PDFModel model = new PDFModel();
        model.setId(id);
        model.setTitle(title);
        model.setFileName(fileName);
        model.setPdfUrl(pdfUrl);
        model.setSubTitle(subTitle);
        model.setDownloadable(isDownloadable);
        model.setHost(host);
        open(activity, model);
    }

    public static void open(Activity activity, PDFModel model) {
        // A missing file name is taken from the URL's last path segment, so a URL ending in /guide
        // gives guide, which becomes guide.pdf below.
        if (TextUtils.isEmpty(model.getFileName()) && !TextUtils.isEmpty(model.getPdfUrl())) {
            model.setFileName(Uri.parse(model.getPdfUrl()).getLastPathSegment());
        }
        if (TextUtils.isEmpty(model.getFileName())) {
            Toast.makeText(activity, "Invalid PDF url", Toast.LENGTH_SHORT).show();
            return;
        }
        // The check ignores case, so Notes.PDF is kept as it is while notes gains .pdf.
        if (!model.getFileName().toLowerCase().endsWith(".pdf")) {
            model.setFileName(model.getFileName() + ".pdf");
        }
        File file = getTargetFile(activity, model);
        // Any existing file is treated as complete and opened without a new download; partial data
        // never has this name, because downloads write to a .part file first.
        if (file.exists()) {
            openViewer(activity, model, file);
        } else {
            download(activity, model, file);
        }
    }

    private static File getTargetFile(Context context, PDFModel model) {
        // Non-downloadable PDFs go to the cache directory, which the system may clear, so they can
        // be fetched again later.
        File directory = model.isDownloadable() ? PDFFileUtil.getFileStoreDirectory(context) : context.getCacheDir();
        return new File(directory, model.getFileName());
    }

    private static String getDownloadUrl(PDFModel model) {
        String url = model.getPdfUrl();
        // Absolute http(s) URLs, null URLs and models without a host alias are returned unchanged.
        if (url == null || url.startsWith("http://") || url.startsWith("https://") || TextUtils.isEmpty(model.getHost())) {
            return url;
        }
        Map<?, ?> hosts = ConfigManager.getInstance() != null ? ConfigManager.getInstance().getHostAlias() : null;
        Object base = hosts != null ? hosts.get(model.getHost()) : null;
        // A host alias that is missing from the ConfigManager map leaves the relative URL as it
        // is.
        if (base == null) {
            return url;
        }
        String baseUrl = base.toString();
        // One slash is inserted only when neither side has one: base root with docs/a.pdf gives
        // root/docs/a.pdf.
        return baseUrl.endsWith("/") || url.startsWith("/") ? baseUrl + url : baseUrl + "/" + url;
    }

    private static void download(Activity activity, PDFModel model, File file) {
        final String url = getDownloadUrl(model);
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(activity, "Invalid PDF url", Toast.LENGTH_SHORT).show();
            return;
        }
        getInstance().log("download " + url + " to " + file);
        final ProgressBar progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        // 16dp of padding around the bar, e.g. 48 pixels at density 3.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        progressBar.setPadding(padding, padding, padding, padding);
        final Call call = getInstance().client.newCall(new Request.Builder().url(url).build());
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(TextUtils.isEmpty(model.getTitle()) ? "Downloading" : model.getTitle())
                .setMessage("Downloading ...")
                .setView(progressBar)
                .setCancelable(true)
                .setOnCancelListener(d -> call.cancel())
                .create();
        dialog.show();
        // Progress is computed on the worker thread, so each update is posted to the main looper
        // before it touches the bar.
        final Handler handler = new Handler(Looper.getMainLooper());
        TaskRunner.getInstance().executeAsync(() -> {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                // The mkdirs result is not checked; if it fails, opening the output stream throws,
                // and the download reports failure.
                parent.mkdirs();
            }
            File partFile = new File(parent, file.getName() + ".part");
            try (okhttp3.Response response = call.execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    // An HTTP error status returns false before any part file is written;
                    // try-with-resources still closes the response.
                    return false;
                }
                long length = body.contentLength();
                try (InputStream input = body.byteStream(); OutputStream output = new FileOutputStream(partFile)) {
                    byte[] buffer = new byte[8192];
                    long total = 0;
                    int count;
                    while ((count = input.read(buffer)) != -1) {
                        output.write(buffer, 0, count);
                        total += count;
                        // contentLength is -1 when the server sends no length, and the bar then
                        // stays at 0; with 2000 bytes, 500 bytes read gives 25.
                        if (length > 0) {
                            final int percent = (int) (total * 100 / length);
                            handler.post(() -> progressBar.setProgress(percent));
                        }
                    }
                }
                // Only a fully read body reaches the rename, so the final name never holds partial
                // data; a failed rename gives false.
                return partFile.renameTo(file);
            } catch (Exception e) {
                getInstance().log("download failed: " + e);
                // Removes the partial data so that a later try starts clean.
                partFile.delete();
                return false;
            }
        }, (TaskRunner.Callback<Boolean>) isDownloaded -> {
            // A cancelled dialog has already closed, so it is dismissed only while it is still
            // showing.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (isDownloaded) {
                openViewer(activity, model, file);
            } else if (!call.isCanceled()) {
                Toast.makeText(activity, "Download failed", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static void openViewer(Context context, PDFModel model, File file) {
        // The viewer receives the file as the URI string that PdfUtil.getUriForFile returns.
        model.setFilePath(PdfUtil.getUriForFile(context, file).toString());
        openViewer(context, model);
    }

    private static void openViewer(Context context, PDFModel model) {
        Intent intent = new Intent(context, PDFViewerActivity.class);
        intent.putExtra(PDFViewerActivity.EXTRA_PDF_MODEL, model);
        if (!(context instanceof Activity)) {
            // On Android, starting an activity from a non-activity context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openPdfViewerActivity(Context context, int openPagePosition, String title, String subTitle, Uri uri) {
        // Opens an already available URI directly, with no download and with no file name or id
        // set.
        PDFModel model = new PDFModel();
        model.setTitle(title);
        model.setSubTitle(subTitle);
        model.setOpenPagePosition(openPagePosition);
        model.setFilePath(uri.toString());
        openViewer(context, model);
    }

    /**
     * Deletes the stored file of that name (or the name with ".pdf" toggled); the callback gets
     * whether a file was deleted.
     */
    public static void deletePdfByFileName(Context context, int id, String fileName, TaskRunner.Callback<Boolean> callback) {
        TaskRunner.getInstance().executeAsync(() -> {
            if (TextUtils.isEmpty(fileName)) {
                return false;
            }
            File file = PDFFileUtil.getFile(context, fileName);
            if (!file.exists()) {
                // Toggles the extension: a.pdf falls back to a, and a falls back to a.pdf.
                String altName = fileName.endsWith(".pdf") ? fileName.substring(0, fileName.length() - 4) : fileName + ".pdf";
                file = PDFFileUtil.getFile(context, altName);
            }
            getInstance().log("delete " + id + " " + file);
            // False when neither name exists or the delete fails; the id is only logged.
            return file.exists() && file.delete();
        }, callback);
    }
}

/*
 * share starts the progress, builds a WebView off screen and loads the HTML. onPageFinished
 * schedules onRendered half a second later, which calls writePdf, destroys the WebView and stops
 * the progress. It then shows an error toast, calls the Callback, or shares the file.
 * setResponseCallback and setDeletePreviousFile must be called before share, because their values
 * are read only when rendering ends. The webView field holds the view while it renders and is
 * cleared afterwards.
 */
package com.helper.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.FileProvider;

import com.helper.callback.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Renders an HTML page (images may be content:// or file:///android_asset/ URIs) off screen in a
 * WebView, writes it as an A4-width PDF under the app's files dir (folder "share_pdf") and shares
 * it, or hands it to the Callback when one is set. The progress listener brackets the work.
 */
public class ShareHtmlContent {

    /**
     * A4 in PDF points, at 72 per inch; every page has this size.
     */
    private static final int PAGE_WIDTH = 595;
    private static final int PAGE_HEIGHT = 842;
    /**
     * The width in view pixels that the page is laid out at, scaled down to PAGE_WIDTH when drawn.
     */
    private static final int RENDER_WIDTH = 1080;

    private final Activity activity;
    private final Response.Progress progress;
    private Callback callback;
    private boolean isDeletePreviousFile;
    private WebView webView;

    public interface Callback {
        void onPDFGenerated(Context context, File file);
    }

    public ShareHtmlContent(Activity activity, Response.Progress progress) {
        this.activity = activity;
        this.progress = progress;
    }

    public ShareHtmlContent setResponseCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * With true, the PDFs written by earlier shares are deleted before the new one is written.
     */
    public ShareHtmlContent setDeletePreviousFile(boolean isDeletePreviousFile) {
        this.isDeletePreviousFile = isDeletePreviousFile;
        return this;
    }

    /**
     * A file name from the title: characters other than letters, digits, '-' and '_' become '_'.
     */
    public static String getFileName(String title) {
        String name = title == null ? "" : title.trim().replaceAll("[^a-zA-Z0-9_-]+", "_");
        return (name.isEmpty() ? "share_" + BaseUtil.getTimeStamp() : name) + ".pdf";
    }

    public void share(String fileName, String html) {
        if (progress != null) progress.onStartProgressBar();
        try {
            // Lets draw() paint the whole document rather than only the visible area; it has to
            // run before the WebView is created, and a failure is only logged.
            WebView.enableSlowWholeDocumentDraw();
        } catch (Exception e) {
            e.printStackTrace();
        }
        webView = new WebView(activity);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowContentAccess(true);
        // An unattached WebView has no size, so it is measured and laid out at 1080 by 1080 before
        // loading, which gives the page its layout width.
        webView.measure(View.MeasureSpec.makeMeasureSpec(RENDER_WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(RENDER_WIDTH, View.MeasureSpec.EXACTLY));
        webView.layout(0, 0, RENDER_WIDTH, RENDER_WIDTH);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Waits half a second after onPageFinished before measuring and drawing; posting
                // on the view's handler keeps the rest on the UI thread.
                view.postDelayed(() -> onRendered(view, fileName), 500);
            }
        });
        webView.loadDataWithBaseURL("file:///android_asset/", html == null ? "" : html, "text/html", "UTF-8", null);
    }

    private void onRendered(WebView view, String fileName) {
        File file = null;
        try {
            file = writePdf(view, fileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The WebView is destroyed whatever the outcome, before the progress stops.
        view.destroy();
        webView = null;
        if (progress != null) progress.onStopProgressBar();
        if (file == null) {
            BaseUtil.showToast(activity, "Error in creating PDF, please try later.");
        } else if (callback != null) {
            callback.onPDFGenerated(activity, file);
        } else {
            sharePdf(file);
        }
    }

    private File writePdf(WebView view, String fileName) throws Exception {
        // getContentHeight is in CSS pixels, and multiplying by density gives view pixels; for
        // example, 1500 at density 2.0 gives 3000.
        int contentHeight = (int) (view.getContentHeight() * activity.getResources().getDisplayMetrics().density);
        // At least 1, so an empty page still gives one PDF page.
        int height = Math.max(contentHeight, 1);
        view.measure(View.MeasureSpec.makeMeasureSpec(RENDER_WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, RENDER_WIDTH, height);

        File dir = new File(activity.getFilesDir(), "share_pdf");
        // Every file already in share_pdf is removed, including one with the same name.
        if (isDeletePreviousFile && dir.exists()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File old : files) {
                    old.delete();
                }
            }
        }
        // A missing folder that cannot be made throws, and onRendered turns that into the error
        // toast.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new Exception("Cannot create " + dir);
        }

        // scale is 595/1080, about 0.551, so each page holds (int)(842 / 0.551) = 1528 view pixels
        // of height; a height of 3000 gives slices at 0 and 1528, which makes two pages.
        float scale = (float) PAGE_WIDTH / RENDER_WIDTH;
        int sliceHeight = (int) (PAGE_HEIGHT / scale);
        PdfDocument document = new PdfDocument();
        try {
            int pageNumber = 1;
            for (int top = 0; top < height; top += sliceHeight) {
                PdfDocument.Page page = document.startPage(new PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, pageNumber++).create());
                Canvas canvas = page.getCanvas();
                canvas.scale(scale, scale);
                // Translating by -top brings the slice to the page's top edge, and the clip, given
                // in view coordinates, stops the next slice from drawing onto this page.
                canvas.translate(0, -top);
                canvas.clipRect(0, top, RENDER_WIDTH, top + sliceHeight);
                view.draw(canvas);
                document.finishPage(page);
            }
            File file = new File(dir, fileName);
            // An existing file with this name is overwritten.
            try (OutputStream out = new FileOutputStream(file)) {
                document.writeTo(out);
            }
            return file;
        } finally {
            // Closing in finally releases the document even when a page or the write fails.
            document.close();
        }
    }

    /**
     * Shares through the app's FileProvider, whose authority is the package name plus the string
     * resource file_provider.
     */
    private void sharePdf(File file) {
        try {
            int id = activity.getResources().getIdentifier("file_provider", "string", activity.getPackageName());
            // Without that string resource, the authority is the bare package name.
            String authority = activity.getPackageName() + (id == 0 ? "" : activity.getString(id));
            // getUriForFile throws when no provider with this authority covers the file; the catch
            // turns that into the sharing toast.
            Uri uri = FileProvider.getUriForFile(activity, authority, file);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("application/pdf");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // Lets the chosen app read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(intent, "Share With"));
        } catch (Exception e) {
            e.printStackTrace();
            BaseUtil.showToast(activity, "Error in sharing PDF, please try later.");
        }
    }
}

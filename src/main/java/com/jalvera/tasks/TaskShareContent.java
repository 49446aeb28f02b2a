/*
 * Shares an article view as an image. execute shows a progress dialog and captures the view into a
 * bitmap on the calling thread. A background task then writes that bitmap to a PNG file, and the
 * completion callback hides the dialog and shares the file together with the article link. When no
 * file was written, it shares the article as text built from the HTML description instead. The
 * screenShot field carries the bitmap from the capture step to the background write, so the
 * capture must come first.
 */
package com.jalvera.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.FileProvider;

import com.jalvera.R;
import com.jalvera.listeners.EditorialCallback;
import com.jalvera.util.DateTimeUtil;
import com.jalvera.util.EditorialUtil;
import com.helper.task.TaskRunner;
import com.pdfviewer.util.PDFFileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

public class TaskShareContent {
    private final String description;
    private final String contentFileName;
    private final View view;
    private final Context context;
    private final int catId;
    private final int clickedId;
    private final WindowManager windowManager;
    private final boolean isWebView;
    /**
     * Set only in execute; it stays null when the view is null or the capture throws, and then the
     * file step returns null.
     */
    private Bitmap screenShot;

    public TaskShareContent(View view, int catId, int clickedId, String description, boolean isWebView, WindowManager windowManager) {
        this.view = view;
        this.clickedId = clickedId;
        this.catId = catId;
        this.description = description;
        this.context = view.getContext();
        this.windowManager = windowManager;
        this.isWebView = isWebView;
        // Fixed at construction, so repeated execute calls on one instance reuse the same file
        // name.
        contentFileName = "Editorial-" + DateTimeUtil.getTimeStamp();
    }

    private static Bitmap getScreenShot(View view) {
        // The bitmap matches the view's current size; a view with zero width or height makes
        // createBitmap throw, and execute catches that.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;

    }

    private String getStringDesc() {
        return EditorialUtil.fromHtml(description).toString();
    }

    private void initDialog() throws Exception {
        EditorialUtil.showDialog("Creating file", context);
    }

    /**
     * Writes the screenshot as a PNG named from contentFileName into the PDF library's file store
     * directory, creating the directory if it is absent, and returns null when there is nothing to
     * write or the write fails.
     */
    private File saveViewToPDF() {
        File imagePath = null;
        try {
            if (view != null && screenShot != null) {
                Point size = new Point();
                windowManager.getDefaultDisplay().getSize(size);
                Bitmap bitmap = screenShot;
                String contentName = contentFileName + ".png";
                File directory = PDFFileUtil.getFileStoreDirectory(context);
                if (!directory.exists()) {
                    directory.mkdir();
                }

                File imageFile = new File(directory, contentName);
                FileOutputStream fos = new FileOutputStream(imageFile);
                try {
                    // PNG is lossless, so the quality value 100 does not change the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                } finally {
                    fos.close();
                }
                // Only report the file once it has been written completely
                imagePath = imageFile;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imagePath;
    }

    // Shares the saved image together with the article link
    private void share(File file) {

        EditorialUtil.getArticleUri(context, catId, clickedId, isWebView, new EditorialCallback.Response<String>() {
            @Override
            public void onSuccess(String articleUri) {
                // The FileProvider authority is the package name followed by the file_provider
                // string resource, and it must match the provider the app declares.
                Uri path = FileProvider.getUriForFile(context, context.getPackageName() + context.getString(R.string.file_provider), file);
                EditorialUtil.share(context, path, articleUri);
            }

            // When the article link cannot be obtained, nothing is shared for the saved file.
            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    public void execute() {
        try {
            initDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Captured before the background task starts, so that task only writes an existing bitmap.
        try {
            if (view != null) {
                screenShot = getScreenShot(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        TaskRunner.getInstance().executeAsync(new Callable<File>() {
            // Long running task or background task : done by use of java Callable Interface
            @Override
            public File call() throws Exception {
                return saveViewToPDF();
            }
        }, new TaskRunner.Callback<File>() {
            @Override
            // Result or output of long running or background task
            public void onComplete(File result) {
                // Execute or return result to Main-Thread : Done with use of Java Callback Interface
                EditorialUtil.hideDialog();

                // A null result covers a missing view, a failed capture, or an I/O error during
                // the write.
                if (result != null) {
                    share(result);
                } else {
                    EditorialUtil.shareArticle(context, getStringDesc(), catId, clickedId, isWebView);
                }
            }
        });
    }
}

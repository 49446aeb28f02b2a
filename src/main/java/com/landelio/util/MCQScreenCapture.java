package com.landelio.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import com.helper.task.TaskRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Pictures of parts of a screen, saved as PNG files to be put in a shared page.
 */
public class MCQScreenCapture {

    /**
     * The views are drawn on the main thread, the files written in the background; a view that
     * is missing or not laid out gives a null entry.
     */
    public static void takeScreenShotPDF(final String name, View header, View body, View footer, final TaskRunner.Callback<Uri[]> callback) {
        final View[] views = {header, body, footer};
        final Bitmap[] bitmaps = new Bitmap[views.length];
        File dir = null;
        for (int i = 0; i < views.length; i++) {
            View view = views[i];
            if (view != null && view.getWidth() > 0 && view.getHeight() > 0) {
                bitmaps[i] = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bitmaps[i]));
                dir = new File(view.getContext().getCacheDir(), "mcq_capture");
            }
        }
        final File folder = dir;
        TaskRunner.getInstance().executeAsync(() -> {
            Uri[] uris = new Uri[bitmaps.length];
            if (folder != null && (folder.exists() || folder.mkdirs())) {
                for (int i = 0; i < bitmaps.length; i++) {
                    if (bitmaps[i] != null) {
                        File file = new File(folder, name + "_" + i + ".png");
                        try (OutputStream out = new FileOutputStream(file)) {
                            bitmaps[i].compress(Bitmap.CompressFormat.PNG, 100, out);
                            uris[i] = Uri.fromFile(file);
                        }
                    }
                }
            }
            return uris;
        }, callback);
    }
}

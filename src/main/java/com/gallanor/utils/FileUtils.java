/*
 * Builds one ACTION_SEND intent that always carries the text and, when a snapshot can be drawn and
 * exposed, also carries a PNG of the view, then opens a chooser.
 */
package com.gallanor.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.gallanor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    /**
     * Shares a picture of the view (as it is drawn now) with the text, through the app's
     * FileProvider (authority: package name + file_provider). A view not yet laid out shares the
     * text only.
     */
    public static void shareView(Activity activity, View view, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setType("text/plain");
        // Bitmap.createBitmap rejects a zero width or height, which is why the size is checked
        // first.
        if (view != null && view.getWidth() > 0 && view.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            // The fixed file name means each share overwrites the previous snapshot in the cache
            // directory.
            File file = new File(activity.getCacheDir(), "post_share.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                // The authority must match a FileProvider declared in the manifest, or
                // getUriForFile throws IllegalArgumentException, which the catch below handles.
                Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + activity.getString(R.string.file_provider), file);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // The type and read grant change only after the uri exists, so a failure leaves a
                // plain-text share.
                intent.setType("image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (IOException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        // The chooser opens whether or not the image was attached.
        activity.startActivity(Intent.createChooser(intent, "Share Post"));
    }
}

/*
 * Static helpers for HTML text, centered toasts and saving bitmaps as PNG files. loadHtmlData
 * parses HTML and hands the result to trimHtmlData to drop trailing newlines.
 * saveImageToExternalStorage writes a file and returns its path or null, and the Observable
 * variant wraps that call, turning null into an error.
 */
package com.gallanor.utils;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.gallanor.TimelineSdk;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import static android.text.Html.FROM_HTML_MODE_COMPACT;

/**
 * This Class Will have common method which is used in app
 */

public class GeneralUtils {
    private static final String TAG="GeneralUtils";

    public static Spanned getStringFromHtmlData(String data) {
        return TimelineUtil.fromHtml(data);
    }
    /**
     * The view is ignored; the message is shown as a centered toast instead.
     */
    public static void showSnakeBar(View view, String message) {
        showToast(message);
    }

    public static void showToast(String message) {
        // Uses the SDK's stored context, so TimelineSdk must be initialised before any toast.
        Toast toast = Toast.makeText(TimelineSdk.getInstance().getContext(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        Logger.e(TAG, "showToast=> " + message);
    }
    /**
     * Wraps the fragment in a fixed HTML document skeleton inside a div, with no escaping of data.
     */
    public static String htmlData(String data){
        return "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><html><head><head>" +
                "<body>" +
                "<div >" +
                data +
                "</div>" +
                "</body>" +
                "</html>";
    }
    /**
     * FROM_HTML_MODE_COMPACT exists only from API 24, so older devices use the one-argument
     * fromHtml.
     */
    public static CharSequence loadHtmlData(String subject) {
        Spanned sp;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sp = Html.fromHtml(subject, FROM_HTML_MODE_COMPACT);
        } else {
            sp = Html.fromHtml(subject);
        }
        CharSequence sequence = sp;
        return trimHtmlData(sequence);
    }

    /**
     * Strips only trailing '\n' characters, one at a time: "Hi\n\n" becomes "Hi", and an
     * all-newline input becomes empty.
     */
    public static CharSequence trimHtmlData(CharSequence sequence) {
        while (sequence.length() > 0 && sequence.charAt(sequence.length() - 1) == '\n') {
            sequence = sequence.subSequence(0, sequence.length() - 1);
        }
        return sequence;
    }
    public static String saveImageToExternalStorage(String nameStoreImage, Bitmap imageBitmap) {
        // Names have one-second resolution, so two saves in the same second share a path and the
        // later one overwrites the earlier.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File fileDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), nameStoreImage);
        // True when the folder already exists or mkdirs creates it.
        boolean isDirectoryCreated = fileDir.exists();
        if (!isDirectoryCreated) {
            isDirectoryCreated = fileDir.mkdirs();
        }
        if (isDirectoryCreated) {
            String fileName = "IMG_" + timeStamp + ".png";
            String path = fileDir.getPath() + File.separator + fileName;
            File file = new File(path);
            try {
                // The return value is ignored; an existing file is simply overwritten by the
                // stream below.
                file.createNewFile();
                try (FileOutputStream fout = new FileOutputStream(file)) {
                    // PNG is lossless, so the quality value 100 has no effect.
                    imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
                    fout.flush();
                }
                return file.getAbsolutePath();
            } catch (IOException ex) {
                ex.printStackTrace();
                Logger.e(TAG, "Not able to create Image on SD Card");
                return null;
            }
        } else {
            Logger.e(TAG, "Not able to create Folder on SD Card");
            return null;
        }
    }
    /**
     * The save runs only when subscribed. The path is emitted once, then completion; when the image
     * cannot be saved, an IOException error instead.
     */
    public static Observable<String> saveBitmapToExternalStorageObservable(Bitmap imageBitmap, String nameStoreImage) {
        return Observable.create((ObservableEmitter<String> emitter) -> {
            String filePath = saveImageToExternalStorage(nameStoreImage, imageBitmap);
            if (filePath == null) {
                emitter.onError(new IOException("Not able to save the image"));
                return;
            }
            emitter.onNext(filePath);
            emitter.onComplete();
        });
    }
}

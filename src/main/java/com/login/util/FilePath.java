/*
 * Resolves a Uri to a file path. A file URI gives its own path. A content URI is queried through
 * the content resolver for the MediaStore DATA column, and the first row's value is returned.
 * Other schemes, empty results and failed queries give null.
 */
package com.login.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The file path of a file or content URI; null when there is none.
 */
public class FilePath {

    public static String getPath(Context context, Uri uri) {
        // Calling equalsIgnoreCase on the constant handles a null scheme without an exception;
        // such a URI ends up returning null.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            // try-with-resources closes the cursor, and skips the close when the query returns
            // null.
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    // The column value can itself be null when the provider holds no path for this
                    // row.
                    return cursor.getString(0);
                }
            } catch (Exception e) {
                // Any exception from the query or the read is printed and swallowed, and the
                // method then returns null.
                e.printStackTrace();
            }
        }
        return null;
    }
}

package com.pdfviewer.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.pdfviewer.PDFViewer;

import java.io.File;

public class PdfUtil {

    /**
     * A content uri of the app's FileProvider when one was set on PDFViewer, else a file uri.
     */
    public static Uri getUriForFile(Context context, File file) {
        String authority = PDFViewer.getInstance().getFileProviderAuthority();
        if (TextUtils.isEmpty(authority)) {
            return Uri.fromFile(file);
        }
        return FileProvider.getUriForFile(context, authority, file);
    }
}

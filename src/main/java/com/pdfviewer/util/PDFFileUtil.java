package com.pdfviewer.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import com.pdfviewer.PDFViewer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Where downloaded PDFs are kept: before Android 10 a folder (the download directory) on shared
 * storage, which needs the storage permission; from Android 10 on, the app's private files folder.
 */
public class PDFFileUtil {

    public static boolean isSupportLegacyExternalStorage() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }

    public static boolean shouldAskPermissions(Context context) {
        return isSupportLegacyExternalStorage() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
    }

    public static File getFileStoreDirectory(Context context) {
        if (isSupportLegacyExternalStorage()) {
            return new File(Environment.getExternalStorageDirectory(), PDFViewer.getDownloadDirectory(context));
        }
        return context.getFilesDir();
    }

    public static File getFile(Context context, String fileName) {
        return new File(getFileStoreDirectory(context), fileName);
    }

    /**
     * Names of the files stored, empty when there are none.
     */
    public static List<String> getStorageFileList(Context context) {
        List<String> list = new ArrayList<>();
        File[] files = getFileStoreDirectory(context).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    list.add(file.getName());
                }
            }
        }
        return list;
    }
}

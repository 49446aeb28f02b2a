/*
 * Turns a dynamic link's JSON payload into a PDFModel with Gson and hands it to PDFViewer.open, or
 * shows a toast when the payload is empty, unparsable or lacks a pdfUrl.
 */
package com.pdfviewer.util;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pdfviewer.PDFViewer;
import com.pdfviewer.model.PDFModel;

/**
 * Opens a PDF shared through a dynamic link: the link's JSON is the shared PDFModel.
 */
public class PDFDynamicShare {

    public static void open(Activity activity, Uri uri, String resultJson) {
        PDFModel model = null;
        try {
            if (!TextUtils.isEmpty(resultJson)) {
                model = new Gson().fromJson(resultJson, PDFModel.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (model == null || TextUtils.isEmpty(model.getPdfUrl())) {
            Toast.makeText(activity, "Invalid PDF link", Toast.LENGTH_SHORT).show();
            return;
        }
        // The uri is only logged; the model comes wholly from resultJson.
        PDFViewer.getInstance().log("dynamic link " + uri);
        PDFViewer.open(activity, model);
    }
}

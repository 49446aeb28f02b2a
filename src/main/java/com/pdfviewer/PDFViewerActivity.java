/*
 * Displays a local PDF page by page. onCreate reads the PDFModel extra and opens its file path
 * through the content resolver. The PdfRenderer and its descriptor then stay open until onDestroy
 * closes them. showPage renders a page into a bitmap the width of the screen, updates the label
 * and the Previous/Next buttons, and records pageIndex and pageBitmap; onSaveInstanceState and
 * sharePage read those two fields. Sharing writes the last rendered bitmap to a PNG in the cache
 * folder and passes a copy of the model, the page index and the image uri to the share listener,
 * with this activity as its progress callback.
 */
package com.pdfviewer;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.helper.callback.Response;
import com.helper.util.BaseUtil;
import com.pdfviewer.model.PDFModel;
import com.pdfviewer.util.PdfUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Shows a stored PDF one page at a time with Android's PdfRenderer. Share hands the current page
 * as an image to the dynamic share listener set on PDFViewer.
 */
public class PDFViewerActivity extends AppCompatActivity implements Response.Progress {
    /**
     * Intent extra key for the Serializable PDFModel; both onCreate and sharePage read it from the
     * launching intent.
     */
    public static final String EXTRA_PDF_MODEL = "pdf_model";
    /**
     * Item id of the Share entry, matched in onOptionsItemSelected.
     */
    private static final int MENU_SHARE = 1;

    private PDFModel model;
    private ParcelFileDescriptor fileDescriptor;
    private PdfRenderer renderer;
    /**
     * Zero-based index of the page on screen, set only by showPage after its range check.
     */
    private int pageIndex;
    /**
     * Bitmap of the last rendered page, null until showPage first succeeds; sharePage compresses
     * it to PNG.
     */
    private Bitmap pageBitmap;
    private ImageView ivPage;
    private TextView tvPage;
    private Button btnPrevious;
    private Button btnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        model = (PDFModel) getIntent().getSerializableExtra(EXTRA_PDF_MODEL);
        // Without a model or a file path there is nothing to open, so the activity closes before
        // any view is built; the return keeps onCreate from using renderer, which stays null.
        if (model == null || TextUtils.isEmpty(model.getFilePath())) {
            finish();
            return;
        }
        // Views are built before the renderer opens, so showPage always finds ivPage, tvPage and
        // the buttons set.
        setContentView(buildView());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(model.getTitle());
            getSupportActionBar().setSubtitle(model.getSubTitle());
        }
        try {
            // The file path goes through Uri.parse, so it must be a uri string with a scheme the
            // content resolver can open; "r" opens it read-only.
            fileDescriptor = getContentResolver().openFileDescriptor(Uri.parse(model.getFilePath()), "r");
            renderer = new PdfRenderer(fileDescriptor);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Unable to open PDF", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // A recreated activity resumes at its saved page; a fresh launch uses the page the model
        // asks for.
        int page = savedInstanceState != null ? savedInstanceState.getInt("page") : model.getOpenPagePosition();
        // Clamped into 0..count-1: a requested page 12 in a 5-page file shows index 4, and -3
        // shows index 0.
        showPage(Math.max(0, Math.min(page, renderer.getPageCount() - 1)));
    }

    private LinearLayout buildView() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ivPage = new ImageView(this);
        ivPage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Zero height with weight 1 lets the page image take all the height left above the button
        // bar.
        root.addView(ivPage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        btnPrevious = new Button(this);
        btnPrevious.setText("Previous");
        // Stepping past either end is also ignored by the range check in showPage, not only by the
        // disabled buttons.
        btnPrevious.setOnClickListener(v -> showPage(pageIndex - 1));
        tvPage = new TextView(this);
        tvPage.setGravity(Gravity.CENTER);
        btnNext = new Button(this);
        btnNext.setText("Next");
        btnNext.setOnClickListener(v -> showPage(pageIndex + 1));
        bar.addView(btnPrevious);
        // Zero width with weight 1 lets the page label fill the space between the two buttons.
        bar.addView(tvPage, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(btnNext);
        root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private void showPage(int index) {
        int count = renderer.getPageCount();
        // Out-of-range requests return before pageIndex, the bitmap or any view changes.
        if (index < 0 || index >= count) {
            return;
        }
        pageIndex = index;
        // try-with-resources closes the page before the next call, since PdfRenderer allows only
        // one open page at a time.
        try (PdfRenderer.Page page = renderer.openPage(index)) {
            int width = getResources().getDisplayMetrics().widthPixels;
            // Keeps the page's aspect ratio at screen width: a 612x792 page on a 1080-pixel-wide
            // screen gives 1080*792/612 = 1397 after integer division; the Math.max calls avoid
            // dividing by zero and a zero-height bitmap.
            int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // Painted white first so any area the render leaves untouched shows white instead of
            // transparent.
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            ivPage.setImageBitmap(bitmap);
            pageBitmap = bitmap;
        }
        // The label is one-based: index 0 of 5 pages reads "1 / 5".
        tvPage.setText((index + 1) + " / " + count);
        btnPrevious.setEnabled(index > 0);
        btnNext.setEnabled(index < count - 1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Share is added only when a share listener exists and the model has a download url;
        // sharePage relies on that listener being non-null.
        if (PDFViewer.getInstance().getDynamicShareListener() != null && !TextUtils.isEmpty(model.getPdfUrl())) {
            menu.add(Menu.NONE, MENU_SHARE, Menu.NONE, "Share");
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow, enabled in onCreate, just closes the viewer.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == MENU_SHARE) {
            sharePage();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The shared model is a copy, so the local file path cleared by the share stays here.
     */
    private void sharePage() {
        Uri imageUri = null;
        // With no rendered page, or when the write fails, the share still goes ahead with a null
        // image uri.
        if (pageBitmap != null) {
            // Fixed name in the cache folder, so each share overwrites the previous page image.
            File image = new File(getCacheDir(), "pdf_share_page.png");
            try (FileOutputStream output = new FileOutputStream(image)) {
                pageBitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
                // Gives a FileProvider content uri or a plain file uri, depending on whether
                // PDFViewer has an authority set.
                imageUri = PdfUtil.getUriForFile(this, image);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Read again from the launching intent rather than from the model field, then copied
        // through copyOf.
        PDFModel shareModel = copyOf((PDFModel) getIntent().getSerializableExtra(EXTRA_PDF_MODEL));
        // The dialog opens before the listener runs; onStopProgressBar on the Response.Progress
        // passed last hides it.
        onStartProgressBar();
        PDFViewer.getInstance().getDynamicShareListener().onDynamicShare(this, shareModel, pageIndex, imageUri, this);
    }

    /**
     * Deep copy by a Java serialization round trip through a byte array, so the result is a
     * separate object; on any failure the source itself is returned uncopied.
     */
    private PDFModel copyOf(PDFModel source) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(source);
            }
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
                return (PDFModel) in.readObject();
            }
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return source;
        }
    }

    @Override
    public void onStartProgressBar() {
        BaseUtil.showDialog(this, "Processing, Please wait...", true);
    }

    @Override
    public void onStopProgressBar() {
        BaseUtil.hideDialog();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same "page" key that onCreate reads when the activity is recreated.
        outState.putInt("page", pageIndex);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The renderer is closed before its descriptor; either may be null when onCreate returned
        // early.
        if (renderer != null) {
            renderer.close();
        }
        if (fileDescriptor != null) {
            try {
                fileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Static helpers that turn clicks on category items into screen launches: books, subjects or MCQ
 * mock tests through the NcertSdk singleton, or the SDK's item click listener for any other type.
 * They also open PDFs through PDFViewer, convert between MappingCategory, Category, Book and
 * MCQCategoryProperty, bind banner and native ads, and do small UI and text jobs such as toasts,
 * sharing, date reformatting and HTML parsing. Most SDK calls sit in try/catch blocks that print
 * the exception and return, so a failure leaves the screen unchanged instead of crashing. The only
 * shared state is the static categoryIds list, which getCategoryIds fills on first use.
 */
package app.data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import com.midanix.AdsSDK;
import com.midanix.NativeUnifiedAdsFullViewHolder;
import com.midanix.NativeUnifiedAdsViewHolder;
import com.midanix.nativead.NativeAdsUIUtil;
import com.dordalor.activity.ImportantInfoDesActivity;
import com.config.util.ConfigUtil;
import com.helper.callback.NetworkListener;
import com.landelio.bean.MCQCategoryProperty;
import com.landelio.listeners.MCQTest;
import com.pdfviewer.PDFViewer;

import app.core.NcertSdk;
import app.core.R;
import app.model.Book;
import app.model.Category;
import app.model.MappingCategory;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ContentNavigator {

    // Fixed category IDs, filled on first access
    private static ArrayList<Integer> categoryIds = new ArrayList<>();

    private static String extractFileName(String pdfUrl) {
        if (!TextUtils.isEmpty(pdfUrl) && !isNotPdf(pdfUrl) && pdfUrl.contains("/"))
            return pdfUrl.substring(pdfUrl.lastIndexOf('/') + 1, pdfUrl.lastIndexOf('.'));
        else
            return "error-" + System.currentTimeMillis() + ".pdf";
    }

    private static boolean isNotPdf(String url) {
        return !url.toLowerCase().endsWith(".pdf");
    }

    /**
     * Clears the container before adding the freshly inflated layout, so repeated binds replace
     * the old ad view rather than stacking it. The returned holder wraps the container, not the
     * inflated child.
     */
    private static NativeUnifiedAdsViewHolder createNativeAdHolder(RelativeLayout viewGroup, int layoutId) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, null, false);
        viewGroup.removeAllViews();
        viewGroup.addView(inflate);
        return new NativeUnifiedAdsFullViewHolder(viewGroup);
    }

    /**
     * Opens the screen that fits the clicked item's type.
     */
    public static void handleItemClick(Activity activity, MappingCategory model, Category property) {

        // Types 1, 10 and 1005 open either books or subjects, type 7 opens an MCQ mock category,
        // and every other type goes to the SDK's click listener.
        switch (model.getType()) {
            case 1: 
            case 10: 
            case 1005: 
            {
                try {
                    // A subCat of 1 means the item lists books directly; any other value shows a
                    // subject list first. Both branches extend the breadcrumb path, e.g. parent
                    // path "Home" and title "Maths" become "Home->Maths".
                    if (model.getSubCat() == 1) {
                        Category category = createCategoryFromItem(model,
                                property.getPath() + "->" + model.getTitle());
                        NcertSdk.requireInstance().openBooks(activity, category);
                    } else {
                        Category category = createCategoryFromItem(model,
                                property.getPath() + "->" + model.getTitle());
                        NcertSdk.requireInstance().openSubjects(activity, category);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 7: {
                // Inside the type 7 branch the type is 7, so this comparison yields false.
                boolean seeAnswer = model.getType() == 1006;
                // isSubCat is true only when the item's subCat value is 0; the host comes from the
                // parent category, not from the item.
                MCQCategoryProperty mcqProperty = buildMcqPropertyFromItem(
                        model,
                        model.getSubCat() == 0,
                        seeAnswer,
                        property.getHost()
                );
                try {
                    NcertSdk.requireInstance().getMcqSdk().openMockCategory(activity, mcqProperty);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default: {
                // The path is left empty unless the parent is expandable or the item type is 1002;
                // in those cases it is the parent path plus "->" plus the item title.
                notifyItemClicked(
                        activity,
                        model,
                        !property.isExpandable() && model.getType() != 1002 ? ""
                                : property.getPath() + "->" + model.getTitle()
                );
            }
        }
    }

    /**
     * Opens the PDF at the given URL, naming the file after the URL.
     */
    public static void openPdf(Activity activity, int id, String title, String url, String host) {
        // Uses the title as both title and subtitle, always marks the file as downloadable and
        // never inverted, and derives the saved file name from the URL via extractFileName.
        launchPdfViewer(activity, id, title, extractFileName(url), url, title, true, false, host);
    }

    /**
     * Opens a PDF for the given category.
     */
    public static void openPdfForItem(Activity activity, Category property, int id,
                               String pdfPath, String url, String title,
                               boolean isDownloadable, String fileName,
                               String downloadUrl) {
        // Passes downloadUrl as the viewer's URL and the category title as the subtitle; the host
        // also comes from the category.
        launchPdfViewer(activity, id, title, fileName, downloadUrl, property.getTitle(), isDownloadable, false, property.getHost());
    }

    /**
     * Shared logic for launching the PDF viewer.
     */
    public static void launchPdfViewer(Activity activity, int id, String title, String fileName, String pdfUrl,
                                 String subTitle, boolean isDownloadable, boolean inverse,
                                 String host) {
        PDFViewer.openPdfDownloadActivity(activity, id, title, fileName, pdfUrl, subTitle, isDownloadable, inverse, host);
    }

    /**
     * Appends a line with the app name from R.string.AppsShare and a Play Store link built from
     * this app's package name, then sends everything as plain text through ACTION_SEND without a
     * chooser.
     */
    public static void shareText(String content, Context context) {
        String extrasurl = "Download " + context.getString(R.string.AppsShare) +
                " app. \nLink : http://play.google.com/store/apps/details?id=" + context.getPackageName();
        content = content + "\n\n" + extrasurl;
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, content);
        sharingIntent.setType("text/plain");
        context.startActivity(sharingIntent);
    }

    /**
     * Shows the placeholder view, hides its progress bar if present and picks the message from
     * connectivity: "No internet connection. " when offline, otherwise "No data". A null view is
     * ignored, as are missing child views.
     */
    public static void showEmptyState(View v) {
        if (v != null) {
            v.setVisibility(View.VISIBLE);
            TextView error = v.findViewById(R.id.errorTextView);
            if(v.findViewById(R.id.splash_progress_bar) != null) {
                v.findViewById(R.id.splash_progress_bar).setVisibility(View.GONE);
            }
            if (error != null) {
                error.setVisibility(View.VISIBLE);
                error.setText(!isConnected(v.getContext())
                                ? "No internet connection. "
                                : "No data"
                        );
            }
        }
    }

    public static void showUpdateLater(Activity activity) {
        showToast(activity,"Update Later");
    }

    public static void setActionBarIcon(Activity activity, ActionBar actionBar) {
        actionBar.setHomeAsUpIndicator(ContextCompat.getDrawable(activity, R.drawable.ic_back));
    }

    /**
     * Appends 35 fixed IDs. Nothing here clears the list first, so it must only run while the list
     * is empty, which getCategoryIds checks.
     */
    private static void populateIds() {
        categoryIds.add(3869);
        categoryIds.add(3861);
        categoryIds.add(3843);
        categoryIds.add(3883);
        categoryIds.add(3884);
        categoryIds.add(3940);
        categoryIds.add(3885);
        categoryIds.add(3886);
        categoryIds.add(3887);
        categoryIds.add(3888);
        categoryIds.add(4926);
        categoryIds.add(7135);
        categoryIds.add(7148);
        categoryIds.add(7171);
        categoryIds.add(7174);
        categoryIds.add(7197);
        categoryIds.add(7255);
        categoryIds.add(7260);
        categoryIds.add(7285);
        categoryIds.add(7294);
        categoryIds.add(7302);
        categoryIds.add(7204);
        categoryIds.add(7242);
        categoryIds.add(7252);
        categoryIds.add(6829);
        categoryIds.add(6915);
        categoryIds.add(8798);
        categoryIds.add(8210);
        categoryIds.add(8244);
        categoryIds.add(8799);
        categoryIds.add(8800);
        categoryIds.add(8801);
        categoryIds.add(8280);
        categoryIds.add(10186);
        categoryIds.add(10021);
    }

    /**
     * Forces the item type to 10002 before opening, overwriting whatever type the caller set. A
     * null activity makes the call do nothing.
     */
    public static void openMockTest(Activity activity, MCQCategoryProperty item) {
        if (activity != null) {
            if (TextUtils.isEmpty(item.getHost())) {
            }
            item.setType(10002);
            try {
                NcertSdk.requireInstance().getMcqSdk().openMockCategory(activity, item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Converts "yyyy-MM-dd" text into "dd-MMM-yyyy", with the month abbreviation taken from the
     * device's default locale. Strict parsing makes impossible values such as month 13 fail; that
     * failure, a null input or the literal text "null" all return an empty string.
     */
    public static String formatDate(String date) {
        String formattedDate = "";
        if (date != null && !date.equalsIgnoreCase("null")) {
            DateFormat oldFormat = new SimpleDateFormat("yyyy-MM-dd");
            oldFormat.setLenient(false);
            DateFormat newFormat = new SimpleDateFormat("dd-MMM-yyyy");
            newFormat.setLenient(false);
            try {
                Date oldDate = oldFormat.parse(date);
                formattedDate = newFormat.format(oldDate);
                System.out.println(newFormat.format(oldDate));
            } catch (ParseException exp) {
                exp.printStackTrace();
            }
        }
        return formattedDate;
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Wraps the caller's listener: openMCQ results are forwarded unchanged, while retry requests
     * go to the interface's default onRetry instead of the caller's. The 20 is passed to the test
     * handler as given. If the SDK lookup throws, the listener is never called.
     */
    public static void downloadMcqCategory(String host, String query, int grandCatId, int superGrandCatId,
                                    final MCQTest.DownloadWithQuery listener) {
        try {
            NcertSdk.requireInstance().getTestHandler().downloadMCQCategoryForGrandCatID(host, query,
                    grandCatId, superGrandCatId, 20, new MCQTest.DownloadWithQuery() {
                        @Override
                        public void openMCQ(boolean success, String query) {
                            listener.openMCQ(success, query);
                        }

                        @Override
                        public void onRetry(NetworkListener.Retry retry) {
                            MCQTest.DownloadWithQuery.super.onRetry(retry);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isEmpty(String message) {
        return message == null || TextUtils.isEmpty(message);
    }

    public static boolean isConnected(Context context) {
        return ConfigUtil.isConnected(context);
    }

    public static Spanned fromHtml(String message) {
        if (message == null) {
            return new SpannableString("");
        }
        // FROM_HTML_MODE_LEGACY exists only from API 24 (N), so older devices use the
        // single-argument overload. A null message gives an empty SpannableString instead of
        // throwing.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY)
                : Html.fromHtml(message);
    }

    /**
     * Fills the list lazily on first call and returns the same static, mutable list every time. If
     * a caller empties it, the next call refills it.
     */
    public static ArrayList<Integer> getCategoryIds() {
        if (categoryIds.size() == 0) {
            populateIds();
        }
        return categoryIds;
    }

    /**
     * Always builds the property as a subcategory with answers visible, using the category's own
     * host.
     */
    public static MCQCategoryProperty createMcqProperty(Category model) {
        boolean isSubCat = true;
        boolean seeAnswer = true;
        return buildMcqProperty(model, isSubCat, seeAnswer, model.getHost());
    }

    /**
     * Copies image, title and category ID from the Category and takes the flags and host from the
     * arguments.
     */
    public static MCQCategoryProperty buildMcqProperty(Category model, boolean isSubCat,
                                                boolean canSeeAnswer, String host) {
        MCQCategoryProperty mcqProperty = new MCQCategoryProperty();
        mcqProperty.setImageResId(model.getImageResId());
        mcqProperty.setImageUrl(model.getImageUrl());
        mcqProperty.setTitle(model.getTitle());
        mcqProperty.setCatId(model.getCatId());
        mcqProperty.setSubCat(isSubCat);
        mcqProperty.setSeeAnswer(canSeeAnswer);
        mcqProperty.setHost(host);
        return mcqProperty;
    }

    /**
     * Same field mapping as buildMcqProperty, but reads from a MappingCategory so click handling
     * can build MCQ properties straight from list items.
     */
    private static MCQCategoryProperty buildMcqPropertyFromItem(MappingCategory model, boolean isSubCat,
                                                         boolean canSeeAnswer, String host) {
        MCQCategoryProperty mcqProperty = new MCQCategoryProperty();
        mcqProperty.setImageResId(model.getImageResId());
        mcqProperty.setImageUrl(model.getImageUrl());
        mcqProperty.setTitle(model.getTitle());
        mcqProperty.setCatId(model.getCatId());
        mcqProperty.setSubCat(isSubCat);
        mcqProperty.setSeeAnswer(canSeeAnswer);
        mcqProperty.setHost(host);
        return mcqProperty;
    }

    // Works on Category.copy() so the given category is left as it is.
    public static Category withUpdatedFields(Category property, int grandParentCatId, String categoryTitle, String path) {
        // Only the category ID, title and path are replaced; every other field is kept from the
        // copy.
        Category updated = property.copy();
        updated.setCatId(grandParentCatId);
        updated.setTitle(categoryTitle);
        updated.setPath(path);
        return updated;
    }

    public static Category createCategoryFromItem(MappingCategory model, String path) {
        // The setters return the Category, which allows the chained build. Fields not set here,
        // such as host, keep their defaults.
        return new Category()
                .setCatId(model.getCatId())
                .setPath(path)
                .setOrder(model.getOrder())
                .setType(model.getType())
                .setImageUrl(model.getImageUrl())
                .setTitle(model.getTitle())
                .setSubCategory(model.getSubCategory());
    }

    /**
     * Identity and file fields (ID, category type, title, file URL, file name, PDF path) come from
     * the book; host and images come from the enclosing category, so every book in a category
     * shares its artwork.
     */
    public static MappingCategory createItemFromCategory(Book book, Category property) {
        MappingCategory item = new MappingCategory();
        item.setId(book.getId());
        item.setCategoryType(book.getCategoryType());
        item.setTitle(book.getTitle());
        item.setHost(property.getHost());
        item.setImageResId(property.getImageResId());
        item.setImageUrl(property.getImageUrl());
        item.setFileUrl(book.getFileUrl());
        item.setFileName(book.getFileName());
        item.setPdfPath(book.getPdfPath());
        return item;
    }

    public static void openImportantInfo(Context context, Category property, int catId,
                                  String path, String title) {
        // Does nothing if either the context or the category is null.
        if (context != null && property != null) {
            Intent intent = new Intent(context, ImportantInfoDesActivity.class);
            // NEW_TASK lets a non-Activity context, such as the application context, start this
            // screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("cat_property", withUpdatedFields(property, catId, path, title));
            context.startActivity(intent);
        }
    }

    /**
     * Delayed native ad loader.
     */
    public static void bindNativeAdDelayed(Activity activity, RelativeLayout container,
                                    boolean isSmall, int layoutRes) {
        if (AdsSDK.getInstance() != null) {
            // The Handler is created without an explicit Looper, so this must run on a thread that
            // has one, normally the main thread. Ads load only if AdsSDK was already created; the
            // 100 ms delay defers binding until after the current layout work.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The container is checked again when the delayed task runs, not when it is
                    // posted.
                    if (container != null) {
                        NativeAdsUIUtil.bindUnifiedNativeAd(activity,
                                createNativeAdHolder(container, layoutRes), isSmall);
                    }
                }
            }, 100);
        }
    }

    public static void showBannerAd(RelativeLayout container, Activity activity) {
        try {
            AdsSDK adsSDK;
            // Creates the ads SDK on demand through initAds; if it is still missing afterwards, no
            // banner is shown.
            if (NcertSdk.requireInstance().getAdsSdk() != null) {
                adsSDK = NcertSdk.requireInstance().getAdsSdk();
            } else {
                NcertSdk.requireInstance().initAds(activity);
                if (NcertSdk.requireInstance().getAdsSdk() == null) {
                    return;
                }
                adsSDK = NcertSdk.requireInstance().getAdsSdk();
            }
            adsSDK.setAdoptiveBannerAdsOnView(container, activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void notifyItemClicked(Activity activity, MappingCategory model, String path) {
        try {
            NcertSdk.requireInstance().getItemClickListener().onItemClicked(activity, createCategoryFromItem(model, path));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows "Invalid Category" and closes the screen.
     */
    public static void finishInvalidCategory(Activity activity) {
        finishWithMessage(activity, "Invalid Category");
    }

    /**
     * The toast is shown before finish(), so the message stays visible after the activity closes.
     */
    public static void finishWithMessage(Activity activity, String message) {
        showToast(activity, message);
        activity.finish();
    }
}

package app.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dordalor.activity.BooksActivity;
import com.dordalor.activity.SubjectsActivity;
import com.landelio.MCQSdk;
import com.landelio.MCQTestHandler;
import com.landelio.bean.MCQCategoryProperty;
import com.landelio.bean.MCQMockHomeBean;
import com.landelio.util.MCQUtil;
import com.midanix.AdsSDK;

import app.data.BooksDbHelper;
import app.data.CategoryClickListener;
import app.data.ContentNavigator;
import app.model.Category;

/**
 * The books and notes SDK: its database, the screens it opens (subjects, books, downloaded PDFs,
 * MCQ tests through the MCQ SDK it is given) and the listener for the categories it does not open
 * itself. The app builds it once with getInstance2 and its setters.
 */
public class NcertSdk {

    /** BooksActivity and SubjectsActivity only open a category that carries a tag. */
    private static final String BOOKS_TAG = "ncert_books";

    @SuppressLint("StaticFieldLeak")
    private static NcertSdk instance;

    private final Context context;
    private MCQSdk mcqSdk;
    private MCQTestHandler testHandler;
    private CategoryClickListener itemClickListener;
    private AdsSDK adsSdk;

    private NcertSdk(Context context) {
        this.context = context.getApplicationContext();
    }

    public static NcertSdk getInstance2(Context context) {
        if (instance == null) {
            instance = new NcertSdk(context);
        }
        return instance;
    }

    public static NcertSdk getInstance(Context context) {
        return getInstance2(context);
    }

    /**
     * The SDK the app built; throws when it has not been built yet.
     */
    public static NcertSdk requireInstance() {
        if (instance == null) {
            throw new IllegalStateException("NcertSdk is not initialised");
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public BooksDbHelper getDatabase() {
        return BooksDbHelper.getInstance(context);
    }

    public MCQSdk getMcqSdk() {
        return mcqSdk;
    }

    public NcertSdk setMcqSdk(MCQSdk mcqSdk) {
        this.mcqSdk = mcqSdk;
        return this;
    }

    public MCQTestHandler getTestHandler() {
        return testHandler;
    }

    public NcertSdk setTestHandler(MCQTestHandler testHandler) {
        this.testHandler = testHandler;
        return this;
    }

    public CategoryClickListener getItemClickListener() {
        return itemClickListener;
    }

    public NcertSdk setHelper(CategoryClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    public AdsSDK getAdsSdk() {
        return adsSdk;
    }

    /**
     * Takes the ads SDK the app started, if any.
     */
    public void initAds(Activity activity) {
        adsSdk = AdsSDK.getInstance();
    }

    /** The book list (PDFs) of the category. */
    public void openBooks(Context context, Category category) {
        open(context, BooksActivity.class, category);
    }

    /** The subjects (sub-categories) of the category. */
    public void openSubjects(Context context, Category category) {
        open(context, SubjectsActivity.class, category);
    }

    /** Every PDF downloaded from the book lists. */
    public static void openDownloadedPdfs(Activity activity) {
        Category category = new Category().setTitle("Downloaded PDFs").setTag(BOOKS_TAG);
        activity.startActivity(new Intent(activity, BooksActivity.class)
                .putExtra("cat_property", category)
                .putExtra("isShowRecentDownloaded", true));
    }

    private void open(Context context, Class<?> screen, Category category) {
        if (TextUtils.isEmpty(category.getTag())) {
            category.setTag(BOOKS_TAG);
        }
        Intent intent = new Intent(context, screen).putExtra("cat_property", category);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the MCQ test of the category's questions that the query selects.
     */
    public void openMockTest(Category category, int catId, String query, MCQMockHomeBean mockBean, boolean isShowInstruction) {
        openMockTestWithOptions(category, catId, query, mockBean, isShowInstruction, false);
    }

    /**
     * @param isPlay a practice round of the chapter (levels)
     */
    public void openMockTestWithOptions(Category category, int catId, String query, MCQMockHomeBean mockBean,
                                        boolean isShowInstruction, boolean isPlay) {
        MCQCategoryProperty property = MCQUtil.getCatProperty(ContentNavigator.createMcqProperty(category), catId, query);
        mcqSdk.openMockTest(context, mockBean, property, isShowInstruction, isPlay);
    }
}

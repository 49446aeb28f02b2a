/*
 * Routes study categories to screens by their StudyCategory item type. getFragmentByType builds a
 * fragment and puts under StudyConstant.CAT_DATA the object type that fragment reads.
 * onCategoryClicked starts an activity or hands off to the StudySdk singleton, and toasts an error
 * when no branch matches. Around these sit converters between BaseCategoryModel, Category,
 * CategoryProperty and mock or editorial beans, along with toast and empty-state helpers, intent
 * launchers and banner ad setup through AdsManager.
 */
package com.study.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.midanix.AdsSDK;
import com.dordalor.activity.ImportantNotesActivity;
import com.config.util.ConfigUtil;
import com.jalvera.model.ETEditorialBean;
import com.jalvera.util.EditorialUtil;
import com.landelio.bean.MCQMockHomeBean;
import com.study.R;
import com.study.StudySdk;
import com.study.activity.CategoryTypeTabsActivity;
import com.study.activity.FragmentMappingActivity;
import com.study.activity.SectionClassActivity;
import com.study.database.BaseCategoryModel;
import com.study.database.StudyCategoryModel;
import com.study.fragment.CategoryListFragment;
import com.study.fragment.NoDataFragment;
import com.study.model.CategoryProperty;
import com.study.model.PropertyModel;

import gk.mokerlib.paid.util.UrlHandler;

import ads.AdsManager;

import app.pdflist.CategoryFragment;
import app.pdflist.PdfListFragment;
import app.pdflist.SubjectListFragment;

import app.model.Category;

import app.data.ContentNavigator;

public class StudyUtil {

    /**
     * A centred short toast, the Activity-typed twin of showToastCentre, used for the dispatch
     * errors.
     */
    private static void showToast(Activity activity, String msg) {
        Toast toast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showToastCentre(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Reads Settings.Secure.ANDROID_ID through the SDK's context, so StudySdk must already hold a
     * context.
     */
    public static String getDeviceId() {
        return Settings.Secure.getString(StudySdk.getInstance().getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * openMockTest builds its query here as "cat_id=" plus the id, so catId 42 gives the query
     * cat_id=42.
     */
    public static CategoryProperty getCatProperty(int catId, String query, boolean isSeeAnswer) {
        CategoryProperty categoryProperty = new CategoryProperty();
        categoryProperty.setCatId(catId);
        categoryProperty.setQuery(query);
        categoryProperty.setSeeAnswer(isSeeAnswer);
        return categoryProperty;
    }

    /**
     * BlendModeColorFilter exists from API 29 (Q). Older devices get the equivalent PorterDuff
     * SRC_ATOP tint, which keeps the drawable's own alpha.
     */
    public static void setColorFilter(Drawable drawable, int color) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            drawable.setColorFilter(new BlendModeColorFilter(color, BlendMode.SRC_ATOP));
        } else drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    public static void showNoData(View mRootView, int visibility){
        showNoData(mRootView, visibility, null);
    }

    /**
     * A null root is ignored, and any visibility other than VISIBLE only changes the root. When
     * the view is shown, the progress bar is hidden and the text is chosen by connectivity:
     * offline always shows the no-internet text, while online shows the given message or the
     * default no-data text.
     */
    public static void showNoData(View mRootView, int visibility, String message){
        if (mRootView != null) {
            mRootView.setVisibility(visibility);
            if (visibility == View.VISIBLE) {
                TextView tvNoData = mRootView.findViewById(R.id.tv_no_data);
                // The progress bar is optional in the layout, so it is looked up and hidden only
                // when present.
                if (mRootView.findViewById(R.id.player_progressbar) != null){
                    mRootView.findViewById(R.id.player_progressbar).setVisibility(View.GONE);
                }
                if (tvNoData != null) {
                    tvNoData.setVisibility(visibility);
                    if (isConnected(mRootView.getContext())) {
                        tvNoData.setText(message != null ? message : StudyConstant.NO_DATA);
                    } else
                        tvNoData.setText(StudyConstant.NO_INTERNET_CONNECTION);
                }
            }
        }
    }

    public static boolean isConnected(Context context) {
        return ConfigUtil.isConnected(context);
    }

    /**
     * TextUtils.isEmpty already treats null as empty, so the result matches a plain isEmpty call.
     */
    public static boolean isEmptyOrNull(String key) {
        return key == null || TextUtils.isEmpty(key);
    }

    /**
     * The name fills both name and title. The mapping flag and item type are not copied, unlike in
     * the reverse converter below.
     */
    public static Category getBookCategory(BaseCategoryModel baseCategoryModel) {
        return new Category().setId(baseCategoryModel.getId())
                .setName(baseCategoryModel.getName())
                .setImage(baseCategoryModel.getImage())
                .setTitle(baseCategoryModel.getName())
                .setHostAlias(baseCategoryModel.getHostAlias());
    }

    /**
     * The mapping boolean becomes 1 or 0 for BaseCategoryModel's setter.
     */
    public static BaseCategoryModel getBookCategory(Category baseCategoryModel) {
        BaseCategoryModel categoryModel = new BaseCategoryModel();
        categoryModel.setId(baseCategoryModel.getId());
        categoryModel.setImage(baseCategoryModel.getImage());
        categoryModel.setName(baseCategoryModel.getName());
        categoryModel.setIsMappingCategory(baseCategoryModel.isMappingCategory() ? 1 : 0);
        categoryModel.setItemType(baseCategoryModel.getItemType());
        categoryModel.setHostAlias(baseCategoryModel.getHostAlias());
        return categoryModel;
    }

    /**
     * Returns colour resource ids, not resolved colours, in a new five-entry array on each call,
     * so callers may modify it.
     */
    public static int[] getSelectedColors() {
        return new int[]{R.color.color1, R.color.color2, R.color.color3,
                R.color.color4, R.color.color5};
    }

    /**
     * The bundle first holds the raw model under CAT_DATA. Each named branch overwrites that key
     * with the type its fragment reads: a CategoryProperty for list types and a Category for
     * subject, PDF and notes types. Only NoDataFragment gets the raw model. The default branch
     * ensures fragment is assigned before setArguments.
     */
    public static Fragment getFragmentByType(BaseCategoryModel stdFragModel) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(StudyConstant.CAT_DATA, stdFragModel);
        Fragment fragment = null;
        switch (stdFragModel.getItemType()) {
            case StudyCategory.CATEGORY_TYPE_NCERT_CLASS:
            case StudyCategory.CATEGORY_TYPE_CLASSES_NCERT:
            case StudyCategory.CATEGORY_TYPE_CATEGORY_LIST:
            case StudyCategory.CATEGORY_TYPE_CATEGORY_GRID:
            case StudyCategory.CATEGORY_TYPE_DPP:
            case StudyCategory.WB_STUDY_TOP_EXAM:
                bundle.putSerializable(StudyConstant.CAT_DATA, getCategoryProperty(stdFragModel));
                fragment = new CategoryListFragment();
                break;
            case StudyCategory.CATEGORY_TYPE_SUBJECT:
                // When this subject's id is already among ContentNavigator's category ids, the
                // fragment is told it is being reopened; otherwise the flag is simply absent.
                if(ContentNavigator.getCategoryIds().contains(stdFragModel.getId())){
                    bundle.putBoolean("isSubjectAgainOpen", true);
                }
                bundle.putSerializable(StudyConstant.CAT_DATA, getBookCategory(stdFragModel));
                fragment = new SubjectListFragment();
                break;
            case StudyCategory.CATEGORY_TYPE_BOOK_PDF:
                bundle.putSerializable(StudyConstant.CAT_DATA, getBookCategory(stdFragModel));
                fragment = new PdfListFragment();
                break;
            case StudyCategory.CATEGORY_TYPE_NOTES_PRACTICE_TEST:
            case StudyCategory.CATEGORY_TYPE_NOTES_PRACTICE_OTHER_TEST:{
                Category category2 = getBookCategory(stdFragModel);
                // Notes practice tests open with answers hidden. The literal key equals CAT_DATA,
                // so it replaces the raw model.
                category2.setShowAnswers(false);
                bundle.putSerializable("cat_property", category2);
                fragment = new CategoryFragment();
                break;
            }
            default:
                fragment = new NoDataFragment();
                break;
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    public static void onCategoryClicked(Activity activity, BaseCategoryModel cat) {
        onCategoryClicked(activity, cat, null);
    }

    /**
     * A null activity does nothing, not even a toast. Every handled type returns from its case, so
     * the toast at the end is reached only for a null category or an unhandled type, each with its
     * own message. categoryProperty is used only by the article branch.
     */
    public static void onCategoryClicked(Activity activity, BaseCategoryModel cat, CategoryProperty categoryProperty) {
        String message;

        if (activity != null) {
            if (cat != null) {
                switch (cat.getItemType()) {
                    case StudyCategory.CATEGORY_TYPE_SUBJECT:
                        StudySdk.getInstance().openSubjectActivity(activity, cat);
                        return;
                    case StudyCategory.CATEGORY_TYPE_PDF:
                    case StudyCategory.CATEGORY_TYPE_BOOK_PDF:
                        // The caller's model is changed in place, so a type-10 category stays 1008
                        // after this call.
                        cat.setItemType(StudyCategory.CATEGORY_TYPE_BOOK_PDF);
                        StudySdk.getInstance().openBooksActivity(activity, cat);
                        return;
                    case StudyCategory.WB_STUDY_VIDEO_OTHERS:
                        // Arguments are reordered for openVideoPlaylist: the host alias becomes
                        // the tab name, the name becomes the title, and the property's playlist
                        // ids become the id string.
                        openVideoPlaylist(activity, cat.getHostAlias(), cat.getName(), cat.getProperty().getVideoPlaylistIds());
                        return;
                    case StudyCategory.CATEGORY_TYPE_NOTES_PRACTICE_TEST:
                    case StudyCategory.CATEGORY_TYPE_NOTES_PRACTICE_OTHER_TEST:
                        openFragmentMappingActivity(activity, cat);
                        return;
                    // type 4 opens the paid module without a specific id
                    case 4:
                    case StudyCategory.WB_STUDY_MCQ_ADVACE_PAID: {
                        // Example: a type-1034 category with id 77 calls openPayedMCQ(77), while
                        // type 4 keeps advanceMCQId at 0.
                        int advanceMCQId = 0;
                        if (cat.getItemType() == StudyCategory.WB_STUDY_MCQ_ADVACE_PAID) {
                            advanceMCQId = cat.getId();
                        }
                        openPaidModule(advanceMCQId);
                        return;
                    }
                    case StudyCategory.CATEGORY_TYPE_ARTICLE:
                    case StudyCategory.CATEGORY_TYPE_ARTICLE_WITH_HEADER:
                    case StudyCategory.CATEGORY_TYPE_ARTICLE_ADVANCE_EDITORIAL:
                        // This is null when reached through the two-argument overloads.
                        StudySdk.getInstance().openEditorialCategory(cat, categoryProperty);
                        return;
                    // The header and plain mock types take the same route.
                    case StudyCategory.CATEGORY_TYPE_MOCK_WITH_HEADER:
                        openMockCategoryList(cat);
                        return;
                    case StudyCategory.CATEGORY_TYPE_MOCK:
                        openMockCategoryList(cat);
                        return;
                    // Same destination as the notes practice types above.
                    case StudyCategory.CATEGORY_TYPE_CATEGORY_GRID:
                    case StudyCategory.CATEGORY_TYPE_CLASSES_NCERT:
                    case StudyCategory.CATEGORY_TYPE_NCERT_CLASS:
                    case StudyCategory.CATEGORY_TYPE_CATEGORY_LIST:
                    case StudyCategory.CATEGORY_TYPE_DPP:
                        openFragmentMappingActivity(activity, cat);
                        return;
                    case StudyCategory.TYPE_PRE_YEAR_PAPER:
                        StudySdk.getInstance().openSectionClassActivity(activity, cat);
                        return;
                    case StudyCategory.CATEGORY_TYPE_CATEGORY_TABS:
                        StudySdk.getInstance().openSubjectWiseDataActivity(activity, cat);
                        return;
                    case StudyCategory.TYPE_IMPORTANT_INFO:
                        StudySdk.getInstance().openImportantNotesActivity(activity, cat);
                        return;
                    default:
                        message = StudyConstant.ERROR.CATEGORY_NOT_FOUND;
                        break;
                }
            } else {
                message = StudyConstant.ERROR.DATA_NOT_FOUND;
            }

            showToast(activity, message);
        }
    }

    /**
     * Takes the property's host when the model has none, then dispatches through the two-argument
     * overload, so categoryProperty itself never reaches the article branch.
     * editorialCategoryModel must be non-null, and so must categoryProperty whenever the host
     * alias is empty.
     */
    public static void onCategoryClicked(
            Activity activity, StudyCategoryModel editorialCategoryModel, CategoryProperty categoryProperty) {
        if (EditorialUtil.isEmptyOrNull(editorialCategoryModel.getHostAlias())) {
            editorialCategoryModel.setHostAlias(categoryProperty.getHost());
        }
        StudyUtil.onCategoryClicked(activity, editorialCategoryModel);
    }

    /**
     * Fixed mock settings: no negative marking, zero total marks and zero time, and one mark per
     * question. Only the id, title and answer visibility vary.
     */
    private static MCQMockHomeBean getMockHomeBean(int catId, String title, boolean isSeeAns) {
        MCQMockHomeBean mockHomeBean = new MCQMockHomeBean();
        mockHomeBean.setNegativeMarking(0d);
        mockHomeBean.setTestMarks(0d);
        mockHomeBean.setSeeAnswer(isSeeAns);
        mockHomeBean.setTestTime(0);
        mockHomeBean.setQuestMarks(1d);
        mockHomeBean.setTitle(title);
        mockHomeBean.setId(catId);
        return mockHomeBean;
    }

    /**
     * The model's parent name becomes the editorial bean's category, and only these three fields
     * are set.
     */
    public static ETEditorialBean getEditorialModel(
            BaseCategoryModel editorialCategoryModel) {
        ETEditorialBean editorialBean = new ETEditorialBean();
        editorialBean.setId(editorialCategoryModel.getId());
        editorialBean.setTitle(editorialCategoryModel.getName());
        editorialBean.setCategory(editorialCategoryModel.getParentName());
        return editorialBean;
    }

    /**
     * Failures from StudySdk.openPlaylist are printed and shown as a centred toast of the
     * exception message instead of propagating.
     */
    public static void openVideoPlaylist(
            Activity activity, String tabName, String catTitle, String catID) {
        try {
            StudySdk.getInstance().openPlaylist(activity, catTitle, catID, tabName);
        } catch (Exception e) {
            e.printStackTrace();
            StudyUtil.showToastCentre(activity, e.getMessage());
        }
    }

    private static void openPaidModule(int examId) {
        StudySdk.getInstance().openPayedMCQ(examId);
    }

    /**
     * Null URLs and URLs without the advance-mcq marker are ignored.
     */
    public static void handlePaidMCQUrl(Activity activity, String url) {
        if (url != null && url.contains(StudyConstant.KEY_ADVANCE_MCQ)) {
            UrlHandler.handleUrl(url, activity);
        }
    }

    public static void loadPaidModule(Activity activity) {
    }

    /**
     * Does nothing unless ads are enabled. AdsManager is set up lazily with this activity when it
     * has no SDK yet, and the method returns quietly if the SDK is still missing. Any exception is
     * printed and swallowed, so ad errors do not propagate to the caller.
     */
    public static void initAds(RelativeLayout view, Activity activity) {
        if (StudySdk.IS_ADS_ENABLED) {
            try {
                AdsSDK adsSDK;
                if (AdsManager.getInstance().getAdsSDK() != null) {
                    adsSDK = AdsManager.getInstance().getAdsSDK();
                } else {
                    AdsManager.getInstance().init(activity);
                    if (AdsManager.getInstance().getAdsSDK() == null) {
                        return;
                    }
                    adsSDK = AdsManager.getInstance().getAdsSDK();
                }
                adsSDK.setAdoptiveBannerAdsOnView(view, activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the toast and then finishes the activity, so activity must be non-null.
     */
    public static void invalidProperty(Activity activity) {
        showToastCentre(activity, "Invalid Category");
        activity.finish();
    }

    public static void openMockCategoryList(BaseCategoryModel editorialCategoryModel) {
        StudySdk.getInstance().openMockCategory(editorialCategoryModel);
    }

    public static void openFragmentMappingActivity(
            Activity activity, BaseCategoryModel editorialCategoryModel) {
        // The model is passed under CAT_DATA as a Serializable extra.
        activity.startActivity(new Intent(activity, FragmentMappingActivity.class)
                .putExtra(StudyConstant.CAT_DATA, editorialCategoryModel));
    }

    public static void openSectionClassActivity(Activity activity, CategoryProperty categoryProperty) {
        activity.startActivity(new Intent(activity, SectionClassActivity.class)
                .putExtra(StudyConstant.CAT_DATA, categoryProperty));
    }

    /**
     * Accepts any Context, so FLAG_ACTIVITY_NEW_TASK is added, which Android requires when
     * starting an activity from outside an Activity.
     */
    public static void openSubjectWiseDataActivity(Context activity, BaseCategoryModel editorialCategoryModel) {
        Intent intent = new Intent(activity, CategoryTypeTabsActivity.class);
        intent.putExtra(StudyConstant.CAT_DATA, editorialCategoryModel);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public static CategoryProperty getCategoryProperty(BaseCategoryModel stdFragModel) {
        // A null property is replaced by an empty PropertyModel, so consumers never receive null
        // there.
        CategoryProperty categoryProperty = new CategoryProperty()
                .setId(stdFragModel.getId())
                .setIsMappingCategory(stdFragModel.getIsMappingCategory())
                .setProperty(stdFragModel.getProperty() != null ? stdFragModel.getProperty()
                        : new PropertyModel());
        // The name becomes the title, and the item type, host alias and image carry over
        // unchanged.
        categoryProperty.setTitle(stdFragModel.getName())
                .setType(stdFragModel.getItemType())
                .setHost(stdFragModel.getHostAlias())
                .setImageUrl(stdFragModel.getImage());
        return categoryProperty;
    }

    public static void openExamPage(Activity activity, int classId) {
    }

    /**
     * Example: catId 42, "Algebra", true gives a property and a bean both with id 42, the query
     * cat_id=42, answers visible, and the title Algebra on the bean.
     */
    public static void openMockTest(int catId, String subCatName, boolean isSeeAnswer) {
        CategoryProperty categoryProperty = getCatProperty(catId, "cat_id=" + catId, isSeeAnswer);
        StudySdk.getInstance().openMockTest(categoryProperty, catId,
                categoryProperty.getQuery(), getMockHomeBean(catId, subCatName, isSeeAnswer));
    }

    public static void openPDF(Activity context, int id, String title, String pdfUrl, String hostAlias) {
            // Passes the same arguments straight to ContentNavigator.openPdf.
            ContentNavigator.openPdf(context, id, title, pdfUrl, hostAlias);
    }

    public static void openImportantNotesActivity(Activity context, Category category2) {
        // Passes the Category under CAT_DATA to ImportantNotesActivity.
        context.startActivity(new Intent(context, ImportantNotesActivity.class)
                .putExtra(StudyConstant.CAT_DATA, category2));

    }
}

/*
 * Acts as a single app-wide entry point that builds and wires the study, MCQ, paid mock, books,
 * editorial and video SDKs, and routes screen opens to them. The private constructor builds the
 * config manager, database, image loader and sub-SDKs in a fixed order, so later builders can
 * reuse objects made earlier. Sub-SDK login requests feed one shared flow: the requester's
 * callback is stored, the host app's login listener or a server registration runs, and
 * loginSuccessfulUpdate releases the stored callbacks once a user id exists. Listeners, typeface
 * and the video key are set afterwards through chained setters, and the SDKs read them only when
 * an event fires.
 */
package com.study;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.midanix.AdsSDK;
import com.config.ConfigProvider;
import com.config.config.ConfigManager;
import com.jalvera.EditorialSdk;
import com.jalvera.model.ETCategoryProperty;
import com.jalvera.util.EditorialClassUtil;
import com.jalvera.util.EditorialUtil;
import com.helper.callback.Response;
import com.helper.util.BaseUtil;
import com.login.LoginSdk;
import com.login.model.LibLoginModelLoginUser;
import com.landelio.MCQSdk;
import com.landelio.MCQTestHandler;
import com.landelio.MCQTheme;
import com.landelio.bean.MCQCategoryProperty;
import com.landelio.bean.MCQMockHomeBean;
import com.landelio.listeners.MCQLoginCallback;
import com.landelio.listeners.MCQRatingListener;
import com.landelio.util.MCQPreferences;
import com.landelio.util.MCQUtil;
import com.squareup.picasso.Picasso;
import com.study.Listeners.Study;
import com.study.activity.ExamSelectionActivity;
import com.study.database.BaseCategoryModel;
import com.study.database.ExamModel;
import com.study.database.StudyDatabase;
import com.study.fragment.ExamSelectionFragment;
import com.study.fragment.StudyListFragment;
import com.study.model.CategoryProperty;
import com.study.model.PropertyModel;
import com.study.network.StudyNetworkManager;
import com.study.util.StudySharedPrefUtil;
import com.study.util.StudyUtil;
import com.alrelor.YTPlayer;

import app.core.NcertSdk;

import app.data.CategoryClickListener;
import app.data.ContentNavigator;

import gk.mokerlib.paid.MockerPaidSdk;
import gk.mokerlib.paid.listeners.MCQPaidLoginCallback;
import gk.mokerlib.paid.setting.LanguageCallback;

import java.util.ArrayList;

import app.model.Category;

import app.config.DebugConfig;

import app.player.YTPlayerBuilder;

public class StudySdk {
    /**
     * Process-wide ads switch with no synchronisation; setIsAdsEnabled writes it, and every
     * instance sees the same value.
     */
    public static boolean IS_ADS_ENABLED = true;
    @SuppressLint("StaticFieldLeak")
    private static volatile StudySdk studySdk;
    public static final boolean IS_SERVER_TESTING = false;
    /**
     * Held for the singleton's lifetime and passed to every sub-SDK; newMockerSDKPaid builds the
     * paid SDK only when this is an Application.
     */
    private final Context context;
    public static final int DEFAULT_EXAM_PARENT_ID = 3;
    /**
     * Only registerOnExamSelectionClickListener sets this, and the method of the same name reads
     * it; with nothing registered, clicks are ignored.
     */
    private Study.OnExamSelectionClickListener<ExamModel> OnExamSelectionClickListener;
    /**
     * Pending callback from the MCQ SDK's login request; loginSuccessfulUpdate calls it once and
     * then clears it.
     */
    private MCQLoginCallback.LoginSuccessful mcqLoginCallback;
    /**
     * Pending callback from the paid mock SDK's login request; loginSuccessfulUpdate calls it once
     * and then clears it.
     */
    private MCQPaidLoginCallback.LoginSuccessful mPaidLoginCallback;
    private EditorialSdk editorialSdk;
    private Typeface typeface;
    public StudyListFragment studyFragment;
    /**
     * Set by setEnableYoutubeFeature; getYTPlayer refuses to build a player while this is null or
     * empty.
     */
    private String developerKey;
    private int maxResultCount;
    private YTPlayer ytPlayer;
    private ConfigManager configManager;
    private Picasso picasso;
    private Study.LoginListener mLoginListener;
    private Study.ExamSelectionListener mExamSelectionListener;
    private Study.AnalyticsListener mAnalyticsListener;
    private StudyDatabase studyDatabase;
    private NcertSdk booksSdk;
    private MockerPaidSdk mockerPaidSdk;
    private MCQSdk mcqSdk;
    private MCQTestHandler mcqTestHandler;
    /**
     * Guard for registerStudyUser: it is false while a registration is in flight or after one
     * succeeds, and true again only after a failure.
     */
    private boolean isFirstHit = true;
    /**
     * Built on the first isApiTest call and never changed after that.
     */
    private static ArrayList<String> apiTestList;

    /**
     * The steps run in this order because mcqTestHandler must exist before getBooksSdk and
     * getEditorialSdk read it through getMcqTestHandler. Both of those also reuse the MCQ SDK
     * built just above them. getPicasso's result is discarded here; the call only fills the cached
     * field.
     */
    private StudySdk(Context context) {
        this.context = context;
        configManager = ConfigManager.getInstance();
        studyDatabase = getStudyDatabase();
        getPicasso();
        mcqSdk = getMCQSdk();
        mcqTestHandler = new MCQTestHandler(context);
        booksSdk = getBooksSdk();
        mockerPaidSdk = getMockerSDKPaid();
        editorialSdk = getEditorialSdk();
    }

    /**
     * Exam board and class values are read from StudySharedPrefUtil on every call and are never
     * cached here.
     */
    public static int getExamBoardId() {
        return StudySharedPrefUtil.getExamBoardId();
    }

    public static String getExamBoardName() {
        return StudySharedPrefUtil.getExamBoardName();
    }

    public static int getExamClassId() {
        return StudySharedPrefUtil.getExamClassId();
    }

    public static String getExamClassName() {
        return StudySharedPrefUtil.getExamClassName();
    }

    public static ExamSelectionFragment getExamSelectionFragment() {
        return ExamSelectionFragment.newInstance();
    }

    /**
     * The null check here has no lock; newInstance repeats it under a lock, so racing callers
     * still get one instance. ConfigProvider.context must already be set before the first call.
     */
    public static StudySdk getInstance() {
        if (studySdk == null)
            studySdk = StudySdk.newInstance(ConfigProvider.context);

        return studySdk;
    }

    /**
     * Handle Login of user
     */
    private void handleStudyLogin() {
        registerStudyUser(new Response.Callback<Boolean>() {
            @Override
            public void onFailure(Exception error) {
                loginSuccessfulUpdate(false);
                StudyUtil.showToastCentre(context, error.getMessage());

            }

            @Override
            public void onSuccess(Boolean value) {
                loginSuccessfulUpdate(value);
            }
        });
    }

    /**
     * Does nothing when a user id already exists. Otherwise it asks the host app, through
     * LoginListener.openLoginPage, to show its login screen; the stored sub-SDK callbacks wait
     * until loginSuccessfulUpdate runs.
     */
    private void handleUserLogin() {
        if (!isStudyLogin()) {
            if (isAppLogin()) {
                handleStudyLogin();
            } else {
                openAppLogin();
            }
        }
    }

    /**
     * The match is exact and case-sensitive, so "get-study-categories" returns true but
     * "get-study-categories/1" returns false.
     */
    public static boolean isApiTest(String msg){
        if (apiTestList == null){
            apiTestList = new ArrayList<>();
            apiTestList.add("get-study-categories");
            apiTestList.add("get-study-mapping-categories");
            apiTestList.add("get-study-with-mapping-categories");
        }

        return apiTestList.contains(msg);
    }


    /**
     * Class ids of zero or below count as no class chosen, so a stored value of 0 returns false.
     */
    public static boolean isExamClassIdExists() {
        return StudySdk.getExamClassId() > 0;
    }

    /**
     * Only the first call's context is kept. Later calls return the existing instance and ignore
     * the context they pass.
     */
    public static StudySdk newInstance(Context context) {
        if (studySdk == null) {
            synchronized (StudySdk.class) {
                if (studySdk == null)
                    studySdk = new StudySdk(context);
            }
        }
        return studySdk;
    }

    private void openAppLogin() {
        if (mLoginListener != null)
            mLoginListener.openLoginPage();
    }

    public static void openExamSelectionOption(Activity activity) {
        activity.startActivity(new Intent(activity, ExamSelectionActivity.class));
    }

    /**
     * Replaces whatever sits in container contentId with a new selection fragment tagged
     * "examSelectionFragment". commit() schedules the change; it does not run it at once.
     */
    public static void openExamSelectionOption(FragmentManager fragmentManager, int contentId, Study.OnExamSelectionClickListener<ExamModel> listener) {
        ExamSelectionFragment examSelectionFragment = ExamSelectionFragment.newInstance(listener);
        fragmentManager.beginTransaction().replace(contentId, examSelectionFragment, "examSelectionFragment").commit();
    }

    /**
     * Forwards the paid SDK's profile request to the host app; nothing happens if no login
     * listener is set.
     */
    private void openUserProfile(boolean isLoginCompletedVisible) {
        if (mLoginListener != null) {
            mLoginListener.openProfilePage(isLoginCompletedVisible);
        }
    }

    public static void setIsAdsEnabled(boolean mIsAdsEnabled) {
        StudySdk.IS_ADS_ENABLED = mIsAdsEnabled;
    }

    /**
     * Calling this may create the singleton, because getInstance builds it on first use;
     * getConfigManager also fetches the manager again if the field is null.
     */
    public static boolean validConfig() {
        return StudySdk.getInstance() != null && StudySdk.getInstance().getConfigManager() != null;
    }

    /**
     * Forwards a selection click to the registered listener, if there is one.
     */
    public void OnExamSelectionClickListener(Fragment attachFragment, int position, ExamModel model) {
        if (this.OnExamSelectionClickListener != null)
            this.OnExamSelectionClickListener.onItemClicked(attachFragment, position, model);
    }

    public Study.AnalyticsListener getAnalyticsListener() {
        return mAnalyticsListener;
    }

    /**
     * Built once and cached. Book category clicks are sent back through
     * StudyUtil.onCategoryClicked after the Category is converted with StudyUtil.getBookCategory.
     */
    public NcertSdk getBooksSdk() {
        if (booksSdk == null) {
            booksSdk = NcertSdk.getInstance2(context)
                    .setMcqSdk(getMCQSdk())
                    .setHelper(new CategoryClickListener() {
                        @Override
                        public void onItemClicked(Activity mActivity, Category mCategory) {
                            StudyUtil.onCategoryClicked(mActivity, StudyUtil.getBookCategory(mCategory));
                        }
                    })
                    .setTestHandler(getMcqTestHandler());

        }
        return booksSdk;
    }

    public ConfigManager getConfigManager() {
        if (configManager == null) {
            configManager = ConfigManager.getInstance();
        }
        return configManager;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Returns the preferences file named after the app's package, in private mode.
     */
    public SharedPreferences getDefaultSharedPref() {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Built once and cached. A PDF link click is dropped when the activity is null; otherwise it
     * opens the app's PDF viewer. Web link clicks go to the host app's login listener, and are
     * dropped if none is set.
     */
    public EditorialSdk getEditorialSdk() {
        if (editorialSdk == null) {
            editorialSdk = EditorialSdk.getInstance()
                    .setAdsSDK(AdsSDK.getInstance())
                    .setDebugMode(DebugConfig.getInstance().isEnableDebugMode())
                    .setMcqSdk(getMCQSdk())
                    .setOnUrlClick(new EditorialSdk.OnUrlClick() {
                        @Override
                        public void onPDFUrlClick(Activity mActivity, int catId, String title, String url, String shareUrl, String host) {
                            if (mActivity != null) {
                                ContentNavigator.launchPdfViewer(mActivity, catId, title, shareUrl, host, url, true, false, "translater_host");
                            }
                        }

                        @Override
                        public void onWebUrlClick(Activity activity, String url, String categoryTitle) {
                            if (mLoginListener != null) {
                                mLoginListener.onWebUrlClick(activity, url, categoryTitle);
                            }
                        }
                    })
                    .setMcqTestHandler(getMcqTestHandler())
                    .initUtils(context);
        }

        return editorialSdk;
    }

    public Study.ExamSelectionListener getExamSelectionListener() {
        return mExamSelectionListener;
    }

    /**
     * Built once and cached. Its login requests store the given callback in mcqLoginCallback and
     * start handleUserLogin. The rating listener is set but does nothing.
     */
    public MCQSdk getMCQSdk() {

        if (mcqSdk == null) {
            mcqSdk = MCQSdk.getInstance()
                    .setAdsSDK(AdsSDK.getInstance())
                    .setDebugMode(DebugConfig.getInstance().isEnableDebugMode())
                    .setBookmarkViewVisible(true)
                    .setEnableTestReformEffect(false)
                    .setMcqTheme(MCQTheme.Builder().setDesign(10002))
                    .setConfigManager(getConfigManager())
                    .setLoginCallback(new MCQLoginCallback() {
                        @Override
                        public void openLoginWindow(Context context, MCQLoginCallback.LoginSuccessful loginSuccessful) {
                            mcqLoginCallback = loginSuccessful;
                            handleUserLogin();
                        }
                    })
                    .setRatingListener(new MCQRatingListener() {
                        @Override
                        public void setRatingView(RelativeLayout ratingView) {

                        }
                    });

        }
        return mcqSdk;
    }

    public MCQTestHandler getMcqTestHandler() {
        return mcqTestHandler;
    }

    /**
     * Reads the user id that the MCQ library keeps under its own preference key "mcq_sdk_UserId".
     */
    public String getMigrationUserId() {
        return MCQPreferences.getString(context, "mcq_sdk_UserId");
    }

    public MockerPaidSdk getMockerSDKPaid() {
        if (mockerPaidSdk == null) {
            mockerPaidSdk = newMockerSDKPaid();
        }
        return mockerPaidSdk;
    }

    /**
     * Any exception from Picasso.get() is printed and swallowed, so callers can get null back.
     */
    public Picasso getPicasso() {
        try {
            if (picasso == null) {
                picasso = Picasso.get();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return picasso;
    }

    public StudyDatabase getStudyDatabase() {
        if (studyDatabase == null) {
            studyDatabase = StudyDatabase.create(context);
        }
        return studyDatabase;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    /**
     * Builds a new player on every call and overwrites ytPlayer. It uses the configManager field
     * directly and the current typeface and maxResultCount, so setEnableYoutubeFeature must run
     * first or this throws.
     */
    public YTPlayer getYTPlayer(Context context) throws Exception {
        if (TextUtils.isEmpty(developerKey))
            throw new Exception("Invalid Google Developer key");

        ytPlayer = YTPlayerBuilder.create(context, developerKey)
                .setConfigManager(configManager)
                .setPlayerType(YTPlayer.VideoType.OPEN_INTERNAL_PLAYER)
                .maxListItemsCount(maxResultCount)
                .setTypeface(typeface);
        return ytPlayer;
    }

    public boolean isAppLogin() {
        return !TextUtils.isEmpty(LoginSdk.getInstance().getUserId());
    }

    /**
     * Has exactly the same meaning as isAppLogin: a non-empty LoginSdk user id.
     */
    public boolean isStudyLogin() {
        return isAppLogin();
    }


    //Call Back open after successful login
    public void loginSuccessfulUpdate(boolean loginSuccessful) {
        if (isStudyLogin()) {
            if (mPaidLoginCallback != null) {
                mPaidLoginCallback.onLoginSuccessful();
                mPaidLoginCallback = null;
            }

            if (mcqLoginCallback != null) {
                mcqLoginCallback.onLoginSuccessful(loginSuccessful);
                mcqLoginCallback = null;
            }
        }
    }

    /**
     * If the context is not an Application, nothing is built and the current field, possibly null,
     * is returned. Paid login requests store their callback in mPaidLoginCallback and go through
     * handleUserLogin. Profile requests and init operations go to the login listener, and the
     * language callback does nothing.
     */
    public MockerPaidSdk newMockerSDKPaid() {
        if (context instanceof Application) {
            mockerPaidSdk = gk.mokerlib.paid.MockerPaidSdk.newInstance((Application) context)
                    .setDisableHomeMenu(true)
                    .setProfileBookmarkViewVisible(true)
                    .setConfigManager(getConfigManager())
                    .setAdsSDK(AdsSDK.getInstance())
                    .setLoginCallback(new MCQPaidLoginCallback() {
                        @Override
                        public void openLoginWindow(Context context, LoginSuccessful successful) {
                            mPaidLoginCallback = successful;
                            handleUserLogin();
                        }

                        @Override
                        public void openProfileWindow(Context context, boolean isLoginCompletedVisible) {
                            openUserProfile(isLoginCompletedVisible);
                        }

                    })
                    .setExitAlert(false)
                    .setLanguageCallback(new LanguageCallback() {
                        @Override
                        public void onLanguageChange(boolean isLangEng) {

                        }
                    })
                    .setInitOperationListener(new MockerPaidSdk.InitOperationListener() {
                        @Override
                        public void onInitOperations() {
                            if (mLoginListener != null)
                                mLoginListener.initOperations();
                        }
                    });
        }
        return mockerPaidSdk;
    }

    public void openBooksActivity(Context activity, BaseCategoryModel category) {
        getBooksSdk().openBooks(activity, StudyUtil.getBookCategory(category));
    }

    public void openCategoryListActivity(Activity activity, BaseCategoryModel categoryModel) {
        StudyUtil.openFragmentMappingActivity(activity, categoryModel);
    }

    /**
     * A null property is replaced by an empty CategoryProperty, but category itself must not be
     * null. A non-empty host alias on the category wins over the property's host. It uses the
     * editorialSdk field directly, and the constructor has already filled it.
     */
    public void openEditorial(BaseCategoryModel category, CategoryProperty property) {
        MCQCategoryProperty mcqCategoryProperty;
        mcqCategoryProperty = property != null ? property.getClone() : new CategoryProperty();

        ETCategoryProperty catProperty = EditorialUtil.getCatProperty(mcqCategoryProperty.getCatId(),
                mcqCategoryProperty.getTitle(),
                mcqCategoryProperty.getType(),
                mcqCategoryProperty.getImageUrl(),
                mcqCategoryProperty.isSubCat(),
                mcqCategoryProperty.isDate(),
                mcqCategoryProperty.isWebView()
        );

        catProperty.setHost(!EditorialUtil.isEmptyOrNull(category.getHostAlias()) ?
                category.getHostAlias() : mcqCategoryProperty.getHost());

        editorialSdk.openEditorialActivity(context, StudyUtil.getEditorialModel(category), catProperty);

    }

    /**
     * Only a requiredDateId of exactly 1 turns on the date flag; any other value turns it off.
     */
    public void openEditorialActivity(Context activity, int requiredBy, int requiredParentId, int requiredDateId) {
        EditorialClassUtil.openEditorialActivityByDynamicLink(activity, requiredBy, requiredParentId, requiredDateId == 1);
    }

    /**
     * Id, name, type and image come from the category, and the flags come from its PropertyModel
     * or from a default one. The quiz id is stored on the shared editorial SDK just before the
     * category screen opens, so each open overwrites the value left by the last one.
     */
    public void openEditorialCategory(BaseCategoryModel category, CategoryProperty property) {
        MCQCategoryProperty mcqCategoryProperty;
        mcqCategoryProperty = property != null ? property.getClone() : new CategoryProperty();
        PropertyModel mPropertyModel;

        if (category.getProperty() != null) {
            mPropertyModel = category.getProperty();
        } else {
            mPropertyModel = new PropertyModel();
        }

        ETCategoryProperty catProperty = EditorialUtil.getCatProperty(category.getId(),
                category.getName(),
                category.getItemType(),
                category.getImage(),
                mPropertyModel.isSubCat(),
                mPropertyModel.isDate(),
                mPropertyModel.isWebView()
        );

        catProperty.setHost(!EditorialUtil.isEmptyOrNull(category.getHostAlias()) ?
                category.getHostAlias() : mcqCategoryProperty.getHost());

        catProperty.setShowTitle(mPropertyModel.isShowTitle());

        editorialSdk.setQuizId(mPropertyModel.getQuizId());
        editorialSdk.openCategoryActivity(context, catProperty);
    }

    public void openImportantNotesActivity(Activity context, BaseCategoryModel category) {
        StudyUtil.openImportantNotesActivity(context, StudyUtil.getBookCategory(category));
    }

    /**
     * Opens at once for a completed login that has a user id. Otherwise it tries registerStudyUser
     * first, and on a failure, including a blocked repeat call, shows "Please Try Later".
     */
    public void openLeaderBoard(Activity activity) {
        if (LoginSdk.getInstance().isLoginComplete() && !TextUtils.isEmpty(LoginSdk.getInstance().getUserId())) {
            getMCQSdk().openLeaderBoard(activity);
        } else {
            registerStudyUser(new Response.Callback<Boolean>() {
                @Override
                public void onFailure(Exception error) {
                    BaseUtil.showToastCentre(activity, "Please Try Later");
                }

                @Override
                public void onSuccess(Boolean value) {
                    getMCQSdk().openLeaderBoard(activity);

                }
            });
        }
    }

    /**
     * Returns at once when there is no Firebase id, and does nothing if login is already complete.
     * Otherwise it starts a registration whose result is ignored, so this call only has the side
     * effects of registerStudyUser.
     */
    public void openLoginSDK(Activity activity) {
        if (TextUtils.isEmpty(LoginSdk.getUserFirebaseId(activity)))
            return;

        if (LoginSdk.getInstance().isLoginComplete() && !TextUtils.isEmpty(LoginSdk.getInstance().getUserId())) {

        } else {
            registerStudyUser(new Response.Callback<Boolean>() {
                @Override
                public void onFailure(Exception error) {
                }

                @Override
                public void onSuccess(Boolean value) {
                }
            });

        }
    }

    public void openMCQBookmark(Context context) {
        getMCQSdk().openBookmarkActivity(context);
    }

    /**
     * setUseImageResId(false) is always passed, so imageResId is carried along but not chosen for
     * display. The sub-category flag is set after the builder chain, not inside it.
     */
    public void openMockCategory(int categoryId, String title, String hostKey, String imageUrl, int imageResId, boolean seeAnswer, boolean subCat, int type) {
        MCQCategoryProperty catProperty = MCQCategoryProperty.Builder()
                .setCatId(categoryId)
                .setHost(hostKey)
                .setImageUrl(imageUrl)
                .setImageResId(imageResId)
                .setUseImageResId(false)
                .setSeeAnswer(seeAnswer)
                .setTitle(title)
                .setType(type);

        catProperty.setSubCat(subCat);

        getMCQSdk().openMockCategory(context, catProperty);
    }

    /**
     * With no property, it defaults to not a sub-category and answers visible. It always passes 0
     * as the image resource id.
     */
    public void openMockCategory(BaseCategoryModel category) {

        boolean isSubCat = false;
        boolean iseAns = true;

        if (category.getProperty() != null) {
            isSubCat = category.getProperty().isSubCat();
            iseAns = category.getProperty().isSeeAns();
        }
        openMockCategory(category.getId(), category.getName(), category.getHostAlias(),
                category.getImage(), 0, iseAns, isSubCat, category.getItemType());
    }

    /**
     * Defaults isBookMark to true.
     */
    public void openMockTest(CategoryProperty property, int quizType, String title, MCQMockHomeBean mockTestInfo) {
        openMockTest(property, quizType, title, mockTestInfo, true);
    }

    public void openMockTest(CategoryProperty property, int quizType, String title, MCQMockHomeBean mockTestInfo, boolean isBookMark) {
        // Builds the MCQ category property from the study property with MCQUtil.getCatProperty and
        // opens the test on the singleton's context, not on the caller's.
        MCQCategoryProperty catProperty = MCQUtil.getCatProperty(property, quizType, title);
        getMCQSdk().openMockTest(context, mockTestInfo, catProperty, isBookMark);
    }


    public void openPDF(Activity activity, String title, String ImageUrl, int id, String searchableTitle) {
        StudyUtil.openPDF(activity, id, ImageUrl, title, searchableTitle);
    }

    public void openPayedMCQ(int id) {
        getMockerSDKPaid().open(id);
    }

    /**
     * Any exception, including the one for a missing developer key, is printed and swallowed, so
     * nothing opens and the caller is not told.
     */
    public void openPlaylist(Context context, String categoryTitle, String ytIds, String previousTitle) {
        try {
            getYTPlayer(context).openPlaylistMultipleIds(ytIds, categoryTitle, previousTitle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openSavedArticles(Activity context) {
        EditorialClassUtil.openSavedArticleActivity(context);
    }

    public void openSavedPoints(Activity context) {
        EditorialClassUtil.openPointsActivity(context);
    }

    public void openSavedVocab(Activity context) {
        EditorialClassUtil.openWordsActivity(context);
    }

    public void openSectionClassActivity(Activity activity, BaseCategoryModel categoryModel) {
        StudyUtil.openSectionClassActivity(activity, StudyUtil.getCategoryProperty(categoryModel));
    }

    public void openSubjectActivity(Context context, BaseCategoryModel category) {
        getBooksSdk().openSubjects(context, StudyUtil.getBookCategory(category));
    }

    public void openSubjectWiseDataActivity(Context context, BaseCategoryModel category) {
        StudyUtil.openSubjectWiseDataActivity(context, category);
    }

    public void registerOnExamSelectionClickListener(Study.OnExamSelectionClickListener<ExamModel> examSelectionClickListener) {
        this.OnExamSelectionClickListener = examSelectionClickListener;
    }

    /**
     * Only one registration can be in flight. isFirstHit is cleared before the request and set
     * back to true only when the request fails. A second call while it is false, or once a user id
     * exists, or when there is no Firebase id, fails at once with "Invalid User Detail".
     */
    public void registerStudyUser(Response.Callback<Boolean> callback) {
        if (!TextUtils.isEmpty(LoginSdk.getInstance().getUserFirebaseId()) && isFirstHit && TextUtils.isEmpty(LoginSdk.getInstance().getUserId())) {
            isFirstHit = false;
            int loginTypeValue=StudySharedPrefUtil.getLoginType();
            // A stored login type of 2 hands the whole sync to LoginSdk with the caller's
            // callback. isFirstHit is restored if the sync fails.
            if(loginTypeValue==2) {
                LoginSdk.getInstance().syncFastResultUser(context, new Response.Callback<Boolean>() {
                    @Override
                    public void onFailure(Exception error) {
                        isFirstHit = true;
                        callback.onFailure(error);
                    }

                    @Override
                    public void onSuccess(Boolean value) {
                        callback.onSuccess(value);
                    }
                });
            }else{
                // Any other stored login type registers through the study server. On success it
                // marks LoginSdk as registered and logged in, and pushes the leaderboard id only
                // when a user came back. It reports true even when the user is null, and
                // isFirstHit stays false after success.
                StudyNetworkManager.studyLogin(context, new Response.Callback<LibLoginModelLoginUser>() {
                    @Override
                    public void onFailure(Exception error) {
                        isFirstHit = true;
                        Log.e("", error.toString());
                        callback.onFailure(error);
                    }

                    @Override
                    public void onSuccess(LibLoginModelLoginUser user) {
                        LoginSdk.getInstance().setRegComplete(true);
                        LoginSdk.getInstance().setLoginComplete(true);
                        if (user != null) {
                            StudyNetworkManager.studyLoginUserUpdate(configManager, LoginSdk.getUserFirebaseId(context), user.getLeaderboardId());
                        }
                        callback.onSuccess(true);
                    }
                });
            }
        } else {
            callback.onFailure(new Exception("Invalid User Detail"));
        }
    }

    /**
     * The event is dropped when no analytics listener is set.
     */
    public void setAnalyticsContentEvent(String item_id, String item_name) {
        if (getAnalyticsListener() != null)
            getAnalyticsListener().onLogEvent(item_id, item_name);
    }

    /**
     * Each of these setters returns this so calls can be chained after newInstance or getInstance.
     * They only store the value, and the sub-SDKs read it when an event fires.
     */
    public StudySdk setAnalyticsListener(Study.AnalyticsListener analyticsListener) {
        this.mAnalyticsListener = analyticsListener;
        return this;
    }

    /**
     * Both values are read on the next getYTPlayer call, and a player built earlier keeps its old
     * settings.
     */
    public StudySdk setEnableYoutubeFeature(String developerKey, int maxVideoCount) {
        this.developerKey = developerKey;
        this.maxResultCount = maxVideoCount;
        return this;
    }

    public StudySdk setExamSelectionListener(Study.ExamSelectionListener examSelectionListener) {
        this.mExamSelectionListener = examSelectionListener;
        return this;
    }

    public StudySdk setLoginListener(Study.LoginListener listener) {
        this.mLoginListener = listener;
        return this;
    }

    public StudySdk setTypeface(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    /**
     * Opens the books library's downloaded PDF list directly through its static method, without
     * the cached books SDK.
     */
    public void showRecentDownloadPfds(Activity activity) {
        NcertSdk.openDownloadedPdfs(activity);
    }
}

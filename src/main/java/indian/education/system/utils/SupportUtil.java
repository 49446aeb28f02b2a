/*
 * Static helpers shared by the app's screens. They cover view height animations, parsing that
 * falls back to 0 or an empty string, image loading through Picasso, ad placement, toasts, one
 * shared progress dialog, and navigation between screens. The navigation methods read board, class
 * and login state from SharedPrefUtil to pick the next screen, and validateUserAndStartActivity is
 * the central router that finishes the calling activity. Result lookup is asynchronous: the board
 * is first resolved by a background task, then a BoardProperty is built and either the timeline
 * screen or UPResultSdk is opened. The static dialog field is the only state held here, and it
 * ties showDialog to hideDialog.
 */
package indian.education.system.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import com.midanix.AdsSDK;
import com.midanix.NativeUnifiedAdsFullViewHolder;
import com.midanix.NativeUnifiedAdsViewHolder;
import com.midanix.nativead.NativeAdsUIUtil;
import com.config.config.ConfigManager;
import com.config.util.ConfigUtil;
import com.google.gson.reflect.TypeToken;
import com.helper.task.TaskRunner;
import com.helper.util.BaseUtil;
import com.helper.util.GsonParser;
import com.login.LoginSdk;
import com.login.model.LoginProperty;
import com.login.model.UserPreferenceSelectModel;
import com.login.util.LibLoginUtil;
import com.login.util.LoginCallbackNoOp;
import com.login.util.LoginClassUtil;
import com.login.util.LoginSharedPrefUtil;
import com.login.util.OnLoginCallback;
import com.squareup.picasso.Picasso;
import com.solvotix.UPResultSdk;
import com.solvotix.model.BoardProperty;
import com.solvotix.model.MultipleNativeUrlModel;
import com.solvotix.model.NTPResultUniqueIdBaseData;
import com.solvotix.model.UniqueIdInfoData;
import com.solvotix.util.NTPSharedPrefUtil;
import com.solvotix.util.NativeBoardResultUtil;
import com.solvotix.util.OnNativeError;

import indian.education.system.MyApplication;
import indian.education.system.R;
import indian.education.system.constant.AppConstant;
import indian.education.system.content.ContentActivity;
import indian.education.system.database.model.BoardsModel;
import indian.education.system.database.model.HomeDataBean;
import indian.education.system.network.Response;
import indian.education.system.task.TaskGetResultBoardIdByClassId;
import indian.education.system.ui.activity.BoardSelectionActivity;
import indian.education.system.ui.activity.LoginActivity;
import indian.education.system.ui.activity.MainActivity;
import indian.education.system.ui.activity.ProfileActivity;
import indian.education.system.ui.activity.ResultLoginActivity;
import indian.education.system.ui.activity.SRFilterActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class SupportUtil {

    /**
     * Holds the one progress dialog for the whole process. While it is non-null, showDialog
     * refuses to create another, so every showDialog must be matched by hideDialog before the next
     * dialog can appear.
     */
    private static AlertDialog dialog;

    /**
     * Shrinks the view from its current measured height to zero over one second and then sets it
     * GONE. The view must already be measured, or initialHeight is 0 and the view is only hidden
     * on the last frame.
     */
    public static void collapse(final View v) {
        final int initialHeight = v.getMeasuredHeight();

        Animation anim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the view is hidden instead of being left at height 0. The
                // layout height is not restored, so expand re-measures before showing the view
                // again.
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    // Height falls linearly with time. With initialHeight 200 and interpolatedTime
                    // 0.25, the height is 200 - 50 = 150.
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            // Returning true tells the animation framework that this animation changes layout
            // bounds, not only what is drawn.
            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        anim.setDuration(1000);
        v.startAnimation(anim);
    }

    /**
     * Produces a relative label, such as "5 minutes ago", from epoch milliseconds, with seconds as
     * the smallest unit. A null Long throws when it is unboxed.
     */
    public static CharSequence convertTimeStamp(Long time) {
        return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS);
    }

    /**
     * The string must hold epoch milliseconds as digits. Anything else makes Long.parseLong throw
     * NumberFormatException.
     */
    public static CharSequence convertTimeStamp(String time) {
        return convertTimeStamp(Long.parseLong(time));
    }

    /**
     * Measures the view at exactly its parent's width with an unbounded height to find its natural
     * height. The parent must be non-null and already laid out, or the width is 0.
     */
    public static void expand(final View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = v.getMeasuredHeight();

        // Shrinks the view to 1 pixel before making it VISIBLE, so it does not flash at full
        // height before the first frame.
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Height grows linearly, so a targetHeight of 300 at time 0.5 gives 150. The last
                // frame switches to WRAP_CONTENT, so later content changes can still resize the
                // view.
                v.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration(1000);
        v.startAnimation(a);
    }

    @SuppressWarnings("unused")
    public static Spanned fromHtml(String html) {
        Spanned result;
        // On N and later, FROM_HTML_MODE_LEGACY keeps the same parsing as the one-argument call
        // used on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            //noinspection deprecation
            result = Html.fromHtml(html);
        }
        return result;
    }

    /**
     * Reads the whole asset into one buffer sized by available() and decodes it as UTF-8. On
     * IOException it returns the exception's text instead of null, so callers always get a
     * non-null string that may not be file content.
     */
    @NonNull
    public static String getAssets(Context context, String filename) {
        String json;
        try {
            AssetManager manager = context.getAssets();
            InputStream is = manager.open(filename);

            int size = is.available();

            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return ex.toString();
        }
        return json;
    }


    public static int getBoardId() {
        return SharedPrefUtil.getBoardId();
    }

    @SuppressWarnings("unused")
    public static String getBoardName() {
        return SharedPrefUtil.getBoardName();
    }

    // Always the same board id; classId is not used.
    public static int getClassBoardId(int classId) {
        return 41;
    }

    public static int getClassId() {
        return SharedPrefUtil.getClassId();
    }

    public static String getClassSelected() {
        return SharedPrefUtil.getClassSelected();
    }

    public static int getColor(int colorId, Context context) {
        return ContextCompat.getColor(context, colorId);
    }

    /**
     * Drops the alpha byte and formats the rest as six lowercase, zero-padded hex digits. For
     * example, 0xFF1E88E5 & 0x00ffffff gives "#1e88e5". Any failure, such as a missing resource,
     * returns white.
     */
    @SuppressWarnings("unused")
    @NonNull
    public static String getColorValue(Context context, int colorRes) {
        try {
            int i = ContextCompat.getColor(context, colorRes) & 0x00ffffff;
            return String.format("#%06x", i);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "#ffffff";
    }

    @SuppressWarnings("unused")
    @NonNull
    public static String getImagePath(String baseUrl, String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            if (baseUrl != null && !filePath.startsWith("file://") && !filePath.startsWith("http://") && !filePath.startsWith("https://")) {
                filePath = baseUrl + filePath;
            }
        } else {
            filePath = "";
        }

        return filePath;
    }

    /**
     * Maps a content type to the activity that shows it. Any type not listed, including unknown
     * values, logs a school-ranking analytics event as a side effect and returns SRFilterActivity.
     */
    @SuppressWarnings("unused")
    public static Class<?> getItemClass(int itemType) {
        switch (itemType) {
            case Constants.WB_CONTENT_TYPE_RESULT:
            case Constants.WB_CONTENT_TYPE_DATE_SHEET:
                return BoardSelectionActivity.class;
            case Constants.WB_RESULT_PERSONAL:
            case Constants.WB_TIMETABLE_PERSONAL:
                return ContentActivity.class;
            default:
                MyApplication.get().getAppAnalytics().setContentEventHome("SchoolRankingPage");
                return SRFilterActivity.class;
        }
    }

    /**
     * Replaces everything in the container with a freshly inflated ad layout. The holder is built
     * on the container, not on the inflated root.
     */
    private static NativeUnifiedAdsViewHolder getNative(RelativeLayout view, int layoutId) {
        // Inflating with a null parent means any layout_ attributes on the root of the XML are
        // ignored when the root is added to the container.
        View root = LayoutInflater.from(view.getContext()).inflate(layoutId, null, false);
        view.removeAllViews();
        view.addView(root);
        return new NativeUnifiedAdsFullViewHolder(view);
    }

    /**
     * Parses the cached home JSON. Any parsing failure returns null, and so does an empty cache.
     */
    @Nullable
    public static HomeDataBean getPYPHomeDataBean() {
        try {
            return ConfigManager.getGson().fromJson(SharedPrefUtil.getHomePYPData(), HomeDataBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Follows the same prefixing rules as getImagePath.
     */
    @SuppressWarnings("unused")
    @NonNull
    public static String getPdfPath(String baseUrl, String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            if (baseUrl != null && !filePath.startsWith("file://") && !filePath.startsWith("http://") && !filePath.startsWith("https://")) {
                filePath = baseUrl + filePath;
            }
        } else {
            filePath = "";
        }

        return filePath;
    }

    /**
     * Resolves the board for a class on a background task. The callback may receive null, which
     * openUpBoardNativeResult treats as an error.
     */
    public static void getResultClassBoardId(int classId, final TaskRunner.Callback<BoardsModel> callback) {
        new TaskGetResultBoardIdByClassId(classId).execute(callback);
    }

    /**
     * Concatenates directly onto the stored host, so the host must end with a slash for the path
     * to be valid.
     */
    public static String getSliderImageFullPath(String imagePath) {
        return SharedPrefUtil.getHostApp() + "uploads/site/images/" + imagePath;
    }

    @NonNull
    public static String handleNullValue(String data) {
        return data == null ? "" : data;
    }

    /**
     * The reference is always cleared. The dialog is dismissed only when it is still showing.
     */
    public static void hideDialog() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        } catch (Exception ignore) {

        }
    }

    /**
     * If the focused view is an EditText or a subclass with a window token, the keyboard is hidden
     * through the input method manager. Otherwise the window's soft input mode is set to always
     * hidden, which also affects that window later.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);

        final View currentFocus = activity.getCurrentFocus();
        if (currentFocus != null && currentFocus.getWindowToken() != null && EditText.class.isAssignableFrom(currentFocus.getClass())) {
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        } else {
            activity.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    /**
     * Places an adaptive banner whenever the ads SDK exists. It skips the ads-enabled check that
     * loadBanner applies.
     */
    public static void initAds(RelativeLayout linearLayoutAdsContainer, Activity activity, int i) {
        if (MyApplication.get().getAdsSDK() != null) {
            MyApplication.get().getAdsSDK().setAdoptiveBannerAdsOnView(linearLayoutAdsContainer, activity);
        }
    }

    /**
     * Initialises the login SDK, pushes the current class as the default exam, registers a
     * singleton callback and opens login. Failure and skip both mark login as skipped before
     * calling validateUserAndStartActivity again. That makes the re-entry route to the
     * student-data step instead of back here; success reaches the same step because a user id now
     * exists.
     */
    private static void initialOtpLogin(final Activity activity) {
        MyApplication.get().initLoginSdk();
        SupportUtil.updateBoardSelectionDetail(true);
        LoginSdk.getInstance().setLoginCallbackSingleton(new OnLoginCallback() {
            @Override
            public void onLoginFailure(Exception error) {
                SharedPrefUtil.setLoginSkipped(true);
                SupportUtil.validateUserAndStartActivity(activity);
                BaseUtil.showToast(activity, error.getMessage());
            }

            @Override
            public void onLoginSkipped() {
                SharedPrefUtil.setLoginSkipped(true);
                SupportUtil.validateUserAndStartActivity(activity);
                BaseUtil.showToast(activity, "Skipped.");
            }

            @Override
            public void onLoginSuccess() {
                SupportUtil.validateUserAndStartActivity(activity);
            }
        }).openLogin(activity);
    }

    public static boolean isAdsTooMuch() {
        return SharedPrefUtil.getInt("ads_type") == AppConstant.IS_ADS_ENABLED_TOO_MUCH;
    }

    public static boolean isConnected(Context context) {
        return ConfigUtil.isConnected(context);
    }

    /**
     * True for null or an empty string. A string of only whitespace counts as non-empty.
     */
    public static boolean isEmptyOrNull(String string) {
        return string == null || TextUtils.isEmpty(string);
    }

    /**
     * Any string starting with "http" counts as absolute, which includes https. A null url throws.
     */
    public static boolean isItRelativeUrl(String url) {
        return !url.startsWith("http");
    }

    /**
     * The user counts as logged in only when the login SDK returns a non-empty user id.
     */
    public static boolean isLoginFinished(Context context) {
        return !TextUtils.isEmpty(LoginSdk.getUserFirebaseId(context));
    }

    public static boolean isNotConnected(Context context) {
        return !ConfigUtil.isConnected(context);
    }

    /**
     * Only checks that cached data exists, not that it parses, so getPYPHomeDataBean can still
     * return null.
     */
    public static boolean isPYPHomeDataBean() {
        return !TextUtils.isEmpty(SharedPrefUtil.getHomePYPData());
    }

    /**
     * All three must hold: a saved result for the current year, board, class and stored roll
     * number; a logged-in user id; and a stored result uuid.
     */
    public static boolean isTimeLineEnable(Activity activity, int boardId, int classId) {
        return !TextUtils.isEmpty(NTPSharedPrefUtil.getSavedResult(activity, com.solvotix.util.SupportUtil.getSavedResultKey(
                com.solvotix.util.SupportUtil.getCurrentYear(),
                boardId,
                classId,
                NTPSharedPrefUtil.getMyRollNumber(activity)))) &&
                !TextUtils.isEmpty(LoginSdk.getUserFirebaseId(activity))
                  && !TextUtils.isEmpty(SharedPrefUtil.getUuidResult());
    }

    /**
     * Hides the container when ads are disabled, the SDK is missing or the activity is null. A
     * null layout is only logged.
     */
    public static void loadBanner(RelativeLayout layout, Activity activity) {
        if (layout != null) {
            if (SecurityUtils.isAdsEnable() && MyApplication.get().getAdsSDK() != null && activity != null) {
                MyApplication.get().getAdsSDK().setAdoptiveBannerAdsOnView(layout, activity);
            } else {
                layout.setVisibility(View.GONE);
            }
        } else {
            Logger.e("MainActivityOld", "loadBanner pass RelativeLayout is Null");
        }
    }

    /**
     * The path is treated as relative to the host's image upload folder. If the app, Picasso, the
     * path or the view is missing, nothing happens and the view keeps its old image.
     */
    public static void loadImage(ImageView imageView, String path) {
        if (MyApplication.get() != null &&
                MyApplication.get().getPicasso() != null &&
                !isEmptyOrNull(path) &&
                imageView != null) {
            MyApplication.get().getPicasso()
                    .load(SupportUtil.getSliderImageFullPath(path))
                    .into(imageView);
        }
    }

    /**
     * Loads the path as given, showing res while it loads. When the application's Picasso is
     * unavailable it falls back to the global Picasso instance, and exceptions from that fallback
     * are only printed.
     */
    public static void loadImage(ImageView imageView, String path, int res) {
        if (MyApplication.get() != null &&
                MyApplication.get().getPicasso() != null &&
                !isEmptyOrNull(path) &&
                imageView != null) {
            MyApplication.get().getPicasso()
                    .load(path)
                    .placeholder(res)
                    .into(imageView);
        } else if (!isEmptyOrNull(path) &&
                imageView != null){
            try {
                Picasso.get()
                        .load(path)
                        .placeholder(res)
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Binds the native ad 100 ms later, using a Handler on the calling thread's looper, so it must
     * be called from a thread that has a looper. The container is checked for null only when the
     * delayed task runs.
     */
    public static void loadNativeAd(final Activity activity, final RelativeLayout relativeLayout, final boolean show, final int normalLayoutId) {

        if (AdsSDK.getInstance() != null && MyApplication.IS_ADS_ENABLED) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (relativeLayout != null){
                        NativeAdsUIUtil.bindUnifiedNativeAd(activity, getNative(relativeLayout, normalLayoutId), show);
                    }
                }
            }, 100);
        }
    }

    public static void loadUserImage(String link, ImageView imageView) {
        loadUserImage(link, imageView, R.drawable.place__holder);
    }

    /**
     * A non-empty link is loaded as an 80x80 center-cropped circle with res as the placeholder. An
     * empty or null link sets res directly, which needs a non-null imageView.
     */
    public static void loadUserImage(String link, ImageView imageView, int res) {
        if (!isEmptyOrNull(link)) {
            String originalPath = "";

            if (!link.startsWith("http://") && !link.startsWith("https://")) {
                originalPath += link;
            } else {
                originalPath = link;
            }

            MyApplication
                    .get()
                    .getPicasso()
                    .load(originalPath)
                    .resize(80,80)
                    .centerCrop()
                    .placeholder(res)
                    .transform(new CircleTransform())
                    .into(imageView);
        } else {
            imageView.setImageResource(res);
        }
    }

    /**
     * Builds the store developer-page query from the account name string resource and opens it
     * with an ACTION_VIEW intent.
     */
    public static void moreApps(Activity activity) {
        Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + activity.getString(R.string.account_name_play_store)));
        activity.startActivity(in);
    }

    public static void openBoardNativeResultTimeline(Activity activity) {
        activity.startActivity(new Intent(activity, ResultLoginActivity.class));
    }

    /**
     * Reuses the caller's own intent, so its extras carry over to MainActivity, and setFlags
     * replaces whatever flags it had. On M and later, NEW_TASK plus finishAffinity clears the
     * activities of this task. Earlier versions add CLEAR_TOP and finish only the caller. Failures
     * are printed and the caller stays open.
     */
    @SuppressWarnings("all")
    public static void openHomePage(Activity activity) {
        try {
            int flag;
            Intent intent = activity.getIntent();
            intent.setClass(activity, MainActivity.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flag = Intent.FLAG_ACTIVITY_NEW_TASK;
                intent.setFlags(flag);
                activity.startActivity(intent);
                activity.finishAffinity();
            } else {
                flag = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK;
                intent.setFlags(flag);
                activity.startActivity(intent);
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same intent reuse and version split as openHomePage, but targets LoginActivity
     * with is_study_login set to false. Exceptions here are not caught.
     */
    public static void openLoginPage(Activity activity) {
        int flag;
        Intent intent = activity.getIntent();
        intent.setClass(activity, LoginActivity.class);
        intent.putExtra("is_study_login", false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flag = Intent.FLAG_ACTIVITY_NEW_TASK;
            intent.setFlags(flag);
            activity.startActivity(intent);
            activity.finishAffinity();
        } else {
            flag = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK;
            intent.setFlags(flag);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    /**
     * A logged-in user goes to the profile screen, which needs a network connection. Otherwise the
     * class selection is pushed as a non-login flow, which turns fast-result sync on, and the SDK
     * login opens. NEW_TASK is added because context may not be an activity.
     */
    public static void openLoginPage(Context context) {
        if (SupportUtil.isLoginFinished(context)) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                Intent intent = new Intent(context, ProfileActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                NetworkUtils.showNoNetworkPopUp(context, null);
            }
        } else {
            updateBoardSelectionDetail(false);
            LoginSdk.getInstance().openLogin(context);
        }
    }

    /**
     * Opens the free MCQ tests of a category: moduleId is the MCQ category, serverModuleName the host
     * alias that serves it (the MCQ SDK's own when empty). Both callers pass moduleTestId 0, no test
     * of its own, so the category's list opens.
     */
    @SuppressWarnings("unused")
    public static void openMCQList(int moduleId, String serverModuleName, int moduleTestId, Context context) {
        MyApplication.get().getStudyModel().openMockCategory(moduleId, null, serverModuleName, null, 0, true, false, 0);
    }

    /**
     * The leaderboard opens only for a logged-in user. Otherwise a centred toast asks the user to
     * log in.
     */
    public static void openMockLeaderBoard(Activity activity) {
        if (!SupportUtil.isLoginFinished(activity)) {
            SupportUtil.showToastCentre(activity, "Please login first");
        } else {
            if (MyApplication.get() != null) {
                MyApplication.get().getStudyModel().openLeaderBoard(activity);
            }
        }
    }

    /**
     * Settles the callback at once when possible: skipped if there is no user id, success if the
     * profile data is already set. Only when neither holds does it open the data-gathering screen
     * and forward that screen's outcome to callback.
     */
    @UiThread
    public static void openStudentDataGatherPage(final Activity activity, final OnLoginCallback callback) {

        if (TextUtils.isEmpty(LoginSdk.getUserFirebaseId(activity))) {
            callback.onLoginSkipped();
            return;
        }

        boolean checkIfUserDataPreSet = LibLoginUtil.Companion.checkIfUserDataPreSet();

        if (checkIfUserDataPreSet) {
            callback.onLoginSuccess();
            return;
        }


        // Copies the app's class id into the login library's preferences before the screen opens,
        // so the screen starts on the same class.
        LoginSharedPrefUtil.setClassId(SharedPrefUtil.getClassId());

        LoginClassUtil.openLoginResult(activity, new OnLoginCallback() {
            @Override
            public void onLoginFailure(Exception error) {
                callback.onLoginFailure(error);
            }

            @Override
            public void onLoginSkipped() {
                LoginCallbackNoOp.registerCallback(this);
                callback.onLoginSkipped();
            }

            @Override
            public void onLoginSuccess() {
                callback.onLoginSuccess();
            }
        });

    }

    /**
     * Resolves the board for classId asynchronously, then builds the board property and fills in
     * the host URLs, the backup URL, the URL list and the current year. A null result shows an
     * error toast instead.
     */
    public static void openUpBoardNativeResult(final Activity activity,
                                               final int classId,
                                               final String apiHostUrl,
                                               final String backupUrl,
                                               final boolean nTPType,
                                               final String rollNo,
                                               final MultipleNativeUrlModel[] multipleNativeUrl) {
        getResultClassBoardId(classId, new TaskRunner.Callback<BoardsModel>() {
            @Override
            public void onComplete(BoardsModel result) {

                if (activity != null && result != null) {
                    BoardProperty boardTypeFromCategoryId = NativeBoardResultUtil.getBoardTypeFromCategoryId(
                            classId,
                            result.getId(),
                            140);

                    boardTypeFromCategoryId.setApiHostUrl(apiHostUrl);
                    boardTypeFromCategoryId.setBackupUrl(backupUrl);
                    boardTypeFromCategoryId.setMultipleNativeUrlModel(multipleNativeUrl);

                    boardTypeFromCategoryId.setYear(com.solvotix.util.SupportUtil.getCurrentYear());

                    // The timeline opens only when a saved result exists and nTPType is false. A
                    // true nTPType always goes to the SDK result screen.
                    if (SupportUtil.isTimeLineEnable(activity,
                            boardTypeFromCategoryId.getBoardId(),
                            boardTypeFromCategoryId.getClassID()) && !nTPType) {
                        openBoardNativeResultTimeline(activity);
                    } else {
                        openUpBoardNativeResult(activity, boardTypeFromCategoryId);
                    }
                } else {
                    SupportUtil.showToastCentre(activity, "Error, please try later.");
                }

            }
        });
    }

    /**
     * Sets two callbacks on the UPResultSdk instance, then opens the result. A native error with a
     * non-empty URL opens that URL in the in-app web view, and parsed results go to
     * ResultUuidUtil. Each call replaces the callbacks set by the previous call.
     */
    public static void openUpBoardNativeResult(final Activity activity, BoardProperty boardTypeFromCategoryId) {
        if (activity == null || boardTypeFromCategoryId == null) return;
        UPResultSdk upResultSdk = UPResultSdk.getInstance();
        upResultSdk.setOnNativeError(new OnNativeError() {
            @Override
            public void onNativeError(String url) {
                if (activity != null) {
                    if (!SupportUtil.isEmptyOrNull(url)) {
                        SocialUtil.openLink(activity, AppConstant.ItemTypes.WEB_VIEW_URL, url);
                    }
                }
            }
        });

        upResultSdk.setResultNativeParserCallback(new UPResultSdk.ResultNativeParserCallback() {
            @Override
            public void resultNativeParserCallback(UniqueIdInfoData uniqueIdInfoData,
                                                   NTPResultUniqueIdBaseData uniqueId) {
                ResultUuidUtil.handleResultNativeOtherData(activity, uniqueIdInfoData, uniqueId);
            }
        });
        upResultSdk.openResult(activity, boardTypeFromCategoryId);
    }

    /**
     * Returns 0 for null, empty or non-integer text. "12.5" gives 0 because Integer.parseInt
     * rejects decimals, while stringToInt gives 12.
     */
    @SuppressWarnings("unused")
    public static int parseInt(String data) {
        try {
            return SupportUtil.isEmptyOrNull(data) ? 0 : Integer.parseInt(data);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Opens the rating flow and then shows a hint toast. Without a network connection it shows the
     * no-network popup instead.
     */
    public static void rateUs(Activity activity) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            ConfigUtil.rateUs(activity);
            GeneralUtils.showToast("Scroll Down to give 5 Star");

        } else {
            NetworkUtils.showNoNetworkPopUp(activity, null);
        }
    }

    /**
     * The shared text ends with the store details link plus this app's package name.
     */
    public static void share(Activity activity) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            String shareText = "Download " + activity.getString(R.string.app_name) + " app. \nLink : http://play.google.com/store/apps/details?id=";

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareText + activity.getPackageName());
            sendIntent.setType("text/plain");
            activity.startActivity(sendIntent);

        } else {
            NetworkUtils.showNoNetworkPopUp(activity, null);
        }
    }

    /**
     * First targets the one package set below. If starting that fails, for example when no
     * activity handles it, the same text is sent through a plain ACTION_SEND so the system offers
     * other apps.
     */
    public static void shareWhatsApp(Activity activity, String response) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            String shareText = response + "\n" + "Download " + activity.getString(R.string.app_name) + " app. \nLink : http://play.google.com/store/apps/details?id=";
            try {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareText + activity.getPackageName());
                sendIntent.setType("text/plain");
                sendIntent.setPackage("com.whatsapp");
                activity.startActivity(sendIntent);
            } catch (Exception e) {
                e.printStackTrace();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareText + activity.getPackageName());
                sendIntent.setType("text/plain");
                activity.startActivity(sendIntent);
            }

        } else {
            NetworkUtils.showNoNetworkPopUp(activity, null);
        }
    }

    /**
     * Does nothing while a dialog reference exists, so a second caller's message is dropped. If
     * show() throws, the field stays null, and a later call can try again.
     */
    @SuppressWarnings("unused")
    public static void showDialog(Context context, String message, boolean isCancellable) {
        if (dialog != null) {
            return;
        }
        try {
            dialog = PopupProgress.newInstance(context, message).setCancelable(isCancellable).show();
        } catch (Exception ignore) {

        }
    }

    /**
     * Uses a cancellable dialog by default.
     */
    public static void showDialog(String message, Context mContext) {
        showDialog(mContext, message, true);
    }

    /**
     * Toggles the keyboard with SHOW_FORCED, but only when the view actually takes focus.
     */
    @SuppressWarnings("unused")
    public static void showKeyboard(View editText) {
        if (editText != null) {
            if (editText.requestFocus()) {
                InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
            }
        }
    }

    public static void showNoData(View view, @Response.Visibility int visibility) {
        showNoData(view, visibility, null);
    }

    /**
     * Always applies the visibility to the container. Only VISIBLE also hides the progress bar and
     * fills the message. When there is no connection, the offline text replaces msg, and a null
     * msg becomes "No data".
     */
    public static void showNoData(View view, @Response.Visibility int visibility, String msg) {
        if (view != null) {
            view.setVisibility(visibility);

            if (visibility == View.VISIBLE) {
                TextView textView = view.findViewById(R.id.tv_no_data);
                if (view.findViewById(R.id.player_progressbar) != null)
                    view.findViewById(R.id.player_progressbar).setVisibility(View.GONE);

                if (textView != null) {
                    textView.setVisibility(View.VISIBLE);

                    if (isNotConnected(view.getContext())) {
                        textView.setText("No internet connection.");
                    } else {
                        textView.setText(msg == null ? "No data" : msg);
                    }
                }
            }
        }
    }

    @SuppressWarnings("unused")
    public static void showToastCentre(Context context, String message) {
        Toast ticketToast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        ticketToast.setGravity(Gravity.CENTER, 0, 0);
        ticketToast.show();
    }

    public static void showToastInternet(Context activity) {
        showToastCentre(activity, "No internet connection. ");
    }

    /**
     * Returns 0 for null, empty or unparseable input. Leading and trailing whitespace is accepted
     * because Double.parseDouble trims it.
     */
    public static double stringToDouble(String string) {
        double value = 0;
        try {
            if (!isEmptyOrNull(string)) {
                value = Double.parseDouble(string);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return value;
    }

    public static float stringToFloat(String string) {
        float value = 0;
        try {
            if (!isEmptyOrNull(string)) {
                value = Float.parseFloat(string);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Parses as a float and truncates toward zero, so "12.9" gives 12 and "-3.7" gives -3. Very
     * large values lose precision: "16777217" gives 16777216.
     */
    public static int stringToInt(String string) {
        return (int) stringToFloat(string);
    }

    /**
     * Stores the selected class as a one-item JSON list in the login property's default exam.
     * Fast-result id sync is on only outside the login flow.
     */
    public static void updateBoardSelectionDetail(boolean isLoginFlow) {
        List<UserPreferenceSelectModel> cList = new ArrayList<>();

        UserPreferenceSelectModel uc = new UserPreferenceSelectModel();
        int classId = SharedPrefUtil.getClassId();
        uc.setId(classId);
        uc.setTitle(SharedPrefUtil.getClassSelected());
        cList.add(uc);


        String json = GsonParser.toJsonAll(cList, new TypeToken<List<UserPreferenceSelectModel>>() {
        });

        LoginProperty loginProperty = LoginSdk.getInstance().getLoginProperty();
        loginProperty.setDefaultExam(json);
        loginProperty.setFastResultUserIdSync(!isLoginFlow);
        LoginSdk.getInstance().setLoginProperty(loginProperty);
    }

    /**
     * Routes the user from stored state. With no board and no class it goes to board selection.
     * Otherwise it goes to OTP login, the login page, or the student-data step followed by home.
     */
    public static void validateUserAndStartActivity(Activity activity) {
        try {
            int flag;
            Intent intent = activity.getIntent();
            Log.d("@TestLogin", "(SharedPrefUtil.getBoardId() < 1 && SharedPrefUtil.getClassId() < 1) == " + (SharedPrefUtil.getBoardId() < 1 && SharedPrefUtil.getClassId() < 1));
            // Board selection opens only when both ids are below 1. One valid id is enough to
            // continue.
            if (SharedPrefUtil.getBoardId() < 1 && SharedPrefUtil.getClassId() < 1) {
                intent.setClass(activity, BoardSelectionActivity.class);
            } else {
                // The outer test fails only when login is not skipped, login type is 2 and there
                // is no user id, which leads to OTP login. The inner test fails for the same state
                // with type 1, which leads to the login page. For example, type 1, not skipped and
                // no id passes the outer test but fails the inner one.
                if (SharedPrefUtil.isLoginSkipped() || SharedPrefUtil.getLoginType() != 2 || !TextUtils.isEmpty(LoginSdk.getUserFirebaseId(activity))) {
                    if (SharedPrefUtil.isLoginSkipped() || SharedPrefUtil.getLoginType() != 1 || !TextUtils.isEmpty(LoginSdk.getUserFirebaseId(activity))) {

                        openStudentDataGatherPage(activity, new OnLoginCallback() {
                            @Override
                            public void onLoginFailure(Exception error) {
                                openHomePage(activity);
                            }

                            @Override
                            public void onLoginSkipped() {
                                LoginCallbackNoOp.registerCallback(this);
                                openHomePage(activity);
                            }

                            @Override
                            public void onLoginSuccess() {
                                openHomePage(activity);
                            }
                        });

                        // Returning here keeps the shared start block below for the
                        // board-selection route only.
                        return;
                    }
                    openLoginPage(activity);
                    return;
                } else {
                    // Closes the calling screens once the login SDK is opened. Any later
                    // navigation comes from the callbacks registered in initialOtpLogin.
                    initialOtpLogin(activity);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        activity.finishAffinity();
                    } else {
                        activity.finish();
                    }
                    return;
                }
            }


            // Only reached on the board-selection route. It uses the same version-dependent flags
            // and finish as openHomePage.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flag = Intent.FLAG_ACTIVITY_NEW_TASK;
                intent.setFlags(flag);
                activity.startActivity(intent);
                activity.finishAffinity();
            } else {
                flag = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK;
                intent.setFlags(flag);
                activity.startActivity(intent);
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("@TestLogin", e.getMessage());
        }
    }
}

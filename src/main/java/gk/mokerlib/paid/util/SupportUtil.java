/*
 * Static helpers shared by the paid mock-test screens: time, colour and number parsing and
 * formatting, image and ad loading, toasts, a single shared progress dialog, share and store
 * intents, and navigation to the exam, test, leaderboard, profile and subscription screens. The
 * main flow starts at openMock, which checks the local database through DbHelper.callDBFunction
 * and either launches the stored mock or fetches it with downloadMockTest. A launched test runs
 * openMcqTest, openMcq, launchTest and then processTest, which restores any pending attempt into
 * DataHolder before starting PaidMCQActivity. The static dialog field is the only state kept here;
 * showDialog sets it and hideDialog clears it, so every show needs a matching hide.
 */
package gk.mokerlib.paid.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import com.midanix.AdsSDK;
import com.midanix.NativeUnifiedAdsFullViewHolder;
import com.midanix.NativeUnifiedAdsViewHolder;
import com.midanix.nativead.NativeAdsUIUtil;
import com.midanix.util.AdsPreferences;
import com.config.config.ConfigManager;
import com.config.util.ConfigUtil;
import com.helper.callback.Response;
import com.helper.util.StyleUtil;
import com.helper.widget.PopupProgress;
import com.login.LoginSdk;
import com.login.util.LoginUtil;
import com.squareup.picasso.Picasso;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import gk.mokerlib.paid.MockerPaidSdk;
import gk.mokerlib.paid.R;
import gk.mokerlib.paid.activity.BrowserActivity;
import gk.mokerlib.paid.activity.ExamDetailActivity;
import gk.mokerlib.paid.activity.ExamSelectionActivity;
import gk.mokerlib.paid.activity.MockLeaderBoardActivity;
import gk.mokerlib.paid.activity.MockTestInstructionActivity;
import gk.mokerlib.paid.activity.OfferDescriptionActivity;
import gk.mokerlib.paid.activity.PaidMCQActivity;
import gk.mokerlib.paid.activity.SubscriptionActivity;
import gk.mokerlib.paid.data.DataHolder;
import gk.mokerlib.paid.dialog.MockerDialogUtil;
import gk.mokerlib.paid.model.LanguageData;
import gk.mokerlib.paid.model.PaidMockResult;
import gk.mokerlib.paid.model.PaidMockTest;
import gk.mokerlib.paid.model.PaidResult;
import gk.mokerlib.paid.model.PaidSectionResult;
import gk.mokerlib.paid.model.TempResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class SupportUtil {

    /**
     * The one progress dialog for the whole process. showDialog fills it only while it is null,
     * and hideDialog empties it, so a second showDialog before a hide keeps the first dialog and
     * its message.
     */
    private static AlertDialog dialog;

    static NativeUnifiedAdsViewHolder inflateNativeAd(RelativeLayout rlNativeAd, int layout) {
        return getNative(rlNativeAd, layout);
    }

    /**
     * The layout is inflated without a parent, so the container's old children are dropped and the
     * new view becomes its only child. The holder wraps the container rather than the inflated
     * view, so the ad code finds its views through the container.
     */
    private static NativeUnifiedAdsViewHolder getNative(RelativeLayout rlNativeAd, int layout) {
        View adView = LayoutInflater.from(rlNativeAd.getContext()).inflate(layout, null, false);
        rlNativeAd.removeAllViews();
        rlNativeAd.addView(adView);
        NativeUnifiedAdsViewHolder adsViewHolder = new NativeUnifiedAdsFullViewHolder(rlNativeAd);

        return adsViewHolder;
    }

    /**
     * Package-private pass-through to openMcq, used by openMock once a usable stored copy of the
     * test is found.
     */
    static void openMcqTest(PaidMockTest paidMockTest, Activity activity, String packageTitle, int packageId, boolean isPracticeTest) {
        openMcq(paidMockTest, activity, packageTitle, packageId, isPracticeTest);
    }

    /**
     * Pass-through to openMcqInstruction. openMock passes null here and leaves the test in
     * DataHolder instead.
     */
    static void showMcqInstruction(PaidMockTest paidMockTest, String packageTitle, int packageId, Activity activity) {
        openMcqInstruction(paidMockTest, packageTitle, packageId, activity);
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Parses text shaped like year-month-day hour:minute:second in the default locale and time
     * zone.
     */
    public static long currentTimeMillis(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return currentTimeMillis(sdf, date);
    }

    /**
     * Returns 0 when parsing fails, so callers cannot tell a bad string from the epoch.
     */
    public static long currentTimeMillis(SimpleDateFormat sdf, String date) {
        long timeInMillis = 0;
        try {
            timeInMillis = sdf.parse(date).getTime();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeInMillis;
    }

    /**
     * Runs on the DbHelper.callDBFunction path started in openMcq, so processTest can query the
     * database from here.
     */
    static void launchTest(PaidMockTest paidMockTest, Activity activity, String packageTitle, int packageId, DbHelper dbObject, boolean isPracticeTest) {
        processTest(paidMockTest, activity, packageTitle, packageId, dbObject, isPracticeTest);
    }

    public static void downloadMockTest(final int mockId, DownloadMCQ downloadMCQ, Activity activity) {
        downloadMockTest(activity, mockId, downloadMCQ, null);
    }

    /**
     * When progress is given, it drives the start and stop indicator; otherwise the shared static
     * dialog is used. Every path that reaches the network calls downloadMCQ.onResult exactly once.
     * A failure also shows the error toast.
     */
    public static void downloadMockTest(Activity activity, final int mockId, DownloadMCQ downloadMCQ, Response.Progress progress) {
        // With no valid login the method returns before any callback, so downloadMCQ never hears
        // back and no progress is shown.
        if (!MockerPaidSdk.isValidLoginDetails()) {
            return;
        }
        if (progress != null)
            progress.onStartProgressBar();
        else
            showDialog("Downloading Test...", activity);
        // The server gets the host app's package name, the mock id as text and the signed-in user
        // id.
        Map<String, String> data = new HashMap<>(3);
        data.put("application_id", MockerPaidSdk.getInstance(activity).getContext().getPackageName());
        data.put("id", mockId + "");
        data.put("user_id", LoginSdk.getInstance().getUserId());
        MockerPaidSdk.getInstance(activity).getConfigManager().getData(0, "gk_paid", "download-mock-test-v2", data, new ConfigManager.OnNetworkCall() {
            @Override
            public void onComplete(boolean success, String result) {
                // The indicator is stopped before the result is examined, so every outcome below
                // runs with the progress already hidden.
                if (progress != null)
                    progress.onStopProgressBar();
                else
                    hideDialog();
                // A failed call or an empty body skips parsing and goes straight to the failure
                // report at the end.
                if (success && !isEmptyOrNull(result)) {
                    try {
                        final PaidMockResult paidMockResult = ConfigManager.getGson().fromJson(result, PaidMockResult.class);
                        if (paidMockResult != null) {
                            // On success the test is handed to DbHelper.callDBFunction for
                            // storage, and the caller is told right after with the parsed test.
                            if (paidMockResult.isStatus()) {
                                final DbHelper dbHelper = MockerPaidSdk.getInstance(activity).getDBObject();
                                dbHelper.callDBFunction(new Callable<Void>() {
                                    @Override
                                    public Void call() throws Exception {
                                        dbHelper.insertPaidMock(paidMockResult.getPaidMockTest());
                                        return null;
                                    }
                                });
                                downloadMCQ.onResult(true, paidMockResult.getPaidMockTest());
                                return;
                            } else if (paidMockResult.isHasUserSubscribed()) {
                                openDialogMCQDownload(true, activity);
                                downloadMCQ.onResult(false, null);
                                return;
                            }
                        }
                        downloadMCQ.onResult(false, null);
                        openDialogMCQDownload(false, activity);
                    } catch (JsonSyntaxException jsonParseError) {
                        downloadMCQ.onResult(false, null);
                        jsonParseError.printStackTrace();
                        openDialogMCQDownload(false, activity);
                    }
                    return;
                }
                downloadMCQ.onResult(false, null);
                openDialogMCQDownload(false, activity);
            }
        });
    }

    /**
     * From Android N the two-argument form is needed; it is given legacy mode so output matches
     * the one-argument form used on older versions.
     */
    public static Spanned fromHtml(String html) {
        Spanned result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml(html);
        }
        return result;
    }

    public static int getColor(int color, Context context) {
        return ContextCompat.getColor(context, color);
    }

    /**
     * Drops the alpha byte and pads to six hex digits, so 0xFF3F51B5 becomes "#3f51b5". If the
     * lookup throws, it falls back to black in day mode and white otherwise.
     */
    public static String getColor(Context context, int color) {
        String colorResult;
        try {
            colorResult = String.format("#%06x", ContextCompat.getColor(context, color) & 0x00ffffff);
        } catch (Exception e) {
            colorResult = isDayMode() ? "#000000" : "#ffffff";
            e.printStackTrace();
        }
        return colorResult;
    }

    /**
     * Whole minutes, then the seconds left over: 125000 ms gives 2 minutes and 125 − 120 = 5
     * seconds, "2 min : 5 sec".
     */
    public static String getFormattedTime(long ms) {
        return String.format("%d min : %d sec",
                TimeUnit.MILLISECONDS.toMinutes(ms),
                TimeUnit.MILLISECONDS.toSeconds(ms) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(ms))
        );
    }

    /**
     * Builds two very transparent versions of a colour for a gradient. Alpha is dropped, and the
     * RGB part is prefixed with alpha 20 and 05 in #AARRGGBB form.
     */
    public static int[] getGradientColorValue(int color) {
        try {
            String hexValue = Integer.toHexString(color & 0x00ffffff);
            // toHexString leaves out leading zeros, so the value is padded back to six digits.
            // 0xFF00A0FF gives "a0ff", padded to "00a0ff", which yields "#2000a0ff" and
            // "#0500a0ff".
            if (hexValue.length() < 6) {
                switch (hexValue.length()) {
                    case 1:
                        hexValue = "00000" + hexValue;
                        break;
                    case 2:
                        hexValue = "0000" + hexValue;
                        break;
                    case 3:
                        hexValue = "000" + hexValue;
                        break;
                    case 4:
                        hexValue = "00" + hexValue;
                        break;
                    case 5:
                        hexValue = "0" + hexValue;
                        break;
                }
            }
            String color1 = "#20" + hexValue;
            String color2 = "#05" + hexValue;
            return new int[]{Color.parseColor(color1), Color.parseColor(color2)};
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when parsing throws; the gradient then falls back to two fixed colours.
        return new int[]{Color.parseColor("#E9EDF8"), Color.parseColor("#F9FAFD")};
    }

    /**
     * Order matters: a ColorStateList takes the first state set that matches, so the selected
     * entry must come before the not-selected one.
     */
    public static ColorStateList getNavColor(Context context) {
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected}, // selected
                new int[]{-android.R.attr.state_selected}, // not selected
        };
        int[] colors;
        // Uses the same day test as isDayMode. Only the selected colour changes between modes;
        // unselected items keep the lite text colour.
        if (AppCompatDelegate.getDefaultNightMode() != 2) {
            colors = new int[]{
                    ContextCompat.getColor(context, R.color.colorPrimaryDark),
                    ContextCompat.getColor(context, R.color.themeTextColorLite),
            };
        } else {
            colors = new int[]{
                    ContextCompat.getColor(context, android.R.color.white),
                    ContextCompat.getColor(context, R.color.themeTextColorLite),
            };
        }
        return new ColorStateList(states, colors);
    }

    /**
     * Takes the part after the Facebook domain, keeps its first path segment and returns the text
     * after its last hyphen. A segment "My-Page-12345" gives "12345", and a segment without
     * hyphens is returned whole. Other URLs give null.
     */
    private static String getPageIdFromFBUrl(String url) {
        String pageId = null;
        if (!TextUtils.isEmpty(url) && url.contains("https://www.facebook.com/")) {
            String[] splits = url.replace("https://www.facebook.com/", "").split("/");
            if (splits != null && splits.length > 0) {
                splits = splits[0].split("-");
                if (splits != null && splits.length > 0) {
                    pageId = splits[splits.length - 1];
                }
            }
        }
        return pageId;
    }


    /**
     * Copies the resume state of a saved attempt, including its section results and last section
     * and question positions, into the TempResult that processTest leaves in DataHolder.
     */
    private static TempResult getResult(PaidResult paidResult) {
        TempResult result = new TempResult();
        result.setMockId(paidResult.getMockId());
        result.setPractice(paidResult.isPracticeTest());
        result.setId(paidResult.getId());
        result.setEndTimeStamp(paidResult.getEndTimeStamp());
        result.setSectionCount(paidResult.getSectionCount());
        result.setStartTimeStamp(paidResult.getStartTimeStamp());
        result.setTimeTaken(paidResult.getTimeTaken());
        result.setPaidMockTestResults(paidResult.getPaidMockTestResults());
        result.setLastSectionPos(paidResult.getLastSectionPos());
        result.setLastQuePos(paidResult.getLastQuePos());
        return result;
    }

    /**
     * Truncates rather than rounds: 1999 ms gives "1".
     */
    public static String getSecondFromMillis(long millis) {
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis);
        return "" + seconds;
    }

    /**
     * ArrayList.clone copies only the list, so the PaidSectionResult objects are shared. Clearing
     * pie data here also clears it in the caller's list.
     */
    public static ArrayList<PaidSectionResult> getSectionResults(ArrayList<PaidSectionResult> paidSectionResults) {
        ArrayList<PaidSectionResult> sectionResults = (ArrayList<PaidSectionResult>) paidSectionResults.clone();
        for (PaidSectionResult sectionResult : sectionResults) {
            sectionResult.setPieData(null);
        }
        return sectionResults;
    }


    public static String getUserImageUrl() {
        return "https://tests.example/paid/users/images/";
    }

    /**
     * Hides the login row once login details are valid and shows it otherwise. A null view or a
     * layout without that row does nothing.
     */
    public static void handleLoginView(Context context, View v) {
        if (v != null) {
            View rlLogin = v.findViewById(R.id.rl_login);
            if (rlLogin != null && MockerPaidSdk.isValidLoginDetails()) {
                rlLogin.setVisibility(View.GONE);
            } else if (rlLogin != null) {
                rlLogin.setVisibility(View.VISIBLE);
                return;
            } else
                return;
        }
    }

    /**
     * The field is always cleared, whether or not the dialog was still showing. Dismiss errors are
     * swallowed on purpose.
     */
    public static void hideDialog() {
        try {
            if (dialog != null) {
                // The field is cleared before dismissing, so an exception from isShowing or
                // dismiss cannot leave a stale dialog that would block the next showDialog.
                AlertDialog current = dialog;
                dialog = null;
                if (current.isShowing()) {
                    current.dismiss();
                }
            }
        } catch (Exception e) {

        }
    }

    public static void initAds(RelativeLayout layout, Activity activity) {
        initAds(layout, activity, "default");
    }

    /**
     * Banner ads are attached only when the ads SDK exists, an activity is given and ads are on
     * for that activity. Otherwise the layout is left as it is.
     */
    public static void initAds(RelativeLayout layout, Activity activity, String source) {
        if (AdsSDK.getInstance() != null && activity != null && AdsSDK.isAdsEnable(activity)) {
            AdsSDK.getInstance().setAdoptiveBannerAdsOnView(layout, activity, source);
        }
    }

    public static boolean isConnected(Context context) {
        return ConfigUtil.isConnected(context);
    }

    public static boolean isDayMode() {
        return AppCompatDelegate.getDefaultNightMode() != 2;
    }

    public static boolean isEmptyOrNull(String data) {
        return (data == null || TextUtils.isEmpty(data));
    }

    public static boolean isEnglish(Context context) {
        boolean language = context.getPackageName().equals("gk.currentaffairs.india");
        return language;
    }

    public static boolean isLoginNotNull() {
        return LoginSdk.getInstance().isLoginComplete();
    }

    /**
     * A rank counts only when it has a slash and the part before it parses to a positive number:
     * "12/500" is returned, while "0/500", "abc/5" and "12" all give "?".
     */
    public static String isValidRank(String rank) {
        if (!TextUtils.isEmpty(rank) && rank.contains("/") && stringToInt(rank.split("/")[0]) > 0) {
            return rank;
        }
        return "?";
    }

    /**
     * The image URL is base plus relative path. Nothing loads if either part is empty or the view
     * is null, and Picasso errors are only logged.
     */
    public static void loadImage(Context context, ImageView view, String imageUrl, String baseUrl) {
        if (isEmptyOrNull(imageUrl) || isEmptyOrNull(baseUrl) || view == null) {
            return;
        }
        try {
            Picasso.get().load(baseUrl + imageUrl).into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the overload above, but with a placeholder resource shown while the image loads.
     */
    public static void loadImage(Context context, ImageView view, String imageUrl, String baseUrl, int resource) {
        if (isEmptyOrNull(imageUrl) || isEmptyOrNull(baseUrl) || view == null) {
            return;
        }
        try {
            Picasso.get().load(baseUrl + imageUrl).placeholder(resource).into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only with a non-null activity, ads on in AdsPreferences and an ads SDK instance
     * present.
     */
    public static void loadNativeAds(final Activity context, final RelativeLayout rlNativeAd, final int layout, final boolean isSmall) {
        if (context != null && AdsPreferences.isAdsEnabled(context)) {
            if (AdsSDK.getInstance() != null) {
                // A Handler made on the calling thread posts the inflate and bind 10 ms later. The
                // container is checked for null only when the task runs.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (rlNativeAd != null) {
                            NativeUnifiedAdsViewHolder adsViewHolder = SupportUtil.inflateNativeAd(rlNativeAd, layout);
                            NativeAdsUIUtil.bindUnifiedNativeAd(context, adsViewHolder, isSmall);
                        }
                    }
                }, 10L);
            }
        }
    }

    public static void loadUserImage(Context context, String imageUrl, ImageView imageView) {
        loadUserImage(context, imageUrl, imageView, R.drawable.place__holder);
    }

    public static void loadUserImage(Context context, String imageUrl, ImageView imageView, int placeHolder) {
        LoginUtil.loadUserImage(imageUrl, imageView, placeHolder);
    }

    /**
     * The market scheme opens the store app. If no activity handles it, the same listing opens as
     * a web page; that second start is not guarded.
     */
    public static void openAppInPlayStore(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Either value of status gives the same centred toast. A null activity shows nothing.
     */
    public static void openDialogMCQDownload(boolean status, Activity activity) {
        if (activity != null) {
            showToastCentre(activity, "Error , Please try later...");
        }
    }

    /**
     * Choosing Proceed opens the profile as if not started from a login click, so the user can set
     * a state.
     */
    public static void openDialogStateRank(final Activity activity) {
        MockerDialogUtil.openDialog(activity, "State Rank Missing",
                "You have not updated your state. Please update your State in Profile.",
                "Proceed", "Close"
                , new Response.Status<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        openProfile(activity, false);
                    }
                });
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is always added, so this also works from a non-activity context such
     * as a notification handler.
     */
    public static void openExamDetail(Context context, int category, String title, boolean isOpenFromNotification) {
        Intent intent = new Intent(context, ExamDetailActivity.class);
        intent.putExtra("data", category);
        intent.putExtra("Title", title);
        intent.putExtra("type", isOpenFromNotification);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openExamDetail(Context context, int category, boolean isOpenFromNotification) {
        openExamDetail(context, category, null, isOpenFromNotification);
    }

    /**
     * Uses the SDK's parent id as the category with an empty title, and asks for a result with
     * request code 1012 through the three-argument overload.
     */
    public static void openExamPage(Activity context) {
        int pId = MockerPaidSdk.getInstance().getParentId();
        openExamPage(context, pId, "");
    }

    public static void openExamPage(Activity context, int reqCode) {
        Intent intent = new Intent(context, ExamSelectionActivity.class);
        context.startActivityForResult(intent, reqCode);
    }

    public static void openExamPage(Activity context, int category, String categoryTitle) {
        Intent intent = new Intent(context, ExamSelectionActivity.class);
        intent.putExtra("cat_id", category);
        intent.putExtra("Title", categoryTitle);
        // Callers that handle the selection result must check for request code 1012.
        context.startActivityForResult(intent, 1012);
    }

    public static void openExamPageWithoutResult(Context context, boolean isOpenFromNotification) {
        Intent intent = new Intent(context, ExamSelectionActivity.class);
        if (isOpenFromNotification) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openFacebookIntent(Context context, String url) {
        try {
            String pageId = getPageIdFromFBUrl(url);
            if (!TextUtils.isEmpty(pageId)) {
                // getPackageInfo throws when the Facebook app is missing; the catch then opens the
                // plain URL instead of the fb page link.
                context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + pageId)));
            } else if (!TextUtils.isEmpty(url)) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        } catch (Exception e) {
            // Any failure above, including a missing app, falls back to opening the original URL.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    /**
     * The dialog's Boolean is passed straight to the caller's OnCustomResponse.
     */
    public static void openLangDialog(Activity activity, LanguageData languageList, final OnCustomResponse status) {
        MockerDialogUtil.openDialogLanguageChange(activity, languageList, new Response.Status<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                status.onCustomResponse(aBoolean);
            }
        });
    }

    public static void openLangDialog(Activity activity, final OnCustomResponse status) {
        openLangDialog(activity, null, status);
    }

    public static void openLinkInWebView(Context context, String link, String title) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("data", link);
        intent.putExtra("Title", title);
        context.startActivity(intent);
    }

    /**
     * Each success callback from the login dialog opens the profile; the Boolean passed to it is
     * not checked.
     */
    public static void openLoginDialog(final Activity activity, boolean isFromLoginClick) {
        MockerDialogUtil.openDialogLogin(activity, new Response.Status<Boolean>() {
            @Override
            public void onSuccess(Boolean isLoginSuccess) {
                openProfile(activity, isFromLoginClick);
            }
        });
    }

    /**
     * The launch runs inside DbHelper.callDBFunction, because processTest reads and updates saved
     * results.
     */
    private static void openMcq(PaidMockTest paidMockTest, Activity activity, String packageTitle, int packageId, boolean isPracticeTest) {
        final DbHelper dbHelper = MockerPaidSdk.getInstance(activity).getDBObject();
        dbHelper.callDBFunction(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                launchTest(paidMockTest, activity, packageTitle, packageId, dbHelper, isPracticeTest);
                return null;
            }
        });
    }

    /**
     * The whole test travels as the "data" extra, which openMock sets to null when the test is
     * already in DataHolder.
     */
    private static void openMcqInstruction(PaidMockTest paidMockTest, String packageTitle, int packageId, Activity activity) {
        Intent intent = new Intent(activity, MockTestInstructionActivity.class);
        intent.putExtra("data", paidMockTest);
        intent.putExtra("Title", packageTitle);
        intent.putExtra("cat_id", packageId);
        activity.startActivity(intent);
    }

    /**
     * Decides between starting a stored test and downloading it. The lookup runs inside
     * DbHelper.callDBFunction, and all later steps start from there.
     */
    public static void openMock(final int mockId, final Activity activity, final String packageTitle, final int packageId, final boolean isPracticeTest) {
        final DbHelper dbHelper = MockerPaidSdk.getInstance(activity).getDBObject();
        dbHelper.callDBFunction(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                boolean isMockDownloaded = dbHelper.isPaidMockDownloaded(mockId);
                DownloadMCQ downloadMCQ = new DownloadMCQ() {
                    @Override
                    public void onResult(boolean result, PaidMockTest paidMockTest) {
                        if (result) {
                            // A fresh download is kept in DataHolder and the instruction screen
                            // gets null. On this path the test reaches that screen only through
                            // DataHolder.
                            DataHolder.setPaidMockTest(paidMockTest);
                            showMcqInstruction(null, packageTitle, packageId, activity);
                        }
                    }
                };
                if (isMockDownloaded) {
                    PaidMockTest paidMockTest = dbHelper.fetchPaidMock(mockId);
                    // A stored row is used only if it has a first category and at least one
                    // question; otherwise the mock is fetched again.
                    if (paidMockTest != null && paidMockTest.getCat1() != null && paidMockTest.getNoOfQuestions() > 0) {
                        openMcqTest(paidMockTest, activity, packageTitle, packageId, isPracticeTest);
                        return null;
                    }
                }
                // Reached when the mock is not stored or the stored copy is unusable. Failures end
                // in the error toast inside downloadMockTest.
                downloadMockTest(mockId, downloadMCQ, activity);
                return null;
            }
        });
    }

    /**
     * Nothing happens until the login SDK reports a finished login. After that, missing login
     * details and no network each get their own toast.
     */
    public static void openMockLeaderBoard(Activity activity) {
        if (LoginSdk.getInstance().isLoginComplete()) {
            if (!MockerPaidSdk.isValidLoginDetails()) {
                showToastCentre(activity, "Please login first");
            } else if (!isConnected(activity)) {
                showToastInternet(activity);
            } else {
                activity.startActivity(new Intent(activity, MockLeaderBoardActivity.class));
            }
        }
    }

    public static void openPolicy(Activity context) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("data", "https://tests.example/lederboard-privacy-policy");
        intent.putExtra("Title", "Leader Board Privacy Policy");
        context.startActivity(intent);
    }

    /**
     * With no valid login details and no network, only the internet toast appears. With a network,
     * the "login first" toast appears and the profile window opens only if the SDK is valid and
     * has a login callback.
     */
    public static void openProfile(Activity context, boolean isFromLoginClick) {
        if (context != null) {
            if (!MockerPaidSdk.isValidLoginDetails()) {
                if (!isConnected(context)) {
                    showToastInternet(context);
                    return;
                } else {
                    showToastCentre(context, "Please login first");
                    if (MockerPaidSdk.isValidSdk()) {
                        if (MockerPaidSdk.getInstance().getLoginCallback() != null) {
                            MockerPaidSdk.getInstance().getLoginCallback().openProfileWindow(context, isFromLoginClick);
                        }
                    }
                }
            } else {
                // Valid login details lead straight to the profile window through the SDK's login
                // callback.
                MockerPaidSdk.getInstance().getLoginCallback().openProfileWindow(context, isFromLoginClick);
            }
        }
    }

    public static void openSubscriptionPlan(Context context) {
        context.startActivity(new Intent(context, SubscriptionActivity.class));
    }

    /**
     * Orders the plan for the signed-in user. The payment gateway's answer comes back with the
     * order: its message (paid or not, with the order id) is shown.
     */
    public static void buySubscriptionPlan(final Activity activity, int planId) {
        Map<String, String> params = new HashMap<>(3);
        params.put("user_id", LoginSdk.getInstance().getUserId());
        params.put("plan_id", "" + planId);
        params.put("application_id", activity.getPackageName());
        MockerPaidSdk.getInstance(activity).getConfigManager().getData(1, "gk_paid", "create-order", params, new ConfigManager.OnNetworkCall() {
            @Override
            public void onComplete(boolean success, String response) {
                // This default stays when the call fails, the body is empty, there is no "message"
                // field or the JSON is malformed.
                String message = "Error, please try later.";
                if (success && !isEmptyOrNull(response)) {
                    try {
                        JsonObject order = ConfigManager.getGson().fromJson(response, JsonObject.class);
                        if (order != null && order.has("message")) {
                            message = order.get("message").getAsString();
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
                showToastCentre(activity, message);
            }
        });
    }

    public static void openSubscriptionPlanDesc(Context context, String data, int catId) {
        Intent intent = new Intent(context, OfferDescriptionActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("cat_id", catId);
        context.startActivity(intent);
    }

    /**
     * The positive button sends the user to this app's store listing through rateUs.
     */
    public static void openUpdateDialog(String updateMessage, boolean isForceShow, Activity activity) {
        MockerDialogUtil.openDialog(activity, "New update is now available.", updateMessage,
                "Update", "Skip", new Response.Status<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        rateUs(activity);
                    }
                });
    }

    /**
     * Sets up an attempt and starts PaidMCQActivity. Any exception is only logged, and the screen
     * does not open.
     */
    private static void processTest(PaidMockTest paidMockTest, Activity activity, String packageTitle, int packageId, DbHelper dbHelper, boolean isPracticeTest) {
        try {
            TempResult result = null;
            // A pending attempt for this mock is resumed: the saved result is loaded, updated
            // against the current test and turned into a TempResult.
            if (dbHelper.isPaidResultPending(paidMockTest.getId())) {
                PaidResult paidResult = dbHelper.fetchPaidResumeResult(paidMockTest.getId());
                paidResult = dbHelper.updatePaidResult(paidResult, paidMockTest);
                result = getResult(paidResult);
            } else if (!isPracticeTest) {
                paidMockTest.setHasUserAttempted("" + paidMockTest.getId());
            } else {
                paidMockTest.setHasUserAttempted("");
            }
            Intent intent = new Intent(activity, PaidMCQActivity.class);
            int id = paidMockTest.getId();
            // Always set, and null for a new attempt, so a TempResult left from an earlier test is
            // not picked up by mistake.
            DataHolder.setTempResult(result);
            // Only the mock id is passed, not the test object.
            intent.putExtra("data", id);
            intent.putExtra("IS_PRACTICE_TEST", isPracticeTest);
            intent.putExtra("Title", packageTitle);
            intent.putExtra("cat_id", packageId);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void rateUs(Context context) {
        openAppInPlayStore(context, context.getPackageName());
    }

    /**
     * From Android Q the BlendModeColorFilter form is used; earlier versions use the PorterDuff
     * overload. Both tint with SRC_ATOP, and a null drawable is ignored.
     */
    public static void setColorFilter(Drawable drawable, int color) {
        if (drawable != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                drawable.setColorFilter(new BlendModeColorFilter(color, BlendMode.SRC_ATOP));
            } else {
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    public static void setFullScreenActivity(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void setStatusBarColor(Activity activity) {
        StyleUtil.setStatusBarColor(activity, true, R.color.themeBackgroundCardColor);
    }

    public static void setTranslucentStatus(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    public static void share(Context context, Uri uri) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("application/pdf");
        sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
        context.startActivity(sendIntent);
    }

    /**
     * The package name is added after the store link prefix, so the shared link points to this
     * app's own listing.
     */
    public static void share(String msg, Context context) {
        StringBuilder sb = new StringBuilder(msg);
        sb.append(" \n");
        sb.append("Download " + context.getString(R.string.app_name) + " app.");
        sb.append(" \nLink : http://play.google.com/store/apps/details?id=");
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, sb.toString() + context.getPackageName());
        sendIntent.setType("text/plain");
        context.startActivity(sendIntent);
    }

    /**
     * Builds plain text from the app name, the package title and the given link, and sends it to
     * any app that accepts text.
     */
    public static void sharePackage(String link, Context context, String packageTitle) {
        StringBuilder sb = new StringBuilder(context.getString(R.string.app_name));
        sb.append("\n");
        sb.append("Click here on link to see the " + packageTitle + " Test Series");
        sb.append(" \nLink : " + link);
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, sb.toString());
        sendIntent.setType("text/plain");
        context.startActivity(sendIntent);
    }

    /**
     * Does nothing while a dialog is already stored. If creation throws, the field stays null and
     * the next call tries again.
     */
    public static void showDialog(String msg, Context context) {
        if (dialog == null) {
            try {
                dialog = PopupProgress.newInstance(context, msg).show(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null context or empty text shows nothing.
     */
    public static void showToastCentre(Context context, String txt) {
        if (context != null && !TextUtils.isEmpty(txt)) {
            Toast toast = Toast.makeText(context, txt, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    public static void showToastInternet(Context context) {
        if (context != null) {
            Toast toast = Toast.makeText(context, "No internet connection. ", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Null, empty or unparsable text gives 0, with parse errors only logged.
     */
    public static float stringToFloat(String t) {
        float n = 0;
        try {
            if (!isEmptyOrNull(t)) {
                n = Float.parseFloat(t);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return n;
    }

    /**
     * Goes through float, so the fraction is cut off: "3.9" gives 3, and "abc" gives 0.
     */
    public static int stringToInt(String t) {
        return (int) stringToFloat(t);
    }

    /**
     * Locale.US keeps the decimal point a dot whatever the device locale: 3.14159 gives "3.14".
     */
    public static String stringToValidFloat(Double number) {
        return String.format(Locale.US, "%.2f", number);
    }

    /**
     * Only text with more than two digits after the dot is reformatted: "3.14159" becomes "3.14",
     * while "3.1" and "5" are returned unchanged.
     */
    public static String stringToValidFloat(String number) {
        if (!TextUtils.isEmpty(number) && number.contains(".")) {
            String fraction = number.split("\\.")[1];
            if (fraction.length() > 2)
                number = String.format(Locale.US, "%.2f", stringToFloat(number));
        }
        return number;
    }

    /**
     * Callback for downloadMockTest: true with the parsed test on success, false with null on any
     * failure.
     */
    public interface DownloadMCQ {
        void onResult(boolean result, PaidMockTest paidMockTest);
    }

    /**
     * Carries the Boolean from the language dialog to the caller of openLangDialog.
     */
    public interface OnCustomResponse {
        void onCustomResponse(boolean status);
    }
}

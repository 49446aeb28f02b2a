/*
 * Static helpers for the editorial screens: they toggle views, show toasts and dialogs, load
 * images through the SDK's Picasso instance, build category and quiz property objects, and share
 * content. The one piece of shared state is the static progress dialog. showDialog(String,
 * Context) opens it only when none is held, and hideDialog dismisses and clears it, so the two are
 * used in pairs. Sharing an article builds a JSON payload, turns it into a dynamic link
 * asynchronously, and opens a chooser from the callback. Opening a quiz shows progress, waits for
 * the MCQ handler to prepare the data, then launches the mock test.
 */
package com.jalvera.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.midanix.AdsSDK;
import com.config.util.ConfigUtil;
import com.gallanor.utils.DynamicUrlGenerate;
import com.jalvera.EditorialSdk;
import com.jalvera.R;
import com.jalvera.listeners.EditorialCallback;
import com.jalvera.model.ETCategoryProperty;
import com.landelio.MCQSdk;
import com.landelio.bean.MCQCategoryProperty;
import com.landelio.bean.MCQMockHomeBean;
import com.landelio.listeners.MCQTest;
import com.landelio.util.ui.PopupProgress;
import com.login.util.CircleTransform;
import com.pdfviewer.util.PDFFileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class EditorialUtil {

    /**
     * Resolves the color resource against the context's theme into a packed ARGB int.
     */
    public static int getColorResource(Context context, int colorResource) {
        return ContextCompat.getColor(context, colorResource);
    }

    /**
     * Places an adaptive banner from the editorial SDK's ads instance into adsContainer. It
     * returns without effect if the SDK, its ads instance, the activity or the container is
     * missing.
     */
    public static void initAds(RelativeLayout adsContainer, Activity activity, int catId) {
        if (EditorialSdk.getInstance() == null || EditorialSdk.getInstance().getAdsSDK() == null || activity == null
                || adsContainer == null)
            return;

        EditorialSdk.getInstance().getAdsSDK().setAdoptiveBannerAdsOnView(adsContainer, activity);
    }

    /**
     * Progress popup shared by every caller of showDialog(String, Context) and hideDialog. While
     * it is non-null, further showDialog calls do nothing.
     */
    private static AlertDialog dialog;

    public static void hideDialog() {
        try {
            // The field is always cleared, which lets the next showDialog(String, Context) call
            // create a new popup.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        } catch (Exception ignored) {

        }
    }

    /**
     * Returns true as soon as any character lies in the Devanagari Unicode block, so Latin text
     * with one Devanagari letter still counts. An empty string gives false, and a null word throws
     * on toCharArray.
     */
    public static boolean isWordInHindiLanguage(String word) {
        boolean isHindi = false;
        char[] chars = word.toCharArray();
        for (char c : chars) {
            if (Character.UnicodeBlock.of(c) == Character.UnicodeBlock.DEVANAGARI) {
                isHindi = true;
                break;
            }
        }
        return isHindi;
    }

    /**
     * Short toast centered on screen instead of at the default bottom position.
     */
    public static void showToastCentre(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Captures the view into a bitmap, writes it as a PNG at quality 100 to fileName inside the
     * PDF store directory, then offers it through a share chooser. Any failure is printed and no
     * chooser appears, including a zero-sized view that cannot be captured.
     */
    public static void saveViewToPDF(Context context, View view, String fileName, String shareTitle) {
        if (view == null) return;
        try {
            Bitmap bitmap = getScreenShot(view);
            File storeDir = PDFFileUtil.getFileStoreDirectory(context);
            // mkdir creates only the last directory level, so the parent must already exist.
            if (!storeDir.exists()) {
                storeDir.mkdir();
            }
            File file = new File(storeDir, fileName);
            FileOutputStream outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            share(context, file, shareTitle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the file in a FileProvider content URI whose authority is the package name followed by
     * the file_provider string. That authority must match a provider declared in the manifest, or
     * getUriForFile throws.
     */
    private static void share(Context context, File file, String message) {
        String shareMsg = "\nChick here to open : \n" + message;
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + context.getString(R.string.file_provider), file);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, shareMsg);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.setType("image/*");
        context.startActivity(Intent.createChooser(share, "Share With"));
    }

    /**
     * Builds the article's dynamic link asynchronously, then shares the title and the link as
     * plain text once it arrives. If link generation fails, no chooser is shown.
     */
    public static void shareArticle(Context context, String pageTitle, int catId, int articleId, boolean isWebView) {
        getArticleUri(context, catId, articleId, isWebView, new EditorialCallback.Response<String>() {
            @Override
            public void onSuccess(String result) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, pageTitle + "\nOpen Article: " + result);
                context.startActivity(Intent.createChooser(share, "Share With Fiends"));
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    public static void share(Context context, Uri contentUri, String subject) {
        String shareMsg = "\nChick here to open : \n" + subject;
        Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, shareMsg);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_STREAM, contentUri);
        share.setType("image/*");
        context.startActivity(Intent.createChooser(share, "Share With"));
    }

    /**
     * Builds and shows a new alert with a single Close button on every call. It is not held in the
     * static dialog field, so hideDialog does not dismiss it.
     */
    public static void showDialog(Context context, String title, String message) {
        androidx.appcompat.app.AlertDialog.Builder build = new androidx.appcompat.app.AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton("Close", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        build.setIcon(android.R.drawable.ic_dialog_alert);
        build.show();
    }

    /**
     * Opens the shared progress popup only if none is held, so a repeated call keeps the first
     * message. If creation throws, the field stays null and the next call tries again.
     */
    public static void showDialog(String msg, Context context) {
        if (dialog == null) {
            try {
                dialog = PopupProgress.newInstance(context, msg).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows an error toast and then finishes the activity, so the screen closes right after the
     * message.
     */
    public static void invalidCategoryProperty(Activity activity) {
        Toast.makeText(activity, "Error: Invalid Property", Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    /**
     * The image resource id is forced to 0, so loadImage falls back to its default placeholder
     * when no URL is available.
     */
    public static ETCategoryProperty getCatProperty(int catId, String title, int apiTypeId, String imageUrl,
                                                    boolean isSubCat, boolean isDate, boolean isWebView) {
        return new ETCategoryProperty()
                .setCatId(catId)
                .setTitle(title)
                .setDate(isDate)
                .setType(apiTypeId)
                .setImageUrl(imageUrl)
                .setImageResId(0)
                .setSubCat(isSubCat)
                .setWebView(isWebView);
    }

    /**
     * Centered short toast with a fixed no-connection message.
     */
    public static void showToastInternet(Context context) {
        Toast toast = Toast.makeText(context, "No internet connection. ", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showView(View view) {
        if (view != null)
            view.setVisibility(View.VISIBLE);
    }

    public static void hideView(View view) {
        if (view != null)
            view.setVisibility(View.GONE);
    }

    public static boolean isConnected(Context context) {
        return ConfigUtil.isConnected(context);
    }

    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String value) {
        // A null value gives an empty span instead of throwing, so callers can pass optional text
        // directly.
        if (value == null) {
            return new SpannableString("");
        }
        // On N and above, the legacy parsing mode matches the older
        // single-argument call.
        return (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ? Html.fromHtml(value, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(value);

    }

    public static String getPrefixUrl(Context context ) {
        return context.getString(R.string.url_public_domain_host);
    }

    /**
     * Falls back to the "gk_main_host" alias when the property is null or has no host; otherwise
     * it returns the property's own host.
     */
    public static String getHostAlias(ETCategoryProperty property){
        if(property==null||isEmptyOrNull(property.getHost()))
            return "gk_main_host";
        return property.getHost();
    }

    /**
     * Appends the JSON profile to the public host as the data query parameter and asks
     * DynamicUrlGenerate for a link, passing the minimum app version from resources. The callback
     * gets the link when status is true, or a generic exception otherwise. A web-view article
     * becomes is_web_view "1".
     */
    public static void getArticleUri(Context context, int catId, int articleId, boolean isWebView, final EditorialCallback.Response<String> callback) {
        String data = getJSONObjectProfile(catId, articleId, isWebView ? 1 : 0);
        new DynamicUrlGenerate(context, getPrefixUrl(context) + "?data=" + data, context.getResources().getInteger(R.integer.url_min_app_version),
                new DynamicUrlGenerate.DynamicUrlGenerateCallBack() {
                    @Override
                    public void onDynamicUrlGenerated(boolean status, String url) {
                        if (status)
                            callback.onSuccess(url);
                        else
                            callback.onFailure(new Exception("Error"));
                    }
                });
    }

    /**
     * Stores every field as a string, so catId 5, articleId 12 and isWebView 1 give version "2",
     * type "8", cat_id "5", article_id "12" and is_web_view "1". It returns an empty string only
     * if JSONObject rejects a put.
     */
    public static String getJSONObjectProfile(int catId, int articleId, int isWebView) {
        JSONObject profile;

        try {
            profile = new JSONObject();
            profile.put("version", "2");
            profile.put("type", "8");
            profile.put("cat_id", "" + catId);
            profile.put("article_id", "" + articleId);
            profile.put("is_web_view", "" + isWebView);
            return profile.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Formats the color as lowercase six-digit hex without alpha: 0xFF336699 masks to 0x336699 and
     * prints "#336699". An unresolvable resource gives white.
     */
    public static String getColorValue(Context context, int color) {
        try {
            return String.format("#%06x", ContextCompat.getColor(context, color) & 0x00ffffff);
        } catch (Exception e) {
            e.printStackTrace();
            return "#ffffff";
        }
    }

    /**
     * Uses the same formatting as getColorValue, but a failed lookup falls back by mode: black in
     * day mode, white otherwise.
     */
    public static String getColor(Context context, int color) {
        try {
            return String.format("#%06x", ContextCompat.getColor(context, color) & 0x00ffffff);
        } catch (Exception e) {
            e.printStackTrace();
            return ETPreferences.isDayMode() ? "#000000" : "#ffffff";
        }
    }

    /**
     * An empty message means nothing is shown, so the whole container is hidden.
     */
    public static void hideProgressBar(RelativeLayout container) {
        hideProgressBar(container, "");
    }

    /**
     * An empty message hides the container. Otherwise the container stays visible, its spinner is
     * hidden and the message fills tv_no_data. If the layout has no such text view, the container
     * is hidden after all.
     */
    public static void hideProgressBar(RelativeLayout layout, String emptyString) {
        if (TextUtils.isEmpty(emptyString)) {
            hideView(layout);
        } else {
            showView(layout);
            if (layout == null) {
                return;
            }
            View progressBar = layout.findViewById(R.id.player_progressbar);
            TextView emptyText = layout.findViewById(R.id.tv_no_data);
            hideView(progressBar);
            if (emptyText != null) {
                emptyText.setText(emptyString);
                showView(emptyText);
            } else {
                hideView(layout);
            }
        }
    }

    /**
     * Only the container's visibility changes; a spinner hidden by an earlier hideProgressBar call
     * with a message is not shown again.
     */
    public static void showProgressBar(RelativeLayout layout) {
        showView(layout);
    }

    /**
     * True for null or a zero-length string. Whitespace-only text such as " " counts as non-empty.
     */
    public static boolean isEmptyOrNull(String str) {
        return str == null || TextUtils.isEmpty(str);
    }

    /**
     * Like initAds, but it uses the global AdsSDK instance directly and skips when any piece is
     * missing.
     */
    public static void loadBanner(RelativeLayout contentView, Activity activity) {
        if (contentView == null || activity == null || AdsSDK.getInstance() == null) {
            return;
        }
        AdsSDK.getInstance().setAdoptiveBannerAdsOnView(contentView, activity);
    }

    /**
     * Convenience overload that opens the quiz with answers visible.
     */
    public static void openQuiz(Activity activity, String key, String selectedDate, int quizId, EditorialCallback.ProgressListener callback) {
        openQuiz(activity, key, selectedDate, callback, true, quizId);
    }

    /**
     * The quiz id comes from EditorialSdk.getQuizId(). The progress listener is shown first and
     * hidden when the MCQ handler reports back, and the mock test opens only when isOpen is true.
     * With quiz id 7 and date string s, the query is "cat_id=7 AND mock_test_id=" followed by s.
     */
    public static void openQuiz(Activity activity, String key, String selectedDate, EditorialCallback.ProgressListener callback, boolean seeAnswer, int quizId) {
        int questionId = EditorialSdk.getInstance().getQuizId();
        callback.onShowProgress();
        EditorialSdk.getInstance().getMcqTestHandler().handelQuizMCQForDate(selectedDate, questionId,
                getQuery(questionId, selectedDate), key, new MCQTest.Download() {
                    @Override
                    public void openMCQ(boolean isOpen) {
                        callback.onHideProgress();

                        if (isOpen)
                            nextActivity(activity, questionId, selectedDate, seeAnswer);
                    }
                });
    }

    /**
     * Nothing opens when catId is null. Here catId carries the selected date string, which serves
     * as the mock test id in the query and as the mock title.
     */
    private static void nextActivity(Activity activity, int questId, String catId, boolean seeAnswer) {
        if (catId != null) {
            MCQCategoryProperty property = getCatProperty(questId, getQuery(questId, catId), seeAnswer);
            EditorialSdk.getInstance().openMockTest(activity, property, questId, property.getQuery(), getMockHomeBean(catId, seeAnswer));
        }
    }

    /**
     * Parses both strings as yyyy-MMM-dd in the US locale and walks back one day at a time from
     * strDateTo to strDateFrom inclusive, newest first. If strDateTo is three days after
     * strDateFrom, four strings come back. A strDateTo earlier than strDateFrom gives an empty
     * list, and a parse error also returns the empty list.
     */
    public static List<String> getDates(String strDateFrom, String strDateTo) {
        List<String> dateList = new ArrayList<>();
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MMM-dd", Locale.US);
        try {
            Date dateF = dateFormat.parse(strDateTo);
            Date dateT = dateFormat.parse(strDateFrom);
            Calendar calendarF = Calendar.getInstance();
            if (dateF != null) {
                calendarF.setTime(dateF);
            }
            Calendar calendarT = Calendar.getInstance();
            if (dateT != null) {
                calendarT.setTime(dateT);
            }
            while (!calendarF.before(calendarT)) {
                dateList.add(dateFormat.format(calendarF.getTime()));
                calendarF.add(Calendar.DATE, -1);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateList;
    }

    public static String getMockImageUrl() {
        return "https://images.example/uploads/crudfiles/";
    }

    /**
     * A relative path gets prefix prepended, while a full http or https URL is used as is. The
     * image is resized to 80 by 80, center-cropped and drawn as a circle, with defImg shown while
     * it loads. An empty or null path sets defImg directly.
     */
    public static void loadUserImage(String userImg, String prefix, ImageView userImage, int defImg) {
        if (!isEmptyOrNull(userImg)) {
            if (!userImg.startsWith("http://") && !userImg.startsWith("https://")) {
                userImg = prefix + userImg;
            }
            EditorialSdk.getInstance().getPicasso()
                    .load(userImg)
                    .resize(80, 80)
                    .centerCrop()
                    .placeholder(defImg)
                    .transform(new CircleTransform())
                    .into(userImage);
        } else {
            userImage.setImageResource(defImg);
        }
    }

    /**
     * Sources are tried in this order: the given URL, the property's URL, defImg if non-zero, the
     * property's resource id, and finally the default category placeholder. property must be
     * non-null unless imageUrl is non-empty.
     */
    public static void loadImage(ImageView imageView, ETCategoryProperty property, String imageUrl, int defImg) {
        if (isEmptyOrNull(imageUrl)) {
            imageUrl = property.getImageUrl();
        }
        if (!isEmptyOrNull(imageUrl)) {
            EditorialSdk.getInstance().getPicasso()
                    .load(imageUrl).placeholder(ETConstant.DEFAULT_CATEGORY_IMAGE_PLACEHOLDER)
                    .into(imageView);
        } else if (defImg != 0) {
            imageView.setImageResource(defImg);
        } else {
            int res = property.getImageResId() == 0 ? ETConstant.DEFAULT_CATEGORY_IMAGE_PLACEHOLDER : property.getImageResId();
            imageView.setImageResource(res);
        }
    }

    /**
     * The status bar is grey in MCQ day mode and uses the MCQ library's colorPrimaryDark
     * otherwise. The system-bar-backgrounds flag is needed for setStatusBarColor to take effect.
     */
    public static void setTranslucentStatus(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int statusBarColor = MCQSdk.getInstance().isDayMode() ? Color.parseColor("#B4B4B4") : ContextCompat.getColor(window.getContext(), com.landelio.R.color.colorPrimaryDark);
        window.setStatusBarColor(statusBarColor);
    }

    /**
     * Renders the view at its current laid-out size into an ARGB_8888 bitmap. An unmeasured view
     * has zero width or height, and createBitmap then throws.
     */
    public static Bitmap getScreenShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        view.draw(c);
        return bitmap;
    }

    /**
     * Mock settings for a date quiz: no negative marking, zero total marks, zero time limit and
     * one mark per question. The date string becomes the title and its integer value the id.
     */
    private static MCQMockHomeBean getMockHomeBean(String date, boolean seeAnswer) {
        MCQMockHomeBean mockHomeBean = new MCQMockHomeBean();
        mockHomeBean.setNegativeMarking(0d);
        mockHomeBean.setTestMarks(0d);
        mockHomeBean.setSeeAnswer(seeAnswer);
        mockHomeBean.setTestTime(0);
        mockHomeBean.setQuestMarks(1d);
        mockHomeBean.setTitle(date);
        mockHomeBean.setId(getDateInteger(date));
        return mockHomeBean;
    }

    /**
     * "123" gives 123. Any non-numeric string gives 0, and so does null, because parseInt throws
     * NumberFormatException for it.
     */
    private static int getDateInteger(String date) {
        int dateInt;
        try {
            dateInt = Integer.parseInt(date);
        } catch (NumberFormatException e) {
            dateInt = 0;
        }
        return dateInt;
    }

    /**
     * MCQ property whose category id is the quiz id and whose query selects the mock test rows.
     */
    public static MCQCategoryProperty getCatProperty(int questId, String query, boolean seeAnswer) {
        MCQCategoryProperty categoryProperty = new MCQCategoryProperty();
        categoryProperty.setCatId(questId);
        categoryProperty.setQuery(query);
        categoryProperty.setSeeAnswer(seeAnswer);
        return categoryProperty;
    }

    /**
     * Builds the filter clause by plain concatenation: catId 7 and mockId "abc" give cat_id=7 AND
     * mock_test_id=abc.
     */
    private static String getQuery(int catId, String mockId) {
        return "cat_id=" + catId + " AND mock_test_id=" + mockId;
    }
}

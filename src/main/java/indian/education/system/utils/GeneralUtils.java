/*
 * Static helpers for screen size, date reformatting, HTML wrapping, navigation to result and
 * content screens, saving bitmaps to public storage, and centered toasts. Navigation helpers start
 * activities directly from the given context and pass ids or URLs as intent extras.
 * handleSliderClick and openResultSiteUrl decide where a slider or result link leads. The
 * snackbar-named methods only show toasts through the application context.
 */
package indian.education.system.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import indian.education.system.MyApplication;
import indian.education.system.database.model.StudyPageSlider;
import indian.education.system.otherresult.BoardResultsActivity;
import indian.education.system.otherresult.ResultContentActivity;
import indian.education.system.ui.activity.AndroidDownloadPdfActivity;
import indian.education.system.ui.activity.BrowserActivity;
import indian.education.system.ui.activity.DescActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import io.reactivex.Observable;

public class GeneralUtils {

    private static final String TAG = "GeneralUtils";

    /**
     * Dividing by density and multiplying back gives widthPixels again, rounded. For example, 1080
     * px at density 2.75 becomes 392.7 dp, then 1080.0 + 0.5, which casts to 1080.
     */
    public static int getDeviceWidth(Context context) {


        // Get screen width in pixels
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;

        return (int) (dpWidth * displayMetrics.density + 0.5f);
    }

    /**
     * Reformats "yyyy-MM-dd" into day, full English month name and year; an unparseable string
     * yields "".
     */
    public static String getFormatedDateFromDate(String date) {
        String formattedDate;
        try {
            Date parsedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date);
            formattedDate = new SimpleDateFormat("dd MMMM, yyyy", Locale.ENGLISH).format(parsedDate);
        } catch (ParseException e) {
            e.printStackTrace();
            formattedDate = "";
        }
        return formattedDate;
    }

    /**
     * Parses with hh, a 12-hour field, and keeps only the date part in the output; a
     * ParseException yields "".
     */
    public static String getFormatedDateFromTimeStamp(String timeStamp) {
        String formattedDate;
        try {
            Date parsedDate = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.ENGLISH).parse(timeStamp);
            formattedDate = new SimpleDateFormat("dd MMMM, yyyy", Locale.ENGLISH).format(parsedDate);
        } catch (ParseException e) {
            e.printStackTrace();
            formattedDate = "";
        }
        return formattedDate;
    }

    /**
     * Null or empty input and parse failures both return "". The input is read with a 24-hour
     * clock and the output shows 12-hour time with AM/PM.
     */
    public static String getFormatedDateWithTimeFromTimeStamp(String timeStamp) {
        String formattedDate = "";
        try {
            if (timeStamp != null && !timeStamp.equalsIgnoreCase("")) {
                Date parsedDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(timeStamp);
                formattedDate = new SimpleDateFormat("hh:mm a, MMMM dd, yyyy", Locale.ENGLISH).format(parsedDate);
            } else {
                Logger.e(TAG, "timeStamp is in invalid format");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    /**
     * Spaces become underscores before ampersands are removed, so "A & B" becomes "A__B".
     */
    public static String getStateTagByStateName(String stateName) {
        String s = stateName.replaceAll(" ", "_");
        s = s.replaceAll("&", "");
        return s;
    }

    public static Spanned getStringFromHtmlData(String data) {
        return Html.fromHtml(data);
    }

    public static void goToResultContentPage(Context context, int declareResultId) {
        Intent angrezWaliIntent = new Intent(context, ResultContentActivity.class);
        angrezWaliIntent.putExtra("board_result_id", declareResultId);
        context.startActivity(angrezWaliIntent);
    }

    public static void goToSelectClassPage(Context context, int boardId) {
        Intent angrezWaliIntent = new Intent(context, BoardResultsActivity.class);
        angrezWaliIntent.putExtra("board_id", boardId);
        context.startActivity(angrezWaliIntent);
    }

    /**
     * Checked in order: app id opens the Play Store, then web URL, then PDF file. Otherwise both
     * item id and category id must be non-zero for DescActivity to open; if either is zero,
     * nothing happens.
     */
    public static void handleSliderClick(StudyPageSlider slider, Context context) {
        if (!SupportUtil.isEmptyOrNull(slider.getAndroid_app_id())) {
            SocialUtil.goToPlayStore(slider.getAndroid_app_id());
        } else if (!SupportUtil.isEmptyOrNull(slider.getWeb_url())) {
            openResultSiteUrl(slider.getWeb_url(), context);
        } else {
            Intent intent;
            if (!SupportUtil.isEmptyOrNull(slider.getPdf_file_name())) {
                intent = new Intent(context, AndroidDownloadPdfActivity.class);
                intent.putExtra("pdf_file_url", slider.getPdf_file_name());
                intent.putExtra("pdf_file_name", slider.getName());
            } else if (slider.getItem_id() == 0 || slider.getItem_cat_id() == 0) {
                Logger.e(TAG, " No Action");
                return;
            } else {
                intent = new Intent(context, DescActivity.class);
                intent.putExtra("item_id", slider.getItem_id());
                intent.putExtra("item_cat_id", slider.getItem_cat_id());
            }

            context.startActivity(intent);
        }
    }

    public static String htmlData(String data) {
        String html01 = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><html><head><head><body>";
        String html02 = "</body></html>";
        return html01 + data + html02;
    }

    public static boolean isGivenPathIsFull(String path) {
        // Also true for "https" links, since only the prefix is checked.
        return path.startsWith("http");
    }

    /**
     * Percent-decodes the URL, then strips leading and trailing control characters, spaces and
     * non-breaking spaces (\xA0), which trim() alone would keep. Links ending in ".pdf" go to the
     * external browser and all others to BrowserActivity. Decode errors are printed and nothing
     * opens; an empty URL shows a toast.
     */
    public static void openResultSiteUrl(String url, Context context) {
        Logger.e(TAG, "url : " + url);
        if (!SupportUtil.isEmptyOrNull(url)) {
            try {
                String decodedUrl = URLDecoder.decode(url, "UTF-8");
                decodedUrl = decodedUrl.replaceFirst("^[\\x00-\\x20\\xA0]+", "");
                decodedUrl = decodedUrl.replaceFirst("[\\x00-\\x20\\xA0]+$", "");
                decodedUrl = decodedUrl.trim();
                Logger.e(TAG, "decodedUrl : " + decodedUrl);

                if (decodedUrl.toLowerCase().endsWith(".pdf")) {
                    SocialUtil.openLinkInBrowser(context, decodedUrl);
                } else {
                    Intent intent = new Intent(context, BrowserActivity.class);
                    intent.putExtra("webViewUrl", decodedUrl);
                    context.startActivity(intent);
                }
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else {
            showToast("Result not Declare Yet.");
        }

    }

    /**
     * Emits the saved path once and completes, or errors with IOException when saving returns
     * null. The save runs on whichever thread subscribes.
     */
    public static Observable<String> saveBitmapToExternalStorageObservable(final Bitmap imageBitmap, final String dir_name) {
        return Observable.create(emitter -> {
            String filePath = saveImageToExternalStorage(dir_name, imageBitmap);
            if (filePath == null) {
                emitter.onError(new IOException("Not able to save the image"));
                return;
            }
            emitter.onNext(filePath);
            emitter.onComplete();
        });
    }

    /**
     * Writes a PNG named by the current second into Pictures/folderName and returns its absolute
     * path, or null on any failure. Two saves in the same second get the same name, and the second
     * overwrites the first.
     */
    public static String saveImageToExternalStorage(String folderName, Bitmap finalBitmap) {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File myDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName);

        boolean hasDir = true;
        if (!myDir.exists()) {
            hasDir = myDir.mkdirs();
        }

        if (hasDir) {
            String fname = "IMG_" + timeStamp + ".png";
            File file = new File(myDir.getPath() + File.separator + fname);


            try {
                file.createNewFile();

                FileOutputStream out = new FileOutputStream(file);
                try {
                    // PNG is lossless, so the quality value 100 has no effect on the output.
                    finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                } finally {
                    out.close();
                }

                return file.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
                Logger.e(TAG, "Not able to create Image on SD Card");
            }
        } else {
            Logger.e(TAG, "Not able to create Folder on SD Card");
        }
        return null;
    }

    /**
     * The view is not used; the message is shown as a toast.
     */
    public static void showSnakeBar(View mView, String statusMessage) {
        showToast(statusMessage);
    }

    public static void showSubscriptionSnakeBar(View mView, boolean isSubscribed, String topics) {
        if (isSubscribed) {
            showToast("You have Subscribe the Notification for " + topics);
        } else {
            showToast("You have Un-Subscribe the Notification for " + topics);
        }
    }

    /**
     * Uses the application context, so it works without an Activity; nothing is shown while
     * MyApplication.get() is null.
     */
    public static void showToast(String message) {
        if(MyApplication.get() != null){
            Toast toast = Toast.makeText(MyApplication.get(), message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            Logger.e(TAG, "showToast=> " + message);
        }
    }
}

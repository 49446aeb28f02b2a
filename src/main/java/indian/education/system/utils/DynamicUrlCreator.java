/*
 * Builds and resolves shareable deep links for PDFs and announcements on top of
 * BaseDynamicUrlCreator. Sharing puts an action_type into a data map, serializes the item to JSON
 * and calls the base generate. The base class then calls back into onBuildDeepLink to shorten the
 * link through Firebase. On success the short link is shared; on any error the Play Store page is
 * shared instead. On the receiving side, onDeepLinkIntentFilter reads the incoming intent, decodes
 * the "extras" query parameter and hands link and payload to resultCallBack. openActivity then
 * routes them by action_type.
 */
package indian.education.system.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.config.util.EncryptData;
import com.google.gson.reflect.TypeToken;
import com.helper.callback.Response;
import com.helper.task.TaskRunner;
import com.helper.util.BaseDynamicUrlCreator;
import com.helper.util.BaseUtil;
import com.helper.util.GsonParser;
import com.pdfviewer.model.PDFModel;
import com.pdfviewer.util.PDFDynamicShare;

import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import indian.education.system.database.DatabaseManager;
import indian.education.system.database.model.AnnouncementBean;

import java.util.HashMap;

public class DynamicUrlCreator extends BaseDynamicUrlCreator {

    /**
     * TYPE_PDF and TYPE_ANNOUNCEMENT are the action_type values that the share methods write and
     * openActivity and the isValid checks match.
     */
    public static final String ID = "id";
    public static final String CAT_ID = "catId";
    public static final String TYPE_PDF = "pdf";
    public static final String TYPE_ANNOUNCEMENT = "type_announcement";
    public static final String TYPE_UPDATES_ARTICLE = "updates_article";

    /**
     * Optional; when set, it is told to stop its progress bar on both success and error of a
     * share.
     */
    private Response.Progress progressListener;

    public DynamicUrlCreator(Context context) {
        super(context);
    }

    /**
     * Returns this so the listener can be chained right after the constructor.
     */
    public DynamicUrlCreator addProgressListener(Response.Progress progressListener) {
        this.progressListener = progressListener;
        return this;
    }

    /**
     * Uses the domain prefix from getDynamicUrl(). When it is empty, no request is made and the
     * callback gets an "Invalid Dynamic Url" error at once.
     */
    @Override
    protected void onBuildDeepLink(Uri deepLink, int minimumVersion, Context context, DynamicUrlCallback callback) {

        String dynamicUrl = getDynamicUrl();
        if (!TextUtils.isEmpty(dynamicUrl)) {
            FirebaseDynamicLinks.getInstance().createDynamicLink()
                    .setLink(deepLink)
                    .setDomainUriPrefix(dynamicUrl)
                    .setAndroidParameters(new DynamicLink.AndroidParameters.Builder().setMinimumVersion(minimumVersion).build())
                    .buildShortDynamicLink().addOnCompleteListener(new OnCompleteListener<ShortDynamicLink>() {
                @Override
                public void onComplete(Task<ShortDynamicLink> task) {
                    // Success needs a completed, successful task with a non-null result and short
                    // link. Anything else is reported as an error, with the task's exception,
                    // possibly null, as the cause.
                    if (task.isComplete() && task.isSuccessful() && task.getResult() != null && task.getResult().getShortLink() != null) {
                        callback.onDynamicUrlGenerate(task.getResult().getShortLink().toString());
                    } else {
                        callback.onError(new Exception(task.getException()));
                    }
                }
            });

        } else {
            callback.onError(new Exception("Invalid Dynamic Url"));
        }
    }

    /**
     * Does nothing when the activity or its intent is null. Both listeners are scoped to the
     * activity.
     */
    @Override
    protected void onDeepLinkIntentFilter(Activity context) {
        if (context != null && context.getIntent() != null) {
            FirebaseDynamicLinks.getInstance()
                    .getDynamicLink(context.getIntent())
                    .addOnSuccessListener(context, new OnSuccessListener<PendingDynamicLinkData>() {
                        @Override
                        public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                            // With no resultCallBack registered, both the resolved link and any
                            // error are dropped.
                            if (resultCallBack != null) {
                                if (pendingDynamicLinkData != null && pendingDynamicLinkData.getLink() != null) {
                                    // The second argument is the decoded "extras" query parameter,
                                    // which carries the item JSON that the share side serialized.
                                    resultCallBack.onDynamicUrlResult(pendingDynamicLinkData.getLink(), EncryptData.decode(pendingDynamicLinkData.getLink().getQueryParameter("extras")));
                                } else {
                                    resultCallBack.onError(new Exception("Invalid Dynamic Url"));
                                }
                            }
                        }
                    })
                    .addOnFailureListener(context, new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            if (resultCallBack != null) {
                                resultCallBack.onError(e);
                            }
                        }
                    });
        }
    }

    /**
     * Fallback share target when a dynamic link can't be built; it points to this app's package on
     * the Play Store.
     */
    private String getPlayStoreLink() {
        return "http://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    /**
     * Values of action_type other than the two known types are ignored. Any exception thrown while
     * dispatching, for example from a missing query parameter, is caught and printed, so a bad
     * link opens nothing.
     */
    public static void openActivity(Activity context, Uri uri, String resultJson) {
        try {
            if (uri != null && uri.getQueryParameterNames() != null && uri.toString().contains("action_type")) {

                if (uri.getQueryParameter("action_type").equals(TYPE_PDF)) {
                    PDFDynamicShare.open(context, uri, resultJson);
                }  else if (uri.getQueryParameter("action_type").equals(TYPE_ANNOUNCEMENT)) {
                    openAnnouncement(context, uri, resultJson);
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Needs both a matching action_type and non-null JSON. The parsed bean is handed to SocialUtil
     * even if parsing yields null. Only a non-null announcement is marked read, 2500 ms later, on
     * the TaskRunner handler.
     */
    private static void openAnnouncement(Activity context, Uri uri, String resultJson) {
        if (isValidUrlAnnouncement(uri) && resultJson != null) {
            AnnouncementBean mAnnouncement = GsonParser.fromJsonAll(resultJson, new TypeToken<AnnouncementBean>() {});
            SocialUtil.handleAnnouncementItemClick(context, mAnnouncement);
            if(mAnnouncement != null){
                TaskRunner.getInstance().getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DatabaseManager.announcementHasRead(mAnnouncement.getId());
                    }
                }, 2500);
            }
        }
    }


    /**
     * True only when the action_type query parameter equals TYPE_PDF; the string check alone
     * doesn't prove the parameter exists.
     */
    public static boolean isValidPdfUrl(Uri uri) {
        return uri != null && uri.toString().contains("action_type") && uri.getQueryParameter("action_type").equals(TYPE_PDF);
    }

    public static boolean isValidUrlAnnouncement(Uri uri) {
        return uri != null && uri.toString().contains("action_type") && uri.getQueryParameter("action_type").equals(TYPE_ANNOUNCEMENT);
    }


    /**
     * Shows a blocking dialog until generation finishes. Both callbacks hide it and then share,
     * using the short link on success or the Play Store link on error.
     */
    @SuppressWarnings("rawtypes")
    public void shareAnnouncement(AnnouncementBean item, boolean isWhatsApp) {
        BaseUtil.showDialog(context, "Processing, Please wait...", true);
        HashMap<String, String> data = new HashMap<>();
        data.put("action_type", TYPE_ANNOUNCEMENT);
        generate(data, BaseDynamicUrlCreator.toJson(item, new TypeToken<AnnouncementBean>() {
        }), new DynamicUrlCallback() {
            @Override
            public void onDynamicUrlGenerate(String generateUrl) {
                if (progressListener != null) {
                    progressListener.onStopProgressBar();
                }
                BaseUtil.hideDialog();
                shareMe(generateUrl, item.getTitle(), isWhatsApp);
            }

            @Override
            public void onError(Exception error) {
                if (progressListener != null) {
                    progressListener.onStopProgressBar();
                }
                BaseUtil.hideDialog();
                Log.d(DynamicUrlCreator.class.getSimpleName(), "sharePdf:onError" + error.toString());
                shareMe(getPlayStoreLink(), item.getTitle(), isWhatsApp);
            }
        });
    }


    /**
     * Does nothing when the link fails BaseUtil.isValidUrl. FLAG_ACTIVITY_NEW_TASK is needed
     * because context may be a non-Activity context. Setting the WhatsApp package limits the
     * chooser to that app.
     */
    public void shareMe(String link, String title, boolean isWhatsApp) {
        if (BaseUtil.isValidUrl(link)) {
            Log.d(DynamicUrlCreator.class.getSimpleName(), link);
            String message = title + "\n\nChick here to open : \n" + link;
            Intent share = new Intent(android.content.Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_TEXT, message);
            share.setType("text/plain");
            if(isWhatsApp){
                share.setPackage("com.whatsapp");
            }
            share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(Intent.createChooser(share, "Share With").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public void shareMePDF(String link, Uri imagePath) {
        if (BaseUtil.isValidUrl(link)) {
            Log.d("shareMe", link);
            String message =  "\nChick here to open : \n" + link;
            Intent share = new Intent(android.content.Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_TEXT, message);
            share.setType("text/plain");
            if (imagePath != null) {
                share.putExtra(Intent.EXTRA_STREAM, imagePath);
                share.setType("image/*");
            }

            share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(Intent.createChooser(share, "Share With").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Sets the page to reopen and clears the local file path before serializing, so the link's
     * payload carries the page but no device path. Unlike shareAnnouncement, no dialog is shown
     * here.
     */
    @SuppressWarnings("rawtypes")
    public void sharePdf(PDFModel item, int page, Uri imagePath) {
        item.setOpenPagePosition(page);
        item.setFilePath(null);
        HashMap<String, String> data = new HashMap<>();
        data.put("action_type", TYPE_PDF);
        generate(data, BaseDynamicUrlCreator.toJson(item, new TypeToken<PDFModel>() {
        }), new DynamicUrlCallback() {
            @Override
            public void onDynamicUrlGenerate(String generateUrl) {
                if (progressListener != null) {
                    progressListener.onStopProgressBar();
                }
                shareMePDF(generateUrl, imagePath);
            }

            @Override
            public void onError(Exception error) {
                if (progressListener != null) {
                    progressListener.onStopProgressBar();
                }
                Log.d("sharePdf", "sharePdf:onError" + error.toString());
                shareMePDF(getPlayStoreLink(), imagePath);
            }
        });
    }

}

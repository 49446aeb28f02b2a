/*
 * Turns a long link into a shortened Firebase Dynamic Link and reports the outcome through a
 * callback. The caller passes an Activity, the long link and an OnCreateShortLinkURLTaskCompleted.
 * The link is built with an Android fallback web URL and a minimum app version. The request runs
 * asynchronously, and the callback fires exactly once with either the short Uri or an error
 * message.
 */
package indian.education.system.utils;

import android.app.Activity;
import android.net.Uri;

import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

public class DynamicLinks {

    private static String DL_DOMAIN = "shortlinks.example";
    private static String WEB_URL = "https://www.edu-results.example";

    private static String TAG = "DynamicLinks";

    /**
     * The completion listener is registered with the activity, so the Tasks API removes it when
     * that activity stops and the callback may then never run.
     */
    public static void getShortLink(Activity activity, String longLink, OnCreateShortLinkURLTaskCompleted onCreateShortLinkURLTaskCompleted) {
        Logger.e(TAG, "getShortLink => " + longLink);

        // Fallback web link and minimum app version for the short link
        DynamicLink.AndroidParameters options = new DynamicLink.AndroidParameters.Builder()
                .setFallbackUrl(Uri.parse(WEB_URL))
                .setMinimumVersion(33)
                .build();

        // Build the short link for the long link under the link domain
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse(longLink))
                .setDomainUriPrefix(DL_DOMAIN)
                .setAndroidParameters(options)
                .buildShortDynamicLink().addOnCompleteListener(activity, task -> {
            // A successful task with a null result is not treated as success. Like a failure with
            // no exception, it falls through to the generic error message at the end.
            if (task.isSuccessful()) {
                if (task.getResult() != null) {
                    onCreateShortLinkURLTaskCompleted.onTaskCompleted(true, task.getResult().getShortLink(), "");
                    return;
                }
            } else if(task.getException() != null){
                task.getException().printStackTrace();
                Logger.e(TAG, "Error-1 => " + task.getException().getLocalizedMessage());
                // On failure the callback gets a null Uri and the exception's localized message,
                // which can itself be null.
                onCreateShortLinkURLTaskCompleted.onTaskCompleted(false, null,  task.getException().getLocalizedMessage());
                return;
            }
            else{
                Logger.e(TAG, "Error-2 => Unknown Error");
            }

            onCreateShortLinkURLTaskCompleted.onTaskCompleted(false, null, "Some Error occurred, Try Again after some time");
        });
    }

    /**
     * Receives the outcome: status is true only together with a non-null short Uri and an empty
     * message.
     */
    public interface OnCreateShortLinkURLTaskCompleted{
        void onTaskCompleted(boolean status, Uri shortUri, String message);
    }

}

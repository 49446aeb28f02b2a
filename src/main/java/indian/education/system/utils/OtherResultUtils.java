/*
 * Builds shareable page links from the stored host and an id, shortens them, and hands the short
 * link to the share flow while a progress dialog is shown.
 */
package indian.education.system.utils;

import android.app.Activity;
import android.net.Uri;

public class OtherResultUtils {
    private static String TAG = OtherResultUtils.class.getSimpleName();

    private static String getOtherResultBoardLinkById(int id) {
        // The stored host is used as is, so it must end with a slash; id 12 gives the host
        // followed by "other-board/12".
        return SharedPrefUtil.getHostApp() + "other-board/" + id;

    }

    private static String getResultContentPageLinkById(int postId) {
        return SharedPrefUtil.getHostApp() + "other-board-class-result/" + postId;

    }

    public static void shareOtherResultBoardPage(Activity context, int id) {
        ProgressDialogCustom.showProgressDialog(true, context);
        // The dialog is hidden only inside the callback, after sharing. Appending an empty string
        // turns a null short link into text rather than passing null on.
        DynamicLinks.getShortLink(context, OtherResultUtils.getOtherResultBoardLinkById(id), (success, shortLink, errMsg) -> {
            Logger.e(TAG, "Board Page Link => " + shortLink);
            SocialUtil.shareText(context, shortLink + "");
            ProgressDialogCustom.showProgressDialog(false, context);
        });
    }


    public static void shareResultContentPage(Activity context, int postId) {
        ProgressDialogCustom.showProgressDialog(true, context);
        DynamicLinks.getShortLink(context, OtherResultUtils.getResultContentPageLinkById(postId), (success, shortLink, errMsg) -> {
            Logger.e(TAG, "Board Content Page Link => " + shortLink);
            SocialUtil.shareText(context, shortLink + "");
            ProgressDialogCustom.showProgressDialog(false, context);
        });
    }

}

/*
 * Maps content type ids from AppConstant to Intents for the matching screen: article and notes
 * types to DescActivity, PDFs to the download activity, and categories and lists to the listing
 * activities. The Intents carry no extras, so callers add their own. Any id not listed yields
 * null, which callers must check before starting it.
 */
package indian.education.system.utils;

import android.content.Context;
import android.content.Intent;

import indian.education.system.constant.AppConstant;
import indian.education.system.ui.activity.AndroidDownloadPdfActivity;
import indian.education.system.ui.activity.DescActivity;
import indian.education.system.ui.activity.ListingActivity;
import indian.education.system.ui.activity.NewContentListingActivity;

public class HandleIntentActivity {

    /**
     * Both notes variants open DescActivity; any other id returns null.
     */
    public static Intent callBoardNotificationActivity(int contentTypeId, Context context) {
        Intent intent = null;
        switch (contentTypeId) {
            case AppConstant.BoardNotification.HAVE_Board_notification_Notes_Article:
            case AppConstant.BoardNotification.HAVE_Board_notification_Notes_SIMPLE:
                intent = new Intent(context, DescActivity.class);
                break;
            case AppConstant.BoardNotification.HAVE_Board_notification_PDF:
                intent = new Intent(context, AndroidDownloadPdfActivity.class);
                break;
        }
        return intent;
    }


    /**
     * Sub-categories open ListingActivity and content opens NewContentListingActivity; other ids
     * return null.
     */
    public static Intent callCategoryActivity(int contentTypeId, Context context){
        Intent intent = null;
        switch (contentTypeId) {
            case AppConstant.CategoryTypes.HAVE_SUB_CATEGORIES:
                intent = new Intent(context, ListingActivity.class);
                break;
            case AppConstant.CategoryTypes.HAVE_CONTENT:
                intent = new Intent(context, NewContentListingActivity.class);
                break;
        }
        return intent;
    }

    /**
     * Only article and PDF types are handled here; any other id returns null.
     */
    public static Intent callContentActivity(int contentTypeId, Context context){
        Intent intent = null;
        switch (contentTypeId) {
            case AppConstant.ContentTypes.HAVE_Notes_Article:
                intent = new Intent(context, DescActivity.class);
                break;
            case AppConstant.ContentTypes.HAVE_PDF:
                intent = new Intent(context, AndroidDownloadPdfActivity.class);
                break;
        }
        return intent;
    }



    /**
     * Covers four home item types; an unmatched id returns null.
     */
    public static Intent callHomeActivity(int contentTypeId, Context context) {
        Intent intent = null;
        switch (contentTypeId) {
            case AppConstant.HomeTypes.HAVE_SUB_CATEGORIES:
                intent = new Intent(context, ListingActivity.class);
                break;
            case AppConstant.HomeTypes.HAVE_CONTENT_LIST:
                intent = new Intent(context, NewContentListingActivity.class);
                break;
            case AppConstant.HomeTypes.HAVE_PDF:
                intent = new Intent(context, AndroidDownloadPdfActivity.class);
                break;
            case AppConstant.HomeTypes.HAVE_ARTICLE:
                intent = new Intent(context, DescActivity.class);
                break;
        }
        return intent;

    }

}

/*
 * handleUrl parses the link and reads its type and packageId query values. It then either starts
 * PackageActivity with the parsed id under the "cat_id" extra or falls back to
 * MockerPaidSdk.open(0). getPrefixUrl only reads a string resource.
 */
package gk.mokerlib.paid.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import gk.mokerlib.paid.MockerPaidSdk;
import gk.mokerlib.paid.R;
import gk.mokerlib.paid.activity.PackageActivity;

/**
 * Links into the paid section: "<prefix>?type=package&packageId=N" opens that package; any other
 * link opens the paid home page.
 */
public class UrlHandler {

    public static String getPrefixUrl(Context context) {
        return context.getString(R.string.mcq_paid_url_prefix);
    }

    public static void handleUrl(String url, Activity activity) {
        Uri uri = Uri.parse(url);
        // getQueryParameter throws on opaque links such as "mailto:x", so those get a null type
        // and reach the fallback.
        String type = uri.isHierarchical() ? uri.getQueryParameter("type") : null;
        if ("package".equals(type) && !TextUtils.isEmpty(uri.getQueryParameter("packageId"))) {
            Intent intent = new Intent(activity, PackageActivity.class);
            intent.putExtra("cat_id", SupportUtil.stringToInt(uri.getQueryParameter("packageId")));
            activity.startActivity(intent);
        } else {
            MockerPaidSdk.getInstance(activity).open(0);
        }
    }
}

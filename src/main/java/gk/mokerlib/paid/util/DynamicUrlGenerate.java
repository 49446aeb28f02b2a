package gk.mokerlib.paid.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import gk.mokerlib.paid.R;

import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

public class DynamicUrlGenerate {
    private Context context;
    private DynamicUrlGenerateCallBack dynamicUrlGenerateCallBack;

    public interface DynamicUrlGenerateCallBack {
        void onDynamicUrlGenerated(boolean isSuccess, String url);
    }
    /**
     * Generation starts at once. An empty url or a null context reports (false, "") to the
     * callback. A null callback means no result is reported at all.
     */
    public DynamicUrlGenerate(Context context, String url, int imageResourcesId, DynamicUrlGenerateCallBack dynamicUrlGenerateCallBack) {
        this.context=context;
        this.dynamicUrlGenerateCallBack=dynamicUrlGenerateCallBack;
        if(!TextUtils.isEmpty(url) && context != null && dynamicUrlGenerateCallBack != null) {
            Uri uri= Uri.parse(url);
            buildDeepLink(uri,imageResourcesId,context);
        }else if (dynamicUrlGenerateCallBack != null) {
            dynamicUrlGenerateCallBack.onDynamicUrlGenerated(false, "");
        }
    }

    public void buildDeepLink(Uri deepLink,int imageResourcesId,Context context) {
        // If the short host resource is empty, no request is made and the callback gets (false,
        // "fail").
        String urlHost =context.getResources().getString(R.string.url_public_short_host);
        if(!TextUtils.isEmpty(urlHost)) {
            FirebaseDynamicLinks.getInstance().createDynamicLink().setDomainUriPrefix(urlHost).setAndroidParameters(new DynamicLink.AndroidParameters.Builder().setMinimumVersion(imageResourcesId).build()).setLink(deepLink).buildShortDynamicLink().addOnCompleteListener(new OnCompleteListener<ShortDynamicLink>() {
                @Override
                public void onComplete(Task<ShortDynamicLink> task) {
                    // Success needs a completed, successful task with a result whose getShortLink() is
                    // non-null. Anything else reports (false, "fail").
                    if (task.isComplete() && task.isSuccessful() && task.getResult() != null && task.getResult().getShortLink() != null) {
                        if (dynamicUrlGenerateCallBack != null)
                            dynamicUrlGenerateCallBack.onDynamicUrlGenerated(true, task.getResult().getShortLink().toString());
                    } else {
                        if (dynamicUrlGenerateCallBack != null) {
                            dynamicUrlGenerateCallBack.onDynamicUrlGenerated(false, "fail");
                        }
                    }
                }
            });
        }else{
            if (dynamicUrlGenerateCallBack != null)
                dynamicUrlGenerateCallBack.onDynamicUrlGenerated(false, "fail");
        }
    }
}

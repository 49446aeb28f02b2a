/*
 * The generate method looks up the domain string by name, appends each param and an encoded extras
 * value as query parameters, and reads the minimum version. It then hands the built uri and the
 * caller's callback to the subclass's onBuildDeepLink, which reports the result. Resource lookups
 * go by name at runtime, so a missing resource yields null or 0 instead of a compile or load
 * error.
 */
package com.helper.util;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Builds app share links. The deep link is the app's public domain (string url_public_domain_host)
 * with the given query values and the Base64 (URL-safe) JSON under "extras"; the subclass turns it
 * into a short dynamic link on the link domain (string url_public_short_host), with the minimum
 * app version from integer url_min_app_version.
 */
public abstract class BaseDynamicUrlCreator {

    protected final Context context;
    protected DynamicUrlResultCallback resultCallBack;

    public interface DynamicUrlCallback {
        void onDynamicUrlGenerate(String generateUrl);

        void onError(Exception error);
    }

    public interface DynamicUrlResultCallback {
        void onDynamicUrlResult(Uri uri, String extraData);

        void onError(Exception error);
    }

    public BaseDynamicUrlCreator(Context context) {
        this.context = context;
    }

    protected abstract void onBuildDeepLink(Uri deepLink, int minimumVersion, Context context, DynamicUrlCallback callback);

    protected abstract void onDeepLinkIntentFilter(Activity context);

    protected String getDynamicUrl() {
        return getStringByName("url_public_short_host");
    }

    public void generate(Map<String, String> params, String extraData, DynamicUrlCallback callback) {
        String domain = getStringByName("url_public_domain_host");
        // A missing resource gives null here; either null or empty reports an error through the
        // callback, and onBuildDeepLink is never called.
        if (TextUtils.isEmpty(domain)) {
            callback.onError(new Exception("Invalid Domain Url"));
            return;
        }
        Uri.Builder builder = Uri.parse(domain).buildUpon();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // appendQueryParameter encodes each key and value, and the map's iteration order
                // sets the parameter order.
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        if (extraData != null) {
            // URL_SAFE uses '-' and '_' in place of '+' and '/', and NO_WRAP adds no line breaks,
            // so the value stays one clean query parameter.
            builder.appendQueryParameter("extras", Base64.encodeToString(extraData.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP));
        }
        int id = context.getResources().getIdentifier("url_min_app_version", "integer", context.getPackageName());
        // Id 0 means no integer resource of that name exists, so the minimum version falls back to
        // 0.
        int minimumVersion = id == 0 ? 0 : context.getResources().getInteger(id);
        onBuildDeepLink(builder.build(), minimumVersion, context, callback);
    }

    public static <T> String toJson(Object item, TypeToken<T> typeToken) {
        return GsonParser.toJsonAll(item, typeToken);
    }

    private String getStringByName(String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        // getIdentifier returns 0 when no string resource has this name, and null is returned
        // then.
        return id == 0 ? null : context.getString(id);
    }
}

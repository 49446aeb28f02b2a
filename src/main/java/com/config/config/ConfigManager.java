/*
 * Holds the host-alias table fetched from the config server and sends GET, form POST and multipart
 * POST requests to the base URL each alias names. loadConfig must fill the table before getData
 * can reach an alias; until then getData fails with a message. Retrofit clients are cached per
 * base URL and dropped when the aliases or security codes change, because each client is built
 * with those codes. One instance is held statically, and each getInstance call with arguments
 * replaces it.
 */
package com.config.config;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.config.network.NetworkMonitor;
import com.config.util.ConfigUtil;
import com.helper.callback.NetworkListener;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.payment.Listener;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Loads the host aliases from the config server (ConfigPreferences.getBaseUrl, which the
 * "api_url" setting overrides) and sends every request of the app to the base URL of an alias.
 * Answers come on the main thread.
 */
public class ConfigManager {
    public static final int GET = 0;
    public static final int POST = 1;
    public static final int POST_MULTIPART = 3;

    private static final Gson gson = new Gson();
    private static ConfigManager instance;

    /**
     * Read by getSecurityCodeEnc each time a client is built. setSecurityCodeEnc(boolean) also
     * clears the client cache, so new clients carry the change.
     */
    public boolean isSecurityCodeEnc;

    private final Context context;
    private final String securityCode;
    private String securityCodeEnc;
    private final boolean isDebug;
    /**
     * Delivers getData's early failure on the main thread, the same thread Retrofit answers on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final NetworkMonitor networkMonitor = new NetworkMonitor();
    /**
     * Maps alias to base URL. Filled only by a successful config load and read by getApi.
     */
    private final HashMap<String, String> hostAlias = new HashMap<>();
    /**
     * Client cache keyed by base URL, so aliases that share a base URL share one client.
     */
    private final Map<String, NetworkApi> apis = new HashMap<>();
    private boolean isConfigLoaded;
    /**
     * Blocks overlapping loads and is reset only in onConfigResult. isConfigLoaded stays true once
     * any load has succeeded, even if a later one fails.
     */
    private boolean isConfigLoading;
    private String networkLimitProperty;
    private Listener pmtInstamojoPaymentCallback;

    public interface OnNetworkCall {
        void onComplete(boolean isSuccess, String response);

        default void onError(int errorCode, Throwable throwable) {
        }

        default void onFailure(Call<?> call, Throwable throwable) {
        }

        default void onResponse(Call<?> call, Response<?> response) {
        }

        default void onRetry(NetworkListener.Retry retry, Throwable throwable) {
        }
    }

    interface NetworkApi {
        @GET
        Call<ResponseBody> get(@Url String endpoint, @QueryMap Map<String, String> params);

        @FormUrlEncoded
        @POST
        Call<ResponseBody> post(@Url String endpoint, @FieldMap Map<String, String> params);

        @Multipart
        @POST
        Call<ResponseBody> postMultipart(@Url String endpoint, @PartMap Map<String, RequestBody> params,
                                         @Part("description") RequestBody description, @Part MultipartBody.Part file);
    }

    private ConfigManager(Context context, String securityCode, String securityCodeEnc, boolean isDebug) {
        // Only the application context is kept, so an activity passed in is not held by the static
        // instance.
        this.context = context.getApplicationContext();
        this.securityCode = securityCode;
        this.securityCodeEnc = securityCodeEnc;
        this.isDebug = isDebug;
    }

    /**
     * Null until getInstance(Context, ...) has run.
     */
    public static ConfigManager getInstance() {
        return instance;
    }

    public static ConfigManager getConfigManager() {
        return instance;
    }

    /**
     * Makes a new manager and keeps it as the one getInstance() returns.
     */
    public static ConfigManager getInstance(Context context, String securityCode, String securityCodeEnc, boolean isDebug) {
        // Replaces any earlier manager along with its aliases and cached clients. Code still
        // holding the old manager keeps using it.
        instance = new ConfigManager(context, securityCode, securityCodeEnc, isDebug);
        return instance;
    }

    public static Gson getGson() {
        return gson;
    }

    /**
     * With true, requests carry the encrypted UUID (set later through setSecurityCodeEnc(String))
     * besides the security code.
     */
    public ConfigManager setSecurityCodeEnc(boolean isSecurityCodeEnc) {
        this.isSecurityCodeEnc = isSecurityCodeEnc;
        // Cached clients carry the old codes, so clearing the cache makes getApi rebuild them on
        // next use.
        apis.clear();
        return this;
    }

    public ConfigManager setSecurityCodeEnc(String securityCodeEnc) {
        this.securityCodeEnc = securityCodeEnc;
        apis.clear();
        return this;
    }

    public ConfigManager setEnableStatistics(boolean enable) {
        ConfigPreferences.setEnableStatistics(context, enable);
        return this;
    }

    public NetworkMonitor getNetworkMonitor() {
        return networkMonitor;
    }

    public boolean isConfigLoaded() {
        return isConfigLoaded;
    }

    public HashMap<String, String> getHostAlias() {
        return hostAlias;
    }

    public Listener getPmtInstamojoPaymentCallback() {
        return pmtInstamojoPaymentCallback;
    }

    /**
     * The app's payment-gateway checkout; PMTStartPaymentActivity hands it the order token.
     */
    public ConfigManager setPmtInstamojoPaymentCallback(Listener callback) {
        this.pmtInstamojoPaymentCallback = callback;
        return this;
    }

    /**
     * The rate limit that Remote Config stored under ConfigPreferences.NETWORK_RATE_LIMIT; read
     * again when reload is true.
     */
    public String getNetworkLimitProperty(boolean reload) {
        // Example: the first call reads the preference. Later calls with false return the cached
        // value even if the preference has changed since.
        if (reload || networkLimitProperty == null) {
            networkLimitProperty = ConfigPreferences.getString(context, ConfigPreferences.NETWORK_RATE_LIMIT, "");
        }
        return networkLimitProperty;
    }

    /**
     * Asks the config server for the host aliases; on failure asks its backup endpoint, sending
     * the error. The network monitor's listeners are told the outcome.
     */
    public void loadConfig() {
        // A second call while a load is running returns without effect. Listeners are told only
        // when the running load finishes.
        if (isConfigLoading) {
            return;
        }
        isConfigLoading = true;
        final String appId = context.getPackageName();
        final String appVersion = getAppVersion();
        // A new client is built on each load from the stored base URL. The encrypted code is added
        // only when isSecurityCodeEnc is set.
        final ApiConfig api = RetrofitGenerator.getClient(ConfigPreferences.getBaseUrl(context), securityCode,
                getSecurityCodeEnc(), null, isDebug).create(ApiConfig.class);
        api.getConfig(appId, appVersion).enqueue(new Callback<ConfigModel>() {
            @Override
            public void onResponse(Call<ConfigModel> call, Response<ConfigModel> response) {
                // A successful answer without a host-alias map is treated like an HTTP error and
                // goes to the backup endpoint.
                if (response.isSuccessful() && response.body() != null && response.body().getHostAlias() != null) {
                    onConfigResult(response.body());
                } else {
                    // The error text sent is "HTTP" plus the status code, for example HTTP 500.
                    loadBackupConfig(api, appId, "HTTP " + response.code(), appVersion);
                }
            }

            @Override
            public void onFailure(Call<ConfigModel> call, Throwable t) {
                loadBackupConfig(api, appId, String.valueOf(t), appVersion);
            }
        });
    }

    private void loadBackupConfig(ApiConfig api, String appId, String error, String appVersion) {
        // The backup answer is taken as it comes. A failed or alias-less answer ends the load
        // without new aliases.
        api.getConfigBug(appId, error, appVersion).enqueue(new Callback<ConfigModel>() {
            @Override
            public void onResponse(Call<ConfigModel> call, Response<ConfigModel> response) {
                onConfigResult(response.isSuccessful() ? response.body() : null);
            }

            @Override
            public void onFailure(Call<ConfigModel> call, Throwable t) {
                onConfigResult(null);
            }
        });
    }

    /**
     * Reached once per load, from either the main or the backup path, so the loading flag is
     * cleared either way.
     */
    private void onConfigResult(ConfigModel model) {
        isConfigLoading = false;
        // Old aliases are kept when the result is null or has no aliases. On success the table is
        // replaced whole, and cached clients are dropped because base URLs may have changed.
        if (model != null && model.getHostAlias() != null) {
            hostAlias.clear();
            hostAlias.putAll(model.getHostAlias());
            apis.clear();
            isConfigLoaded = true;
        }
        // Listeners hear the current connectivity and whether any load has ever succeeded.
        networkMonitor.notifyListeners(ConfigUtil.isConnected(context), isConfigLoaded);
    }

    /**
     * method: GET (0), POST form (1) or multipart POST (3); any other value is sent as GET. The
     * endpoint is resolved against the alias's base URL (a full URL is used as is).
     */
    public void getData(int method, String hostAlias, String endpoint, Map<String, String> params, OnNetworkCall callback) {
        getData(method, hostAlias, endpoint, params, null, null, callback);
    }

    /**
     * Multipart POST: params become text parts, description the part "description", file a
     * file part; either may be null.
     */
    public void getData(int method, String hostAlias, String endpoint, Map<String, String> params,
                        RequestBody description, MultipartBody.Part file, final OnNetworkCall callback) {
        // An unknown alias fails through the handler, so the callback still arrives later on the
        // main thread, as Retrofit answers do.
        NetworkApi api = getApi(hostAlias);
        if (api == null) {
            handler.post(() -> callback.onComplete(false, "Host alias not loaded : " + hostAlias));
            return;
        }
        // A null params map is sent as an empty one.
        Map<String, String> map = params != null ? params : new HashMap<>();
        Call<ResponseBody> call;
        if (method == POST) {
            call = api.post(endpoint, map);
        } else if (method == POST_MULTIPART) {
            Map<String, RequestBody> parts = new HashMap<>();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // Each parameter value becomes a text/plain part under its own key.
                parts.put(entry.getKey(), RequestBody.create(entry.getValue(), MediaType.parse("text/plain")));
            }
            call = api.postMultipart(endpoint, parts, description, file);
        } else {
            call = api.get(endpoint, map);
        }
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // On an HTTP error, the error body's text is passed on with isSuccess false, so
                // callers see the server's message. With no body, the status message is used
                // instead.
                ResponseBody body = response.isSuccessful() ? response.body() : response.errorBody();
                String text;
                try {
                    text = body != null ? body.string() : response.message();
                } catch (IOException e) {
                    // Reading the body can throw, and the exception text then becomes the failure
                    // response.
                    callback.onComplete(false, String.valueOf(e));
                    return;
                }
                callback.onComplete(response.isSuccessful(), text);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callback.onComplete(false, String.valueOf(t));
            }
        });
    }

    /**
     * Looks up the alias's base URL, then builds and caches a client for it on first use. Returns
     * null only when the alias is not in the table.
     */
    private NetworkApi getApi(String alias) {
        String baseUrl = hostAlias.get(alias);
        if (baseUrl == null) {
            return null;
        }
        NetworkApi api = apis.get(baseUrl);
        if (api == null) {
            api = RetrofitGenerator.getClient(baseUrl, securityCode, getSecurityCodeEnc(), null, isDebug)
                    .create(NetworkApi.class);
            apis.put(baseUrl, api);
        }
        return api;
    }

    private String getSecurityCodeEnc() {
        // The encrypted code is sent only when enabled. Otherwise clients are built with null in
        // its place.
        return isSecurityCodeEnc ? securityCodeEnc : null;
    }

    private String getAppVersion() {
        try {
            // Returns versionCode as text, so 42 gives "42", or an empty string if the package
            // cannot be found.
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

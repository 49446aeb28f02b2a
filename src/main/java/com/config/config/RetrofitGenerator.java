/*
 * Builds Retrofit clients whose OkHttp interceptor rewrites every outgoing request, adding the two
 * codes and any extra headers before the call proceeds. Responses are parsed with the Gson that
 * ConfigManager.getGson() returns. Each call builds a new OkHttpClient and Retrofit, so clients
 * made with different base URLs or codes share no interceptor state.
 */
package com.config.config;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients that send the app's security codes as headers and answer on the main thread.
 */
public class RetrofitGenerator {
    private static final String TAG = "RetrofitGenerator";

    public static Retrofit getClient(String baseUrl, String securityCode, String securityCodeEnc) {
        // No extra headers and no request logging.
        return getClient(baseUrl, securityCode, securityCodeEnc, null, false);
    }

    public static Retrofit getClient(String baseUrl, String securityCode, String securityCodeEnc,
                                     Map<String, String> headers, boolean isDebug) {
        // The interceptor runs once per request, so the header values it captures here are fixed
        // for the life of this client.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request.Builder builder = chain.request().newBuilder();
            // Empty or null codes are left out rather than sent as blank headers.
            if (!TextUtils.isEmpty(securityCode)) {
                builder.header("Security-Code", securityCode);
            }
            if (!TextUtils.isEmpty(securityCodeEnc)) {
                builder.header("Security-Code-Enc", securityCodeEnc);
            }
            // header() replaces any earlier value of the same name, so an entry here named
            // Security-Code overrides the code set above.
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    builder.header(header.getKey(), header.getValue());
                }
            }
            Request request = builder.build();
            // Only the method and URL are logged, never header values.
            if (isDebug) {
                Log.d(TAG, request.method() + " " + request.url());
            }
            return chain.proceed(request);
        }).build();
        // Used as the callback executor below, so every Retrofit Callback method runs on the main
        // looper and may touch views.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // Retrofit rejects a base URL whose path does not end in a slash.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .callbackExecutor(mainHandler::post)
                .addConverterFactory(GsonConverterFactory.create(ConfigManager.getGson()))
                .build();
    }
}

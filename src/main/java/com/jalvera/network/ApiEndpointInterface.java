/*
 * Retrofit calls that both return a TranslaterBean, built by
 * ETNetworkUtil.getTranslatorApiEndpointInterface.
 */
package com.jalvera.network;

import com.jalvera.model.TranslaterBean;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiEndpointInterface {

    @GET("api/v1.5/tr.json/translate")
    Call<TranslaterBean> translateWord(@Query("key") String key, @Query("text") String text, @Query("lang") String lang, @Query("format") String format, @Query("options") String options);

    /**
     * The caller passes the whole request URL, resolved against the client's base URL.
     */
    @GET
    Call<TranslaterBean> customUrlTranslate(@Url String url);

}

/*
 * Declares the Retrofit GET calls that fetch exam results by roll number. Each returns a Call that
 * the caller executes or enqueues, parsed into BaseModel or, for the overall result, into
 * BaseModelResult.
 */
package com.solvotix.network;

import com.solvotix.model.BaseModel;
import com.solvotix.model.BaseModelResult;

import retrofit2.Call;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiInterface {

    @GET("get-10th-result")
    Call<BaseModel> get10Data(@Query("roll_no") String roll);

    @GET("get-12th-result")
    Call<BaseModel> get12Data(@Query("roll_no") String roll);

    /**
     * The endpoint argument fills the whole relative path, so this one method can reach any result
     * path that takes these two query values.
     */
    @GET("{endpoint}")
    Call<BaseModel> getData(@Path("endpoint") String endpoint, @Query("roll_no") String roll, @Query("application_no") String applicationNo);

    @GET("{endpoint}")
    Call<BaseModel> getData(@Path("endpoint") String endpoint, @QueryMap Map<String, String> params);

    @GET("get-overall-result-roll-no")
    Call<BaseModelResult> getOverAllResult(@QueryMap Map<String, String> params);

}

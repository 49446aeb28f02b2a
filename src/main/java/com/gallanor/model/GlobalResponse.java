/*
 * Envelope that Gson fills for a response: a status string, an untyped data payload and two string
 * flags. isSuccess combines status and data into a single check.
 */
package com.gallanor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GlobalResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("call_get_config")
    @Expose
    private String call_get_config;
    /**
     * Declared as Object, so Gson fills it with generic values: maps for JSON objects, lists for
     * arrays, strings, and Double for numbers. These have to be converted to a concrete model
     * afterwards.
     */
    @SerializedName("data")
    @Expose
    private Object data;
    @SerializedName("is_cache_data")
    @Expose
    private String is_cache_data;


    public String getCall_get_config() {
        return call_get_config;
    }

    public Object getData() {
        return data;
    }

    public String getIs_cache_data() {
        return is_cache_data;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Needs both a case-insensitive "success" status and a non-null payload. So
     * {"status":"SUCCESS","data":null} gives false, and so does a missing status.
     */
    public boolean isSuccess() {
        return status != null && status.equalsIgnoreCase("success") && data != null;
    }

    public void setCall_get_config(String call_get_config) {
        this.call_get_config = call_get_config;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setIs_cache_data(String is_cache_data) {
        this.is_cache_data = is_cache_data;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

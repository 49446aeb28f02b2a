/*
 * Maps a JSON envelope with call_config, data and status keys through Gson annotations. @Expose
 * only matters if the Gson instance excludes fields that lack it.
 */
package com.solvotix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseModel implements Serializable {
    @SerializedName("call_config")
    @Expose
    private String call_config;
    /**
     * Because this is typed as Object, Gson fills it with generic maps, lists, strings, numbers or
     * booleans rather than with a model class.
     */
    @SerializedName("data")
    @Expose
    private Object data;
    @SerializedName("status")
    @Expose
    private String status;

    public String getCall_config() {
        return call_config;
    }

    public Object getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public void setCall_config(String call_config) {
        this.call_config = call_config;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setStatus(String status) {
        this.status = status;
    }


}

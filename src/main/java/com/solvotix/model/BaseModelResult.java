/*
 * Reads the same three-key envelope as BaseModel, but binds data to BoardResultData so that Gson
 * builds that type directly.
 */
package com.solvotix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseModelResult implements Serializable {
    @SerializedName("call_config")
    @Expose
    private String call_config;
    /**
     * A missing or null "data" key leaves this null, so callers must check it before reading the
     * result.
     */
    @SerializedName("data")
    @Expose
    private BoardResultData data;
    @SerializedName("status")
    @Expose
    private String status;

    public String getCall_config() {
        return call_config;
    }

    public BoardResultData getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public void setCall_config(String call_config) {
        this.call_config = call_config;
    }

    public void setData(BoardResultData data) {
        this.data = data;
    }

    public void setStatus(String status) {
        this.status = status;
    }


}

/*
 * Gson target for unique ID settings: an ID string, a query flag and a URL. It implements
 * Serializable so that an instance can go through Java serialization, which needs every field to
 * be serializable as well; String and Boolean both are.
 */
package com.solvotix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UniqueIdInfoData implements Serializable{

    @SerializedName("unique_id")
    @Expose
    private String uniqueId;

    /**
     * This field is a boxed Boolean, so a missing key leaves it null rather than false, and
     * unboxing that null in a condition throws NullPointerException.
     */
    @SerializedName("unique_id_query_server")
    @Expose
    private Boolean uniqueIdQueryServer;

    @SerializedName("unique_id_url")
    @Expose
    private String uniqueIdUrl;

    public String getUniqueId() {
        return uniqueId;
    }

    public Boolean getUniqueIdQueryServer() {
        return uniqueIdQueryServer;
    }

    public String getUniqueIdUrl() {
        return uniqueIdUrl;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setUniqueIdQueryServer(Boolean uniqueIdQueryServer) {
        this.uniqueIdQueryServer = uniqueIdQueryServer;
    }

    public void setUniqueIdUrl(String uniqueIdUrl) {
        this.uniqueIdUrl = uniqueIdUrl;
    }
}

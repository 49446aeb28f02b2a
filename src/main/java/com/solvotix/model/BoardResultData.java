/*
 * Gson target for a result payload: "unique_id_info" binds to UniqueIdInfoData, while
 * "board_result" stays an untyped Object that arrives as generic maps or lists.
 */
package com.solvotix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BoardResultData implements Serializable {

    @SerializedName("unique_id_info")
    @Expose
    private UniqueIdInfoData uniqueIdInfoData;
    /**
     * Only this annotation ties the field to "board_result", so the Java name can change freely.
     */
    @SerializedName("board_result")
    @Expose
    private Object data;


    public Object getData() {
        return data;
    }

    public UniqueIdInfoData getUniqueIdInfoData() {
        return uniqueIdInfoData;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setUniqueIdInfoData(UniqueIdInfoData uniqueIdInfoData) {
        this.uniqueIdInfoData = uniqueIdInfoData;
    }
}

/*
 * Wraps a response payload read from either the "data" or "mapping_sub_categories" key, keeping it
 * untyped and handing it back as JSON text.
 */
package com.study.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.google.gson.Gson;

public class DefaultDataBeanWrapper extends StudyBaseDataModel {

    @Expose
    @SerializedName(alternate = "mapping_sub_categories", value = "data")
    private Object data;

    public String getData() {
        return new Gson().toJson(data);
    }

    public void setData(Object data) {
        this.data = data;
    }
}

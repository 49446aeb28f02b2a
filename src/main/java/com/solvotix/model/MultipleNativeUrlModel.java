package com.solvotix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of a category's "multiple_native_data": the spinner text it matches and the result
 * host to use for it. Serializable because BoardProperty carries an array of them in an Intent.
 */
public class MultipleNativeUrlModel implements Serializable {

    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("url")
    @Expose
    private String url;

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }
}

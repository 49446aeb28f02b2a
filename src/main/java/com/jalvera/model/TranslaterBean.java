/*
 * Gson maps a JSON object with "code", "lang", "text" and "detected" keys onto this class through
 * the annotations, and the getters and setters expose the fields.
 */
package com.jalvera.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TranslaterBean {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("lang")
    @Expose
    private String lang;
    /**
     * Stays null when the JSON has no "text" key.
     */
    @SerializedName("text")
    @Expose
    private List<String> text = null;
    @SerializedName("detected")
    @Expose
    private Detected detected;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public Detected getDetected() {
        return detected;
    }

    public void setDetected(Detected detected) {
        this.detected = detected;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public List<String> getText() {
        return text;
    }

    public void setText(List<String> text) {
        this.text = text;
    }
}

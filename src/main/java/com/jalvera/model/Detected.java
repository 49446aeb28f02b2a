/*
 * Gson model holding the single "lang" value of a translation response; it stays null when the key
 * is absent.
 */
package com.jalvera.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The source language the translation service detected.
 */
public class Detected {

    @SerializedName("lang")
    @Expose
    private String lang;

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }
}

/*
 * Gson model for one promotion payload that mixes two groups of keys. One group holds popup
 * content (thumbnail, title, HTML body, URL, timer, UI type, channel id and validity flag); the
 * other holds a result summary (name, class, percentage, mark sheet URL and scholarship). Any key
 * missing from the JSON leaves its field at its default: null for the boxed Integer, Boolean and
 * String fields, and 0.0 for the primitive float percentage.
 */
package com.solvotix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NTPPromotionModel implements Serializable {
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("html_body")
    @Expose
    private String htmlBody;
    @SerializedName("pop_up_url")
    @Expose
    private String popUpUrl;
    /**
     * Integer rather than int, so a missing timer reads as null and can be told apart from a timer
     * of 0.
     */
    @SerializedName("pop_up_timer")
    @Expose
    private Integer popUpTimer;
    @SerializedName("ui_type")
    @Expose
    private Integer uiType;
    @SerializedName("telegram_channel_id")
    @Expose
    private String telegramChannelId;
    /**
     * Because this is boxed, it has three states: true, false, and null when the key is missing.
     * Unboxing getValidData() into a boolean throws NullPointerException on null.
     */
    @SerializedName("is_valid_data")
    @Expose
    private Boolean isValidData;

    @SerializedName("name")
    @Expose
    private String name;
    /**
     * The JSON key "class" is a Java keyword, so the field is named _class and mapped by this
     * annotation.
     */
    @SerializedName("class")
    @Expose
    private String _class;
    @SerializedName("percentage")
    @Expose
    private float percentage;
    @SerializedName("mark_sheet_url")
    @Expose
    private String markSheetUrl;
    @SerializedName("scholarship")
    @Expose
    private Integer scholarship;

    /**
     * Returns the same popUpUrl field as getPopUpUrl. There is no separate click URL, so
     * setPopUpUrl changes the result of both getters.
     */
    public String getClickUrl() {
        return popUpUrl;
    }

    public String getHtmlBody() {
        return htmlBody;
    }

    public String getMarkSheetUrl() {
        return markSheetUrl;
    }

    public String getName() {
        return name;
    }

    public float getPercentage() {
        return percentage;
    }

    public Integer getPopUpTimer() {
        return popUpTimer;
    }

    public String getPopUpUrl() {
        return popUpUrl;
    }

    public Integer getScholarship() {
        return scholarship;
    }

    public String getTelegramChannelId() {
        return telegramChannelId;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public Integer getUiType() {
        return uiType;
    }

    public Boolean getValidData() {
        return isValidData;
    }

    public String get_class() {
        return _class;
    }

    public void setHtmlBody(String htmlBody) {
        this.htmlBody = htmlBody;
    }

    public void setMarkSheetUrl(String markSheetUrl) {
        this.markSheetUrl = markSheetUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
    }

    public void setPopUpTimer(Integer popUpTimer) {
        this.popUpTimer = popUpTimer;
    }

    public void setPopUpUrl(String popUpUrl) {
        this.popUpUrl = popUpUrl;
    }

    public void setScholarship(Integer scholarship) {
        this.scholarship = scholarship;
    }

    public void setTelegramChannelId(String telegramChannelId) {
        this.telegramChannelId = telegramChannelId;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUiType(Integer uiType) {
        this.uiType = uiType;
    }

    public void setValidData(Boolean validData) {
        isValidData = validData;
    }

    public void set_class(String _class) {
        this._class = _class;
    }


}

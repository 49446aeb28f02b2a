/*
 * Holds the settings that describe a category screen and travels between screens as a Serializable
 * intent extra, as the category list fragment shows. Values are set with chained setters, most of
 * which return this, starting from Builder(). getClone copies one instance so it can be adjusted
 * without changing the original.
 */
package com.jalvera.model;

import com.jalvera.util.ETLogger;

import java.io.Serializable;
import java.util.HashMap;

public class ETCategoryProperty implements Serializable, Cloneable {

    /**
     * String fields default to "" rather than null, so an unset title or URL reads as empty.
     */
    private String title = "";
    private String imageUrl ="";
    private String host ="";
    private String query = "";
    private String dateTime = "";
    private int catId = 0;
    private int subCatId = 0;
    private int imageResId = 0;
    private int type=0;
    /**
     * Stays null until setImageRes is called; getImageRes checks for that.
     */
    private HashMap<Integer, int[]> imageRes;
    private boolean isDate = false;
    private boolean isSubCat = false;
    private boolean isNotification = false;
    private boolean isLoadUI = false;
    private boolean isWebView = false;
    private boolean isShowTitle = true;


    /**
     * Returns a fresh instance with the defaults, ready to chain setters on.
     */
    public static ETCategoryProperty Builder() {
        return new ETCategoryProperty();
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public int getCatId() {
        return catId;
    }

    /**
     * If cloning throws, it logs the error and returns a new default instance, so callers always
     * get a non-null object, though it may have lost the original values.
     */
    public ETCategoryProperty getClone() {
        try {
            return (ETCategoryProperty) this.clone();
        } catch (CloneNotSupportedException e) {
            ETLogger.d(ETLogger.getClassPath(getClass(), "getClone"), e.toString());
            return new ETCategoryProperty();
        }


    }

    public String getDateTime() {
        return dateTime;
    }

    public String getHost() {
        return host;
    }

    /**
     * Returns null when no map was set or when the map has no entry for that position.
     */
    public int[] getImageRes(int subCatPosition) {
        if (imageRes != null) {
            return imageRes.get(subCatPosition);
        }
        return null;
    }

    public int getImageResId() {
        return imageResId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getQuery() {
        return query;
    }

    public int getSubCatId() {
        return subCatId;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isDate() {
        return isDate;
    }

    public boolean isLoadUI() {
        return isLoadUI;
    }

    public boolean isNotification() {
        return isNotification;
    }

    public boolean isShowTitle() {
        return isShowTitle;
    }

    public boolean isSubCat() {
        return isSubCat;
    }

    public boolean isWebView() {
        return isWebView;
    }

    public ETCategoryProperty setCatId(int catId) {
        this.catId = catId;
        return this;
    }

    public ETCategoryProperty setDate(boolean date) {
        isDate = date;
        return this;
    }

    public ETCategoryProperty setDateTime(String dateTime) {
        this.dateTime = dateTime;
        return this;
    }

    public ETCategoryProperty setHost(String host) {
        this.host = host;
        return this;
    }

    public ETCategoryProperty setImageRes(HashMap<Integer, int[]> imageRes) {
        this.imageRes = imageRes;
        return this;
    }

    public ETCategoryProperty setImageResId(int imageResId) {
        this.imageResId = imageResId;
        return this;
    }

    public ETCategoryProperty setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public ETCategoryProperty setLoadUI(boolean loadUI) {
        isLoadUI = loadUI;
        return this;
    }

    public ETCategoryProperty setNotification(boolean notification) {
        isNotification = notification;
        return this;
    }

    public ETCategoryProperty setQuery(String query) {
        this.query = query;
        return this;
    }

    /**
     * Returns void, unlike the other setters, so it cannot be chained and must come last or stand
     * on its own.
     */
    public void setShowTitle(boolean showTitle) {
        isShowTitle = showTitle;
    }

    public ETCategoryProperty setSubCat(boolean subCat) {
        isSubCat = subCat;
        return this;
    }

    public ETCategoryProperty setSubCatId(int subCatId) {
        this.subCatId = subCatId;
        return this;
    }

    public ETCategoryProperty setTitle(String title) {
        this.title = title;
        return this;
    }

    public ETCategoryProperty setType(int type) {
        this.type = type;
        return this;
    }

    public ETCategoryProperty setWebView(boolean webView) {
        isWebView = webView;
        return this;
    }
}

/*
 * Describes a category screen through a fluent API: each setter returns this, so a caller can
 * chain Builder().setCatId(..).setHost(..). It implements Cloneable, so a screen can copy a
 * property with getClone and then change a few fields. The copy is shallow, but every field is a
 * primitive or an immutable String, so the copies share no mutable state. Defaults: seeAnswer and
 * timer are on; every other flag is off, numbers are zero and strings are null.
 */
package com.landelio.bean;

import java.io.Serializable;

/**
 * What a category screen is about: the category and sub-category ids, the host alias its lists
 * come from, the SQL filter ("cat_id=12 AND sub_cat_id=3") its saved tests are read with, and how
 * it is shown. Passed between screens under "cat_property".
 */
public class MCQCategoryProperty implements Serializable, Cloneable {

    private int catId;
    private int subCatId;
    private String query;
    private String title;
    private String host;
    private String imageUrl;
    private int imageResId;
    private boolean useImageResId;
    /**
     * On by default, unlike the other flags, so answers may be revealed unless a caller turns this
     * off.
     */
    private boolean seeAnswer = true;
    private int type;
    private boolean loadUI;
    /**
     * Also on by default.
     */
    private boolean timer = true;
    private boolean subCat;
    private boolean date;
    private boolean webView;
    private boolean enableBookmark;

    public MCQCategoryProperty() {
    }

    /**
     * Sets only the bookmark flag; every other field keeps its default.
     */
    public MCQCategoryProperty(boolean isEnableBookmark) {
        this.enableBookmark = isEnableBookmark;
    }

    /**
     * Capitalised like MCQTheme.Builder. It returns a plain new instance, not a separate builder
     * type.
     */
    public static MCQCategoryProperty Builder() {
        return new MCQCategoryProperty();
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Overridden so that getClone can reach Object.clone. Because the class implements
        // Cloneable, the call does not throw.
        return super.clone();
    }

    /**
     * Returns a field-by-field copy. The catch branch cannot run while Cloneable stays
     * implemented; if it did, it would return a default instance with every field lost.
     */
    public MCQCategoryProperty getClone() {
        try {
            return (MCQCategoryProperty) clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return new MCQCategoryProperty();
        }
    }

    public int getCatId() {
        return catId;
    }

    public MCQCategoryProperty setCatId(int catId) {
        this.catId = catId;
        return this;
    }

    public int getSubCatId() {
        return subCatId;
    }

    public MCQCategoryProperty setSubCatId(int subCatId) {
        this.subCatId = subCatId;
        return this;
    }

    public String getQuery() {
        return query;
    }

    public MCQCategoryProperty setQuery(String query) {
        this.query = query;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public MCQCategoryProperty setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getHost() {
        return host;
    }

    public MCQCategoryProperty setHost(String host) {
        this.host = host;
        return this;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public MCQCategoryProperty setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public int getImageResId() {
        return imageResId;
    }

    public MCQCategoryProperty setImageResId(int imageResId) {
        this.imageResId = imageResId;
        return this;
    }

    /**
     * Null clears the image resource.
     */
    public MCQCategoryProperty setImageRes(Integer imageRes) {
        // Unboxes null as 0, so setImageRes(null) does the same as setImageResId(0).
        return setImageResId(imageRes != null ? imageRes : 0);
    }

    public boolean isUseImageResId() {
        return useImageResId;
    }

    public MCQCategoryProperty setUseImageResId(boolean useImageResId) {
        this.useImageResId = useImageResId;
        return this;
    }

    public boolean isSeeAnswer() {
        return seeAnswer;
    }

    public MCQCategoryProperty setSeeAnswer(boolean seeAnswer) {
        this.seeAnswer = seeAnswer;
        return this;
    }

    public int getType() {
        return type;
    }

    /**
     * Stored as given; no values are checked here.
     */
    public MCQCategoryProperty setType(int type) {
        this.type = type;
        return this;
    }

    public boolean isLoadUI() {
        return loadUI;
    }

    public MCQCategoryProperty setLoadUI(boolean loadUI) {
        this.loadUI = loadUI;
        return this;
    }

    public boolean isTimer() {
        return timer;
    }

    public MCQCategoryProperty setTimer(boolean timer) {
        this.timer = timer;
        return this;
    }

    public boolean isSubCat() {
        return subCat;
    }

    public MCQCategoryProperty setSubCat(boolean subCat) {
        this.subCat = subCat;
        return this;
    }

    /**
     * An editorial category listed by date.
     */
    public boolean isDate() {
        return date;
    }

    public MCQCategoryProperty setDate(boolean date) {
        this.date = date;
        return this;
    }

    /**
     * An editorial category shown as a web page.
     */
    public boolean isWebView() {
        return webView;
    }

    public MCQCategoryProperty setWebView(boolean webView) {
        this.webView = webView;
        return this;
    }
}

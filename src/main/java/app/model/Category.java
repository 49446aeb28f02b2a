/*
 * Holds a category's id, titles, host, image, flags and tag. It travels between screens as a
 * Serializable extra, and most setters return this so calls can be chained. copy gives an
 * independent duplicate: clone is shallow, but every field is a primitive or an immutable String,
 * so changing the copy through its setters never changes the original.
 */
package app.model;

import java.io.Serializable;

/**
 * The category a books screen is about, passed between screens under "cat_property". The library
 * reads and writes some values under two names: catId/categoryId are the id, hostAlias is the
 * host, image is the image url, itemType is the type, and getClone is copy.
 */
public class Category implements Serializable, Cloneable {

    private int id;
    private String title;
    private String name;
    private String path;
    private String host;
    private int type;
    private String imageUrl;
    private int imageResId;
    private int icon;
    private int order;
    private int subCategory;
    private boolean showAll;
    /**
     * Defaults to true, so the first row shows unless a category turns it off.
     */
    private boolean firstRowVisible = true;
    private boolean disableFirstRow;
    private String language;
    private String categoryTitle;
    private boolean downloadedOnly;
    private boolean expandable;
    private String mode;
    /**
     * Starts empty rather than null; NcertSdk.open replaces an empty tag with its books tag before
     * opening a screen.
     */
    private String tag = "";
    private int categoryLevel;
    private String categoryTag;
    /**
     * Answers are shown by default.
     */
    private boolean showAnswers = true;
    private boolean mappingCategory;

    public Category copy() {
        try {
            // Cannot throw in practice, because the class implements Cloneable; the catch only
            // satisfies the checked exception.
            return (Category) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public Category getClone() {
        return copy();
    }

    public int getId() {
        return id;
    }

    public Category setId(int id) {
        this.id = id;
        return this;
    }

    public int getCatId() {
        return id;
    }

    public Category setCatId(int catId) {
        this.id = catId;
        return this;
    }

    public Category setCategoryId(int categoryId) {
        this.id = categoryId;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public Category setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getName() {
        return name;
    }

    public Category setName(String name) {
        this.name = name;
        return this;
    }

    public String getPath() {
        return path;
    }

    public Category setPath(String path) {
        this.path = path;
        return this;
    }

    public String getHost() {
        return host;
    }

    public Category setHost(String host) {
        this.host = host;
        return this;
    }

    public String getHostAlias() {
        return host;
    }

    public Category setHostAlias(String hostAlias) {
        this.host = hostAlias;
        return this;
    }

    /**
     * Returns the same field that setType writes.
     */
    public int getItemType() {
        return type;
    }

    public Category setType(int type) {
        this.type = type;
        return this;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Category setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public String getImage() {
        return imageUrl;
    }

    public Category setImage(String image) {
        this.imageUrl = image;
        return this;
    }

    public int getImageResId() {
        return imageResId;
    }

    public int getIcon() {
        return icon;
    }

    public Category setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public Category setOrder(int order) {
        this.order = order;
        return this;
    }

    public Category setSubCategory(int subCategory) {
        this.subCategory = subCategory;
        return this;
    }

    public boolean isShowAll() {
        return showAll;
    }

    public boolean isFirstRowVisible() {
        return firstRowVisible;
    }

    public Category setDisableFirstRow(boolean disableFirstRow) {
        this.disableFirstRow = disableFirstRow;
        return this;
    }

    public String getLanguage() {
        return language;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public boolean isDownloadedOnly() {
        return downloadedOnly;
    }

    public boolean isExpandable() {
        return expandable;
    }

    public Category setMode(String mode) {
        this.mode = mode;
        return this;
    }

    public String getTag() {
        return tag;
    }

    public Category setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public int getCategoryLevel() {
        return categoryLevel;
    }

    public String getCategoryTag() {
        return categoryTag;
    }

    public Category setShowAnswers(boolean showAnswers) {
        this.showAnswers = showAnswers;
        return this;
    }

    public boolean isMappingCategory() {
        return mappingCategory;
    }
}

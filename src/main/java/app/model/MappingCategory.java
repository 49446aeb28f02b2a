/*
 * Gson model of one sub-category row: annotated fields are filled from the JSON keys, while
 * transient fields are skipped by parsing and hold only what their setters store. Several
 * accessors are aliases over the same field, so a value written under one name is read back under
 * all of its aliases. For example, setId, setSubCatId, getSubCatId and getCatId all share
 * subCatId, and setImageUrl overwrites the imagePath parsed from image_path.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * A sub-category mapped under a category (get-study-mapping-categories, table sub_category_list).
 * The library reads some values under a second name: id/catId are the sub-category id, type and
 * viewType are the category type, subCat/subCategory tell a leaf category, imageUrl is the image
 * path and order is the sort order.
 */
public class MappingCategory {

    @SerializedName("sub_cat_id")
    private int subCatId;
    @SerializedName("title")
    private String title;
    @SerializedName("image_path")
    private String imagePath;
    @SerializedName("category_type")
    private int categoryType;
    @SerializedName("column_host")
    private String columnHost;
    @SerializedName("column_other_properties")
    private String columnOtherProperties;
    @SerializedName("ranking")
    private int ranking;
    @SerializedName("is_leaf_category")
    private int isLeafCategory;
    @SerializedName("is_content")
    private int isContent;
    @SerializedName("language_id")
    private int languageId;

    /**
     * Gson skips every transient field below in both directions, so right after parsing each one
     * is null or 0 until its setter runs.
     */
    private transient String name;
    private transient String language;
    private transient int sortOrder;
    private transient String host;
    /**
     * Not filled from JSON, so it reads 0 until setImageResId is called.
     */
    private transient int imageResId;
    private transient String fileUrl;
    private transient String fileName;
    private transient String pdfPath;

    public int getSubCatId() {
        return subCatId;
    }

    public void setSubCatId(int subCatId) {
        this.subCatId = subCatId;
    }

    /**
     * Writes subCatId; there is no separate id field.
     */
    public void setId(int id) {
        this.subCatId = id;
    }

    /**
     * Returns subCatId; for example, after setId(7) this returns 7.
     */
    public int getCatId() {
        return subCatId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Reads and writes imagePath, the same field as getImagePath and setImagePath.
     */
    public String getImageUrl() {
        return imagePath;
    }

    public void setImageUrl(String imageUrl) {
        this.imagePath = imageUrl;
    }

    public int getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(int categoryType) {
        this.categoryType = categoryType;
    }

    /**
     * getType and getViewType both return categoryType as parsed from category_type.
     */
    public int getType() {
        return categoryType;
    }

    public int getViewType() {
        return categoryType;
    }

    public String getColumnHost() {
        return columnHost;
    }

    public void setColumnHost(String columnHost) {
        this.columnHost = columnHost;
    }

    public String getColumnOtherProperties() {
        return columnOtherProperties;
    }

    public void setColumnOtherProperties(String columnOtherProperties) {
        this.columnOtherProperties = columnOtherProperties;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public int getIsLeafCategory() {
        return isLeafCategory;
    }

    public void setIsLeafCategory(int isLeafCategory) {
        this.isLeafCategory = isLeafCategory;
    }

    /**
     * getSubCat and getSubCategory both return isLeafCategory as the raw int from
     * is_leaf_category, not as a boolean.
     */
    public int getSubCat() {
        return isLeafCategory;
    }

    public int getSubCategory() {
        return isLeafCategory;
    }

    public int getIsContent() {
        return isContent;
    }

    public void setIsContent(int isContent) {
        this.isContent = isContent;
    }

    public int getLanguageId() {
        return languageId;
    }

    public void setLanguageId(int languageId) {
        this.languageId = languageId;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * Returns the transient sortOrder, not the parsed ranking, so it is 0 after parsing until
     * setSortOrder runs, even when ranking is 5.
     */
    public int getOrder() {
        return sortOrder;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setPdfPath(String pdfPath) {
        this.pdfPath = pdfPath;
    }
}

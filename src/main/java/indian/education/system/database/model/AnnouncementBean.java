/*
 * Holds one announcement as parsed by Gson from JSON, with each annotated field tied to the JSON
 * key in its @SerializedName, plus two local fields, parentId and hasRead, that have no JSON key.
 * Getters and setters are plain field access with no checks, and the dates stay as the raw strings
 * received.
 */
package indian.education.system.database.model;

import com.midanix.BaseAdModelClass;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AnnouncementBean extends BaseAdModelClass {
    private int parentId;
    private boolean hasRead;
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * item_type and type below are separate JSON keys held in separate fields; reading one never
     * fills the other.
     */
    @SerializedName("item_type")
    @Expose
    private int itemType;
    @SerializedName("wb_category_id")
    @Expose
    private int wbCategoryId;
    @SerializedName("web_url")
    @Expose
    private String webUrl;
    @SerializedName("type")
    @Expose
    private int type;
    @SerializedName("pdf_link")
    @Expose
    private String pdfLink;
    /**
     * Filled from the app_id_android key; the field and its getter and setter keep the spelling
     * apIdAndroid.
     */
    @SerializedName("app_id_android")
    @Expose
    private String apIdAndroid;
    @SerializedName("app_id_ios")
    @Expose
    private String appIdIos;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    public AnnouncementBean() {

    }

    /**
     * Sets only id, title and updatedAt; every other field stays null, 0 or false.
     */
    public AnnouncementBean(int id, String title, String updatedAt) {
        this.id = id;
        this.title = title;
        this.updatedAt = updatedAt;
    }

    public String getApIdAndroid() {
        return apIdAndroid;
    }

    public String getAppIdIos() {
        return appIdIos;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getId() {
        return id;
    }

    public int getItemType() {
        return itemType;
    }

    public int getParentId() {
        return parentId;
    }

    public String getPdfLink() {
        return pdfLink;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public int getWbCategoryId() {
        return wbCategoryId;
    }

    public String getWebUrl() {
        return webUrl;
    }

    /**
     * Holds whatever setHasRead last stored; false until then.
     */
    public boolean isHasRead() {
        return hasRead;
    }

    public void setApIdAndroid(String apIdAndroid) {
        this.apIdAndroid = apIdAndroid;
    }

    public void setAppIdIos(String appIdIos) {
        this.appIdIos = appIdIos;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setPdfLink(String pdfLink) {
        this.pdfLink = pdfLink;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setWbCategoryId(int wbCategoryId) {
        this.wbCategoryId = wbCategoryId;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}

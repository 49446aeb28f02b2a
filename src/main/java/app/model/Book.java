package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * A book (or a subject, which the library keeps in the same model) as the content endpoints send
 * it and the books database stores it. A row with model id 1 is an ad placeholder.
 */
public class Book {

    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("pdf")
    private String pdf;
    @SerializedName("updated_at")
    private String updatedAt;
    @SerializedName("is_leaf_category")
    private int isLeafCategory;
    @SerializedName("category_type")
    private int categoryType;
    @SerializedName("is_content")
    private int isContent;
    @SerializedName("other_properties")
    private String otherProperties;

    private transient String pdfUrl;
    private transient String serialNo;
    private transient int modelId;
    private transient boolean downloaded;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPdf() {
        return pdf;
    }

    public void setPdf(String pdf) {
        this.pdf = pdf;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    /** The file fields of the library's item model: the stored url and file name. */
    public String getFileUrl() {
        return pdfUrl;
    }

    public String getFileName() {
        return pdf;
    }

    public String getPdfPath() {
        return pdfUrl;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public int getIsLeafCategory() {
        return isLeafCategory;
    }

    public void setIsLeafCategory(int isLeafCategory) {
        this.isLeafCategory = isLeafCategory;
    }

    /** A leaf category holds books, so it opens the book list instead of more subjects. */
    public boolean isBookList() {
        return isLeafCategory == 1;
    }

    public int getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(int categoryType) {
        this.categoryType = categoryType;
    }

    public int getIsContent() {
        return isContent;
    }

    public void setIsContent(int isContent) {
        this.isContent = isContent;
    }

    public String getOtherProperties() {
        return otherProperties;
    }

    public void setOtherProperties(String otherProperties) {
        this.otherProperties = otherProperties;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }
}

/*
 * Holds one category, filled from JSON by Gson and, through subclasses such as StudyCategoryModel,
 * stored in a Room table, with a plain getter and setter per field. getProperty turns the raw
 * other_properties text into a PropertyModel only when asked, and getClone returns a shallow
 * field-by-field copy.
 */
package com.study.database;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.study.model.PropertyModel;
import com.study.model.StudyBaseDataModel;
import com.study.util.GsonParser;

public class BaseCategoryModel extends StudyBaseDataModel implements Cloneable {

    /**
     * Filled from either the "id" key or the "child_id" key.
     */
    @SerializedName(value = "id", alternate = "child_id")
    @Expose
    private int id;

    @SerializedName(value = "parent_id")
    @Expose
    private int parentId;

    @SerializedName(value = "title")
    @Expose
    private String name;

    @SerializedName(value = "image")
    @Expose
    private String image;

    @SerializedName(value = "ranking")
    @Expose
    private int ranking;

    /**
     * Filled from either the "item_type" key or the "category_type" key.
     */
    @SerializedName(value = "item_type", alternate = "category_type")
    @Expose
    private int itemType;

    @SerializedName(value = "host_alias")
    @Expose
    private String hostAlias;


    @SerializedName(value = "is_mapping_category")
    @Expose
    private int isMappingCategory;

    /**
     * Kept as raw JSON text; it is parsed only when getProperty is called.
     */
    @SerializedName("other_properties")
    @Expose
    private String propertyJson;


    @Expose
    private String parentName;

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Object.clone copies every field shallowly; since the class implements Cloneable, the
     * fallback to a fresh instance with default field values is reached only if clone still
     * throws.
     */
    public BaseCategoryModel getClone() {
        BaseCategoryModel clone;

        try {
            clone = (BaseCategoryModel) this.clone();
        } catch (CloneNotSupportedException e) {
            clone = new BaseCategoryModel();
        }

        return clone;
    }

    public String getHostAlias() {
        return hostAlias;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getIsMappingCategory() {
        return isMappingCategory;
    }

    public int getItemType() {
        return itemType;
    }

    public String getName() {
        return name;
    }

    public int getParentId() {
        return parentId;
    }

    public String getParentName() {
        return parentName;
    }

    /**
     * Parses propertyJson through GsonParser on every call and returns a new object each time, so
     * edits to the result are not written back to propertyJson.
     */
    public PropertyModel getProperty() {
        return GsonParser.fromJson(propertyJson, new TypeToken<PropertyModel>() {
        });
    }

    public String getPropertyJson() {
        return propertyJson;
    }

    public int getRanking() {
        return ranking;
    }

    public void setHostAlias(String hostAlias) {
        this.hostAlias = hostAlias;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsMappingCategory(int isMappingCategory) {
        this.isMappingCategory = isMappingCategory;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setPropertyJson(String propertyJson) {
        this.propertyJson = propertyJson;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

}

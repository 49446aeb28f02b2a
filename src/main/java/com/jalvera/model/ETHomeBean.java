/*
 * Holds one home-screen entry in plain fields with getters and void setters, building on
 * BaseAdModelClass: text fields, an id and subCatId, and the favourite and read flags.
 */
package com.jalvera.model;

import com.midanix.BaseAdModelClass;

public class ETHomeBean extends BaseAdModelClass {

    /**
     * Until set, these strings are null, unlike ETCategoryProperty, which uses empty defaults.
     */
    private String title, date, desc, applyOnline, readDetails;
    private int id, subCatId;
    private boolean isFav, isRead;

    /**
     * Leaves every field at its Java default until the setters fill it.
     */
    public ETHomeBean() {
    }


    public String getApplyOnline() {
        return applyOnline;
    }

    public String getDate() {
        return date;
    }

    public String getDesc() {
        return desc;
    }

    public int getId() {
        return id;
    }


    public String getReadDetails() {
        return readDetails;
    }

    public int getSubCatId() {
        return subCatId;
    }

    public String getTitle() {
        return title;
    }


    public boolean isFav() {
        return isFav;
    }

    public boolean isRead() {
        return isRead;
    }


    public void setApplyOnline(String applyOnline) {
        this.applyOnline = applyOnline;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFav(boolean fav) {
        isFav = fav;
    }

    public void setId(int id) {
        this.id = id;
    }


    public void setRead(boolean read) {
        isRead = read;
    }


    public void setReadDetails(String readDetails) {
        this.readDetails = readDetails;
    }

    public void setSubCatId(int subCatId) {
        this.subCatId = subCatId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}

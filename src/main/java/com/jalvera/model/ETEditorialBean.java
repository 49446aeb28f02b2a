/*
 * Holds one editorial entry in plain fields with getters and setters, building on
 * BaseAdModelClass. Its fields cover text (title, category, date, description, tag), identity and
 * position (id, catId, subCatId, pos), the favourite and read flags, an extra isTrue flag, and two
 * link strings. Every setter but setId returns void.
 */
package com.jalvera.model;

import com.midanix.BaseAdModelClass;

public class ETEditorialBean extends BaseAdModelClass {

    private int id;
    private String title;
    private String category;
    private String date;
    private String desc;
    private boolean isFav;
    private boolean isRead;
    private String tag;
    private int catId;
    private String readDetails;
    private int subCatId;
    private String applyOnline;
    private int pos;
    private boolean isTrue;
    /**
     * The no-argument constructor leaves strings null, ints 0 and flags false until the setters
     * fill them.
     */
    public ETEditorialBean() {
    }

    public String getApplyOnline() {
        return applyOnline;
    }

    public int getCatId() {
        return catId;
    }

    public String getCategory() {
        return category;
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

    public int getPos() {
        return pos;
    }


    public String getReadDetails() {
        return readDetails;
    }

    public int getSubCatId() {
        return subCatId;
    }

    public String getTag() {
        return tag;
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


    public boolean isTrue() {
        return isTrue;
    }

    public void setApplyOnline(String applyOnline) {
        this.applyOnline = applyOnline;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public void setCategory(String category) {
        this.category = category;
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

    /**
     * The only setter that returns this, so it can start a chain such as new
     * ETEditorialBean().setId(5), while the rest must be called separately.
     */
    public ETEditorialBean setId(int id) {
        this.id = id;
        return this;
    }

    public void setPos(int pos) {
        this.pos = pos;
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

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrue(boolean aTrue) {
        isTrue = aTrue;
    }
}

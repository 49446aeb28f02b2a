/*
 * Carries no Gson annotations. It combines an integer type tag with a list of strings and a list
 * of child items of its own type, so instances can form nested trees of rows.
 */
package com.solvotix.model;

import com.midanix.BaseAdModelClass;

import java.util.List;

public class UPUserResultItemData extends BaseAdModelClass {
    private int type;
    private List<String> stringList;
    /**
     * Because this list holds items of the same type, nesting can go to any depth. The list is
     * null until it is set.
     */
    private List<UPUserResultItemData> dataList;

    public List<UPUserResultItemData> getDataList() {
        return dataList;
    }

    public List<String> getStringList() {
        return stringList;
    }

    public int getType() {
        return type;
    }

    public void setDataList(List<UPUserResultItemData> dataList) {
        this.dataList = dataList;
    }

    public void setStringList(List<String> stringList) {
        this.stringList = stringList;
    }

    public void setType(int type) {
        this.type = type;
    }
}

/*
 * Gson model that nests entries of its own type into a tree; its other fields come from
 * BaseCategoryModel.
 */
package com.study.database;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExamModel extends BaseCategoryModel {
    /**
     * Either JSON key fills this list.
     */
    @SerializedName(value = "children", alternate = {"mappingcats"})
    @Expose
    private List<ExamModel> children;

    public List<ExamModel> getChildren() {
        return children;
    }

    public void setChildren(List<ExamModel> children) {
        this.children = children;
    }

}

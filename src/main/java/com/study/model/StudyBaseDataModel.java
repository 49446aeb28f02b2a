/*
 * Adds image and PDF paths, each read from a whiteboard_ key or its plain alternate, to the base
 * ad model; DefaultDataBeanWrapper builds on it.
 */
package com.study.model;

import com.midanix.BaseAdModelClass;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudyBaseDataModel extends BaseAdModelClass {

    /**
     * One field backs both keys, so only one value is kept; absent keys leave null.
     */
    @Expose
    @SerializedName(alternate = "image_path", value = "whiteboard_image_path")
    private String imagePath;
    @Expose
    @SerializedName(alternate = "pdf_path", value = "whiteboard_pdf_path")
    private String pdfPath;

    public String getImagePath() {
        return imagePath;
    }

    public String getPdfPath() {
        return pdfPath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setPdfPath(String pdfPath) {
        this.pdfPath = pdfPath;
    }
}

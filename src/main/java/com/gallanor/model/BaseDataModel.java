/*
 * Adds two Gson-mapped paths, one for images and one for PDFs, to BaseAdModelClass; Comment and
 * OtherUserProfile pass the image path to TimelineUtil.getImagePath with their own image value.
 */
package com.gallanor.model;

import com.midanix.BaseAdModelClass;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseDataModel extends BaseAdModelClass{

    /**
     * Gson accepts either key when parsing and writes only the primary one. If both keys appear,
     * the later one in the JSON wins. pdfPath works the same way.
     */
    @Expose
    @SerializedName(value = "whiteboard_image_path", alternate = {"image_path"})
    private String imagePath;

    @Expose
    @SerializedName(value = "whiteboard_pdf_path", alternate = {"pdf_path"})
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

/*
 * Holds the base image and PDF paths that subclasses such as ContentBean join onto their own file
 * names. Gson can read each path from either of two JSON keys.
 */
package indian.education.system.content.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseDataModel extends ResultContentModel{
    /**
     * When reading, Gson also accepts image_path, but it always writes whiteboard_image_path.
     * pdfPath below follows the same rule with pdf_path.
     */
    @SerializedName(value = "whiteboard_image_path", alternate ={"image_path"})
    @Expose
    private String imagePath;
    @SerializedName(value = "whiteboard_pdf_path", alternate ={"pdf_path"})
    @Expose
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

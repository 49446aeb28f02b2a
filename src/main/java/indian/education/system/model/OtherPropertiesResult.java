/*
 * Gson target that adds a result type, colours, result content, page UI and an array of native-URL
 * models to the fields inherited from BrowserSettings.
 */
package indian.education.system.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvotix.model.MultipleNativeUrlModel;
import com.solvotix.model.ResultPageUI;

import indian.education.system.content.model.ResultContentModel;

public class OtherPropertiesResult extends BrowserSettings {

    /**
     * An int, so a missing result_type key leaves it at 0.
     */
    @SerializedName("result_type")
    @Expose
    private int resultType;
    @SerializedName("colors")
    @Expose
    private ColorResultModel colors;
    @SerializedName("result_content")
    @Expose
    private ResultContentModel resultContentModel;
    @SerializedName("result_page_ui")
    @Expose
    private ResultPageUI resultPageUI;
    @SerializedName("multiple_native_data")
    @Expose
    private MultipleNativeUrlModel[] multipleNativeUrlModel;

    /**
     * Lazily creates and stores a default ColorResultModel when none was parsed, so this getter
     * never returns null and repeated calls return the same instance; setColors(null) just re-arms
     * the lazy default.
     */
    public ColorResultModel getColors() {
        if(colors==null){
            colors=new ColorResultModel();
        }
        return colors;
    }

    /**
     * Unlike getColors, this getter and the others return null when their key was absent, and the
     * array is returned as is, so changes a caller makes to it alter this object.
     */
    public MultipleNativeUrlModel[] getMultipleNativeUrlModel() {
        return multipleNativeUrlModel;
    }

    public ResultContentModel getResultContentModel() {
        return resultContentModel;
    }

    public ResultPageUI getResultPageUI() {
        return resultPageUI;
    }

    public int getResultType() {
        return resultType;
    }

    public void setColors(ColorResultModel colors) {
        this.colors = colors;
    }

    public void setMultipleNativeUrlModel(MultipleNativeUrlModel[] multipleNativeUrlModel) {
        this.multipleNativeUrlModel = multipleNativeUrlModel;
    }

    public void setResultContentModel(ResultContentModel resultContentModel) {
        this.resultContentModel = resultContentModel;
    }

    public void setResultPageUI(ResultPageUI resultPageUI) {
        this.resultPageUI = resultPageUI;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }
}

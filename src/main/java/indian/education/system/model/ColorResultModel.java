/*
 * Gson model of color values: one native color and five link colors, each mapped from its
 * snake_case JSON key. The values stay raw strings, and this class neither parses nor checks them,
 * so a missing key leaves null. It is Serializable, so it can travel in a Bundle or Intent extra.
 */
package indian.education.system.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ColorResultModel implements Serializable {
    @Expose
    @SerializedName("native_color")
    private String nativeColor;
    /**
     * linkColor1 to linkColor5 map one-to-one to "link_color1" to "link_color5"; the numbering
     * carries no further meaning here.
     */
    @Expose
    @SerializedName("link_color1")
    private String linkColor1;
    @Expose
    @SerializedName("link_color2")
    private String linkColor2;
    @Expose
    @SerializedName("link_color3")
    private String linkColor3;
    @Expose
    @SerializedName("link_color4")
    private String linkColor4;
    @Expose
    @SerializedName("link_color5")
    private String linkColor5;

    public String getLinkColor1() {
        return linkColor1;
    }

    public String getLinkColor2() {
        return linkColor2;
    }

    public String getLinkColor3() {
        return linkColor3;
    }

    public String getLinkColor4() {
        return linkColor4;
    }

    public String getLinkColor5() {
        return linkColor5;
    }

    public String getNativeColor() {
        return nativeColor;
    }

    public void setLinkColor1(String linkColor1) {
        this.linkColor1 = linkColor1;
    }

    public void setLinkColor2(String linkColor2) {
        this.linkColor2 = linkColor2;
    }

    public void setLinkColor3(String linkColor3) {
        this.linkColor3 = linkColor3;
    }

    public void setLinkColor4(String linkColor4) {
        this.linkColor4 = linkColor4;
    }

    public void setLinkColor5(String linkColor5) {
        this.linkColor5 = linkColor5;
    }

    public void setNativeColor(String nativeColor) {
        this.nativeColor = nativeColor;
    }
}

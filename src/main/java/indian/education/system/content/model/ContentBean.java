/*
 * Describes one content item read from JSON. It joins its own file names with the base paths from
 * BaseDataModel, and it inherits the numbered link slots from ResultContentModel. The
 * other_properties JSON string is parsed into an OtherPropertiesResult on first use and then
 * cached. getBrowserSettings falls back to that parsed object when no settings were set directly.
 * The integer flags count as true only when they equal 1.
 */
package indian.education.system.content.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import indian.education.system.MyApplication;
import indian.education.system.model.BrowserSettings;
import indian.education.system.model.OtherPropertiesResult;
import indian.education.system.utils.SupportUtil;

public class ContentBean extends BaseDataModel {
    @Expose
    @SerializedName("other_properties")
    private String otherProperties;

    private int category_id;
    private int id;
    private String title;
    private String image;
    private String description_mobile;
    private String pdf;

    /**
     * Stays 0 unless a value is set, so is_socket_enable() is false by default; is_result_declared
     * below defaults the same way.
     */
    private int is_socket_enable = 0;
    private String native_socket_title;
    private String native_text;
    private String native_url;
    private int is_result_declared = 0;
    private String header_message;

    /**
     * A value set here through setBrowserSettings takes precedence over the one parsed from
     * otherProperties in getBrowserSettings.
     */
    private BrowserSettings browserSettings;

    // Parsed lazily from otherProperties
    private OtherPropertiesResult otherPropertiesResult;


    public BrowserSettings getBrowserSettings() {
        return browserSettings != null ? browserSettings : getOtherPropertiesResult();
    }

    public int getCategory_id() {
        return category_id;
    }

    public String getDescription_mobile() {
        return description_mobile;
    }

    public String getHeader_message() {
        return header_message;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        // No separator is added, so the base path must end with one: a base of "img/" and an image
        // of "a.png" give "img/a.png".
        return getImagePath() + image;
    }

    public String getNative_socket_title() {
        return native_socket_title;
    }

    public String getNative_text() {
        // Falls back to the socket title only when native_text is null or empty and the title is
        // not. With a title of "Live" and a native_text of "", this returns "Live". A non-empty
        // native_text is always returned as it is.
        if (!TextUtils.isEmpty(getNative_socket_title()) && TextUtils.isEmpty(native_text)) {
            return getNative_socket_title();
        }
        return native_text;
    }

    public String getNative_url() {
        return native_url;
    }

    public String getOtherProperties() {
        return otherProperties;
    }

    public OtherPropertiesResult getOtherPropertiesResult() {
        // The first result is cached, so calling setOtherProperties after the first call does not
        // change what this returns.
        if (otherPropertiesResult == null) {

            // TextUtils.isEmpty treats null and "" the same way, and either one gives a default
            // OtherPropertiesResult without calling Gson.
            if (TextUtils.isEmpty(otherProperties))
                otherPropertiesResult = new OtherPropertiesResult();
            else {
                try {
                    // Parses with the Gson instance returned by MyApplication.get().
                    otherPropertiesResult = MyApplication.get().getGson().fromJson(otherProperties, OtherPropertiesResult.class);
                } catch (Exception e) {
                    // Malformed JSON also falls back to a default object after printing the stack
                    // trace, so no parse exception reaches the caller.
                    otherPropertiesResult = new OtherPropertiesResult();
                    e.printStackTrace();
                }
            }
        }
        return otherPropertiesResult;
    }

    public String getPdf() {
        // The base PDF path and the file name are combined by SupportUtil.getPdfPath, not by the
        // plain concatenation that getImage uses.
        return SupportUtil.getPdfPath(getPdfPath(), pdf);
    }

    public String getTitle() {
        return title;
    }

    public boolean is_result_declared() {
        // Only exactly 1 counts as declared; 0, 2 or any other value gives false.
        // is_socket_enable() applies the same test.
        return is_result_declared == 1;
    }

    public boolean is_socket_enable() {
        return is_socket_enable == 1;
    }

    public void setBrowserSettings(BrowserSettings browserSettings) {
        this.browserSettings = browserSettings;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setDescription_mobile(String description_mobile) {
        this.description_mobile = description_mobile;
    }

    public void setHeader_message(String header_message) {
        this.header_message = header_message;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIs_result_declared(int is_result_declared) {
        this.is_result_declared = is_result_declared;
    }

    public void setIs_socket_enable(int is_socket_enable) {
        this.is_socket_enable = is_socket_enable;
    }

    public void setNative_socket_title(String native_socket_title) {
        this.native_socket_title = native_socket_title;
    }

    public void setNative_text(String native_text) {
        this.native_text = native_text;
    }

    public void setNative_url(String native_url) {
        this.native_url = native_url;
    }

    public void setOtherProperties(String otherProperties) {
        this.otherProperties = otherProperties;
    }

    public void setPdf(String pdf) {
        this.pdf = pdf;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

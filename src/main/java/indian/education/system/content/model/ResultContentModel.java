/*
 * Carries up to five numbered links. Each link is spread across a type number, a display text and
 * a URL, held in matching fields such as linkType1, link_text1 and link_url1. Only getters and
 * setters touch these fields; no code here checks that a slot is complete or ties one field of a
 * slot to another. BaseDataModel extends this class, so ContentBean carries all five slots too.
 */
package indian.education.system.content.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResultContentModel implements Serializable {

    /**
     * Each type field reads the snake_case key link_type1 through link_type5 through
     * SerializedName. Because each is a plain int, a key missing from the JSON leaves it at 0.
     */
    @SerializedName("link_type1")
    @Expose
    private int linkType1;

    @SerializedName("link_type2")
    @Expose
    private int linkType2;

    @SerializedName("link_type3")
    @Expose
    private int linkType3;

    @SerializedName("link_type4")
    @Expose
    private int linkType4;

    @SerializedName("link_type5")
    @Expose
    private int linkType5;
    /**
     * The text and URL fields have no SerializedName, so their JSON keys follow the Gson
     * instance's field naming policy. By default that policy uses the field name as written, such
     * as link_text1 or link_url1.
     */
    private String link_text1;
    private String link_text2;
    private String link_text3;
    private String link_text4;
    private String link_text5;
    private String link_url1;
    private String link_url2;
    private String link_url3;
    private String link_url4;
    private String link_url5;

    public int getLinkType1() {
        return linkType1;
    }

    public int getLinkType2() {
        return linkType2;
    }

    public int getLinkType3() {
        return linkType3;
    }

    public int getLinkType4() {
        return linkType4;
    }

    public int getLinkType5() {
        return linkType5;
    }

    public String getLink_text1() {
        return link_text1;
    }

    public String getLink_text2() {
        return link_text2;
    }

    public String getLink_text3() {
        return link_text3;
    }

    public String getLink_text4() {
        return link_text4;
    }

    public String getLink_text5() {
        return link_text5;
    }

    public String getLink_url1() {
        return link_url1;
    }

    public String getLink_url2() {
        return link_url2;
    }

    public String getLink_url3() {
        return link_url3;
    }

    public String getLink_url4() {
        return link_url4;
    }

    public String getLink_url5() {
        return link_url5;
    }

    /**
     * Setters store values as given; no range check is made on the link type numbers.
     */
    public void setLinkType1(int linkType1) {
        this.linkType1 = linkType1;
    }

    public void setLinkType2(int linkType2) {
        this.linkType2 = linkType2;
    }

    public void setLinkType3(int linkType3) {
        this.linkType3 = linkType3;
    }

    public void setLinkType4(int linkType4) {
        this.linkType4 = linkType4;
    }

    public void setLinkType5(int linkType5) {
        this.linkType5 = linkType5;
    }

    public void setLink_text1(String link_text1) {
        this.link_text1 = link_text1;
    }

    public void setLink_text2(String link_text2) {
        this.link_text2 = link_text2;
    }

    public void setLink_text3(String link_text3) {
        this.link_text3 = link_text3;
    }

    public void setLink_text4(String link_text4) {
        this.link_text4 = link_text4;
    }

    public void setLink_text5(String link_text5) {
        this.link_text5 = link_text5;
    }

    public void setLink_url1(String link_url1) {
        this.link_url1 = link_url1;
    }

    public void setLink_url2(String link_url2) {
        this.link_url2 = link_url2;
    }

    public void setLink_url3(String link_url3) {
        this.link_url3 = link_url3;
    }

    public void setLink_url4(String link_url4) {
        this.link_url4 = link_url4;
    }

    public void setLink_url5(String link_url5) {
        this.link_url5 = link_url5;
    }
}

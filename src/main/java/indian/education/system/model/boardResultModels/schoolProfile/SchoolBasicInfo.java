/*
 * Descriptive part of a school profile, parsed by Gson from "school_basic_info": name and district
 * as plain strings, plus nested objects for admissions by class, contact details, the address with
 * its GPS object, and social media.
 */
package indian.education.system.model.boardResultModels.schoolProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SchoolBasicInfo implements Serializable {

    /**
     * Nested object split by the keys "10" and "12"; stays null when the response omits
     * admissions_info.
     */
    @SerializedName("admissions_info")
    @Expose
    private SchoolProfileAdmissionsInfo admissionsInfo;
    @SerializedName("contact")
    @Expose
    private SchoolProfileContact contact;
    /**
     * Strings in this class are stored exactly as received, with no trimming or validation, and
     * stay null when their key is absent.
     */
    @SerializedName("district_name")
    @Expose
    private String districtName;
    /**
     * Its text_format member is untyped, unlike the other members of this object.
     */
    @SerializedName("school_address")
    @Expose
    private SchoolAddress schoolAddress;
    @SerializedName("school_name")
    @Expose
    private String schoolName;
    @SerializedName("social_media")
    @Expose
    private SchoolProfileSocialMedia socialMedia;

    public SchoolProfileAdmissionsInfo getAdmissionsInfo() {
        return admissionsInfo;
    }

    public void setAdmissionsInfo(SchoolProfileAdmissionsInfo admissionsInfo) {
        this.admissionsInfo = admissionsInfo;
    }

    public SchoolProfileContact getContact() {
        return contact;
    }

    public void setContact(SchoolProfileContact contact) {
        this.contact = contact;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public SchoolAddress getSchoolAddress() {
        return schoolAddress;
    }

    public void setSchoolAddress(SchoolAddress schoolAddress) {
        this.schoolAddress = schoolAddress;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public SchoolProfileSocialMedia getSocialMedia() {
        return socialMedia;
    }

    public void setSocialMedia(SchoolProfileSocialMedia socialMedia) {
        this.socialMedia = socialMedia;
    }

}

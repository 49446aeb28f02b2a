/*
 * Gson target for a response carrying a user object, an int status, a message and two whiteboard
 * paths, with plain accessors for each.
 */
package indian.education.system.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginSignUpResponse {

    /**
     * Accessed as getAppUser and setAppUser although the JSON key is "user"; only the
     * SerializedName string controls the mapping, so renaming the accessors leaves parsing
     * unchanged.
     */
    @SerializedName("user")
    @Expose
    private AppUser user;

    public AppUser getAppUser() {
        return user;
    }

    public void setAppUser(AppUser user) {
        this.user = user;
    }

    /**
     * Stays 0 when the key is missing, so a status of 0 cannot be told apart from an absent one.
     */
    @SerializedName("status")
        @Expose
        private int status;
        @SerializedName("message")
        @Expose
        private String message;
        @SerializedName("whiteboard_image_path")
        @Expose
        private String imagePath;
    @SerializedName("whiteboard_pdf_path")
    @Expose
    private String pdfPath;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

    public String getPdfPath() {
        return pdfPath;
    }

    public void setPdfPath(String pdfPath) {
        this.pdfPath = pdfPath;
    }
}

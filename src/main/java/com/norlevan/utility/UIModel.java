package com.norlevan.utility;

/**
 * Texts of the version prompt, as sent in the remote model.
 */
public class UIModel {
    private String title = "";
    private String body = "A new version of this app is available.";
    private String positiveButton = "Update";
    private String negativeButton = "Later";

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getBody() {
        return body;
    }

    public String getPositiveButton() {
        return positiveButton;
    }

    public String getNegativeButton() {
        return negativeButton;
    }
}

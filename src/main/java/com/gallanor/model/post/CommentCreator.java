/*
 * Read-only name and photo URL, set only by reflection since there are no setters.
 */
package com.gallanor.model.post;

public class CommentCreator {
    private String name;
    private String photo_url;

    public String getName() {
        return name;
    }

    public String getPhotoUrl() {
        return photo_url;
    }
}

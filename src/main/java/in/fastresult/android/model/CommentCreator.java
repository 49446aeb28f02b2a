/*
 * Read-only name and photo URL of a comment's author, with no setters.
 */
package in.fastresult.android.model;

public class CommentCreator {

    private String name, photo_url;

    public String getName() {
        return name;
    }

    public String getPhotoUrl() {
        return photo_url;
    }
}

/*
 * Comment data with a like counter that is changed in place; id is the only field with a setter,
 * so the rest cannot be changed through this class once filled.
 */
package in.fastresult.android.model;

import com.a.g;

public class Comment extends g {

    private int id, likes;
    private String comment, image, created_at;
    private CommentsCount comments_count;
    private CommentCreator creator;


    /**
     * Pre-decrement, so the returned value is the updated count: 5 likes returns 4.
     */
    public int decrementLikes() {
        return --likes;
    }

    public String getComment() {
        return comment;
    }

    public CommentsCount getCommentsCount() {
        return comments_count;
    }

    public CommentCreator getCreator() {
        return creator;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getLikes() {
        return likes;
    }

    /**
     * Returns the stored created_at string unchanged.
     */
    public String getTime() {
        return created_at;
    }

    public int incrementLikes() {
        return ++likes;
    }

    public void setId(int id) {
        this.id = id;
    }
}

/*
 * Read-only pair of ints, the child count and the commentable id, both 0 unless filled.
 */
package in.fastresult.android.model;

public class CommentsCount {

    private int child_count, commentable_id;

    public int getChildCount() {
        return child_count;
    }

    public int getCommentableId() {
        return commentable_id;
    }
}

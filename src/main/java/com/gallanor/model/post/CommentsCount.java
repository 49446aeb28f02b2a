/*
 * Pairs a post id with that post's comment count; both are plain ints that stay 0 when unset.
 */
package com.gallanor.model.post;

public class CommentsCount {

    private int comment_count;
    private int post_id;


    public int getComment_count() {
        return comment_count;
    }

    public int getPost_id() {
        return post_id;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public void setPost_id(int post_id) {
        this.post_id = post_id;
    }
}

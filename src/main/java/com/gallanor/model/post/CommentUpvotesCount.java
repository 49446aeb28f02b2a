/*
 * Pairs a comment id with its upvote count as ints. The accessor names getUpvotesCount and
 * setUpvotesCount differ from the field name upvotes_count.
 */
package com.gallanor.model.post;

public class CommentUpvotesCount {


    private int comment_id;
    private int upvotes_count;

    public int getComment_id() {
        return comment_id;
    }

    public int getUpvotesCount() {
        return upvotes_count;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public void setUpvotesCount(int upvotes_count) {
        this.upvotes_count = upvotes_count;
    }
}

/*
 * Plain holder pairing a post id with its upvote count; the count's accessors drop the field's
 * underscore.
 */
package com.gallanor.model.post;

public class UpvotesCount {

    private int post_id;
    private int upvotes_count;

    public int getPost_id() {
        return post_id;
    }

    public int getUpvotesCount() {
        return upvotes_count;
    }

    public void setPost_id(int post_id) {
        this.post_id = post_id;
    }

    public void setUpvotesCount(int upvotes_count) {
        this.upvotes_count = upvotes_count;
    }
}

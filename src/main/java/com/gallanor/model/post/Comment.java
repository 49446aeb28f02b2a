/*
 * A comment on a post, held as plain fields named after its JSON keys. It extends BaseDataModel so
 * its image path can be combined with the comment image and the author photo through
 * TimelineUtil.getImagePath. Time values stay raw strings.
 */
package com.gallanor.model.post;

import com.gallanor.model.BaseDataModel;
import com.gallanor.utils.TimelineUtil;

public class Comment extends BaseDataModel {

    private int id;
    private String comment;
    private String image;
    private String updated_at;
    private int has_user_upvote;
    private Author author;
    private CommentsCount comments_count;
    private CommentUpvotesCount upvotes_count;

    public Author getAuthor() {
        return author;
    }



    /**
     * Returns null without calling TimelineUtil when author is missing. Otherwise it passes the
     * inherited image path and the author's photo URL.
     */
    public String getAuthorImage() {
        return author == null ? null : TimelineUtil.getImagePath(getImagePath(), author.getPhotoUrl());
    }

    public String getComment() {
        return comment;
    }

    public CommentsCount getCommentsCount() {
        return comments_count;
    }

    public int getHasUserUpvote() {
        return has_user_upvote;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        // The image goes through TimelineUtil even when the field is null; the raw value has no
        // getter of its own.
        return TimelineUtil.getImagePath(getImagePath(), image);
    }

    /**
     * Returns the same raw updated_at string as getUpdatedAt, with no formatting.
     */
    public String getTime(){
         return updated_at;
    }

    public String getUpdatedAt() {
        return updated_at;
    }

    public CommentUpvotesCount getUpvotesCount() {
        return upvotes_count;
    }

    public void setAuthor(Author author) {
        this.author = author;
    }

    public void setComments_count(CommentsCount comments_count) {
        this.comments_count = comments_count;
    }

    public void setHasUserUpvote(int has_user_upvote) {
        this.has_user_upvote = has_user_upvote;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setUpvotesCount(CommentUpvotesCount upvotes_count) {
        this.upvotes_count = upvotes_count;
    }
}

/*
 * Pairs a post id with its notification count. The getter is getNotificationCount, but the setter
 * keeps the field-style name setNotification_count.
 */
package com.gallanor.model.post;

public class NotificationsCount {

    private int notification_count;

    private int post_id;

    public int getNotificationCount() {
        return notification_count;
    }

    public int getPost_id() {
        return post_id;
    }

    public void setNotification_count(int notification_count) {
        this.notification_count = notification_count;
    }

    public void setPost_id(int post_id) {
        this.post_id = post_id;
    }
}

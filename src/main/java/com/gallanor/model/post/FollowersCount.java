/*
 * Pairs a user_id with a follower_count as plain ints. Both default to 0, and the setters accept
 * any value.
 */
package com.gallanor.model.post;

public class FollowersCount {

    private int user_id;
    private int follower_count;

    public int getFollower_count() {
        return follower_count;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setFollower_count(int follower_count) {
        this.follower_count = follower_count;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}

/*
 * Pairs follower_id with following_count as plain ints. Both default to 0, and the setters accept
 * any value without checks.
 */
package com.gallanor.model.post;

public class FollowingCount {

    private int follower_id;
    private int following_count;


    public int getFollower_id() {
        return follower_id;
    }

    public int getFollowing_count() {
        return following_count;
    }

    public void setFollower_id(int follower_id) {
        this.follower_id = follower_id;
    }

    public void setFollowing_count(int following_count) {
        this.following_count = following_count;
    }
}

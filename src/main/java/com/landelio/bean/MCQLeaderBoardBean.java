/*
 * Holds one leaderboard row. It has no annotations, so any reflective mapping has to match the
 * snake_case field names exactly. Only rank can be changed after reading.
 */
package com.landelio.bean;

/**
 * One user of the monthly leaderboard.
 */
public class MCQLeaderBoardBean {

    private String name;
    private String photo_url;
    private int points;
    private int user_id;
    private int rank;

    public String getName() {
        return name;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public int getPoints() {
        return points;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}

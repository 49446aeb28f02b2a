package com.landelio.bean;

import java.util.List;

/**
 * The monthly leaderboard around a user: the users ranked near them (topper), the top three,
 * the user's rank and how many users are ranked.
 */
public class MCQLeaderBoardDataBean {

    private List<MCQLeaderBoardBean> topper;
    private List<MCQLeaderBoardBean> top_three_users;
    private int rank;
    private int total_count;
    private String preUserImage;

    public List<MCQLeaderBoardBean> getTopper() {
        return topper;
    }

    public List<MCQLeaderBoardBean> getTop_three_users() {
        return top_three_users;
    }

    public int getRank() {
        return rank;
    }

    public int getTotal_count() {
        return total_count;
    }

    public String getPreUserImage() {
        return preUserImage;
    }
}
